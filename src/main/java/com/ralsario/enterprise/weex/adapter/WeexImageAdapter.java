package com.ralsario.enterprise.weex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

import unnamed.fy;
import unnamed.mo;
import unnamed.mw;
import unnamed.pb;
import unnamed.pz;

public class WeexImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, final WXImageStrategy strategy) {
        if(TextUtils.isEmpty(url)){
            return;
        }

        if (url.endsWith(".gif")) {
            fy.b(
                    view.getContext())
                    .a(url).h().a(new pb<String, mw>() {
                @Override
                public boolean onException(Exception e, String model, pz<mw> target, boolean isFirstResource) {
                    if (strategy.getImageListener()!=null) {
                        strategy.getImageListener().onImageFinish(url,view,false,null);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(mw resource, String model, pz<mw> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (strategy.getImageListener()!=null) {
                        strategy.getImageListener().onImageFinish(url,view,false,null);
                    }
                    return false;
                }
            }).a(view);
        } else {
            fy.b(
                    view.getContext())
                    .a(url).a(new pb<String, mo>() {
                @Override
                public boolean onException(Exception e, String model, pz<mo> target, boolean isFirstResource) {
                    if (strategy.getImageListener()!=null) {
                        strategy.getImageListener().onImageFinish(url,view,false,null);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(mo resource, String model, pz<mo> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (strategy.getImageListener()!=null) {
                        strategy.getImageListener().onImageFinish(url,view,false,null);
                    }
                    return false;
                }
            }).a(view);
        }
    }
}
