/*
 * Keeps configuration data in a SQLite database opened directly from a given file path and held in
 * the public database field, which every query uses. Data sits in key/value tables: data_meta
 * holds request identity and version, each module gets a table named "module_" plus its module
 * name, and tables starting with "user_" can be listed. updateTransaction is the write entry
 * point: inside one transaction it clears module tables when the request parameters differ from
 * the stored ones, rewrites the meta rows, then upserts or deletes each module entry. Table names
 * are always double-quoted before entering SQL, and values are bound as arguments.
 */
package com.dortefen.configcenter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.dortefen.configcenter.bean.ConfigBean;
import com.dortefen.configcenter.bean.ConfigBean.DataBean.ModulesBean;
import com.dortefen.configcenter.bean.ConfigBean.DataBean.ModulesBean.ModuleDataBean;
import com.dortefen.configcenter.manager.ConfigCenterManager;
import com.dortefen.configcenter.manager.ConfigPreference;
import com.dortefen.configcenter.utils.CommonTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The helper is built with the name configcenter.db and version 1, but reads and writes go through
 * the separately opened database field.
 */
public class ConfigCenterDbUtil extends SQLiteAssetHelper {
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_USER_GROUP = "user_group";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_VERSION = "version";
    public static final String META_APPNAME = "appName";
    public static final String META_APPVERSION = "appVersion";
    public static final String META_CITYID = "cityId";
    public static final String META_ENCRYPTID = "encryptId";
    /**
     * Code below also writes this key as the literal "platForm", so both spellings must stay
     * identical.
     */
    public static final String META_PLATFORM = "platForm";
    public static final String META_RES = "resResult";
    public static final String META_SECRETKEY = "secretKey";
    public static final String META_TIME_POINT = "time";
    public static final String META_VERSION = "version";
    public static final String TABLE_CONFIG_INDIVIDUAL = "data_individual";
    public static final String TABLE_CONFIG_META = "data_meta";
    public static final String TABLE_MODULE_PREFIX = "module_";
    public static final String TABLE_USER_PREFIX = "user_";
    private static final String TAG = "ConfigCenterDbUtil";
    /**
     * Opened once in the constructor and shared by every method; close() closes only this handle.
     */
    public SQLiteDatabase database;

    public static String getDBFilePath(Context context) {
        return CommonTools.getExternalPath(context) + File.separator + "databases" + File.separator + "configcenter.db";
    }

    public static String getAssetsDBFilePath(Context context) {
        return CommonTools.getExternalPath(context) + File.separator + "databases" + File.separator + "configcentertemp.db";
    }

    public ConfigCenterDbUtil(Context context, String path) {
        super(context, "configcenter.db", null, 1);
        // The path argument, not the name given to the helper, decides which file is opened.
        setDataBase(context, path);
    }

