/*
 * Stand-in for the photo library org.wuba.photolib (not served). Shows images through universal-image-loader with the options last set.
 */
package org.wuba.photolib.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private DisplayImageOptions options;

    public static ImageLoader getInstance() {
        return instance;
    }

    public void setOptions(DisplayImageOptions options) {
        this.options = options;
    }

    public void displayUrl(String url, ImageView view, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        loader.displayImage(url, view, options, listener);
    }
}
