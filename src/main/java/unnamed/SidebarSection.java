package unnamed;

/**
 * A part of the sidebar: type "header" with a SidebarHeaderInfo, or type "items" with a list of
 * SidebarMenuItem.
 */
public class SidebarSection {
    private String type;
    private Object data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
