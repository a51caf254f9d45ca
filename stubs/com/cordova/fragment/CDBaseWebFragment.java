/*
 * Stand-in for the web container library (com.cordova, on Apache Cordova; not served). The fragment
 * that shows one page: it inflates the settings' layout and builds the settings' manager, which
 * opens the page that its arguments name ("webkey").
 */
package com.cordova.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cordova.webmanager.CDWebViewManager;

import unnamed.FragmentSettings;

public class CDBaseWebFragment extends Fragment {
    public CDWebViewManager webManager;
    protected FragmentSettings settings;
    private View root;

    public void setSettings(FragmentSettings settings) {
        this.settings = settings;
    }

    public FragmentSettings getSettings() {
        return settings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(settings.layoutId, container, false);
        init();
        return root;
    }

    /** Builds the manager and lets it open the page. */
    public void init() {
        try {
            webManager = (CDWebViewManager) settings.webManagerClass
                    .getConstructor(android.content.Context.class).newInstance(getActivity());
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + settings.webManagerClass, e);
        }
        webManager.view = root;
        webManager.settings = settings;
        webManager.initCDWebViewManager(getArguments());
    }

    public void back() {
        if (webManager != null) {
            webManager.back();
        }
    }

    public void resume() {
    }
}
