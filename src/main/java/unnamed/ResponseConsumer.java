/*
 * RxJava consumer that catches a BaseBean response with code -1: it shows an expired-login toast
 * and logs out instead of calling onSuccess. Every other value, including one that is not a
 * BaseBean, goes to onSuccess.
 */
package unnamed;

import com.ralsario.enterprise.application.MyApplication;
import com.ralsario.enterprise.bean.BaseBean;
import io.reactivex.functions.Consumer;

public abstract class ResponseConsumer<T> implements Consumer<T> {

    public abstract void onSuccess(T t);

    @Override
    public void accept(T t) {
        BaseBean baseBean = null;
        if (t instanceof BaseBean) {
            baseBean = (BaseBean) t;
        }
        if (baseBean != null && baseBean.code == -1) {
            ToastUtils.showToast(MyApplication.Companion.getContext(), "您的登录信息已过期，请重新登录。", 3000);
            LogoutManager.INSTANCE.logout();
        } else {
            onSuccess(t);
        }
    }

}
