package unnamed;

import com.ralsario.enterprise.R;

/**
 * The custom views' attributes.
 */
public final class StyleableIds {
    public static final int[] CommonTitleView = R.styleable.CommonTitleView;
    public static final int CommonTitleView_initTitle = R.styleable.CommonTitleView_initTitle;
    public static final int[] CountDownTimerView = R.styleable.CountDownTimerView;
    public static final int CountDownTimerView_initMinute = R.styleable.CountDownTimerView_initMinute;
}
