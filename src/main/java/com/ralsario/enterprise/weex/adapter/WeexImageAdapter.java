/*
 * Loads images for Weex image components with Glide and reports each load's outcome to the
 * listener carried by the Weex image strategy. URLs ending in ".gif" are loaded as animated GIFs
 * and all others as ordinary drawables. Both paths attach a request listener that calls
 * onImageFinish with true on success and false on failure, passing null as the last argument.
 */
package com.ralsario.enterprise.weex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public class WeexImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, final WXImageStrategy strategy) {
        // Empty or null URLs return at once, so no load starts and the image listener is never
        // called.
        if(TextUtils.isEmpty(url)){
            return;
        }

        // The check is case-sensitive and looks at the whole string, so "a.GIF" or "a.gif?x=1"
        // take the ordinary branch.
        if (url.endsWith(".gif")) {
            Glide.with(
                    view.getContext())
                    .load(url).asGif().listener(new RequestListener<String, GifDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                    // The strategy may carry no listener, so each report is guarded rather than
                    // assumed.
                    if (strategy.getImageListener()!=null) {
                        strategy.getImageListener().onImageFinish(url,view,false,null);
                    }
                    // Returning false lets Glide go on with its default failure handling after the
                    // listener has been told.
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (strategy.getImageListener()!=null) {
                        strategy.getImageListener().onImageFinish(url,view,true,null);
                    }
                    // Returning false means Glide still puts the GIF into the view itself.
                    return false;
                }
            }).into(view);
        } else {
            Glide.with(
                    view.getContext())
                    .load(url).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    if (strategy.getImageListener()!=null) {
                        strategy.getImageListener().onImageFinish(url,view,false,null);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (strategy.getImageListener()!=null) {
                        strategy.getImageListener().onImageFinish(url,view,true,null);
                    }
                    // As in the GIF branch, false leaves Glide responsible for showing the loaded
                    // drawable.
                    return false;
                }
            }).into(view);
        }
    }
}
