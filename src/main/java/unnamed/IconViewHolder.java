/*
 * Holds one icon cell's title, hint dot and image views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class IconViewHolder {
    TextView title;     // 标题
    ImageView pointView;     // 提示点
    ImageView iconView;         // 图标
}
