/*
 * Lists the ProjectCommonEntity titles of one search group through the common rows and tags each
 * click with the group's position.
 */
package com.example.kstxservice.adapter.topic;

import android.content.Context;

import com.example.kstxservice.adapter.common.ProjectCommonListAdapter;
import com.example.kstxservice.entity.ProjectCommonEntity;

import java.util.List;

/**
 * Topic titles of a search group.
 */
public class TopicChildCommonAdapter extends ProjectCommonListAdapter {

    public TopicChildCommonAdapter(Context context, List<ProjectCommonEntity> list, boolean showAll, int parentPosition) {
        super(context, list, 0);
        setProjectParentPosition(parentPosition);
    }
}
