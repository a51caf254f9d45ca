package unnamed;

/**
 * Fixed style IDs that must stay in step with the built resources.
 */
public final class StyleIds {
    public final static int updatelib_activity_them = 2131493223;
    public final static int updatelib_dialog_theme = 2131493224;
}
