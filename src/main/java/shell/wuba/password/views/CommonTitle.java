/*
 * Builds a title bar from an inflated layout with a left button, a right button and a centre
 * title, each with setters for text and visibility. Text setters store their string and call
 * updateViews, which applies only non-empty strings. Click listeners are kept in fields and pushed
 * to the buttons by bindClickListeners. By default the left button finishes the hosting activity
 * and the right button has no listener until one is set.
 */
package shell.wuba.password.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.StringCheckUtils;
import com.ralsario.enterprise.R;
import unnamed.ViewIds;

public class CommonTitle extends LinearLayout {
	private Button leftButton;
	private Button rightButton;
	private TextView titleTv;

	private String titleStr;
	private String leftBtStr;
	private String rightBtStr;

	private OnClickListener leftClickListener;
	private OnClickListener rightClickListener;

	Context context;

	public CommonTitle(Context context) {
		super(context);
		this.context = context;
		initViews();
		// This must run after initViews, which creates the default left listener;
		// rightClickListener is still null here, so the right button stays unbound.
		bindClickListeners();
	}

	public CommonTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		bindClickListeners();
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommonTitleView);
		// The title comes from the initTitle XML attribute and is applied only when that attribute
		// is non-empty.
		titleStr = a.getString(R.styleable.CommonTitleView_initTitle);
		a.recycle();
		if (!StringCheckUtils.isEmpty(titleStr)) {
			setTitleStr(titleStr);
		}
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.common_title_login, this);

		leftButton = findViewById(ViewIds.common_title_left_bt);
		rightButton = findViewById(ViewIds.common_title_right_bt);
		titleTv = findViewById(ViewIds.common_title_title_tv);
		// The default left action casts the context to Activity, so the view must be created with
		// an Activity context or a click throws ClassCastException.
		leftClickListener = new OnClickListener() {		
			@Override
			@Instrumented
			public void onClick(View v) {
				// The click is passed to the GrowingIO agent before the activity is finished.
				VdsAgent.onClick(this, v);
				((Activity) context).finish();
			}
		};
	}

	private void updateViews() {
		if (!StringCheckUtils.isEmpty(titleStr)) {
			titleTv.setText(titleStr);
		}
		if (!StringCheckUtils.isEmpty(leftBtStr)) {
			leftButton.setText(leftBtStr);
		}
		if (!StringCheckUtils.isEmpty(rightBtStr)) {
			rightButton.setText(rightBtStr);
		}
	}

	private void bindClickListeners() {
		
		// Null listeners are skipped, so passing null to either listener setter keeps the listener
		// already bound to that button.
		if (leftClickListener != null) {
			leftButton.setOnClickListener(leftClickListener);
		}
		if (rightClickListener != null) {
			rightButton.setOnClickListener(rightClickListener);
		}

	}

	public void setLeftBtStr(String str) {
		leftBtStr = str;
		updateViews();
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
	 */
	public void setLeftButtonVisable(boolean visible) {
		if (visible) {
			leftButton.setVisibility(VISIBLE);
		} else {
			leftButton.setVisibility(GONE);
		}
	}

	public void setLeftOnClickListener(OnClickListener listener) {
		leftClickListener = listener;
		bindClickListeners();
	}
	
	

	public void setRightBtStr(String str) {
		rightBtStr = str;
		updateViews();
	}

	public void setRightButtonVisable(boolean visible) {
		if (visible) {
			rightButton.setVisibility(VISIBLE);
		} else {
			rightButton.setVisibility(GONE);
		}
	}

	public void setRightOnClickListener(OnClickListener listener) {
		rightClickListener = listener;
		bindClickListeners();
	}

	public void setTitleStr(String str) {
		titleStr = str;
		updateViews();
	}

	public void setTitleTvVisable(boolean visible) {
		if (visible) {
			titleTv.setVisibility(VISIBLE);
		} else {
			titleTv.setVisibility(GONE);
		}
	}

}
