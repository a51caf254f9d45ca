/*
 * Shows two kinds of dialog fragments, a request-loading dialog and a common dialog with up to
 * three buttons, through the given activity's support FragmentManager, and records each one shown
 * so dismissAll can take them all down later. Both show methods follow one sequence: get a
 * manager, reuse the fragment already attached under a fixed tag or create one, dismiss it if
 * already added, show it under that tag, then register it. The record of shown dialogs is a static
 * list shared through the single instance from getInstance.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ralsario.lib.common.widget.BaseDialogFragment;
import com.ralsario.lib.common.widget.BaseDialogFragment.IButton01DialogListener;
import com.ralsario.lib.common.widget.BaseDialogFragment.IButton02DialogListener;
import com.ralsario.lib.common.widget.BaseDialogFragment.IButton03DialogListener;
import com.ralsario.lib.common.widget.CommonDialog;
import com.ralsario.lib.common.widget.CommonRequestLoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    /**
     * Filled only after a show succeeds, in show order; the same instance can appear more than
     * once because each show registers it again.
     */
    private static volatile List<Object> pendingDialogs;
    CommonDialog commonDialog;
    CommonRequestLoadingDialog loadingDialog;

    /**
     * Package-private so the holder class supplies the one instance; the static list is created
     * here only if it is still null.
     */
    DialogManager() {
        LogUtils.info("utils:" + toString());
        if (pendingDialogs == null) {
            pendingDialogs = new ArrayList<>();
        }
    }

    public static DialogManager getInstance() {
        return DialogManagerHolder.instance;
    }

    /**
     * Returns null when the context is null, is not an Activity, or is a finishing Activity, and
     * callers then show nothing. A live Activity is cast to FragmentActivity, so it must be one.
     */
    private FragmentManager getFragmentManager(Context context) {
        FragmentManager fragmentManager = null;
        if (context == null) {
            return fragmentManager;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return fragmentManager;
            }
            return ((FragmentActivity) context).getSupportFragmentManager();
        }
        return fragmentManager;
    }

    public void showLoadingDialog(Context context) {
        FragmentManager fm = getFragmentManager(context);
        if (fm != null) {
            // Looks for a loading dialog already attached under the tag, so repeated calls reuse
            // one fragment instead of stacking new ones.
            this.loadingDialog = (CommonRequestLoadingDialog) fm.findFragmentByTag("requestLoadingDialog");
            if (this.loadingDialog == null) {
                this.loadingDialog = CommonRequestLoadingDialog.newInstance();
            }
            LogUtils.info(this.loadingDialog);
            try {
                // An already-added fragment is dismissed first so it can be shown again under the
                // same tag.
                if (this.loadingDialog.isAdded()) {
                    this.loadingDialog.dismiss();
                }
                // DialogFragment instances are shown through VdsAgent with the same manager and
                // tag; other types call show directly.
                if (this.loadingDialog instanceof DialogFragment) {
                    VdsAgent.showDialogFragment((DialogFragment) this.loadingDialog, fm, "requestLoadingDialog");
                } else {
                    this.loadingDialog.show(fm, "requestLoadingDialog");
                }
                // Reached only if showing did not throw IllegalStateException; if it did, the
                // exception is swallowed and the dialog is neither shown nor registered.
                register(this.loadingDialog);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * One-button form: the right and middle texts are empty and the second and third listeners are
     * null.
     */
    public void showCommonDialog(Context context, String title, String content, String left_text, IButton01DialogListener listener) {
        showCommonDialog(context, title, content, left_text, "", "", listener, null, null);
    }

    /**
     * Two-button form: the middle text is empty and the third listener is null.
     */
    public void showCommonDialog(Context context, String title, String content, String left_text, String right_text, IButton01DialogListener button01Listener, IButton02DialogListener button02Listener) {
        showCommonDialog(context, title, content, left_text, right_text, "", button01Listener, button02Listener, null);
    }

    public void showCommonDialog(Context context, String title, String content, String left_text, String right_text, String middle_text, IButton01DialogListener button01Listener, IButton02DialogListener button02Listener, IButton03DialogListener button03Listener) {
        FragmentManager fm = getFragmentManager(context);
        if (fm != null) {
            // A common dialog already attached under this tag is reused as is, keeping its earlier
            // texts and listeners; the arguments here apply only when a new dialog is created.
            this.commonDialog = (CommonDialog) fm.findFragmentByTag("common");
            if (this.commonDialog == null) {
                this.commonDialog = CommonDialog.newInstance(title, content, left_text, right_text, middle_text);
                this.commonDialog.setButton01DialogListener(button01Listener);
                this.commonDialog.setButton02DialogListener(button02Listener);
                this.commonDialog.setButton03DialogListener(button03Listener);
            }
            LogUtils.info(this.commonDialog.toString());
            try {
                if (this.commonDialog.isAdded()) {
                    this.commonDialog.dismiss();
                }
                if (this.commonDialog instanceof DialogFragment) {
                    VdsAgent.showDialogFragment((DialogFragment) this.commonDialog, fm, "common");
                } else {
                    this.commonDialog.show(fm, "common");
                }
                LogUtils.info(this.commonDialog + " show");
                register(this.commonDialog);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Adds without checking for duplicates; dismissAll handles BaseDialogFragment entries and
     * casts any others to Dialog.
     */
    public void register(Object object) {
        if (pendingDialogs != null) {
            pendingDialogs.add(object);
        }
    }

    public void dismissAll() {
        if (pendingDialogs != null && pendingDialogs.size() > 0) {
            // Walks from the end so that removing index i does not shift entries not yet visited.
            for (int i = pendingDialogs.size() - 1; i >= 0; i--) {
                Object obj = pendingDialogs.get(i);
                if (obj != null) {
                    // A fragment is removed with commitAllowingStateLoss, which is allowed even
                    // after the activity has saved its state, and it leaves the list even when it
                    // has no FragmentManager.
                    if (obj instanceof BaseDialogFragment) {
                        LogUtils.info(obj + "remove");
                        FragmentManager fm = ((BaseDialogFragment) obj).getFragmentManager();
                        if (fm != null) {
                            fm.beginTransaction().remove((BaseDialogFragment) obj).commitAllowingStateLoss();
                        }
                        pendingDialogs.remove(i);
                    } else if (((Dialog) obj).isShowing()) {
                        ((Dialog) obj).dismiss();
                        // Any other entry leaves the list only if it was showing, so a Dialog that
                        // is not showing stays registered.
                        pendingDialogs.remove(i);
                    }
                }
            }
        }
    }
}
