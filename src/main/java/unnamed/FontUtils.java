/*
 * Walks a view tree recursively and gives every TextView a typeface from a FontStyler, keeping
 * each view's current style constant. applyDefaultFont uses the static styler and does nothing
 * while it is null. applyFont takes an explicit styler and works on either a single view or a
 * group.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
    private static FontStyler fontStyler = null;

    public static void applyDefaultFont(View view) {
        if (fontStyler != null)
            applyFont(view, fontStyler);
    }

    public static void applyFont(View root, FontStyler fontStyler) {
        if (root instanceof ViewGroup)
            applyFontToGroup((ViewGroup) root, fontStyler);
        else
            applyFontToView(root, fontStyler);
    }

    /**
     * Depth-first: nested groups are recursed into, and only non-group children reach
     * applyFontToView.
     */
    private static void applyFontToGroup(ViewGroup root, FontStyler fontStyler) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof ViewGroup)
                applyFontToGroup((ViewGroup) v, fontStyler);
            else
                applyFontToView(v, fontStyler);
        }
    }

    public static boolean hasFontStyler() {
        return fontStyler != null;
    }

    private static void applyFontToView(View view, FontStyler fontStyler) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            // A view without a typeface is treated as NORMAL, so the styler always receives a
            // valid style constant.
            int style = typeface == null ? Typeface.NORMAL : typeface.getStyle();
            textView.setTypeface(fontStyler.getTypeface(style));
            // ORs in subpixel positioning and keeps the paint flags the view already had.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

}
