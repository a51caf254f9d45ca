package unnamed;

import android.view.View;

/** Acts on a tap or long tap on a row of the old tab pager's sidebar. */
public interface SidebarMenuHandler {
    void handleItemClick(View itemView, int position);

    void handleItemLongClick(View itemView, int position);
}
