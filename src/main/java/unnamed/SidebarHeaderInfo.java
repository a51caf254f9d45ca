package unnamed;

/** The data of the sidebar's header row; the header shows nothing of its own yet. */
public class SidebarHeaderInfo {
}
