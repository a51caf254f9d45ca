/*
 * Singleton of file helpers for the update path. It saves a downloaded response body into an
 * update_weex folder under external files, unzips an archive into a target folder, hashes files
 * with MD5, copies from assets or from a path, zips folders, reads text files and deletes folder
 * trees. The single instance keeps the first Context passed to getInstance, and only
 * copyAssetsToDst uses it. compressZip, copySdcardFile and getFileMD5 print exceptions and return
 * false or null, while copyAssetsToDst, getFileContent, saveFile and upZipFile let IOExceptions
 * reach the caller.
 */
package com.eldabex.weex.sdk.update;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import okhttp3.ResponseBody;

/**
 * @description 文件管理類
 */
public class SyWxFileManager {
    /**
     * 1 MiB, used both as the read buffer and as the input stream buffer when zipping.
     */
    private static final int BUFF_SIZE = 1024 * 1024;//緩沖大小


    /**
     * Created on the first getInstance call; later calls return this instance and ignore their
     * Context argument.
     */
    private static SyWxFileManager instance;//單例

    private Context mContext;//上下文

    private SyWxFileManager(Context context) {
        mContext = context;
    }

    /**
     * 壓縮
     *
     * @param file
     * @param zipOutputSteam
     * @param basePath
     * @throws IOException
     */
    private void compressZip(File file, ZipOutputStream zipOutputSteam, String basePath) throws IOException {
        // Builds the entry path relative to the zip root: with basePath "" a file a.js becomes
        // a.js, and under basePath dist it becomes dist/a.js.
        String entryName = basePath + (basePath.trim().length() == 0 ? "" : File.separator) + file.getName();
        entryName = new String(entryName.getBytes(), "utf-8");

        // A directory's entry ends with "/", which marks it as a directory in the archive.
        ZipEntry entry = new ZipEntry(file.isDirectory() ? entryName + "/" : entryName);
        entry.setTime(file.lastModified());
        zipOutputSteam.putNextEntry(entry);
        // A file streams its bytes into the entry just opened and then closes that entry. A folder
        // recurses with its own entry name as the new basePath, so the nesting is kept.
        if (!file.isDirectory()) {
            byte[] buffer = new byte[BUFF_SIZE];
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file), BUFF_SIZE);
            int len = -1;
            while ((len = bis.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            bis.close();
            zipOutputSteam.flush();
            zipOutputSteam.closeEntry();
        } else {
            File[] files = file.listFiles();
            for (File f : files) {
                this.compressZip(f, zipOutputSteam, entryName);
            }
        }
    }

    /**
     * 讀取SD卡文件拷貝到指定目錄
     *
     * @param oldPath
     * @param newPath
     */
    private boolean copySdcardFile(String oldPath, String newPath) {
        // Copies one file byte for byte and overwrites any existing target; any exception is
        // printed and reported as false.
        try {
            int byteread = 0;
            InputStream inStream = new FileInputStream(oldPath); //读入原文件
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 獲取單例
     *
     * @param context
     * @return
     */
    public static SyWxFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyWxFileManager(context);
        }
        return instance;
    }

    /**
     * 根據byte[]轉換成16進制的string
     *
     * @param src
     * @return
     */
    public String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input gives null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // The mask maps a signed byte to 0..255, so -1 becomes 255 and then ff, and 10 becomes
            // a, which is padded to 0a.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 壓縮文件夾
     *
     * @param folder
     * @param zipPath
     * @return
     */
    public boolean compressZip(File folder, final String zipPath) {
        try {
            // 打包后的文件名
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
            //壓縮級別 0-9
            zos.setLevel(0);
            // An empty basePath makes the root folder the top entry: zipping dist gives dist/ and
            // then dist/... entries.
            this.compressZip(folder, zos, "");
            zos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while zipping returns false instead of throwing.
            return false;
        }
        return true;
    }

