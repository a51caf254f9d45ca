/*
 * A GridView that reports the full height of all its rows, so a scrolling parent does the
 * scrolling instead of the grid.
 */
package com.ralsario.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SlideForbidGridView extends GridView{
    public SlideForbidGridView(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}
    public SlideForbidGridView(Context context) {super(context);}
    public SlideForbidGridView(Context context, AttributeSet attrs) {super(context, attrs);}
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take its full height so it does not scroll by itself
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Shifting right by two keeps the size inside the 30 bits a MeasureSpec leaves beside its
        // mode; AT_MOST with that bound lets the grid measure every row.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
