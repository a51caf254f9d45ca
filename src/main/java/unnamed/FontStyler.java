package unnamed;

import android.graphics.Typeface;

/**
 * Gives the typeface for a text style (Typeface.NORMAL, BOLD, ...).
 */
public interface FontStyler {
    Typeface getTypeface(int style);
}
