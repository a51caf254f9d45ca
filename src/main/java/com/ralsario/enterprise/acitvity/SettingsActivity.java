/*
 * Settings screen whose layout buttons open About Us, open password reset, or log out.
 */
package com.ralsario.enterprise.acitvity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsario.enterprise.R;
import com.growingio.android.sdk.agent.VdsAgent;

import shell.wuba.password.activity.ResetPassWordActivity;

import unnamed.LogoutManager;
import unnamed.UserSession;

/**
 * Each handler takes a single View, the signature that android:onClick layout bindings require;
 * activity_settings binds them.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
    // 关于我们
    public void onClick_about(View v) {
        Intent intent = new Intent(this, AboutUsActivity.class);
        // Started through VdsAgent rather than by calling startActivity directly, as the password
        // handler also does.
        VdsAgent.startActivity(this, intent);
    }
    // 注销
    public void onClick_logout(View v) {
        // Ends the session, then clears stored user info, then closes only this screen; nothing
        // here opens a login page.
        LogoutManager.INSTANCE.logout();
        UserSession.INSTANCE.clearUserInfo();
        finish();
    }
    // 修改密码
    public void onClick_modify_password(View v) {
        VdsAgent.startActivity(this, new Intent(this, ResetPassWordActivity.class));
    }
}
