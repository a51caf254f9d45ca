/*
 * Hosts a web page inside a fragment by filling a FragmentSettings object in the constructor and
 * handing it to the base web fragment, which builds its web manager, chrome client, load helper
 * and JavaScript bridges from the classes named there. The lifecycle overrides keep an EventBus
 * subscription alive from onCreateView to onDestroyView. A WebRefreshEvent posted in that window
 * reloads the page on the main thread. onDestroy releases the web manager.
 */
package com.ralsario.enterprise.webpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cordova.fragment.CDBaseWebFragment;
import com.ralsario.enterprise.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CDWebClientInterface;
import unnamed.FragmentSettings;
import unnamed.WebRefreshEvent;

public class EldaBexWebFragment extends CDBaseWebFragment
{

    boolean isPause = false;

    protected CDWebClientInterface myInterface = null;

    public EldaBexWebFragment(){
        FragmentSettings settings = new FragmentSettings();
        settings.webManagerClass = WebManager.class;
        settings.jsLoadHelperClass = JsloadHelper.class;
        settings.webChromeClientClass = ReWebChomeClient.class;
        settings.layoutId =R.layout.basewebfragment;
        settings.jsInterfaces = new HashMap<>();
        // Each key is the name the page's JavaScript uses to reach the mapped interface class.
        settings.jsInterfaces.put("eldabex",EldaBexJavascriptInterface.class);
        settings.jsInterfaces.put("nagetive",NagetiveJavascriptInterface.class);

        // Settings are applied in the constructor, before the base class creates its view, because
        // they name the classes it instantiates.
        setSettings(settings);
    }

    @Override
    public void init()
    {
        super.init();
        initTitle();
    }


    public void initTitle()
    {
    }


    @Override
    public void back()
    {
        // Before the manager exists, or after onDestroy clears it, a back press does nothing.
        if (webManager != null)
        {
            webManager.back();
        }
    }
    @Override
    public void resume()
    {
        if (isPause && webManager != null)
        {

        }
    }

    @Override
    public void onResume()
    {

        super.onResume();

        resume();


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        // Registration here is paired with unregistering in onDestroyView, so events only arrive
        // while the view exists.
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater,container,savedInstanceState);


    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (webManager != null)
        {
            webManager.recycle();
            // Clearing the field after recycling makes back() a no-op once the fragment is
            // destroyed.
            webManager = null;
        }
    }

    public void setMyInterface(CDWebClientInterface myInterface)
    {
        this.myInterface = myInterface;
    }

    public CDWebClientInterface getMyInterface()
    {
        return myInterface;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        isPause = true;

    }

    /**
     * Runs on the main thread because a WebView must be reloaded there. The cast assumes
     * webManager is the WebManager class configured in the constructor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThere(WebRefreshEvent event)
    {
        ((WebManager)webManager).getWebView().reload();
    }


}
