/*
 * Points the app's SQLite database at one fixed file, configcenter.db, in a "databases" folder
 * under the external path from CommonTools, whatever name is asked for. getDatabasePath finds or
 * creates that file, and it returns null when external storage is not mounted or the file cannot
 * be created. Both openOrCreateDatabase overrides go through it and ignore mode, factory and error
 * handler.
 */
package com.dortefen.configcenter.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.dortefen.configcenter.utils.CommonTools;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context context) {
        super(context);
    }

    @Override
    public File getDatabasePath(String name) {
        Context context = this;
        // 检查SD卡是否存在
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            // Null goes straight to SQLiteDatabase.openOrCreateDatabase in the overrides below, so
            // a caller opening the database gets no usable file.
            return null;
        }

        // The name argument is never read: every requested database resolves to the same
        // configcenter.db.
        File databaseDir = new File(CommonTools.getExternalPath(context), "databases");
        // 判断是否存在这个目录，不存在则创建目录。如果要获取的目录为A/B/C，
        // 如果B,C目录都不存在的话，那么就需要同时创建B,C目录
        if (!databaseDir.exists()) {
            databaseDir.mkdirs();
        }

        // 数据库文件是否创建成功
        boolean isFileCreateSuccess = false;

        File dbf = new File(databaseDir, "configcenter.db");
        if (!dbf.exists()) {
            try {
                // createNewFile returns false if the file already exists when it runs; that case,
                // like an IOException, ends in a null return.
                isFileCreateSuccess = dbf.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isFileCreateSuccess = true;
        }

        // 返回数据库文件对象
        if (isFileCreateSuccess) {
            return dbf;
        } else {
            return null;
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The factory is passed as null and mode is dropped, so callers' choices for these have no
        // effect.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);

    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
