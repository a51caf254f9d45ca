/*
 * Adds a clear button to an EditText. A drawable sits in the right compound-drawable slot, and a
 * tap released over that slot empties the text. The view listens to its own focus and text changes
 * so the mark shows only while it has focus and text. It forwards each focus event to a listener
 * set from outside, which is stored instead of replacing its own.
 */
package shell.wuba.password.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ralsario.enterprise.R;

/**
 * An EditText with a clear mark at its end while it has focus and text; tapping the mark empties
 * it.
 */
public class AutoClearEditView extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearMark;
    private OnFocusChangeListener outerFocusListener;

    public AutoClearEditView(Context context) {
        super(context);
        init();
    }

    public AutoClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearMark = getResources().getDrawable(R.drawable.edit_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so without these bounds the
        // mark would have zero size.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        // This calls super directly, because the override below only stores outer listeners and
        // would never install this one.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        showClearMark(false);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        outerFocusListener = listener;
    }

    private void showClearMark(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the right padding strip that holds the mark; with width 600 and total
        // right padding 80, a release at x > 520 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            // Consuming the event keeps the tap from moving the cursor or opening the keyboard.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showClearMark(hasFocus && getText().length() > 0);
        if (outerFocusListener != null) {
            outerFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearMark != null) {
            // Typing while the view has no focus, or deleting down to empty text, leaves the mark
            // hidden.
            showClearMark(hasFocus() && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
