/*
 * Helpers for the config center: building the signed request parameters, validating fetched config
 * data, merging caller parameters, and preparing the bundled SQLite database. getParams takes the
 * base fields from ConfigCenterManager and signs encryptid, secretKey and time through SHA1, which
 * sorts the keys, joins key=value pairs and hex-encodes the digest. getAllParams layers caller
 * parameters over that base. copyDB runs initDB and then deteleOldDB on an RxJava io thread. The
 * copy brings configcenter.db from assets into the app's external files directory when it is
 * absent or its stored app version differs.
 */
package com.dortefen.configcenter.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dortefen.configcenter.bean.ConfigBean.DataBean;
import com.dortefen.configcenter.db.ConfigCenterDbUtil;
import com.dortefen.configcenter.manager.ConfigCenterManager;
import com.dortefen.configcenter.manager.ConfigPreference;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能:公共工具类
 * 描述:
 */
public class CommonTools {
    public static String filePath;
    public static final String OLD_DB_NAME = "config-center.db";
    /**
     * Status codes placed in the "key" entry of the map built by getMap and returned by
     * checkIfDataRight.
     */
    public static String DATA_RIGHT = "0";  //数据没问题
    public static String DATA_ALL_ERROR = "1";   //整个数据都有问题
    public static String DATA_MODULE_ERROR = "2";    //单个模块有问题
    /**
     * Rewritten by each deteleOldDB call with the internal databases directory.
     */
    public static String OLD_DB_PATH = "";

    /**
     * 以字典顺序排序参数并且参数加密
     *
     * @param mapParams
     * @return
     * @throws DigestException
     */
    public static String SHA1(Map<String, Object> mapParams) throws DigestException {
        // For keys encryptid, secretKey and time the sorted string is
        // "encryptid=<id>secretKey=<key>time=<millis>", with no separators between pairs; its
        // bytes use the platform default charset.
        String strParams = getOrderByLexicographic(mapParams);
        MessageDigest messageDigest;
        StringBuffer hexString = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(strParams.getBytes());
            byte[] bts = messageDigest.digest();
            String tempStr;
            for (int i = 0; i < bts.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so -1 becomes 255 and
                // prints "ff" instead of a sign-extended int.
                tempStr = (Integer.toHexString(bts[i] & 0xFF));
                // Single-digit values get a leading zero so every byte takes two characters, e.g.
                // 0x0A gives "0a"; a 20-byte SHA-1 digest yields 40 hex characters.
                if (tempStr.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(tempStr);
            }
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            // A missing SHA-1 provider reaches callers as a DigestException.
            throw new DigestException("签名错误！");
        }
        return hexString.toString().toUpperCase();
    }

    /**
     * 获取所有的参数
     */
    private static List<String> getParamsName(Map<String, Object> mapParams) {
        List<String> arrParams = new ArrayList<>();
        for (Map.Entry<String, Object> m : mapParams.entrySet()) {
            arrParams.add(m.getKey());
        }
        return arrParams;
    }

    /**
     * 参数按字典排序
     */
    private static List<String> lexicographicOrder(List<String> arrParams) {
        // Sorts in place by String natural order, which is case-sensitive, so uppercase letters
        // sort before lowercase ones.
        Collections.sort(arrParams);
        return arrParams;
    }

    /**
     * 拼接参数字符串
     */
    private static String splitParams(List<String> arrParams, Map<String, Object> mapParams) {
        // Builds key=value runs in the given key order; a null value is appended as the text
        // "null".
        StringBuilder strParams = new StringBuilder();
        for (String params : arrParams) {
            strParams.append(params).append("=");
            // Map keys are unique, so this scan appends at most one value per key.
            for (Map.Entry<String, Object> m : mapParams.entrySet()) {
                if (params.equals(m.getKey())) {
                    strParams.append(m.getValue() + "");
                }
            }
        }
        return strParams.toString();
    }

    /**
     * 按字典顺序的拼接字符串
     */
    private static String getOrderByLexicographic(Map<String, Object> mapParams) {
        List<String> arrParams = getParamsName(mapParams);
        arrParams = lexicographicOrder(arrParams);
        return splitParams(arrParams, mapParams);
    }

