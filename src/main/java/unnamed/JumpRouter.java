/*
 * Routes link strings to screens. http links, and links with a foreign or missing scheme, open in
 * EldaBexWebActivity; eldabex links with host openH5 open a web page with options taken from the
 * query; other eldabex hosts start the activity that RouteTable maps the host to. Each link is
 * parsed into a JumpBean whose query becomes its params map, and params such as requestCode and
 * closeCurrent then decide how the activity starts and whether the caller finishes. One shared
 * instance comes from getInstance. navigate stores the built intent in the instance field that
 * launchPendingIntent reads, so the intent must be created before the launch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsario.enterprise.jumputil.JumpBean;
import com.ralsario.enterprise.webpage.EldaBexWebActivity;
import com.ralsario.enterprise.webpage.EldaBexWebBundleBean;
import com.growingio.android.sdk.agent.VdsAgent;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Map;

public class JumpRouter {

    /**
     * Written by navigate and read by launchPendingIntent; it holds the last intent built and is
     * shared by every caller of the single instance.
     */
    private Intent intent;

    private JumpRouter() {
    }

    /**
     * Returns a JumpBean with scheme, host, path and query params, or null when neither parse
     * attempt succeeds.
     */
    private JumpBean parseUri(String url) {
        JumpBean bean = null;
        try {
            URI uri = new URI(url);
            bean = new JumpBean();
            bean.setScheme(uri.getScheme());
            bean.setHost(uri.getHost());
            bean.setPath(uri.getPath());
            bean.setParams(UrlUtils.parseQuery(url));
        } catch (Exception e) {
            // If the whole string is not a valid URI, only the part before the first '?' is parsed
            // for scheme, host and path; the query params are still read from the full string by
            // UrlUtils.parseQuery.
            String[] tempUrl = null;
            try {
                tempUrl = url.split("\\?");
                URI uri = new URI(tempUrl[0]);
                bean = new JumpBean();
                bean.setScheme(uri.getScheme());
                bean.setHost(uri.getHost());
                bean.setPath(uri.getPath());
                bean.setParams(UrlUtils.parseQuery(url));

            } catch (Exception ex) {

            }

        }
        return bean;
    }

    private static JumpRouter instance;

    /**
     * Creates the one instance lazily; the method itself is synchronized, so concurrent first
     * calls get the same object.
     */
    public static synchronized JumpRouter getInstance() {

        if (instance == null) {
            synchronized (JumpRouter.class) {
                instance = new JumpRouter();
            }

        }
        return instance;

    }

    /**
     * Opens the URL in EldaBexWebActivity with the "webkey" and "refresh" extras. A context that is
     * not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. finishcurrent takes
     * effect only when context is an Activity.
     */
    private void startWebPage(Context context, String url, boolean refresh, boolean ifShowDialog, boolean finishcurrent) {
        Intent intent = new Intent(context, EldaBexWebActivity.class);
        Bundle bundle = new Bundle();
        EldaBexWebBundleBean beanBundle = new EldaBexWebBundleBean(null, url);
        bundle.putSerializable("webkey", beanBundle);
        bundle.putBoolean("refresh", refresh);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        } else {
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
            if (finishcurrent) {
                ((Activity) context).finish();
            }
        }
    }


    /**
     * A "requestCode" that parses as an int starts the intent for a result from an activity, and
     * plainly from any other context. A requestCode that doesn't parse falls back to a plain start,
     * as do a missing requestCode and null params.
     */
    private void launchPendingIntent(Context context, Map<String, Object> params) {
        if (params != null) {
            // Example: requestCode "100" starts the intent for a result with code 100 from an
            // Activity, while "abc" makes parseInt throw and the catch starts it plainly.
            Object requestCode = params.get("requestCode");
            if (requestCode != null) {
                try {
                    int code = Integer.parseInt(requestCode.toString());
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, code);
                    } else {
                        VdsAgent.startActivity(context, intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (context instanceof Context) {
                        VdsAgent.startActivity(context, intent);
                    } else {
                        context.startActivity(intent);
                    }
                }
            } else {
                if (context instanceof Context) {
                    VdsAgent.startActivity(context, intent);
                } else {
                    context.startActivity(intent);
                }
            }
        } else {
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Finishes the calling activity only when closeCurrent parses as true, ignoring case; any
     * other value, a non-Activity context or an activity already finishing leaves it open.
     */
    private void closeCurrentIfRequested(Context context, Map<String, Object> params) {
        if (params != null) {
            Object closeCurrent = params.get("closeCurrent");
            if (closeCurrent != null) {
                if (context instanceof Activity) {
                    try {
                        boolean doClose = Boolean.parseBoolean(closeCurrent.toString());
                        Activity activity = (Activity) context;
                        if (doClose && !activity.isFinishing()) {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Acts only on an eldabex bean with host openH5 and needs a non-empty url param. isRefresh,
     * isDialog and isFinish go through Boolean.parseBoolean, so only "true" in any case turns them
     * on, and an absent key stays false.
     */
    private void openH5Page(Context context, JumpBean bean) {
        if (bean != null && "eldabex".equals(bean.getScheme()) && "openH5".equals(bean.getHost())) {
            String refresh = null;
            String url = null;
            if (bean.getParams().containsKey("url")) {
                url = bean.getParams().get("url").toString();
            }
            if (bean.getParams().containsKey("isRefresh")) {
                refresh = bean.getParams().get("isRefresh").toString();
            }
            String ifshowdialog = null;
            if (bean.getParams().containsKey("isDialog")) {
                ifshowdialog = bean.getParams().get("isDialog").toString();
            }
            boolean ifShowDialog = false;
            if (!TextUtils.isEmpty(ifshowdialog)) {
                ifShowDialog = Boolean.parseBoolean(ifshowdialog);
            }
            String finish = null;
            if (bean.getParams().containsKey("isFinish")) {
                finish = bean.getParams().get("isFinish").toString();
            }
            boolean finishCurrent = false;
            if (!TextUtils.isEmpty(finish)) {
                finishCurrent = Boolean.parseBoolean(finish);
            }
            if (!TextUtils.isEmpty(url)) {
                try {
                    if (!TextUtils.isEmpty(refresh)) {
                        boolean refreshWeb = Boolean.parseBoolean(refresh);
                        startWebPage(context, url, refreshWeb, ifShowDialog, finishCurrent);
                    } else {
                        startWebPage(context, url, false, ifShowDialog, finishCurrent);
                    }
                } catch (Exception e) {
                    // After any failure the page is started again with refresh off.
                    e.printStackTrace();
                    startWebPage(context, url, false, ifShowDialog, finishCurrent);
                }
            }
        }
    }

    /**
     * @param context 在context不为Activity的情况下会给予Intent.FLAG_ACTIVITY_NEW_TASK
     * @param bean    跳转指定页面
     */
    public void navigate(Context context, JumpBean bean) {
        // Only the eldabex scheme is routed. A host with no route gives a null intent, and nothing
        // starts. The bean is attached under both "jump" and the JumpBean class name.
        if (bean != null && bean.getScheme().equals("eldabex")) {
            intent = createIntent(context, bean);
            if (intent != null) {
                intent.putExtra(JumpBean.class.getSimpleName(), bean);
                try {
                    // The launch runs before the optional close. An exception escaping either is
                    // printed and dropped, and if the launch throws, the close is skipped.
                    Map<String, Object> params = bean.getParams();
                    launchPendingIntent(context, params);
                    closeCurrentIfRequested(context, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A string starting with "http", which covers https, opens as a web page without refresh; any
     * other non-empty string goes through jumpWithParams with no native params; null or empty does
     * nothing.
     */
    public void jump(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                openWebUrl(context, url, false);
            } else {
                jumpWithParams(context, url, null);
            }
        }
    }


    /**
     * @param context 在context不为Activity的情况下会给予Intent.FLAG_ACTIVITY_NEW_TASK
     * @param url     跳转地址，解析为JumpBean
     * @param params  作为JumpBean中NativeParam的来处理,params作为host的参数
     *                跳转指定页面 或以webview打开
     */
    public void jumpWithParams(Context context, String url, Map<String, Object> params) {
        JumpBean bean = parseUri(url);
        if (bean != null) {
            String scheme = bean.getScheme();
            if (scheme == null) {
                openWebUrl(context, "http://" + url, false);
            } else {
                if (!bean.getScheme().equals("eldabex")) {
                    openWebUrl(context, url, false);
                } else {
                    // The params argument plays no part for openH5; only the link's own query
                    // params count.
                    if ("openH5".equals(bean.getHost())) {
                        openH5Page(context, bean);
                    } else {
                        bean.setNativeParams(params);
                        try {
                            // For hosts other than openurl, a url param that
                            // StringCheckUtils.isDecoded reports as not decoded is URL-decoded
                            // once before routing; any exception here, including one from
                            // navigate, is swallowed.
                            if (!bean.getHost().equals("openurl")) {
                                if (bean.getParams() != null && bean.getParams().get("url") != null && !StringCheckUtils.isDecoded(bean.getParams().get("url").toString())) {
                                    bean.getParams().put("url", URLDecoder.decode(bean.getParams().get("url").toString()));
                                }
                            }
                            navigate(context, bean);

                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }


    /**
     * 以内置网页打开
     *
     * @param refresh 是否刷新
     */
    public void openWebUrl(Context context, String url, boolean refresh) {
        startWebPage(context, url, refresh, false, false);
    }


    /**
     * @param context 在context不为Activity的情况下会给予Intent.FLAG_ACTIVITY_NEW_TASK
     * @param bean    跳转指定页面
     */
    public Intent createIntent(Context context, JumpBean bean) {
        Intent intent = new Intent();
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("jump", bean);
            // A host missing from RouteTable yields a null class name, so Class.forName throws and
            // the catch returns a null intent.
            intent.setClass(context, Class.forName(RouteTable.getActivityName(bean.getHost())));
            // A nonzero bean flag replaces every flag set so far, including
            // FLAG_ACTIVITY_NEW_TASK.
            if (bean.getFlag() != 0) {
                intent.setFlags(bean.getFlag());
            }
        } catch (Exception e) {
            intent = null;
        }
        return intent;
    }

}
