package unnamed;

/** A sidebar row: its icon and title. */
public class SidebarMenuItem {
    private final int iconResId;
    private final String title;

    public SidebarMenuItem(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }
}
