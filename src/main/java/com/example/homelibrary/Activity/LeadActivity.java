/*
 * Shows a swipeable lead screen and then hands off to a target activity that ConfigManager
 * supplies. onCreate reads bundled image ids, a JSON list of image URLs and the target class. An
 * MD5 of that JSON, stored in a file on external storage, records which list was already shown,
 * and a match skips the lead at once. On first run the bundled images are paged while the URLs
 * download. Later runs page images cached on disk, or collect the downloads and post them through
 * EventBus to build the pages once every one has arrived. The flags localPagesReady and
 * hasMainImages decide which branch each download callback takes, and cancelled or failed loads,
 * the start button and an empty list with nothing on screen all call startTargetActivity.
 */
package com.example.homelibrary.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.LogUtils;
import unnamed.LeadPagerAdapter;
import unnamed.R;
import unnamed.BitmapItem;
import unnamed.IndexedFile;
import unnamed.ConfigManager;

public class LeadActivity extends Activity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no lead activity is alive.
     */
    public static LeadActivity instance;

    private ViewPager viewPager;
    private RelativeLayout firstPage;
    private RelativeLayout lastPage;
    private ImageView firstImage;
    private ImageView lastImage;
    LayoutInflater inflater;
    private DisplayImageOptions options;
    private List<View> pageViews = new ArrayList<View>();
    private ViewGroup viewGroup = null;
    /**
     * Starts as an empty array so getPoints never returns null; each page builder replaces it with
     * one dot per URL.
     */
    private ImageView[] points = new ImageView[0];
    /**
     * The page builders index layouts and images by page position, so both lists must be empty
     * when a builder starts; loadConfig clears them before any builder runs.
     */
    private ArrayList<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
    private ArrayList<ImageView> images = new ArrayList<ImageView>();

    String imageDir;
    String dataPath;
    private String firstDataPath;

    /**
     * Downloaded images in arrival order, each tagged with its URL index. The same list is posted
     * through EventBus and reordered there, and onDestroy recycles every bitmap in it.
     */
    ArrayList<BitmapItem> bitmaps = new ArrayList<>();

    /**
     * Set by loadImages from the URL list before any download starts; onLoadingComplete only
     * collects bitmaps while it holds and no pages are on screen.
     */
    boolean hasMainImages = false;
    /**
     * Resource ids of the bundled lead images from ConfigManager; an empty array means there are
     * no default pages.
     */
    private int[] images_temp = new int[0];

    /**
     * Image URLs in JSON order; a URL's position is the index its download callback is tagged
     * with.
     */
    List<String> urls = new ArrayList<String>();
    /**
     * Counts completed downloads; when it reaches urls.size() the collected list is posted.
     */
    int successCount = 0;
    /**
     * Set by analyzeData; while it is null, startTargetActivity does nothing.
     */
    private Class destActivity;
    private final Context context = this;

    /**
     * Resolved once, when the activity object is created: the external storage root followed by
     * Android/data/.
     */
    private String sdCardPath = Environment.getExternalStorageDirectory() + File.separator + "Android/data/";

    /**
     * Lead JSON from ConfigManager; its MD5 is the key compared against the hash saved at
     * dataPath.
     */
    String JSONString;

    /**
     * Every path sits under the package's shell folder in sdCardPath, and this must run before
     * loadConfig because analyzeData reads dataPath. imageDir caches images as
     * LeadImages_<index>.JPG, dataPath keeps the MD5 of the JSON last shown, and firstDataPath
     * holds "yes" once the bundled pages were shown.
     */
    public void initPaths() {
        imageDir = sdCardPath + getPackageName() + "/shell/leadimages";
        dataPath = sdCardPath + getPackageName() + "/shell/leadJSONPath/lastData.txt";
        firstDataPath = sdCardPath + getPackageName() + "/shell/defaultShowedPath/defaultShowed.txt";
    }

    /**
     * Builds one page per bundled resource id: all but the last use layout_lead_1, and the last
     * uses layout_lead_2, which carries the start button. With three ids, pages 0 and 1 are lead_1
     * and page 2 is lead_2. With no ids it builds nothing and leaves localPagesReady false, so
     * loadImages decides what happens next.
     */
    private void showDefaultLead() {
        if (images_temp == null || images_temp.length == 0) {
            localPagesReady = false;
            hasMainImages = true;
            return;
        }
        Log.i("-----", "enter defaultLead");

        viewPager = findViewById(R.id.viewPager);
        viewGroup = findViewById(R.id.viewGroup);
        viewGroup.setVisibility(View.GONE);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // Indexing images and layouts with i relies on both lists being empty here, which
        // loadConfig ensures.
        for (int i = 0; i < images_temp.length - 1; i++) {
            firstPage = (RelativeLayout) inflater.inflate(R.layout.layout_lead_1, null);
            layouts.add(firstPage);
            firstImage = firstPage.findViewById(R.id.imageView1);
            images.add(firstImage);
            images.get(i).setImageResource(images_temp[i]);
            pageViews.add(layouts.get(i));
        }
        lastPage = (RelativeLayout) inflater.inflate(
                R.layout.layout_lead_2, null);
        layouts.add(lastPage);
        lastImage = lastPage.findViewById(R.id.imageView2);
        images.add(lastImage);
        images.get(images_temp.length - 1).setImageResource(images_temp[images_temp.length - 1]);

        pageViews.add(layouts.get(images_temp.length - 1));
        Button startBtn = lastPage.findViewById(R.id.startbtn);

        startBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startTargetActivity();
            }
        });

        // The dot count follows the URL list, not the number of bundled pages, and the dots go
        // into viewGroup, which stays hidden.
        points = new ImageView[urls.size()];

        for (int i = 0; i < points.length; i++) {// 通过循环控制小圆点个数及位置
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);// 设置小圆点左右之间的间隔
            imageView.setLayoutParams(params);// 将布局参数应用于小圆点上
            points[i] = imageView;
            if (i == 0) {

                points[i].setBackgroundResource(R.drawable.jz_page_indicator_focused);

            } else {

                points[i].setBackgroundResource(R.drawable.jz_page_indicator);

            }

            viewGroup.addView(points[i]);// 将每个小圆点添加到布局中
        }

        // Once true, download callbacks stop collecting bitmaps, so no second set of pages is
        // built over these.
        localPagesReady = true;

        PagerAdapter pgAdapter = new LeadPagerAdapter(this,pageViews);
        viewPager.setAdapter(pgAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this, null));

        // Marks the bundled pages as shown, so the next launch takes the initViews path in
        // onCreate.
        writeText("yes", firstDataPath);

    }

    /**
     * True for files and directories alike.
     */
    public static boolean fileExists(String path) {
        File target = new File(path);
        return target.exists();
    }

    /**
     * Returns null when the file is missing, and BitmapFactory also yields null for data it cannot
     * decode, so callers may set a null bitmap on a page.
     */
    public static Bitmap decodeFile(String fullPath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(fullPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes bm as PNG to fullPath unless a file already exists there, so an image saved earlier
     * at that path is kept. PNG is lossless, so the quality value 100 has no effect.
     */
    public static void saveBitmap(Bitmap bm, String fullPath) {
        String path = Environment.getExternalStorageDirectory() + File.separator + "samplevendor" + File.separator + "leadimages";
        File dirs = new File(path);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        File file = new File(fullPath);

        if (!file.exists()) {
            try {
                FileOutputStream os = new FileOutputStream(fullPath);
                if (bm.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    os.flush();
                    os.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes children depth first because File.delete fails on a non-empty directory; a path that
     * is neither a file nor a directory is left alone.
     */
    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                deleteRecursively(childFiles[i]);
            }
            file.delete();
        }
    }

    /**
     * Returns the dot array the activity holds right now; each page builder replaces it with a new
     * array.
     */
    public static ImageView[] getPoints(LeadActivity activity) {
        return activity.points;
    }

    /**
     * Must run after initPaths. analyzeData may already start the target and finish the activity;
     * onCreate still goes on, but later startTargetActivity calls do nothing because isFinishing
     * is then true.
     */
    private void loadConfig() {
        images_temp = ConfigManager.getInstance().getDefaultImages();
        JSONString = ConfigManager.getInstance().getLeadJson();
        analyzeData();
        // Empties the page lists so whichever builder runs next starts filling them at index 0.
        layouts.clear();
        images.clear();
    }

    /**
     * Orders IndexedFile entries by ascending index, so LeadImages_0 becomes page 0. It is a raw
     * Comparator, so any element that is not an IndexedFile throws ClassCastException.
     */
    class IndexComparator2 implements Comparator {
        public int compareByIndex(IndexedFile iF1, IndexedFile iF2) {
            if (iF1.getIndex() > iF2.getIndex()) {
                return 1;
            } else if (iF1.getIndex() == iF2.getIndex()) {
                return 0;
            }
            return -1;
        }

        public int compare(Object o1, Object o2) {
            IndexedFile iF1 = (IndexedFile) o1;
            IndexedFile iF2 = (IndexedFile) o2;
            return compareByIndex(iF1, iF2);
        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, or null for null input. Bytes
     * below 0x10 get a leading zero, so 0x0a becomes "0a" rather than "a" and the length stays
     * fixed.
     */
    public static String md5(String string) {
        if (string != null) {
            byte[] hash;
            try {
                hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
                StringBuilder hex = new StringBuilder(hash.length * 2);
                for (byte b : hash) {
                    if ((b & 0xFF) < 0x10) {
                        hex.append("0");
                    }
                    hex.append(Integer.toHexString(b & 0xFF));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("Huh, MD5 should be supported?", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Huh, UTF-8 should be supported?", e);
            }
        }
        return null;
    }

    /**
     * Returns the file's lines joined with no separators, so "yes" followed by a newline reads as
     * "yes". A directory gives an empty string, and a missing file or a read error gives null,
     * which never equals a hash or "yes".
     */
    final String readFile(String fileName) {
        try {
            String Result = "";
            File urlFile = new File(fileName);
            if (urlFile.isDirectory()) {
                LogUtils.info("TestFile", "The File doesn't not exist.");
                return Result;
            } else if (!urlFile.exists()) {
                return null;
            } else {
                InputStream inputStream = new FileInputStream(fileName);
                if (inputStream != null) {
                    InputStreamReader inputreader = new InputStreamReader(
                            inputStream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";

                    while ((line = buffreader.readLine()) != null) Result += line;
                    inputStream.close();
                }
                return Result;
            }

        } catch (java.io.FileNotFoundException e) {

            LogUtils.info("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {

            LogUtils.info("TestFile", e.getMessage());
        }
        return null;
    }

    /**
     * Creates missing parent directories, then replaces the whole file with the string's bytes in
     * the platform's default charset; failures are only printed.
     */
    private void writeText(String strings, String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            FileOutputStream outStream = new FileOutputStream(file);
            outStream.write(strings.getBytes());
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills urls from the "url" field of each element of the JSON array and sets destActivity. If
     * the JSON's MD5 equals the hash saved at dataPath, this list was already shown, so the target
     * starts at once.
     */
    private void analyzeData() {


        //analyze the JSONString
        final String text = md5(JSONString);

        try {
            if (JSONString != null) {
                JSONArray array = null;
                try {
                    // Invalid JSON leaves array null, and urls keeps whatever it held before.
                    array = new JSONArray(JSONString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (array != null) {
                    if (array.length() > 0) {
                        // Cleared only for a non-empty array, so an empty array leaves the earlier
                        // list in place. An element without "url" throws to the outer catch,
                        // keeping the URLs read before it.
                        urls.clear();
                        //先获取到图片的地址
                        for (int i = 0; i < array.length(); i++) {
                            String url;
                            JSONObject object = array.getJSONObject(i);
                            url = object.getString("url");
                            urls.add(url);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Read before the hash check because startTargetActivity does nothing while destActivity
        // is null.
        destActivity = ConfigManager.getInstance().getTargetActivity();

        //判断数据是否为第一次分析
        Log.i("-----", "enter analyzeData---" + text);
        if (text != null && text.equals(readFile(dataPath))) {
            startTargetActivity();
        }
    }

    /**
     * Starts one asynchronous load per URL and tags each callback with its URL position. With no
     * URLs there is nothing to download, and if no pages are on screen either, the target starts
     * right away.
     */
    private void loadImages() {
        Log.i("-----", "enter analyzeData");
        options = new DisplayImageOptions.Builder()
                // Not kept in memory: onDestroy recycles the bitmaps, so a cache would hand them out again.
                .cacheInMemory(false).cacheOnDisk(true)
                .build();

        if(urls == null||urls.size() ==0){
            hasMainImages = false;
            if(!localPagesReady){
                startTargetActivity();
            }
        }else{
            hasMainImages = true;
        }

        for (int i = 0; i < urls.size(); i++) {
            final int finalI = i;
            // Callbacks arrive once per URL in whatever order the loads finish, so finalI, not
            // arrival order, decides which page a bitmap belongs to.
            ImageLoader.getInstance().loadImage(urls.get(i), options, new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    Log.i("-----", "enter onLoadingCancelled---" + finalI + "---" + imageUri);
                    // A single cancelled load skips the lead rather than showing an incomplete
                    // set.
                    startTargetActivity();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Log.i("-----", "enter onLoadingComplete---" + finalI + "---" + imageUri);
                    successCount += 1;
                    //是否和本地文件一致
                    String text = md5(JSONString);
                    if (text != null && text.equals(readFile(dataPath))) {
                        startTargetActivity();
                    } else if (localPagesReady) {
                        File rootDir = new File(imageDir);
                        File[] files = rootDir.listFiles();
                        // Saves only when the cache folder is missing or holds fewer files than
                        // there are URLs, and hasMainImages is false. A missing folder
                        // short-circuits the test before files, which is then null, is read.
                        if ((!fileExists(imageDir) || urls.size() > 0 && files.length < urls.size()) && !hasMainImages) {
                            String blurName = finalI + "";
                            String fullPath = imageDir + File.separator + "LeadImages_" + blurName + ".JPG";
                            saveBitmap(loadedImage, fullPath);
                        }
                    } else if (hasMainImages) {
                        bitmaps.add(new BitmapItem(loadedImage, finalI));
                        // With three URLs, the list is posted on the third completion, still in
                        // arrival order; onEventMainThread sorts it.
                        if (successCount == urls.size()) {
                            //主线程回调开始展示图片
                            EventBus.getDefault().post(bitmaps);
                        }
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Log.i("-----", "enter onLoadingFailed---" + finalI + "---" + failReason);
                    // A single failed load likewise skips the lead.
                    startTargetActivity();
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    Log.i("-----", "enter onLoadingStarted---" + finalI + "---" + imageUri);
                }
            });
        }
    }


    /**
     * True once a pager adapter holds pages; loadImages, the download callbacks and the event
     * handler check it so that pages are neither built twice nor skipped while shown.
     */
    boolean localPagesReady = false;

    /**
     * Rebuilds the pages from images cached in imageDir, in the order of the index in their file
     * names. It then saves the current JSON hash, deletes the cache folder and starts loading the
     * current URLs. With an empty or missing folder it only starts the loads.
     */
    private void initViews() {
        Log.i("-----", "enter initViews");
        File rootDir = new File(imageDir);
        ArrayList<IndexedFile> list = new ArrayList<>();
        list.clear();
        File[] files = rootDir.listFiles();
        //检查文件路径是否存在，不存在就重新加载。
        if(fileExists(imageDir) && files.length>0){
            Log.i("-----", "enter files");
            for (int i = 0; i < files.length; i++) {
                // The index is the first character after the first underscore: "LeadImages_3.JPG"
                // splits into "LeadImages" and "3.JPG", giving index 3. A name without an
                // underscore throws here.
                String[] strings = files[i].getName().split("_");
                String string = strings[1];
                String charString = string.substring(0, 1);
                int index = Integer.parseInt(charString);
                IndexedFile indexedFile = new IndexedFile(files[i].getAbsolutePath(), index);
                list.add(indexedFile);
            }

            Collections.sort(list, new IndexComparator2());

            for (int i = 0; i < list.size() - 1; i++) {
                firstPage = (RelativeLayout) inflater.inflate(R.layout.layout_lead_1, null);
                layouts.add(firstPage);
                firstImage = firstPage.findViewById(R.id.imageView1);
                images.add(firstImage);
                images.get(i).setImageBitmap(decodeFile(list.get(i).getPath()));
                pageViews.add(layouts.get(i));
            }
            lastPage = (RelativeLayout) inflater.inflate(
                    R.layout.layout_lead_2, null);
            layouts.add(lastPage);

            lastImage = lastPage.findViewById(R.id.imageView2);
            images.add(lastImage);
            images.get(list.size() - 1).setImageBitmap(decodeFile(list.get(list.size() - 1).getPath()));

            pageViews.add(layouts.get(list.size() - 1));
            Button startBtn = lastPage.findViewById(R.id.startbtn);
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTargetActivity();
                }
            });


            points = new ImageView[urls.size()];

            for (int i = 0; i < points.length; i++) {// 通过循环控制小圆点个数及位置
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);// 设置小圆点左右之间的间隔
                imageView.setLayoutParams(params);// 将布局参数应用于小圆点上
                points[i] = imageView;
                if (i == 0) {

                    points[i].setBackgroundResource(R.drawable.jz_page_indicator_focused);

                } else {

                    points[i].setBackgroundResource(R.drawable.jz_page_indicator);

                }

                viewGroup.addView(points[i]);// 将每个小圆点添加到布局中
            }

            PagerAdapter pgAdapter = new LeadPagerAdapter(this,pageViews);
            viewPager.setAdapter(pgAdapter);
            viewPager.setOnPageChangeListener(new PageChangeListener(this, null));
            localPagesReady = true;
            // Written before loadImages so the download callbacks and the next launch's
            // analyzeData treat this JSON as already shown.
            String text = md5(JSONString);
            if (text != null) {
                writeText(text, dataPath);
            }
            // The cached images were decoded into memory above, so removing the folder leaves the
            // pages on screen intact.
            deleteRecursively(new File(imageDir));
            Log.i("-----", "enter analyzeData after file");
            loadImages();
        }else{
            Log.i("-----", "enter bitmaps");
            loadImages();
        }


    }

    /**
     * Opens destActivity and finishes the lead. It is called from analyzeData, each start button,
     * the download callbacks and the event handler, so it must tolerate repeated calls.
     */
    final void startTargetActivity() {
        // Once started, later download callbacks find the lead finishing and start nothing more.
        if (destActivity != null && !isFinishing()) {
            Intent intent = new Intent(LeadActivity.this, destActivity);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ActivityStack.INSTANCE.pushActivity(this);
        inflater = getLayoutInflater();
        initPaths();
        setContentView(R.layout.activity_lead);
        viewGroup = findViewById(R.id.viewGroup);
        viewGroup.setVisibility(View.GONE);
        viewPager = findViewById(R.id.viewPager);
        pageViews = new ArrayList<View>();


        loadConfig();

        // Registered before loadImages starts any download, so the completion post finds this
        // subscriber.
        EventBus.getDefault().register(this);

        // Anything other than exactly "yes" in firstDataPath, including a missing file, which
        // reads as null, means the bundled pages were never shown.
        if (!"yes".equals(readFile(firstDataPath))) {
            showDefaultLead();
            loadImages();
        } else {
            initViews();
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering first means no later post reaches this destroyed instance. A recycled
        // bitmap can no longer be drawn, so the downloaded pages are given up with the activity.
        super.onDestroy();
        instance = null;
        EventBus.getDefault().unregister(this);
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bt = bitmaps.get(i).getBitmap();
            bt.recycle();
        }
        bitmaps.clear();
    }

    /**
     * POSTING mode runs the handler on the thread that calls post, here the loader's completion
     * callback. The posted list is this.bitmaps itself, so the parameter and the field name the
     * same list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ArrayList<BitmapItem> bitmaps) {
        if(hasMainImages){
            // The size check means a list still being filled builds nothing.
            if (bitmaps.size() > 0 && urls != null && bitmaps.size() == urls.size()){
                // Swaps each item with the item at its URL index until the item at j is j's own,
                // which puts the pages in URL order.
                for (int j = 0; j < bitmaps.size(); j++) {
                    // Indexes [2,0,1]: at j=0 one swap gives [1,0,2] and a second gives [0,1,2].
                    // This needs the indexes to be exactly 0 to n-1, which holds when each URL
                    // completed once.
                    while (bitmaps.get(j).getIndex() != j) {
                        BitmapItem temp = this.bitmaps.get(bitmaps.get(j).getIndex());
                        bitmaps.set(bitmaps.get(j).getIndex(), bitmaps.get(j));
                        bitmaps.set(j, temp);
                    }
                }

                // Pages are only built here when no other builder ran, so layouts and images are
                // still empty and index i matches the page.
                for (int i = 0; i < bitmaps.size() - 1; i++) {
                    firstPage = (RelativeLayout) inflater.inflate(R.layout.layout_lead_1, null);
                    layouts.add(firstPage);
                    firstImage = firstPage.findViewById(R.id.imageView1);
                    images.add(firstImage);
                    images.get(i).setImageBitmap(bitmaps.get(i).getBitmap());
                    pageViews.add(layouts.get(i));
                }
                lastPage = (RelativeLayout) inflater.inflate(R.layout.layout_lead_2, null);
                layouts.add(lastPage);
                lastImage = lastPage.findViewById(R.id.imageView2);
                images.add(lastImage);
                images.get(bitmaps.size() - 1).setImageBitmap(bitmaps.get(bitmaps.size() - 1).getBitmap());
                pageViews.add(layouts.get(bitmaps.size() - 1));
                Button startBtn = lastPage.findViewById(R.id.startbtn);

                startBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTargetActivity();
                    }
                });


                points = new ImageView[urls.size()];

                for (int i = 0; i < points.length; i++) {// 通过循环控制小圆点个数及位置
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(4, 0, 4, 0);// 设置小圆点左右之间的间隔
                    imageView.setLayoutParams(params);// 将布局参数应用于小圆点上
                    points[i] = imageView;
                    if (i == 0) {

                        points[i].setBackgroundResource(R.drawable.jz_page_indicator_focused);

                    } else {

                        points[i].setBackgroundResource(R.drawable.jz_page_indicator);

                    }

                    viewGroup.addView(points[i]);// 将每个小圆点添加到布局中
                }

                PagerAdapter pgAdapter = new LeadPagerAdapter(this,pageViews);
                viewPager.setAdapter(pgAdapter);
                viewPager.setOnPageChangeListener(new PageChangeListener(this, null));
                localPagesReady= true;
                // Saving the hash marks this JSON as shown, so the next launch's analyzeData skips
                // the lead.
                String text = md5(JSONString);
                if (text != null) {
                    writeText(text, dataPath);
                }
            }
        }else{
            // With no URLs and no pages on screen there is nothing to show.
            if(!localPagesReady){
                Log.i("-----", "enter null");
                startTargetActivity();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Below API 16 the window flag hides the status bar; from 16 on, the system UI flag does.
        // Doing it in onResume applies it again each time the lead returns to the foreground.
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
