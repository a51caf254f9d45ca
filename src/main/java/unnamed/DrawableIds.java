package unnamed;

import com.ralsario.enterprise.R;

/**
 * The old tab pager's sidebar icons.
 */
public final class DrawableIds {
    public static final int grxx_2x = R.drawable.grxx_2x;
    public static final int sz_2x = R.drawable.sz_2x;
    public static final int wdjf_2x = R.drawable.wdjf_2x;
    public static final int wdye_2x = R.drawable.wdye_2x;
    public static final int wdyhq = R.drawable.wdyhq;
}