    /**
     * 配置中心参数配置
     *
     * @return
     */
    public static Map<String, String> getParams() {
        // Each call builds a new map with a fresh timestamp, so the signature changes per request.
        Map<String, String> params = new HashMap<>();
        params.put("app", ConfigCenterManager.getInstance().getAppName());
        params.put("platform", ConfigCenterManager.getInstance().getPlatform());
        params.put("appversion", ConfigCenterManager.getInstance().getAppVersion());
        params.put("version", ConfigCenterManager.getInstance().getConfigVersion());
        String encryptid = ConfigCenterManager.getInstance().getEncryptId();
        // With no encryptid set, the fixed id is used and also written back to the manager for
        // later calls.
        if (TextUtils.isEmpty(encryptid)) {
            encryptid = "1001";
            ConfigCenterManager.getInstance().setEncryptId(encryptid);
        }
        params.put("encryptid", encryptid);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("time", time);

        Map<String, Object> mapParams = new HashMap<>();
        // The signed fields reuse the same time string as the sent "time" param, so the signed and
        // sent values agree; the secret key is signed but never put into params.
        mapParams.put("encryptid", ConfigCenterManager.getInstance().getEncryptId());
        String secretKey = ConfigCenterManager.getInstance().getSecretKey();
        // An empty secret key is replaced by the fixed literal before signing.
        mapParams.put("secretKey", TextUtils.isEmpty(secretKey) ? "YOUR_SECRET_KEY" : secretKey);
        mapParams.put("time", time);
        try {
            String encryptRes = CommonTools.SHA1(mapParams);
            params.put("encryptRes", encryptRes);
        } catch (DigestException e) {
            // If signing fails the map is still returned, only without "encryptRes".
            e.printStackTrace();
        }
        return params;
    }

