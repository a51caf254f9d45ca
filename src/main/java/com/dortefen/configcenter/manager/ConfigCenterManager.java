/*
 * Fetches remote configuration over HTTP with RxJava, writes it into a local database through
 * ConfigCenterDbUtil, and reads it back as strings, JSON or Gson-mapped objects. A single shared
 * instance holds the listener lists, while a static ConfigPreference supplies the context, web
 * host and database utility that most methods read; init, called by initConfigCenter, installs
 * that database utility, and destroy() sets the preference to null. City data flows from the
 * fetchConfigData overloads into update(), which checks and stores each response before observeOn
 * hands it to listeners on the main thread. A failed city request is retried after a delay, and on
 * a SocketException a connectivity receiver restarts the fetch in a service once the network
 * returns. Per-user settings go through getIndividualConfig and addIndividualConfig, whose
 * requests carry a digest built in getIndividualParams and whose writes land in per-uid tables.
 */
package com.dortefen.configcenter.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dortefen.configcenter.bean.AddIndividualConfigBean;
import com.dortefen.configcenter.bean.ConfigBean;
import com.dortefen.configcenter.bean.ConfigBean.DataBean.ModulesBean;
import com.dortefen.configcenter.bean.ConfigBean.DataBean.ModulesBean.ModuleDataBean;
import com.dortefen.configcenter.bean.IndividualConfigBean;
import com.dortefen.configcenter.db.ConfigCenterDbUtil;
import com.dortefen.configcenter.http.ApiException;
import com.dortefen.configcenter.http.HttpMethod;
import com.dortefen.configcenter.listener.AddIndividualConfigAListener;
import com.dortefen.configcenter.service.FetchDataIntentService;
import com.dortefen.configcenter.utils.CommonTools;
import com.dortefen.configcenter.utils.LogContentType;
import com.dortefen.configcenter.utils.LogContentUtils;

import java.lang.reflect.Type;
import java.net.SocketException;
import java.security.DigestException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Callers get the one instance from getInstance(), and its listener lists are notified on the main
 * thread by the subscribers below.
 */
public class ConfigCenterManager {

    public static final int CONFIG_DB_VERSION = 1;
    public static final String DB_NAME = "configcenter.db";
    private static final String TAG = "ConfigCenterManager";
    public static final String DB_NAME_TEMP = "configcentertemp.db";
    /**
     * These are the values of the action field in both response types: ACTION_PART passes the
     * changed modules or configs to listeners, ACTION_ALL only signals a full refresh, and
     * ACTION_NONE or any other value notifies no one.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_ALL = 1;
    public static final int ACTION_PART = 2;

    /**
     * Used as the user id when a request has no uid, both as the data_individual row key and in
     * the user_ table name, so settings without a user are kept in user_default_uid.
     */
    public static final String DEFAULT_UID = "default_uid";
    /**
     * This field is static and shared: init() replaces it and destroy() sets it to null, after
     * which the methods that dereference it without a check throw NullPointerException.
     */
    public static ConfigPreference preference = new ConfigPreference();

    /**
     * It has two meanings. update() retries a failed request up to this many times after the first
     * try, which is six requests in all at 5. getIndividualConfig() stops once its attempt counter
     * reaches it, which is attempts 0 to 4, five in all at 5.
     */
    static int MAX_REFETCH_NUM = 5;
    /**
     * Both lists are created on the first add and are null until then, which is why every notifier
     * checks for null.
     */
    List<OnDataChangeListener> dataChangeListeners;
    List<OnIndividualConfigChangeListener> configChangeListeners;

    public static void setMaxRefetchNum(int maxRefetchNum) {
        ConfigCenterManager.MAX_REFETCH_NUM = maxRefetchNum;
    }

    public static int getMaxRefetchNum() {
        return MAX_REFETCH_NUM;
    }

    /**
     * At most one receiver is live at a time, because registerBroadcast unregisters the previous
     * one before replacing it.
     */
    DataGetterReceiver dataGetterReceiver;

    private boolean cityErrorReFetch;

    public interface OnDataChangeListener {
        void onDataPartialChange(List<ModulesBean> modules);

        void onDataAllChange();

        void onDataChange();

        void onDataError();
    }

    public interface OnIndividualConfigChangeListener {
        void onDataPartialChange(List<ModuleDataBean> configs);

        void onDataAllChange();

        void onDataChange();

        void onDataError();
    }

    /**
     * Package-private, so code outside the package goes through getInstance().
     */
    ConfigCenterManager() {
        cityErrorReFetch = false;
    }

    /**
     * The holder class is loaded on the first getInstance() call, so the instance is created
     * lazily and exactly once under the JVM's class-initialisation locking.
     */
    private static class ConfigCenterManagerHolder {
        static final ConfigCenterManager mInstance = new ConfigCenterManager();
    }

    public static ConfigCenterManager getInstance() {
        return ConfigCenterManagerHolder.mInstance;
    }

