/*
 * Handles the reset reply: parses it as JSON and, when code is 0, toasts success, opens
 * BaseLoginActivity with the phone number in a "phone" extra and finishes this screen. Any other
 * code shows the reply's message field as a toast.
 */
package shell.wuba.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import org.json.JSONObject;

import shell.wuba.com.login.view.BaseLoginActivity;

import unnamed.DialogManager;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

class ResetSuccessListener implements ResponseCallback {
    final ModifyPassWordActivity activity;

    ResetSuccessListener(ModifyPassWordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {
        if (response != null) {
            DialogManager.getInstance().dismissAll();
            JSONObject obj;
            try {
                // The reply is parsed through toString(), so malformed text throws into the catch
                // below, which only prints the stack trace.
                obj = new JSONObject(response.toString());
                // A missing code key counts as failure; if message is also absent, get throws and
                // no toast appears.
                if (obj.has("code") && obj.getInt("code") == 0) {
                    ToastUtils.showToast(this.activity.getApplication(), "密码修改成功", Toast.LENGTH_LONG);
                    Intent intent = new Intent(this.activity,
                            BaseLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", this.activity.phone);
                    intent.putExtras(bundle);
                    ModifyPassWordActivity current = this.activity;
                    if (!(current instanceof Context)) {
                        current.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(current, intent);
                    }
                    // Finishing removes the reset screen from the back stack, so going back from
                    // the login screen does not return here.
                    this.activity.finish();
                } else {
                    ToastUtils.showToast(this.activity.getApplication(),
                            obj.get("message").toString(),
                            Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
