/*
 * Holds the user's fields as the server names them. The static helpers read the stored JSON from
 * private preferences and parse it, or remove it to log out.
 */
package com.example.kstxservice.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * The logged-in user as the server's JSON gives it, kept as that JSON in the app's preferences.
 */
public class UserEntity {
    /**
     * PREFS names the preferences file and KEY the entry within it that holds the JSON.
     */
    public static final String PREFS = "user";
    public static final String KEY = "user";

    private String nickname;
    /**
     * Kept as a string; BaseAppCompatActivity converts it to an int.
     */
    private String user_type;
    private String historiographer_disable;
    private String historiographer_status;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored; otherwise it parses a new object on every call, so
     * setters on the result do not change the stored JSON.
     */
    public static UserEntity getUser(Context context) {
        String json = prefs(context).getString(KEY, null);
        return json == null ? null : JSON.parseObject(json, UserEntity.class);
    }

    //退出登录
    public static void sendCancelLogin(Context context) {
        // apply writes in the background, but the in-memory preferences change at once, so a
        // following getUser returns null.
        prefs(context).edit().remove(KEY).apply();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getHistoriographer_disable() {
        return historiographer_disable;
    }

    public void setHistoriographer_disable(String historiographer_disable) {
        this.historiographer_disable = historiographer_disable;
    }

    public String getHistoriographer_status() {
        return historiographer_status;
    }

    public void setHistoriographer_status(String historiographer_status) {
        this.historiographer_status = historiographer_status;
    }
}
