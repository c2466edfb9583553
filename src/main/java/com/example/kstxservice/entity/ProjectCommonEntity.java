/*
 * Holds a search match in fields filled from the server's JSON by key: a title, an optional list
 * of users and a follower count kept as the server's string.
 */
package com.example.kstxservice.entity;

import com.example.kstxservice.utils.StrUtil;

import java.util.List;

/**
 * A search match as the server gives it; a users group carries them in userList.
 */
public class ProjectCommonEntity {
    private String title;
    private List<UserEntity> userList;
    private String attention_number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<UserEntity> userList) {
        this.userList = userList;
    }

    public void setAttention_number(String attention_number) {
        this.attention_number = attention_number;
    }

    /**
     * Converts the stored string with StrUtil.getZeroInt on every call; no getter returns the raw
     * string.
     */
    public int getAttentionNumberInt() {
        return StrUtil.getZeroInt(attention_number);
    }
}
