/*
 * Inflates a layout holding a title TextView and an AutoClearEditView, then lets callers set the
 * title text, the edit field's hint and a focus listener. Both text setters store the string and
 * re-run updateViews, which pushes only non-empty strings to the views, so setting null or ""
 * leaves the earlier title or hint in place.
 */
package shell.wuba.password.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.enterprise.R;
import unnamed.StringCheckUtils;
import unnamed.ViewIds;

/**
 * 带标题栏的EditText
 * 
 */
public class CommonTextEdit extends LinearLayout {

	private Context context;

	private TextView titleTv;
	private AutoClearEditView contentEdit;

	private String viewStr;
	private String contentStr;

	public CommonTextEdit(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public CommonTextEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.common_text_edit, this);
		titleTv = findViewById(ViewIds.text_view);
		contentEdit = findViewById(ViewIds.text_content);
	}

	private void updateViews() {
		if (!StringCheckUtils.isEmpty(viewStr)) {
			titleTv.setText(viewStr);
		}
		if (!StringCheckUtils.isEmpty(contentStr)) {
			contentEdit.setHint(contentStr);
		}
	}

	/**
	 * A null listener is skipped, so it cannot replace one already set.
	 */
	public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {		
		if (contentEdit != null && focusChangeListener != null) {
			contentEdit.setOnFocusChangeListener(focusChangeListener);
		}
	}

	/**
	 * The string becomes the edit field's hint, not its text.
	 */
	public void setmContentStr(String contentStr) {
		this.contentStr = contentStr;
		updateViews();
	}

	public void setmViewStr(String viewStr) {
		this.viewStr = viewStr;
		updateViews();
	}


}
