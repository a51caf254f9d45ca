/*
 * Receives the camera result from PhotoLogicManager and passes its imageItem list, with the
 * dialog's current callback, to PhotoPickerDialog.uploadImage. A null result does nothing, so the
 * sheet stays open.
 */
package unnamed;

import android.content.Context;

import org.wuba.photolib.Control.ImageLoaderResult;
import org.wuba.photolib.Control.PhotoLogicManager;

class TakePhotoCallback implements PhotoLogicManager.OnPicChooseCallback {
    final PhotoPickerDialog owner;
    final Context context;

    TakePhotoCallback(PhotoPickerDialog photoPickerDialog, Context context) {
        this.owner = photoPickerDialog;
        this.context = context;
    }

    @Override
    public void onPicChooseCallback(ImageLoaderResult imageLoaderResult) {
        if (imageLoaderResult != null) {
            owner.uploadImage(context, imageLoaderResult.imageItem, owner.callback);
        }
    }
}
