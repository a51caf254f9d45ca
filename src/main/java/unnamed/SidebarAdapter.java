package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The old tab pager's sidebar list: a header row, then one row per menu item with its icon and
 * title. Taps and long taps go to the item listener with the row's position.
 */
public class SidebarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private final List<Object> rows = new ArrayList<Object>();
    private OnSidebarItemListener itemListener;

    public SidebarAdapter(Context context, int recyclerViewId) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnItemListener(OnSidebarItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /** Flattens the sections into rows: a header section gives one row, an items section one per item. */
    public void setData(List<SidebarSection> sections) {
        rows.clear();
        for (SidebarSection section : sections) {
            if ("items".equals(section.getType())) {
                rows.addAll((List<?>) section.getData());
            } else {
                rows.add(section.getData());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof SidebarMenuItem ? TYPE_ITEM : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(40, viewType == TYPE_HEADER ? 120 : 40, 40, 40);
        row.setCompoundDrawablePadding(30);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof SidebarMenuItem) {
            TextView view = (TextView) holder.itemView;
            view.setText(((SidebarMenuItem) row).getTitle());
            view.setCompoundDrawablesWithIntrinsicBounds(((SidebarMenuItem) row).getIconResId(), 0, 0, 0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
