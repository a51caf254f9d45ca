/*
 * Turns a TextView into a countdown button: startTimer runs a timer of minutes × 60,000 ms that
 * ticks once a second. Each tick shows the whole seconds left followed by "S", switches to the
 * hint colour and disables the view. When the timer finishes it restores the text saved at
 * construction, the button colour and the enabled state. Detaching the view cancels the timer.
 */
package shell.wuba.password.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ColorRes;
import com.ralsario.enterprise.R;

public class CountDownTimerView extends TextView {

	private int minutes = 1;
	String originalText;
	private CountDownTimer timer;
	boolean started = false;

	public CountDownTimerView(Context context) {
		super(context);
		saveOriginalText();
		createTimer();
	}

	public CountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CountDownTimerView);
		// Falls back to 1 minute when the initMinute attribute is absent.
		minutes = a.getInteger(R.styleable.CountDownTimerView_initMinute, 1);
		a.recycle();
		// Runs after super(), so text set in XML has already been applied and is what gets
		// restored on finish.
		saveOriginalText();
		createTimer();
	}

	public void saveOriginalText() {
		originalText = this.getText().toString();
	}

	public void createTimer() {
		// With minutes = 1 the total is 60,000 ms; integer division truncates, so 59,500 ms left
		// shows "59S".
		timer = new CountDownTimer(minutes * 60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				started = true;
				CountDownTimerView.this.setText((millisUntilFinished / 1000)
						+ "S");
				CountDownTimerView.this.setTextColor(getResources().getColor(ColorRes.hintColor));
				CountDownTimerView.this.setEnabled(false);
			}

			@Override
			public void onFinish() {
				started = false;
				CountDownTimerView.this.setTextColor(getResources().getColor(ColorRes.btnBackColor));
				CountDownTimerView.this.setText(originalText);
				CountDownTimerView.this.setEnabled(true);
			}
		};
	}

	public void startTimer() {
		if (timer != null) {
			timer.start();
			// Marked started at once rather than waiting for the first tick.
			started = true;
		}
	}

	public boolean getStart() {
		return started;
	}

	/** A view taken off the screen stops its countdown, so no tick reaches it afterwards. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
		}
	}

}