    /**
     * 保存配置并创建数据库工具
     */
    public void init(ConfigPreference preference) {
        // Although it is written through this, the assignment goes to the static field, so every
        // caller sees the new preference.
        this.preference = preference;
        // The database utility is built here from the context's database path; initTables and
        // every read depend on it being set.
        ConfigCenterDbUtil dbUtil = new ConfigCenterDbUtil(this.preference.getContext(),
                ConfigCenterDbUtil.getDBFilePath(this.preference.getContext()));
        this.preference.setDBUtil(dbUtil);
    }

    /**
     * Waits for the network to return after a city-data request fails with a SocketException, then
     * restarts the fetch in FetchDataIntentService with the parameters captured at construction.
     */
    class DataGetterReceiver {
        private Context context;
        private IntentFilter mIntentFilter;
        /**
         * This is 0 at start, -1 once a broadcast reports no usable network, and otherwise the
         * last connected network's type; only a change from -1 to connected triggers a fetch.
         */
        int lastNetType;
        Map<String, String> params;
        private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {

            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, intent.getAction())) {
                    ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    // Background data being switched off counts the same as having no network.
                    if (mNetworkInfo != null && mConnectivityManager.getBackgroundDataSetting()) {
                        if (mNetworkInfo.isConnected() && mNetworkInfo.isAvailable()) {
                            // 网络恢复后重新拉取数据并注销监听
                            if (lastNetType == -1 && preference != null) {
                                // Example: a connected broadcast before any drop only records the
                                // type, so nothing is fetched. A drop sets the value to -1, and
                                // the next connected broadcast fetches once and unregisters.
                                startFetchDataIntentService(context, params);
                                UnRegisterReceiver();
                            }
                            // Any later connected broadcast sees a value other than -1 and does
                            // nothing until another drop.
                            lastNetType = mNetworkInfo.getType();
                        }
                    } else {
                        lastNetType = -1;
                    }
                } else if (TextUtils.equals(Intent.ACTION_USER_PRESENT, intent.getAction())) {

                }
            }
        };

        /**
         * params is the map handed in by registerBroadcast and is stored as given, so later
         * changes to that map show up in the refetch.
         */
        public DataGetterReceiver(Context context, Map params) {
            mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            lastNetType = 0;
            mIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
            this.context = context;
            this.params = params;
        }

        public void RegisterReceiver() {
            try {
                context.registerReceiver(mConnectivityChanged, mIntentFilter);
            } catch (Exception e) {
            }
        }

        /**
         * Exceptions are swallowed, so unregistering a receiver that was never registered, which
         * Context reports with IllegalArgumentException, passes silently.
         */
        public void UnRegisterReceiver() {
            try {
                context.unregisterReceiver(mConnectivityChanged);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Called from update()'s onError on a SocketException; it uses the preference's context rather
     * than one supplied by a caller.
     */
    final void handleNoNetSituation(Map<String, String> params) {
        registerBroadcast(preference.getContext(), params);
    }

    public void registerBroadcast(Context context, Map<String, String> params) {
        if (dataGetterReceiver != null) {
            dataGetterReceiver.UnRegisterReceiver();
        }
        dataGetterReceiver = new DataGetterReceiver(context, params);
        dataGetterReceiver.RegisterReceiver();
    }

    /**
     * update config when network recover
     */
    final void startFetchDataIntentService(Context context, Map<String, String> params) {
        Intent intent = new Intent(context, FetchDataIntentService.class);
        // The params map is nested twice: it goes into a list, and that list is the single element
        // of the Bundle's "list" entry. Null or empty params start the service with no extras.
        if (params != null && params.size() > 0) {
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            list.add(params);
            Bundle bundle = new Bundle();
            ArrayList mylist = new ArrayList();
            mylist.add(list);
            bundle.putParcelableArrayList("list", mylist);
            intent.putExtras(bundle);
        }
        context.startService(intent);
    }

    public void getIndividualConfig(Map<String, String> params) {
        getIndividualConfig(params, 0);
    }

    /**
     * 请求个人配置数据并保存到数据库
     */
    public void getIndividualConfig(Map<String, String> params, int fetchNum) {
        // The test is equality, not >=: counts start at 0 from the one-argument overload and rise
        // by one per retry, so with the default 5 the attempts numbered 0 to 4 are made.
        if (fetchNum == MAX_REFETCH_NUM)
            return;

        if (null == preference)
            return;
        // The signature fields go into a new map, so the caller's map is not changed.
        Map<String, String> individualParams = getIndividualParams(params);
        final ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        String tempVersion;
        // The version sent is the one last stored for this uid in data_individual, or "-1" when
        // none is stored, so the first request for a user asks for everything.
        if (TextUtils.isEmpty(individualParams.get("uid"))) {
            tempVersion = preference.getDbUtil().getValueByKey("data_individual", ConfigCenterManager.DEFAULT_UID);
        } else {
            tempVersion = preference.getDbUtil().getValueByKey("data_individual", individualParams.get("uid"));
        }
        final String dbVersion = TextUtils.isEmpty(tempVersion) ? "-1" : tempVersion;
        final String version = dbVersion;
        individualParams.put("version", version);

        // Collects the outcome for LogContentUtils; userId is null when the request has no uid.
        final Map<String, String> userParams = new HashMap<String, String>();
        userParams.put("userId", individualParams.get("uid"));

        // doOnNext runs before observeOn, so the database write finishes before any listener on
        // the main thread is told.
        HttpMethod.getInstance(preference.getWebHost()).getIndividualConfig(individualParams).doOnNext(new Consumer<IndividualConfigBean.DataBean>() {
            @Override
            public void accept(IndividualConfigBean.DataBean dataBean) throws Exception {
                if (dbUtil != null && dataBean != null) {
                    // 保存时如果没有用户信息使用default_uid保存
                    String tempUid;
                    if (TextUtils.isEmpty(individualParams.get("uid"))) {
                        tempUid = ConfigCenterManager.DEFAULT_UID;
                    } else {
                        tempUid = individualParams.get("uid");
                    }
                    final String uid = tempUid;
                    // The old version is read before the new one is written, so the comparison
                    // below still sees the previous value.
                    String oldVersion = dbUtil.getValueByKey("data_individual", uid);
                    if (!dbUtil.checkIfTableExists("data_individual")) {
                        dbUtil.createTable("data_individual");
                    }
                    // The new version is stored even when configs is empty or unchanged, so the
                    // next request sends it.
                    dbUtil.updateModuleContent("data_individual", uid, dataBean.getCurrentVersion() + "");
                    if (!preference.getDbUtil().checkIfTableExists("user_" + uid))
                        preference.getDbUtil().createTable("user_" + uid);
                    List<ModuleDataBean> configs = dataBean.getConfigs();
                    if (configs != null && configs.size() > 0) {
                        // 同版本不做数据库保存操作
                        if (!String.valueOf(dataBean.getCurrentVersion()).equals(oldVersion)) {
                            // Example: with old version 3, a response at version 4 holding entry a
                            // with status -1 and entry b with status 1 deletes a from user_<uid>
                            // and inserts or replaces b with its value.
                            for (ModuleDataBean data : dataBean.getConfigs()) {
                                if (data.getStatus() == -1) {
                                    dbUtil.delete("user_" + uid, data.getKey());
                                } else {
                                    dbUtil.updateModuleContent("user_" + uid, data.getKey(),
                                            data.getValue());
                                }
                            }
                        }
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IndividualConfigBean.DataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(IndividualConfigBean.DataBean dataBean) {
                // A null item starts another attempt with the same parameters and fetchNum + 1.
                if (dataBean != null) {
                    int action = dataBean.getAction();
                    // Listeners run on the main thread after the write. Don't add or remove
                    // listeners inside a callback, because the for-each over the ArrayList would
                    // throw ConcurrentModificationException.
                    if (action == ACTION_PART) {
                        List<ModuleDataBean> configs = dataBean.getConfigs();
                        if (configChangeListeners != null && configChangeListeners.size() > 0) {
                            for (OnIndividualConfigChangeListener listener : configChangeListeners) {
                                listener.onDataPartialChange(configs);
                            }
                        }
                        Log.e(TAG, "数据库增量更新" + Thread.currentThread());
                    } else if (action == ACTION_ALL) {
                        if (configChangeListeners != null && configChangeListeners.size() > 0) {
                            for (OnIndividualConfigChangeListener listener : configChangeListeners) {
                                listener.onDataAllChange();
                            }
                        }
                        Log.e(TAG, "数据库全量更新");
                    }
                } else {
                    // individualParams already holds this attempt's app, time and encryptRes.
                    // getIndividualParams merges the caller's map last, so the retry resends those
                    // same values.
                    getIndividualConfig(individualParams, fetchNum + 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // Only an ApiException whose code isn't 101 is retried. A SocketException is
                    // only logged, and any other error ends the request.
                    if (e instanceof SocketException) {
                        Log.e(TAG, "网络链接有问题");
                    } else if (e instanceof ApiException) {
                        if (((ApiException) e).getCode() != 101) {
                            getIndividualConfig(individualParams, fetchNum + 1);
                        }
                        Log.e(TAG, e.getMessage());
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The result is logged as error for this attempt even when a retry has just
                // started.
                userParams.put("result", "error");
                LogContentUtils.newInstance().addLog(LogContentType.UPDATE_USER_INFO, userParams);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "onCompleted");
                userParams.put("result", "success");
                LogContentUtils.newInstance().addLog(LogContentType.UPDATE_USER_INFO, userParams);
            }
        });
    }

    /**
     * 添加个人信息配置
     */
    public void addSingleIndividualConfig(Map<String, String> individualConfig,
                                          final AddIndividualConfigAListener listener) {
        // Type 1 selects the single-entry endpoint; addMoreIndividuaConfig passes 2 for the
        // multi-entry one.
        addIndividualConfig(individualConfig, listener, 1);
    }

    public void addMoreIndividuaConfig(Map<String, String> individualConfig,
                                       final AddIndividualConfigAListener listener) {
        addIndividualConfig(individualConfig, listener, 2);
    }

    /**
     * Nothing happens when preference is null. The listener is called without a null check on
     * failure and is not called on success; the response body is ignored.
     */
    private void addIndividualConfig(Map<String, String> individualConfig,
                                     final AddIndividualConfigAListener listener, int type) {
        if (individualConfig == null || individualConfig.size() == 0) {
            Log.e(TAG, "缺少参数");
            return;
        }
        if (preference != null) {
            final Map<String, String> userParams = new HashMap<String, String>();
            // userId is read from the caller's map before the signature fields are added.
            userParams.put("userId", individualConfig.get("uid"));

            Map<String, String> params = getIndividualParams(individualConfig);
            Observable<AddIndividualConfigBean.DataBean> flowable = type == 1 ? HttpMethod
                    .getInstance(preference.getWebHost()).addSingleIndividualConfig(params)
                    : HttpMethod.getInstance(preference.getWebHost()).addMoreIndividualConfig(params);
            flowable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<AddIndividualConfigBean.DataBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(AddIndividualConfigBean.DataBean dataBean) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.addIndividualFail();
                            userParams.put("result", "error");
                            LogContentUtils.newInstance()
                                    .addLog(LogContentType.UPDATE_USER_INFO, userParams);
                        }

                        @Override
                        public void onComplete() {
                            Log.e(TAG, "onCompleted");
                            userParams.put("result", "success");
                            LogContentUtils.newInstance()
                                    .addLog(LogContentType.UPDATE_USER_INFO, userParams);
                        }
                    });
        }
    }

    /**
     * Builds the signed base parameters. app, encryptid and time are sent, while the secret key
     * only enters the digest. The caller's entries are added last and override any base key with
     * the same name. A DigestException leaves encryptRes out.
     */
    private Map<String, String> getIndividualParams(Map<String, String> individualConfig) {
        Map<String, String> preParams = new HashMap<String, String>();
        preParams.put("app", ConfigCenterManager.getInstance().getAppName());
        String tempEncryptId = ConfigCenterManager.getInstance().getEncryptId();
        // With no stored encryptId, a fixed default is used and written to data_meta, so later
        // calls read it back.
        if (TextUtils.isEmpty(tempEncryptId)) {
            tempEncryptId = "1001";
            ConfigCenterManager.getInstance().setEncryptId(tempEncryptId);
        }
        final String encryptId = tempEncryptId;
        preParams.put("encryptid", encryptId);
        // One timestamp serves as both the sent time and the signed time, so the two always match.
        final String timeStamp = System.currentTimeMillis() + "";
        preParams.put("time", timeStamp);
        // 签名参数
        Map<String, Object> sha1Map = new HashMap<String, Object>();
        // This value is read back from the database after the write-back above rather than taken
        // from the local variable.
        sha1Map.put("encryptid", ConfigCenterManager.getInstance().getEncryptId());
        String tempSecretKey = ConfigCenterManager.getInstance().getSecretKey();
        // An empty stored secret key falls back to a fixed constant.
        if (TextUtils.isEmpty(tempSecretKey)) {
            tempSecretKey = "YOUR_SECRET_KEY";
        }
        final String secretKey = tempSecretKey;
        sha1Map.put("secretKey", secretKey);
        sha1Map.put("time", timeStamp);
        try {
            preParams.put("encryptRes", CommonTools.SHA1(sha1Map));
        } catch (DigestException e) {
            e.printStackTrace();
        }

        if (individualConfig != null) {
            preParams.putAll(individualConfig);
        }
        return preParams;
    }

    /**
     * 数据更新
     */
    public void update(String moduleName, Map<String, String> params) {
        // Returns quietly on null or empty params, and when neither cityid nor cityName is set;
        // cityid wins when both are present.
        if (params == null || params.size() <= 0)
            return;
        String tempCityId = params.get("cityid");
        int type;
        if (!TextUtils.isEmpty(tempCityId)) {
            type = 0;
        } else if (!TextUtils.isEmpty(params.get("cityName"))) {
            type = 1;
        } else {
            return;
        }
        final String cityId = tempCityId;
        // The log type is chosen once, so every retry and outcome of this call is logged under the
        // same type.
        final LogContentType logType = type == 0 ? LogContentType.UPDATE_BY_CITYID : LogContentType.UPDATE_BY_CITYNAME;
        final ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        // A city change forces a full download by sending version -1. With only cityName, cityId
        // is null and matches the stored value only when that is null too.
        if (dbUtil != null
                && !TextUtils.equals(cityId,
                dbUtil.getValueByKey("data_meta", "cityId"))) {
            params.put("version", "-1");
        }
        // Kept separate from params so the log carries only the city, the module and the result.
        final Map<String, String> retryParams = new HashMap<String, String>();
        retryParams.put("cityId", cityId);
        if (!TextUtils.isEmpty(moduleName)) {
            params.put("module", moduleName);
            retryParams.put("module", moduleName);
        }
        // There are four endpoints: an empty moduleName fetches all data and a named one fetches
        // that module, each by city id (type 0) or by city name (type 1).
        Observable<ConfigBean.DataBean> flowable = TextUtils.isEmpty(moduleName) ? (type == 0 ? HttpMethod
                .getInstance(preference.getWebHost()).getAllDataByCityId(params) : HttpMethod
                .getInstance(preference.getWebHost()).getAllDataByCityName(params)) : (type == 0 ? HttpMethod
                .getInstance(preference.getWebHost()).getModuleDataByCityId(params) : HttpMethod
                .getInstance(preference.getWebHost()).getModuleDataByCityName(params));
        flowable.doOnNext(new Consumer<ConfigBean.DataBean>() {
            @Override
            public void accept(ConfigBean.DataBean dataBean) throws Exception {
                if (dbUtil != null) {
                    // A null check result ends the step without writing or retrying, and the item
                    // still reaches onNext.
                    Map<String, String> checkResult = CommonTools.checkIfDataRight(dataBean);
                    if (checkResult == null)
                        return;
                    String key = checkResult.get("key");
                    String value = checkResult.get("value");
                    if (CommonTools.DATA_RIGHT.equals(key)) {
                        // params goes to the transactional write as it stands, including any
                        // forced version -1 and the module name.
                        dbUtil.updateTransaction(dataBean, params);
                    } else {
                        // 数据校验不通过时重新请求, as a failed request: retryWhen asks again up to
                        // MAX_REFETCH_NUM times
                        throw new IllegalStateException("config data check failed: " + key + " " + value);
                    }
                }

            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            // A new Function is made for every update() call, so this count belongs to one call
            // and runs on across its retries.
            int mRetryCount = 0;

            @Override
            public ObservableSource<?> apply(Observable<Throwable> flowable) throws Exception {
                return flowable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        // The count logged is the value before the increment, so the first failure
                        // logs retry_0.
                        retryParams.put("result", "retry_" + mRetryCount);
                        LogContentUtils.newInstance().addLog(logType, retryParams);
                        Log.d(TAG, "发生错误，尝试等待时间=" + 2000 + ",当前重试次数=" + mRetryCount);
                        // Example with MAX_REFETCH_NUM at 5: failures 1 to 5 each wait 2 s and
                        // resubscribe, which resends the request. The sixth failure makes
                        // mRetryCount 6 and passes the error on to onError.
                        return ++mRetryCount <= MAX_REFETCH_NUM ? Observable.timer(2000,
                                TimeUnit.MILLISECONDS) : Observable.error(throwable);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ConfigBean.DataBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ConfigBean.DataBean dataBean) {
                if (dataBean != null) {
                    int action = dataBean.getAction();
                    // Partial updates hand listeners the changed modules, while a full update only
                    // signals; ACTION_NONE leaves them uncalled. The same rule against changing
                    // listeners inside a callback applies here.
                    if (action == ACTION_PART) {
                        List<ModulesBean> modules = dataBean.getModules();
                        if (dataChangeListeners != null && dataChangeListeners.size() > 0) {
                            for (OnDataChangeListener listener : dataChangeListeners) {
                                listener.onDataPartialChange(modules);
                            }
                        }
                        Log.e(TAG, "数据库增量更新" + Thread.currentThread());
                    } else if (action == ACTION_ALL) {
                        if (dataChangeListeners != null && dataChangeListeners.size() > 0) {
                            for (OnDataChangeListener listener : dataChangeListeners) {
                                listener.onDataAllChange();
                            }
                        }
                        Log.e(TAG, "数据库全量更新");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (e instanceof SocketException) {
                        // Only network failures arm the connectivity receiver, which refetches
                        // once the network is back; other errors end here after logging.
                        handleNoNetSituation(params);
                        Log.e(TAG, "网络链接有问题");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    // This runs in the finally block, so the error is logged in every case,
                    // including when the handling above throws.
                    retryParams.put("result", "error");
                    LogContentUtils.newInstance().addLog(logType, retryParams);
                }
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "onCompleted");
                retryParams.put("result", "success");
                LogContentUtils.newInstance().addLog(logType, retryParams);
            }
        });
    }

    /**
     * 添加监听
     */
    public void addIndividualConfigChangeListener(OnIndividualConfigChangeListener listener) {
        if (configChangeListeners == null) {
            configChangeListeners = new ArrayList<OnIndividualConfigChangeListener>();
        }
        // Duplicates are allowed, so a listener added twice is called twice.
        configChangeListeners.add(listener);
    }

    /**
     * 移除监听
     */
    public void removeIndividualConfigChangeListener(OnIndividualConfigChangeListener listener) {
        if (null != configChangeListeners) {
            // Removes only the first matching entry.
            configChangeListeners.remove(listener);
        }
    }

    /**
     * 清空监听
     */
    public void clearIndividualConfigChangeListener() {
        if (null != configChangeListeners) {
            // Empties the list but keeps it, so later adds reuse it.
            configChangeListeners.clear();
        }
    }

    /**
     * 添加监听
     */
    public void addOnDataChangeListener(OnDataChangeListener listener) {
        if (dataChangeListeners == null) {
            dataChangeListeners = new ArrayList<OnDataChangeListener>();
        }
        dataChangeListeners.add(listener);
    }

    /**
     * 移除监听
     */
    public void removeOnDataChangeListener(OnDataChangeListener listener) {
        if (null != dataChangeListeners) {
            dataChangeListeners.remove(listener);
        }
    }

    /**
     * 清空监听
     */
    public void clearOnDataChangeListener() {
        if (null != dataChangeListeners) {
            dataChangeListeners.clear();
        }
    }

    /**
     * 拷贝数据库，完成或失败后回调listener
     */
    public void copyDB(Context context, ConfigPreference preference,
                       final onDBCopyListener listener) {
        // Callbacks arrive on the main thread, a null listener is allowed, and onNext items are
        // ignored.
        CommonTools.copyDB(context, preference).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object object) {

            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.onCopyFail();
            }

            @Override
            public void onComplete() {
                if (listener != null)
                    listener.onCopyFinish();
            }
        });

    }

    /**
     * 从数据库中获取相应的内容
     */
    public <T> T getContent(String moduleName, String key, Class<T> clazz) {
        // Parses the stored JSON string into clazz with Gson. The result is null when no dbUtil is
        // set, and a null preference throws.
        T content = null;
        if (preference.getDbUtil() != null) {
            Gson gson = new Gson();
            String jsonStr = preference.getDbUtil().getValueByKey(moduleName, key);
            content = gson.fromJson(jsonStr, clazz);
        }
        return content;

    }

    /**
     * 从数据库中获取相应的JsonObject
     */
    public JSONObject getJsonObject(String moduleName, String key) {
        // A stored string that isn't a JSON object makes this return null after printing the stack
        // trace, the same as when no dbUtil is set.
        if (preference.getDbUtil() != null) {
            try {
                JSONObject object = new JSONObject(
                        preference.getDbUtil().getValueByKey(moduleName, key));
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 从数据库中获取List
     */
    public <T> List<T> getList(String moduleName, String key, Class<T> elementType) {
        // Parses the stored JSON array into a List whose elements are elementType.
        List<T> tlist = null;
        if (preference.getDbUtil() != null) {
            // T is erased at runtime, so the caller's class gives the elements their type.
            Type type = TypeToken.getParameterized(List.class, elementType).getType();
            Gson gson = new Gson();
            String jsonStr = preference.getDbUtil().getValueByKey(moduleName, key);
            tlist = gson.fromJson(jsonStr, type);
        }
        return tlist;
    }

    /**
     * 从数据库中获取相应的JsonArray
     */
    public JSONArray getJsonArray(String moduleName, String key) {
        if (preference.getDbUtil() != null) {
            try {
                JSONArray objectArray = new JSONArray(
                        preference.getDbUtil().getValueByKey(moduleName, key));
                return objectArray;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据moduleName和moduleKey获取放在StringKey中key
     */
    public String getStringKey(String moduleName, String moduleKey) {
        // Returns an empty string when preference or dbUtil is missing; otherwise it returns
        // whatever dbUtil gives.
        String stringKey = "";
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                stringKey = dbUtil.getStringKey(moduleName, moduleKey);
            }
        }
        return stringKey;
    }

    /**
     * 根据moduleName和moduleKey获取放在StringValue中value
     */
    public String getStringValue(String moduleName, String moduleKey) {
        String stringValue = "";
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                stringValue = dbUtil.getStringValue(moduleName, moduleKey);
            }
        }
        return stringValue;
    }

    /**
     * 从数据库中获取相应的String
     */
    public String getStringContent(String moduleName, String key) {
        if (preference.getDbUtil() != null) {
            return preference.getDbUtil().getValueByKey(moduleName, key);
        }
        return "";
    }

    /**
     * Reads the keys stored under the sequential ids "1", "2" and so on until getStringSucceed
     * fails, stopping at the first gap, so ids 1, 2 and 4 yield two entries. An empty list means
     * no preference, no dbUtil or no id 1.
     */
    public List<String> getKeyList(String tableName) {
        List<String> keyList = new ArrayList<>();
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                String moduleKey = 1 + "";
                int index = 1;

                while (dbUtil.getStringSucceed(tableName, moduleKey)) {
                    keyList.add(getStringKey(tableName, moduleKey));
                    moduleKey = (++index) + "";
                }
            }
        }
        return keyList;
    }

    /**
     * Walks the ids the same way as getKeyList, but collects values; on a table unchanged between
     * the two calls, the two lists line up index by index.
     */
    public List<String> getValueList(String tableName) {
        List<String> valueList = new ArrayList<>();
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                String moduleKey = 1 + "";
                int index = 1;
                while (dbUtil.getStringSucceed(tableName, moduleKey)) {
                    valueList.add(getStringValue(tableName, moduleKey));
                    moduleKey = (++index) + "";
                }
            }
        }
        return valueList;
    }

    /**
     * 关闭数据库并清空数据监听
     */
    public void destroy() {
        // Afterwards preference is null, and the methods that dereference it without a check throw
        // until init() runs again. Only data-change listeners are cleared; individual-config
        // listeners stay registered.
        if (preference != null) {
            if (preference.getDbUtil() != null) {
                preference.getDbUtil().close();
            }
            preference = null;
        }
        clearOnDataChangeListener();
    }

    /**
     * 获取当前moduleName 对应模块，moduleKey 对应key的值
     *
     * @param moduleName 模块名
     * @param moduleKey  key值
     * @return value
     */
    public String getModuleContentByKey(String moduleName, String moduleKey) {
        // Module data lives in tables named module_ plus the module name; this returns an empty
        // string when there is no preference or dbUtil.
        String moduleContent = "";
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                moduleContent = dbUtil.getValueByKey("module_" + moduleName,
                        moduleKey);
            }
        }
        return moduleContent;
    }

    /**
     * 获取当前uid 对应模块moduleKey 对应key的值
     *
     * @param moduleName 模块名
     * @param moduleKey  key值
     * @return value
     */
    public String getUserContentByKey(String moduleName, String moduleKey) {
        // The table suffix is the uid that getIndividualConfig writes under, giving user_<uid> or
        // user_default_uid, and moduleKey is the config key.
        String moduleContent = "";
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                moduleContent = dbUtil.getValueByKey("user_" + moduleName,
                        moduleKey);
            }
        }
        return moduleContent;
    }

    /**
     * Example: with cityId 10 stored, setCurrentCity("10") fetches only if the stored version is
     * "-1", while setCurrentCity("20") stores 20 in data_meta and fetches with version -1. A null
     * cityId throws when a city is stored, and nothing is fetched without a dbUtil.
     */
    public void setCurrentCity(String cityId) {
        String dbCityID = getCityId();
        ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        Map<String, String> params = new HashMap<String, String>();
        /**
         * 如果没有数据或者是第一次则发送请求
         */
        if (!TextUtils.isEmpty(dbCityID) && cityId.equals(dbCityID)) {
            if (dbUtil != null
                    && "-1".equals(dbUtil.getCurrentVersion("version"))) {
                params.put("cityid", cityId);
                fetchConfigData(params);
            }
        } else {
            if (dbUtil != null) {
                // The new city is written before the fetch, so update() finds it already stored
                // and sends the version -1 given here.
                dbUtil.updateContent("data_meta", "cityId", cityId);
                params.put("cityid", cityId);
                params.put("version", "-1");
                fetchConfigData(params);
            }
        }
    }

    /**
     * Uses CommonTools.getParams() rather than getAllParams. The empty module name makes update()
     * request all data, and bad params are only logged.
     */
    public void fetchConfigData() {
        Map<String, String> params = CommonTools.getParams();
        if (preference == null) {
            return;
        }
        if (CommonTools.checkParamsNull(params)) {
            if (preference.getContext() != null) {
                Log.i("errorMsg", "参数有误!");
            }
            return;
        }
        getInstance().update("", params);
    }

    /**
     * Fetches one module using the default parameter set from getAllParams(null).
     */
    public void fetchConfigData(String moduleName) {
        Map<String, String> params = CommonTools.getAllParams(null);
        if (preference == null) {
            return;
        }
        if (CommonTools.checkParamsNull(params)) {
            if (preference.getContext() != null) {
                Log.i("errorMsg", "参数有误!");
            }
            return;
        }
        getInstance().update(moduleName, params);
    }

    /**
     * newParams are merged by getAllParams before the check, and all data is requested.
     */
    public void fetchConfigData(Map<String, String> newParams) {
        Map<String, String> params = CommonTools.getAllParams(newParams);
        if (preference == null) {
            return;
        }
        if (CommonTools.checkParamsNull(params)) {
            if (preference.getContext() != null) {
                Log.i("errorMsg", "参数有误!");
            }
            return;
        }
        getInstance().update("", params);
    }

    /**
     * Must follow init(), which sets the dbUtil this reads. It creates the two fixed tables and
     * then writes the preference fields into data_meta.
     */
    final void initTables() {
        if (preference == null) {
            return;
        }
        ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        if (dbUtil == null) {
            return;
        }
        dbUtil.createTable("data_meta");
        dbUtil.createTable("data_individual");
        updateMetaData();
    }

    private void updateMetaData() {

        if (preference != null)
            preference.getDbUtil().updateMetaData(preference);
    }

    public void initConfigCenter(Context context, ConfigPreference preference) {
        // The copy is awaited, so nothing reads the database while it is being written. The
        // tables are created after it whether it succeeds or fails.
        CommonTools.copyDB(context, preference).blockingSubscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.i("configcenter", "onCopyFail");
            }
        });
        // init must come before initTables, because initTables returns early without the dbUtil
        // that init installs. blockingSubscribe holds the calling thread for the whole copy, so a
        // call from the main thread stalls it that long.
        init(preference);
        initTables();
    }

    /**
     * Works like fetchConfigData(Map) but takes a module name, checks preference before building
     * params, and reports bad params with a Toast, so it must run on a thread with a Looper.
     */
    public void fetchConfigData(String s, Map<String, String> params) {
        if (preference == null) {
            return;
        }
        Map<String, String> paramsNow = CommonTools.getAllParams(params);
        if (CommonTools.checkParamsNull(paramsNow)) {
            if (preference.getContext() != null) {
                Toast.makeText(preference.getContext(), "参数有误!", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        getInstance().update(s, paramsNow);
    }

    public String getCurrentTime() {
        // Formats the current time as year-month-day hour:minute:second on a 24-hour clock, with a
        // new formatter per call so concurrent calls share nothing.
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(new Date());
    }

    public String getConfigVersion() {
        // Reads the version row from data_meta, whereas setCurrentCity asks
        // dbUtil.getCurrentVersion.
        if (preference.getDbUtil() != null)
            return preference.getDbUtil().getValueByKey("data_meta", "version");
        return "";
    }

    /**
     * This and the next two getters return an empty list when preference or dbUtil is missing, and
     * otherwise the list dbUtil returns.
     */
    public List<String> getAllModulesFromDB() {
        List<String> list = new ArrayList<>();
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                list = dbUtil.getAllModules();
            }
        }
        return list;
    }

    public List<String> getAllNoUserModules() {
        List<String> list = new ArrayList<>();
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                list = dbUtil.getAllNoUserModules();
            }
        }
        return list;
    }

    public List<String> getAllUserInfoFromDB() {
        List<String> list = new ArrayList<>();
        if (preference != null) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                list = dbUtil.getAllUserInfoFromDB();
            }
        }
        return list;
    }

    /**
     * 获取secretKey字段
     *
     * @return secretKey
     */
    public String getSecretKey() {
        // Each data_meta getter throws when preference is null and returns an empty string without
        // a dbUtil. The rows are written by updateMetaData, by setCurrentCity for cityId and by
        // setEncryptId.
        ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        return dbUtil == null ? "" : dbUtil.getValueByKey("data_meta",
                "secretKey");
    }

    /**
     * 获取appName字段
     *
     * @return appName
     */
    public String getAppName() {
        ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        return dbUtil == null ? "" : dbUtil.getValueByKey("data_meta",
                "appName");
    }

    /**
     * 获取appVersion字段
     *
     * @return String appVersion
     */
    public String getAppVersion() {
        ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        return dbUtil == null ? "" : dbUtil.getValueByKey("data_meta",
                "appVersion");
    }

    /**
     * 获取encryptId字段
     *
     * @return String encryptId
     */
    public String getEncryptId() {
        ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        return dbUtil == null ? "" : dbUtil.getValueByKey("data_meta",
                "encryptId");
    }

    /**
     * 获取cityId字段
     *
     * @return cityId
     */
    public String getCityId() {
        ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        return dbUtil == null ? "" : dbUtil.getValueByKey("data_meta",
                "cityId");
    }

    /**
     * 获取platform字段
     *
     * @return String platform
     */
    public String getPlatform() {
        ConfigCenterDbUtil dbUtil = preference.getDbUtil();
        // The row key is spelled platForm.
        return dbUtil == null ? "" : dbUtil.getValueByKey("data_meta",
                "platForm");

    }

    public void setEncryptId(String encryptId) {
        // Empty or null ids are ignored, so a stored id can't be cleared through this method.
        if (!TextUtils.isEmpty(encryptId)) {
            ConfigCenterDbUtil dbUtil = preference.getDbUtil();
            if (dbUtil != null) {
                dbUtil.updateContent("data_meta", "encryptId", encryptId);
            }
        }
    }


    /**
     * Callbacks for copyDB: at most one of the two fires, on the main thread.
     */
    public interface onDBCopyListener {
        void onCopyFinish();

        void onCopyFail();
    }

}
