/*
 * Keeps one draggable overlay button in a TYPE_TOAST window. show and hide post the add and remove
 * work to mainHandler, while hideHandler switches the button to an idle background 5 seconds after
 * it was shown or last dragged. Touch handling moves the window vertically within screen bounds. A
 * drag longer than 10 px starts a one-thread scheduler that runs MoveToEdgeTask every 16 ms. The
 * helper classes read and write the package-private fields directly, so init must set rootView,
 * button, layoutParams and windowManager before any of them runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.ralsario.enterprise.R;
import com.ralsario.enterprise.application.MyApplication;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 用于切换账号的悬浮按钮
 *
 */
public class FloatingButton implements View.OnTouchListener {
    Context context = MyApplication.Companion.getContext(); //上下文对象

    WindowManager windowManager;//WindowManager对象
    WindowManager.LayoutParams layoutParams;//布局参数
    View rootView;//悬浮窗布局
    View button;//悬浮窗按钮

    ScheduledExecutorService scheduler;//定时任务调度器
    MoveToEdgeTask moveTask;//移动到边缘的任务
    /**
     * Handler() binds to the looper of the thread that builds the instance, so posted adds,
     * removes and layout updates run on the thread that first called getInstance.
     */
    Handler mainHandler = new Handler();//主线程Handler
    /**
     * Delivers message 10086, which switches the button to its idle background. show, hide and
     * touch handling queue or remove that message.
     */
    private Handler hideHandler = new HideHandler(this);//隐藏控制

    int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度
    private float lastY;//按钮上次的y坐标
    private float startY;//按钮按下时的y坐标

    private static FloatingButton instance = null;//单例模式

    public FloatingButton() {
        init();
    }

    /**
     * Builds the single instance lazily. The method is synchronized so that two first calls cannot
     * build two overlays.
     */
    public static synchronized FloatingButton getInstance() {
        if (instance == null) {
            instance = new FloatingButton();
        }
        return instance;
    }

    private void init() {
        //1.获取布局，设置悬浮布局
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_floating_layer, null);
        //2.获取按钮
        button = rootView.findViewById(R.id.bt_multifunction);
        // Because the button is not clickable, taps pass to rootView, which holds the click
        // listener and this touch listener.
        button.setClickable(false);
        //3.同windows打交道
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //4.获得屏幕宽高
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        //5.初始化LayoutParams
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,//浮动窗口不获取焦点
                PixelFormat.TRANSLUCENT);//透明

        // With TOP|RIGHT gravity, x is an offset from the right edge and y is an offset from the
        // top.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = 0;
        // The integer division runs first. For example, a 1920 px tall screen gives 1920 / 6 =
        // 320, and 320 * 4 = 1280, so y starts at 1280.
        layoutParams.y = context.getResources().getDisplayMetrics().heightPixels / 6 * 4;
        //6.设置触摸监听
        rootView.setOnTouchListener(this);
    }

    /**
     * 设置悬浮窗的点击事件
     */
    public void setOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            rootView.setOnClickListener(listener);
        }
    }

    /**
     * 设置悬浮窗显示的文字
     */
    public void setText(String text) {
        if (button != null && !TextUtils.isEmpty(text)) {
            ((Button) button).setText(text);
        }
    }

    /**
     * 显示悬浮窗
     */
    public void show() {
        mainHandler.post(new ShowButtonRunnable(this));
        // Queues the idle-background switch for 5000 ms from now. The window add itself runs
        // whenever mainHandler reaches it.
        hideHandler.sendEmptyMessageDelayed(10086, 5000);
    }

    /**
     * 隐藏悬浮窗
     */
    public void hide() {
        try {
            // Removing the pending 10086 message keeps the idle switch from firing after the view
            // is removed.
            hideHandler.removeMessages(10086);
            mainHandler.post(new HideButtonRunnable(this));
        } catch (Exception exception) {
            Log.d("MultifunctionView", exception.toString());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stays false unless a drag ends, so a tap falls through to the view's own handling and
        // its click listener.
        boolean result = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //松开之前多次按下动作
                hideHandler.removeMessages(10086);
                button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.multifunction_button_bg));
                // startY stays fixed for the whole gesture to measure total travel, while lastY is
                // updated on each move.
                startY = lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //修改触点移动位置
                float moveY = event.getRawY() - lastY;
                // The compound assignment truncates the float sum to an int. For example, y 100
                // plus 2.7 becomes 102, so fractions are lost on every step.
                layoutParams.y += moveY;
                lastY = event.getRawY();
                //屏幕边界处理
                if (layoutParams.y < 0) {
                    layoutParams.y = 0;
                }
                // The lower limit is the screen height minus twice the view height. For example,
                // 1920 - 2 * 100 = 1720.
                if (layoutParams.y > screenHeight - rootView.getHeight() * 2) {
                    layoutParams.y = screenHeight - rootView.getHeight() * 2;
                }
                try {
                    windowManager.updateViewLayout(rootView, layoutParams);
                } catch (Exception exception) {
                    Log.d("MultifunctionView", exception.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //松开操作，将视图移动到边缘处
                lastY = event.getRawY();
                // Travel over 10 px counts as a drag. For example, down at 500 and up at 520 gives
                // 20, so the event is consumed, the idle timer restarts and the edge move starts.
                // Travel of 5 px leaves it a tap.
                if (Math.abs(lastY - startY) > 10) {
                    result = true;
                    hideHandler.sendEmptyMessageDelayed(10086, 5000);
                    // Each drag creates a fresh scheduler and task. MoveToEdgeTask cancels itself
                    // and shuts this scheduler down once x reaches its target.
                    scheduler = Executors.newScheduledThreadPool(1);
                    moveTask = new MoveToEdgeTask(this);
                    scheduler.scheduleWithFixedDelay(moveTask, 0, 16, TimeUnit.MILLISECONDS);
                }
                break;
            default:
                break;
        }
        return result;
    }
}
