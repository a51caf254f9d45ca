/*
 * Shows a dialog by starting DialogActivity with the title, subtitle and button texts in its
 * extras. The button listeners are kept on the single shared instance, and the getters return
 * them. Each show call replaces all three listeners, so the getters return only the latest
 * dialog's listeners. dismiss finishes the activity instance if it is not already finishing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsario.enterprise.util.DialogActivity;
import com.ralsario.lib.common.widget.BaseDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * dialog 工具类
 */
public class DialogHelper {

    /**
     * Null until show runs. show sets all three listeners, possibly to null.
     */
    private  BaseDialogFragment.IButton01DialogListener button01Listener = null;
    private  BaseDialogFragment.IButton02DialogListener button02Listener = null;
    private  BaseDialogFragment.IButton03DialogListener button03Listener = null;

    /**
     * 唯一实例化对象实现
     */
    public static DialogHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 生成对话框
     * @param context 上下文对象
     * @param title 标题
     * @param subTitle 副标题
     * @param LBtnText 第一个按钮文字
     * @param RBtnText 第二个按钮文字
     * @param button01Listener 第一个按钮的监听
     * @param button02Listener 第二个按钮的监听
     */
    public  void show(Context context,String title,String subTitle,String LBtnText,
                      String RBtnText, BaseDialogFragment.IButton01DialogListener button01Listener,
                      BaseDialogFragment.IButton02DialogListener button02Listener){
        // Two-button form: it passes an empty centre text and no third listener.
        show(context,title, subTitle, LBtnText, RBtnText, "",button01Listener,button02Listener,null);
    }
    public  void show(Context context,String title,String subTitle,String LBtnText,
            String RBtnText,String centerBtnText, BaseDialogFragment.IButton01DialogListener button01Listener,
                     BaseDialogFragment.IButton02DialogListener button02Listener,
            BaseDialogFragment.IButton03DialogListener button03Listener
    ){

        Intent intent = new Intent(context,DialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("subTitle",subTitle);
        // btn1 carries the left button text, btn2 the right and btn3 the centre.
        bundle.putString("btn1",LBtnText);
        bundle.putString("btn2",RBtnText);
        bundle.putString("btn3",centerBtnText);
        intent.putExtras(bundle);
        // The context may not be an activity, and Android requires the new-task flag to start an
        // activity from a context that is not one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!(context instanceof Context)){
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context, intent);
        }
        this.button01Listener = button01Listener;
        this.button02Listener = button02Listener;
        this.button03Listener = button03Listener;
    }

    /**
     * 关闭弹框
     */
    public void dismiss() {
        // The isFinishing check keeps an activity that is already closing from being finished
        // again.
        if (DialogActivity.instance != null && !DialogActivity.instance.isFinishing()) {
            DialogActivity.instance.finish();
        }
    }

    public BaseDialogFragment.IButton01DialogListener getButton01Listener() {
        return button01Listener;
    }

    public BaseDialogFragment.IButton02DialogListener getButton02Listener() {
        return button02Listener;
    }

    public BaseDialogFragment.IButton03DialogListener getButton03Listener() {
        return button03Listener;
    }
}