    private void setDataBase(Context context, String path) {
        new DatabaseContext(context).getDatabasePath("");
        // Creates the file if it does not exist yet.
        this.database = SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    /**
     * Returns "" for an empty key or table, a missing table or a missing row; otherwise the value
     * of the single matching row, since key is unique. Example: key "cityId" in data_meta stored
     * as "101" returns "101".
     */
    public String getValueByKey(String table, String key) {
        String value = "";
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(table)) {
            return "";
        }
        if (!checkIfTableExists(table)) {
            return "";
        }
        Cursor cursor = this.database.rawQuery("select value from " + quoteIdentifier(table) + " where key = ?", new String[]{key});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                value = cursor.getString(0);
            }
        }
        cursor.close();
        return value;
    }

    /**
     * Matches the exact table name in sqlite_master; any error is printed and reported as false.
     */
    public boolean checkIfTableExists(String tableName) {
        Cursor cursor = null;
        boolean z = false;
        try {
            String sql = "select name from sqlite_master where type='table' and name=?";
            cursor = this.database.rawQuery(sql, new String[]{tableName});
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                z = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return z;
    }

    /**
     * Returns false for an empty table or key; otherwise the result of the upsert, with exceptions
     * turned into false.
     */
    public boolean updateModuleContent(String table, String key, String value) {
        boolean booleanValue;
        booleanValue = false;
        if (!TextUtils.isEmpty(table) && !TextUtils.isEmpty(key)) {
            try {
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", value);
                booleanValue = insertorReplace(table, values, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return booleanValue;
    }

    /**
     * Writes the preference's identity fields and secret key without checking for empty values,
     * unlike the params-based overload.
     */
    public void updateMetaData(ConfigPreference preference) {
        if (preference != null) {
            updateContent(TABLE_CONFIG_META, META_APPNAME, preference.getAppName());
            updateContent(TABLE_CONFIG_META, "platForm", preference.getPlatform());
            updateContent(TABLE_CONFIG_META, META_APPVERSION, preference.getAppVersion());
            updateContent(TABLE_CONFIG_META, META_CITYID, preference.getCityId());
            updateContent(TABLE_CONFIG_META, META_ENCRYPTID, preference.getEncryptId());
            updateContent(TABLE_CONFIG_META, META_SECRETKEY, preference.getSecretKey());
        }
    }

    /**
     * The version row is always written; every other row is written only when its parameter is
     * non-empty, so a missing parameter keeps the stored value. Parameter keys differ from meta
     * keys, e.g. param "cityid"="101" becomes meta row "cityId"="101".
     */
    private void updateMetaData(ConfigBean.DataBean dataBean, Map<String, String> params) {
        // Appending "" turns the int into text, e.g. 12 becomes "12".
        updateContent(TABLE_CONFIG_META, "version", dataBean.getCurrentVersion() + "");
        String cityId = params.get("cityid");
        if (!TextUtils.isEmpty(cityId)) {
            updateContent(TABLE_CONFIG_META, META_CITYID, cityId);
        }
        String app = params.get("app");
        if (!TextUtils.isEmpty(app)) {
            updateContent(TABLE_CONFIG_META, META_APPNAME, app);
        }
        String platform = params.get("platform");
        if (!TextUtils.isEmpty(platform)) {
            updateContent(TABLE_CONFIG_META, "platForm", platform);
        }
        String appVersion = params.get("appversion");
        if (!TextUtils.isEmpty(appVersion)) {
            updateContent(TABLE_CONFIG_META, META_APPVERSION, appVersion);
        }
        String encryptId = params.get("encryptid");
        if (!TextUtils.isEmpty(encryptId)) {
            updateContent(TABLE_CONFIG_META, META_ENCRYPTID, encryptId);
        }
        String secretKey = params.get("secretKey");
        if (!TextUtils.isEmpty(secretKey)) {
            updateContent(TABLE_CONFIG_META, META_SECRETKEY, secretKey);
        }
    }

    private void updateModules(List<ConfigBean.DataBean.ModulesBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                for (ConfigBean.DataBean.ModulesBean bean : list) {
                    if (bean != null) {
                        // A null module name yields the table "module_null" through string
                        // concatenation.
                        String tableName = TABLE_MODULE_PREFIX + bean.getModuleName();
                        if (!checkIfTableExists(tableName) && !TextUtils.isEmpty(tableName) && !TextUtils.equals(tableName, "order")) {
                            createTable(tableName);
                        }
                        List<ConfigBean.DataBean.ModulesBean.ModuleDataBean> moduleDataBeans = bean.getModuleData();
                        // Checked again because createTable swallows SQL errors, so entries are
                        // written only when the table really exists.
                        if (checkIfTableExists(tableName)) {
                            updateModuleData(tableName, moduleDataBeans);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks entries in list order; status -1 deletes the key, any other status upserts key and
     * value. An exception ends this module's loop but not the other modules.
     */
    private void updateModuleData(String tableName, List<ConfigBean.DataBean.ModulesBean.ModuleDataBean> list) {
        try {
            if (list != null) {
                if (list.size() > 0) {
                    int i = 0;
                    while (i < list.size()) {
                        ConfigBean.DataBean.ModulesBean.ModuleDataBean configBean = list.get(i);
                        if (configBean != null) {
                            int status = configBean.getStatus();
                            String key = configBean.getKey();
                            String value = configBean.getValue();
                            // status -1 marks an entry removed on the server
                            if (status == -1) {
                                deleteModuleContent(tableName, key);
                            } else {
                                updateModuleContent(tableName, key, value);
                            }
                        }
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for an empty table or key, when no row matched, or on error.
     */
    private boolean deleteModuleContent(String table, String key) {
        boolean z = true;
        if (TextUtils.isEmpty(table) || TextUtils.isEmpty(key)) {
            z = false;
        } else {
            try {
                if (this.database.delete(quoteIdentifier(table), "key = ?", new String[]{key}) <= 0) {
                    z = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                z = false;
            }
        }
        return z;
    }

    /**
     * Compares the returned int cityId in text form with the requested one, e.g. 101 matches
     * "101"; a null dataBean is false, and a mismatch is logged before returning false.
     */
    public boolean isDataRight(ConfigBean.DataBean dataBean, String originalCityId) {
        if (dataBean != null) {
            if (TextUtils.equals(originalCityId, dataBean.getCityId() + "")) {
                return true;
            }
            Log.i("configCenter", "返回的cityId与参数请求的cityId不一致");
        }
        return false;
    }

    /**
     * Reads any data_meta row by key, e.g. "version"; returns "" when the row is absent, and a
     * missing table is absorbed by the catch.
     */
    public String getCurrentVersion(String key) {
        String version = "";
        try {
            Cursor cursor = this.database.rawQuery("select value from data_meta where key = ?", new String[]{key});
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    version = cursor.getString(cursor.getColumnIndex("value"));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns table names, not rows, of every table whose name starts with "user_"; empty on
     * error.
     */
    public List<String> getAllUserInfoFromDB() {
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select name from sqlite_master where type='table' and name like ? ", new String[]{"user_%"});
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                int len = cursor.getCount();
                for (int i = 0; i < len; i++) {
                    list.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Lists every table except the three named ones, so module, user and any other tables are all
     * included.
     */
    public List<String> getAllModules() {
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select name from sqlite_master where type='table' and name != 'android_metadata' and name != 'sqlite_sequence' and name != 'data_meta'", null);
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                int len = cursor.getCount();
                for (int i = 0; i < len; i++) {
                    list.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns only the module tables; deleteAllModuleTables relies on this list.
     */
    public List<String> getAllNoUserModules() {
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select name from sqlite_master where type='table' and name like ? ", new String[]{"module_%"});
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                int len = cursor.getCount();
                for (int i = 0; i < len; i++) {
                    list.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads every key and value of the table through the preference's dbUtil, and returns an empty
     * map when the preference or dbUtil is null.
     */
    public Map<String, String> getAllTableData(String tableName) {
        Map<String, String> data = new HashMap<>();
        if (ConfigCenterManager.preference != null) {
            ConfigCenterDbUtil dbUtil = ConfigCenterManager.preference.getDbUtil();
            if (dbUtil != null) {
                Cursor cursor = dbUtil.readAll(tableName);
                // A new cursor starts before the first row, so moveToNext visits every row once.
                while (cursor != null && cursor.moveToNext()) {
                    data.put(cursor.getString(cursor.getColumnIndex(COLUMN_KEY)), cursor.getString(cursor.getColumnIndex(COLUMN_VALUE)));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return data;
    }

    /**
     * Nothing is committed unless params is non-empty and dataBean is non-null; endTransaction
     * rolls back whenever setTransactionSuccessful was not reached. Helpers catch their own write
     * errors, so a single failed row does not roll back the rest.
     */
    public void updateTransaction(ConfigBean.DataBean dataBean, Map<String, String> params) {
        this.database.beginTransaction();
        try {
            if (params != null && !params.isEmpty()) {
                Log.e(TAG, Thread.currentThread() + " 数据库");
                if (dataBean != null) {
                    // stored module data belongs to other request parameters, drop it first
                    if (checkParamsChanged(params)) {
                        deleteAllModuleTables();
                    }
                    // Must follow checkParamsChanged, which compares against the meta rows this
                    // call overwrites.
                    updateMetaData(dataBean, params);
                    updateModules(dataBean.getModules());
                    this.database.setTransactionSuccessful();
                    Log.i(TAG, "更新数据完成");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "更新数据失败");
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * True when any of app, platform, appversion or cityid differs from the stored meta value;
     * encryptid and secretKey are not compared. On a fresh database the stored "" differs from
     * e.g. app "demo", and a missing parameter (null) also differs from a stored "".
     */
    private boolean checkParamsChanged(Map<String, String> params) {
        if (TextUtils.equals(params.get("app"), getValueByKey(TABLE_CONFIG_META, META_APPNAME)) && TextUtils.equals(params.get("platform"), getValueByKey(TABLE_CONFIG_META, "platForm")) && TextUtils.equals(params.get("appversion"), getValueByKey(TABLE_CONFIG_META, META_APPVERSION)) && TextUtils.equals(params.get("cityid"), getValueByKey(TABLE_CONFIG_META, META_CITYID))) {
            return false;
        }
        return true;
    }

    /**
     * Removes rows only; the empty module tables stay and are refilled by updateModules.
     */
    public void deleteAllModuleTables() {
        List<String> list = getAllNoUserModules();
        if (list != null && list.size() > 0) {
            for (String table : list) {
                if (checkIfTableExists(table)) {
                    clearTabel(table);
                }
            }
        }
    }

    /**
     * Returns false only when the delete ran and removed no rows; on error the count stays -1 and
     * the result is true.
     */
    public boolean clearTabel(String table) {
        int conut = -1;
        try {
            conut = this.database.delete(quoteIdentifier(table), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conut != 0;
    }

    /**
     * The key column is unique and id is the rowid alias, assigned automatically. Keys and values
     * are text, so number-like text such as "2.10" is kept as it is.
     */
    public boolean createTable(String table) {
        if (checkIfTableExists(table)) {
            return false;
        }
        // Returns true once the statement is issued, since execsql prints and swallows any SQL
        // error.
        execsql("create table " + quoteIdentifier(table) + "(id integer primary key not null unique, " + COLUMN_KEY + " text not null unique, " + COLUMN_VALUE + " text)");
        return true;
    }

    /**
     * Wraps the name in double quotes and doubles embedded quotes, e.g. my"tab becomes "my""tab";
     * null stays null.
     */
    private static String quoteIdentifier(String name) {
        if (name == null) {
            return null;
        }
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public void execsql(String sql) {
        try {
            this.database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the key up first, then updates the existing row or inserts a new one, both with
     * conflict algorithm 5, SQLiteDatabase.CONFLICT_REPLACE. An insert result of -1 or any
     * exception gives false; the finally block closes the cursor even on the early returns.
     */
    public boolean insertorReplace(String tableName, ContentValues contentValues, String key) {
        boolean isSuc = true;
        Cursor cursor = null;
        try {
            String quotedTable = quoteIdentifier(tableName);
            String sql = "select key from " + quotedTable + " where key = ?";
            cursor = this.database.rawQuery(sql, new String[]{key});
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                if (this.database.updateWithOnConflict(quotedTable, contentValues, "key = ?", new String[]{key}, 5) == -1) {
                    isSuc = false;
                } else {
                    isSuc = true;
                }
                return isSuc;
            }
            if (this.database.insertWithOnConflict(quotedTable, null, contentValues, 5) == -1) {
                isSuc = false;
            }
            return isSuc;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Looks up by the integer id column; unlike getStringSucceed it does not check that the table
     * exists first. Returns "" for empty arguments or no row.
     */
    public String getStringKey(String tabel, String id) {
        String key = "";
        if (TextUtils.isEmpty(tabel) || TextUtils.isEmpty(id)) {
            return "";
        }
        Cursor cursor = this.database.rawQuery("select key from " + quoteIdentifier(tabel) + " where id  = ?", new String[]{id});
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                key = cursor.getString(0);
            }
            cursor.close();
        }
        return key;
    }

    /**
     * True only when the table exists and holds a row with that id.
     */
    public boolean getStringSucceed(String table, String id) {
        if (TextUtils.isEmpty(table) || TextUtils.isEmpty(id)) {
            return false;
        }
        if (!checkIfTableExists(table)) {
            return false;
        }
        Cursor cursor = this.database.rawQuery("select key from " + quoteIdentifier(table) + " where id  = ?", new String[]{id});
        if (cursor == null) {
            return false;
        }
        cursor.moveToFirst();
        if (cursor.getCount() < 1) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Same lookup as getStringKey but returns the value column.
     */
    public String getStringValue(String table, String id) {
        String value = "";
        if (TextUtils.isEmpty(table) || TextUtils.isEmpty(id)) {
            return "";
        }
        Cursor cursor = this.database.rawQuery("select value from " + quoteIdentifier(table) + " where id  = ?", new String[]{id});
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                value = cursor.getString(0);
            }
            cursor.close();
        }
        return value;
    }

    /**
     * The caller owns the returned cursor and must close it; null on error.
     */
    public Cursor readAll(String table) {
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select * from " + quoteIdentifier(table), null);
        } catch (Exception e) {
            Log.e("read error ", e.getMessage());
        }
        return cursor;
    }

    /**
     * The where clause must contain exactly one "?", which is bound to id. With no matching row
     * getString throws, and the catch leaves the result "".
     */
    public String read(String table, String id, String key, String where) {
        String result = "";
        try {
            Cursor cursor = this.database.query(quoteIdentifier(table), new String[]{key}, where, new String[]{id}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex(key));
                cursor.close();
            } else {
                result = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The where argument is bound as the id value; true when at least one row changed.
     */
    public boolean update(String table, ContentValues contentValues, String where) {
        int conut = 0;
        try {
            conut = this.database.update(quoteIdentifier(table), contentValues, "id = ?", new String[]{where});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conut != 0;
    }

    /**
     * The where argument is bound as the id; returns false only when the delete ran and matched no
     * rows, and true on error.
     */
    public boolean delete(String table, String where) {
        int conut = -1;
        try {
            conut = this.database.delete(quoteIdentifier(table), "id = ?", new String[]{where});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conut != 0;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public void close() {
        try {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upsert whose result and errors are ignored; the meta writes use it.
     */
    public void updateContent(String table, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);
        try {
            insertorReplace(table, values, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setForcedUpgrade() {
        super.setForcedUpgrade();
    }
}
