package com.ralsario.platform.logcollector.androidsdk.util;

import android.content.Context;

import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtil {

    /** The log folder, LogFilesRootDirName in the app's internal files (or its external files). */
    public static String getMemoryLogDir(Context context, Boolean internal) {
        File base = Boolean.FALSE.equals(internal) && context.getExternalFilesDir(null) != null
                ? context.getExternalFilesDir(null) : context.getFilesDir();
        return new File(base, LogCollectorConfig.LogFilesRootDirName).getPath();
    }

    /** Free space, in KB, where the logs are kept. */
    public static long checkMemoryAvailableSize(Context context, Boolean internal) {
        File existing = new File(getMemoryLogDir(context, internal));
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        return existing == null ? 0 : existing.getUsableSpace() / 1024;
    }

    /** The files in the folder, oldest name first; none when it is missing. */
    public static List<File> getAllFilesByDirectory(String directory) {
        List<File> result = new ArrayList<>();
        File[] files = directory == null ? null : new File(directory).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
