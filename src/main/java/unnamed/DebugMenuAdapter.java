/*
 * Shows the debug activity's hostOptions strings in a list, one padded TextView for each entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsario.enterprise.debugtool.DeBugActivity;

public class DebugMenuAdapter extends BaseAdapter {

    final DeBugActivity activity;

    public DebugMenuAdapter(DeBugActivity debugActivity) {
        activity = debugActivity;

    }

    @Override
    public int getCount() {
        // Read from the activity on each call, so the count follows whatever array hostOptions
        // holds at that moment.
        return activity.hostOptions.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.hostOptions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, and convertView is not reused. The padding is 40
        // pixels on each side.
        TextView retView = new TextView(parent.getContext());
        retView.setPadding(40, 40, 40, 40);
        retView.setText(activity.hostOptions[position]);
        return retView;
    }
}
