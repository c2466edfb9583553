/*
 * Holds one group of a combined search answer: the group's type as the server's string and its
 * matches.
 */
package com.example.kstxservice.entity;

import com.example.kstxservice.utils.StrUtil;

import java.util.List;

/**
 * One group of the search-all answer: 1 用户, 2 话题, 3 馆, 4 热门.
 */
public class SearchAllWithTypeEntity {
    private String type;
    private List<ProjectCommonEntity> list;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * AllSearchFragment switches on this value; 1, 2 and 3 each lead to a page, and any other
     * value leads to none.
     */
    public int getTypeInt() {
        return StrUtil.getZeroInt(type);
    }

    public List<ProjectCommonEntity> getList() {
        return list;
    }

    public void setList(List<ProjectCommonEntity> list) {
        this.list = list;
    }
}
