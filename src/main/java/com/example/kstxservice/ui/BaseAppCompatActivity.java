/*
 * Gives every screen the same onCreate sequence of empty hook methods, plus helpers. The helpers
 * show short toasts, read the logged-in user from preferences, start activities through ScreenUtil
 * and color the status bar. A subclass overrides only the hooks it needs.
 */
package com.example.kstxservice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.example.kstxservice.entity.UserEntity;
import com.example.kstxservice.utils.MyToast;
import com.example.kstxservice.utils.ScreenUtil;
import com.example.kstxservice.utils.StrUtil;

/**
 * Base of the app's screens: onCreate runs setView, initView, initData, addLisener and
 * executeMoreMethod in that order; a screen overrides the steps it needs.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the window exists before setView sets the content.
        super.onCreate(savedInstanceState);
        // The order matters: initData and addLisener can use views that initView found only
        // because setView ran before them.
        setView();
        initView();
        initData();
        addLisener();
        executeMoreMethod();
    }

    protected void setView() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void addLisener() {
    }

    protected void executeMoreMethod() {
    }

    public void myFinish() {
        finish();
    }

    public Context getMyContext() {
        return this;
    }

    public Activity getMyActivity() {
        return this;
    }

    public void showToastShortTime(String msg) {
        MyToast.makeText(this, msg, Toast.LENGTH_SHORT);
    }

    //登录的用户，未登录为null
    public UserEntity getUser_2() {
        // Reads and parses the stored JSON on every call, so a logout is seen at once.
        return UserEntity.getUser(this);
    }

    /**
     * Returns true when nobody is logged in; the login prompt toast appears only if showTip is
     * also true.
     */
    public boolean userIsNull(boolean showTip) {
        boolean isNull = getUser_2() == null;
        if (isNull && showTip) {
            showToastShortTime("请先登录");
        }
        return isNull;
    }

    public int getUserType() {
        // Call only when a user is logged in, for example after userIsNull returns false; the type
        // string is converted with StrUtil.getZeroInt.
        return StrUtil.getZeroInt(getUser_2().getUser_type());
    }

    public String getUserNickName(boolean showEmpty) {
        UserEntity user = getUser_2();
        // Gives an empty string when logged out, whatever showEmpty is.
        return user == null ? "" : user.getNickname();
    }

    public void myStartActivity(Class<?> cls) {
        myStartActivity(new Intent(this, cls));
    }

    public void myStartActivity(Intent intent) {
        ScreenUtil.startActivity(this, intent, true, false);
    }

    public void setStatusBarBackground(int color, boolean darkText) {
        // Runs only from API 23, where the light status bar flag exists; on older versions this
        // does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(color);
            if (darkText) {
                // Replaces the decor view's system UI flags with this one flag; when darkText is
                // false, the flags are left unchanged.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