    /**
     * 複製assets中的文件至getExternalFilesDir()下的目錄
     *
     * @param assetsFileName assets中的文件或文件夾路徑
     * @param dstFileName    目標文件夾路徑
     * @return
     */
    public boolean copyAssetsToDst(String assetsFileName, String dstFileName) throws IOException {
        boolean result = false;
        // A null or empty asset name copies nothing and returns false.
        if (!TextUtils.isEmpty(assetsFileName)) {
            // AssetManager.list returns a folder's children and an empty array for a plain file,
            // and that difference is how folders and files are told apart here.
            String[] fileNames = mContext.getAssets().list(assetsFileName);
            if (fileNames.length > 0) {//如果是目录
                //先創建文件目錄
                File file = new File(mContext.getExternalFilesDir(dstFileName).getPath(), assetsFileName);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    // The asset path carries the folder, so each child goes to the same destination.
                    if (!"".equals(assetsFileName)) {
                        copyAssetsToDst(assetsFileName + File.separator + fileName, dstFileName);
                    } else {
                        copyAssetsToDst(fileName, dstFileName);
                    }
                }
            } else { // 如果是文件
                // A file overwrites any existing copy; its parent folder comes from the folder
                // branch of an earlier call, because no mkdirs runs here.
                File outFile = new File(mContext.getExternalFilesDir(dstFileName).getPath(), assetsFileName);
                InputStream in = mContext.getAssets().open(assetsFileName);
                FileOutputStream out = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = in.read(buffer)) != -1) { // 循环從輸入流讀取 buffer字節
                    out.write(buffer, 0, byteCount); // 將讀取的輸入流寫入到輸出流
                }
                out.flush();//刷新緩沖區
                in.close();
                out.close();
            }
            // Any non-empty name reports true once no exception escapes; an IOException goes to
            // the caller instead.
            result = true;
        }
        return result;
    }

    /**
     * 复制單個文件、單個文件夾下的多個子文件
     *
     * @param oldPath String 原文件路徑
     * @param newPath String 復制後路徑
     * @return boolean
     */
    public boolean copyFile(String oldPath, String newPath) {
        boolean result = false;
        if (!TextUtils.isEmpty(oldPath)) {//復制的文件不能空
            //如果新的目标文件夹为空，则拷贝至复制文件出现的目录
            if (TextUtils.isEmpty(newPath)) {
                // With no target given, files go next to the source: /a/b becomes /a/b_2/.
                newPath = oldPath + "_2/";
            }
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                // A single file is copied into newPath like a folder's only child.
                File[] fileList = oldFile.isFile() ? new File[]{oldFile} : oldFile.listFiles();
                File temp = null;
                // newPath is used as a prefix that child names are appended to directly, so it
                // must end with a slash.
                File newFolder = new File(newPath);
                if (!newFolder.exists()) {//如果文件夹不存在，则建立新文件夹
                    newFolder.mkdirs();
                }
                for (int i = 0; i < fileList.length; i++) {
                    temp = fileList[i];
                    if (temp.isDirectory()) {//如果是子文件夹
                        // Subfolders recurse with slash-ended paths, so their children land at
                        // newPath/name/child.
                        copyFile(temp.getPath() + "/", newPath + temp.getName() + "/");
                    } else {
                        // A failed single-file copy does not change the result; true only means
                        // that oldPath existed.
                        copySdcardFile(temp.getPath(), newPath + temp.getName());
                    }
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir
     */
    public void deleteDirWihtFile(File dir) {
        // Null, missing or non-folder arguments are ignored, so this method never deletes a plain
        // file.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Children are removed first, because File.delete removes only an empty folder.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory())
                deleteDirWihtFile(file);
        }
        //删除该文件夹
        dir.delete();
    }

    /**
     * 讀取文件中的文本信息
     *
     * @param file
     * @return
     */
    public String getFileContent(File file) throws IOException {
        // Returns "" for folders and for any file not ending in .txt, without raising an error.
        String result = "";
        if (!file.isDirectory()) {  //檢查此路徑名的文件是否是一個目錄(文件夾)
            if (file.getName().endsWith(".txt")) {  //文件格式為.txt文件
                InputStream instream = new FileInputStream(file);
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    // readLine drops line endings, so each line is joined again with \n; the final
                    // trim removes the last one and any outer whitespace.
                    while ((line = buffreader.readLine()) != null) {
                        result += line + "\n";
                    }
                    instream.close();
                }
            }
        }
        return result.trim();
    }

    /**
     * 獲取文件的md5值
     *
     * @param file
     * @return
     */
    public String getFileMD5(File file) {
        // Returns null for a non-file or when hashing fails; otherwise a 32-character lowercase
        // hex MD5 built by bytesToHexString.
        String md5String = null;
        if (file.isFile()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
                md5String = bytesToHexString(digest.digest());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return md5String;
    }

    /**
     * 保存文件
     *
     * @param context
     * @param body
     * @param sourcePath 保存的文件名
     * @throws IOException
     */
    public File saveFile(Context context, ResponseBody body, String sourcePath) throws IOException {
        FileOutputStream fos = null;
        byte[] b = new byte[2048];
        int len;
        InputStream is = null;
        long total;
        try {
            is = body.byteStream();
            total = body.contentLength();
            long sum = 0;
            // The body goes to update_weex under the given Context's external files folder, named
            // by sourcePath, and replaces any earlier file of that name.
            File cacheFolder = new File(context.getExternalFilesDir(null) + "/update_weex");
            if (!cacheFolder.exists()) {
                cacheFolder.mkdirs();//如果文件夹不存在，則建立新檔案夾
            }
            File file = new File(cacheFolder, sourcePath);
            fos = new FileOutputStream(file);
            // Streams 2 KB at a time, with sum counting the bytes written so far against the
            // content length.
            while ((len = is.read(b)) != -1) {
                sum += len;
                fos.write(b, 0, len);//每次寫入2kb
                int progress = (int) (sum / total * 100);//讀取進度
            }
            fos.flush();
            return file;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解壓文件至新目錄
     *
     * @param file
     * @param path
     */
    public boolean upZipFile(File file, File path) throws IOException {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(file));
        // 解壓出的文件必須位於目標目錄之內
        String destDir = path.getCanonicalPath() + File.separator;
        ZipEntry zipEntry;
        String szName = "";
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            // A folder entry ends with a slash, which is cut off before the folder is made; a
            // folder outside the target is silently not created.
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(path + File.separator + szName);
                if (folder.getCanonicalPath().startsWith(destDir)) {
                    folder.mkdirs();
                }
            } else {
                File outFile = new File(path + File.separator + szName);
                // A file entry that resolves outside the target is skipped, and the loop moves on
                // to the next entry.
                if (!outFile.getCanonicalPath().startsWith(destDir)) {
                    continue;
                }
                // Parent folders are created here too, so archives without folder entries still
                // unpack.
                if (!outFile.exists()) {
                    outFile.getParentFile().mkdirs();
                    outFile.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(outFile);
                int len = -1;
                byte[] buffer = new byte[1024];
                // read on ZipInputStream stops at the end of the current entry, so each loop
                // writes exactly one file.
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }

        inZip.close();
        // Returns true once every entry has been read; failures surface as IOException rather than
        // false.
        return true;
    }
}
