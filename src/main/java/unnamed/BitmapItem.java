package unnamed;

import android.graphics.Bitmap;

/** A downloaded lead image and the index of its URL. */
public class BitmapItem {
    private final Bitmap bitmap;
    private final int index;

    public BitmapItem(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }
}