    public static Map<String, String> getMap(String key, String moduleName) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("key", key);
        map.put("module", moduleName);
        return map;
    }

    /**
     * 检测返回的json是否完整
     *
     * @param dataBean
     * @return
     */
    public static Map<String, String> checkIfDataRight(DataBean dataBean) {
        //对所有数据
        if (dataBean == null) {
            return getMap(DATA_ALL_ERROR, "");
        }
        List<DataBean.ModulesBean> modules = dataBean.getModules();
        // Action 0 is accepted before the modules are examined, so a null module list passes in
        // that case.
        if (dataBean.getAction() == 0) {  //返回的action为0，无需请求有变化的值
            return getMap(DATA_RIGHT, "");
        }
        if (modules == null) {
            return getMap(DATA_ALL_ERROR, "");
        }
        //遍历每一个模块
        for (DataBean.ModulesBean modulesBean : modules) {
            // Checks stop at the first problem: an unnamed module fails the whole payload, while
            // empty module data or a bad entry fails only that module, which is reported by name.
            String moduleName = modulesBean.getModuleName();
            if (TextUtils.isEmpty(moduleName)) {
                return getMap(DATA_ALL_ERROR, "");
            }
            List<DataBean.ModulesBean.ModuleDataBean> moduleData = modulesBean.getModuleData();
            if (moduleData == null || moduleData.size() <= 0) {
                return getMap(DATA_MODULE_ERROR, moduleName);
            }
            //遍历每一个数据
            for (DataBean.ModulesBean.ModuleDataBean moduleDataBean : moduleData) {
                String key = moduleDataBean.getKey();
                String value = moduleDataBean.getValue();
                // An empty string value passes; only a null value or an empty key fails the
                // module.
                if (TextUtils.isEmpty(key) || value == null) {
                    return getMap(DATA_MODULE_ERROR, moduleName);
                }
            }
        }
        return getMap(DATA_RIGHT, "");

    }

    /**
     * 验证数据是否为空有效
     *
     * @param params
     */
    public static boolean checkParamsNull(Map<String, String> params) {
        // Returns true as soon as any key is empty or any value is empty, except that an empty
        // "module" value is allowed; e.g. {module="", key="a"} gives false and {key=""} gives
        // true.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            //moudule可以为空
            if ((TextUtils.isEmpty(entry.getValue()) && !"module".equals(entry.getKey()))
                    || TextUtils.isEmpty(entry.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 合并参数,若已有参数的值发生变化,就将version置为-1以重新请求
     *
     * @param priParams
     * @return 合并后的参数
     */
    public static Map<String, String> getAllParams(Map<String, String> priParams) {
        // The base params come from getParams, so each merged map carries a new time and
        // signature.
        Map<String, String> initParams = getParams();
        if (initParams == null || priParams == null || priParams.size() < 0) {
            return initParams;
        }
        //更新参数 如果有的话
        Set<Map.Entry<String, String>> treeSet = priParams.entrySet();
        for (Map.Entry<String, String> entry : treeSet) {
            String key = entry.getKey();
            // Only keys already in the base map are compared; e.g. caller appversion "2.0" against
            // base "1.9" sets version to "-1" and the scan stops.
            if (initParams.containsKey(key)) {
                String value = initParams.get(key);
                String priParamsValue = entry.getValue();
                //如果老的value和新的不一样 就说明要重新请求了
                if (!TextUtils.equals(value, priParamsValue)) {
                    initParams.put("version", "-1");
                    break;
                }
            }
        }
        // Caller values then overwrite base ones, so a "version" supplied by the caller replaces
        // the "-1" set above.
        initParams.putAll(priParams);
        return initParams;
    }

    /**
     * 复制assets中的db到外部存储中
     * 注意是耗时操作
     *
     * @param curContext Context
     */
    public static Observable copyDB(final Context curContext, final ConfigPreference curPreferenceUtil) {
        // Nothing runs until subscription; then initDB and deteleOldDB run in that order on the io
        // scheduler, followed by onComplete.
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                initDB(curContext, curPreferenceUtil, e);//具体的操作
                deteleOldDB(curContext);//删除老的数据库
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 具体的操作
     *
     * @param context
     * @param curPreferenceUtil
     * @param e
     */
    static void initDB(Context context, ConfigPreference curPreferenceUtil, ObservableEmitter e) {
        //1. 获取sd的sql数据库路径
        String externalPath = getExternalPath(context);
        // The database lives under "databases" in the app-specific external files directory,
        // created here if absent.
        File curFile = new File(externalPath, "databases");
        if (!curFile.exists()) {//创建全外部存储的路径
            curFile.mkdirs();
        }

        File sqlFile = new File(curFile, "configcenter.db"); //内置数据库
        File afterFile = new File(curFile, "configcentertemp.db");
        /*
         * 1.如果数据库不存在,就从asset中拷贝过来
         * 2.如果数据库存在,但是版本不匹配,也要从asset中拷贝过来
         */
        if (!sqlFile.exists()) {
            //数据库不存在 拷贝内置资源
            copyDbFromAssets(context, sqlFile, e);
        } else {
            //查询已有数据库中的版本号是否匹配新版本号,不匹配的话也要覆盖
            ConfigCenterDbUtil configCenterDbUtil = new ConfigCenterDbUtil(context, ConfigCenterDbUtil.getDBFilePath(context));
            if (configCenterDbUtil == null) {
                return;
            }
            // Reads the app version recorded in the data_meta table of the existing database.
            String oldAppVersion = configCenterDbUtil.getValueByKey("data_meta", "appVersion");
            //从内存中获取新版本号
            String newAppVersion = curPreferenceUtil.getAppVersion();
            //如果版本号不一样 就替换掉老的数据库
            if (!TextUtils.isEmpty(newAppVersion) && !newAppVersion.equals(oldAppVersion)) {
                // Copies only when the app version in preferences is non-empty and differs; an
                // empty value keeps the existing file.
                copyDbFromAssets(context, sqlFile, e);
            }
        }
        // 删除临时数据库文件
        if (afterFile != null) {
            // Any leftover configcentertemp.db is removed on every run, whichever branch was
            // taken.
            afterFile.delete();
        }
    }

    /**
     * 从asset中拷贝configcenter.db
     *
     * @param context
     * @param sqlFile
     * @param e
     */
    private static void copyDbFromAssets(Context context, File sqlFile, Emitter e) {

        // 从assets读取数据库文件,写入目标文件
        InputStream is = null;
        OutputStream os = null;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset; the target
        // file is overwritten from the start.
        byte[] buffer = new byte[1024];
        int legth = 0;
        try {
            AssetManager assetManager = context.getAssets();
            is = assetManager.open("configcenter.db");
            os = new FileOutputStream(sqlFile);
            while ((legth = is.read(buffer)) != -1) {
                os.write(buffer, 0, legth);
            }
            os.flush();
            // Completion and errors from the copy itself are signalled only when an emitter is
            // given.
            if (e != null) {
                e.onComplete();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            if (e != null) {
                e.onError(ex);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            if (e != null) {
                e.onError(ex);
            }
        } finally {
            //对所有的流进行关闭
            try {
                // Both streams are closed here whether the copy succeeded or failed.
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                e.onError(e1);
            }
        }
    }

    /**
     * 删除老文件
     *
     * @param context
     */
    static void deteleOldDB(Context context) {
        //删除老文件
        if (context != null) {
            // From API 17 the data directory comes from ApplicationInfo; earlier releases build
            // the /data/data path from the package name.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                OLD_DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
            } else {
                OLD_DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
            }
            // Targets config-center.db in the internal databases directory, distinct from
            // configcenter.db on external storage; delete failures are ignored.
            File oldConfigCenterDbFile = new File(OLD_DB_PATH, OLD_DB_NAME);
            try {
                if (oldConfigCenterDbFile.exists()) {
                    oldConfigCenterDbFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取外部路径
     *
     * @param curContext
     * @return
     */
    public static String getExternalPath(Context curContext) {
        // Passing "" to getExternalFilesDir yields the root of the app's external files directory;
        // a null context gives an empty path.
        return curContext != null ? curContext.getExternalFilesDir("").getAbsolutePath() : "";
    }
}
