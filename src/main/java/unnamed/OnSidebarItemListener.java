package unnamed;

import android.view.View;

/** Told of a tap or long tap on a row of the sidebar list. */
public interface OnSidebarItemListener {
    void onItemClick(View itemView, int position);

    void onItemLongClick(View itemView, int position);
}
