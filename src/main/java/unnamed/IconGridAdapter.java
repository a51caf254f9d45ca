/*
 * Feeds a grid of icon cells and pads the cell count up to a multiple of four, so the last row of
 * four is full. setIcons swaps in a new list and refreshes the grid. getView inflates or reuses a
 * cell, keeps its child views in an IconViewHolder tag, and then either binds the title, hint dot
 * and image from the icon at that position or hides all three in a padding cell.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsario.enterprise.R;
import com.ralsario.enterprise.main.bean.HomeIconDataBean;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class IconGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HomeIconDataBean> icons;
    private LayoutInflater inflater;

    public IconGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public HomeIconDataBean getIconAt(int pos) {
        // Needs a list set through setIcons first; positions past the list, such as padding cells,
        // give null.
        if (pos >= icons.size())
            return null;
        else
            return icons.get(pos);
    }

    public void setIcons(ArrayList<HomeIconDataBean> icons) {
        // An empty list is ignored, and the current list is kept. A previous list object other
        // than the new one is cleared before it is replaced, so a caller still holding it sees it
        // emptied.
        if (icons != null && icons.size() > 0) {
            if (this.icons != null && this.icons != icons) {
                this.icons.clear();
            }
            this.icons = icons;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Example: 5 icons give ceil(5 / 4.0) = 2 rows, so 8 cells, and cells 5 to 7 are blank; 8
        // icons give exactly 8; an unset list gives 0.
        if (icons == null)
            return 0;
        else  // 按每行4个向上补齐总数
            return (int)(Math.ceil(Double.valueOf(icons.size()) / 4) * 4);
    }

    @Override
    public Object getItem(int position) {
        return getIconAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IconViewHolder viewHolder;
        // A recycled cell carries its holder as its tag, so findViewById runs only for newly
        // inflated cells.
        if (convertView == null) {
            viewHolder = new IconViewHolder();
            convertView = inflater.inflate(R.layout.layout_home_fragmen_icon_item,parent,false);
            viewHolder.title = convertView.findViewById(R.id.tv_home_fragmen_icon_item_text);
            viewHolder.pointView = convertView.findViewById(R.id.iv_home_fragmen_icon_item_spots);
            viewHolder.iconView = convertView.findViewById(R.id.iv_home_fragmen_icon_item_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IconViewHolder) convertView.getTag();
        }

        // 补齐的空位不显示内容
        if (position >= icons.size()) {
            viewHolder.title.setVisibility(View.GONE);
            viewHolder.pointView.setVisibility(View.GONE);
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            // 绑定图标数据
            HomeIconDataBean bean = getIconAt(position);
            // Every visibility is set again on each bind, because a reused cell may come from a
            // padding position or from an icon that showed a hint dot.
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.title.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
            // 是否显示提示点
            if (bean.getPoint()) {
                viewHolder.pointView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.pointView.setVisibility(View.GONE);
            }
            // Glide loads pic into the cell's image with center cropping and is tied to the
            // adapter's context.
            Glide.with(context).load(bean.pic).centerCrop().into(viewHolder.iconView);
        }
        return convertView;
    }



}
