/*
 * Shows the nicknames of a list of UserEntity in the common one-line rows, tags each click with
 * the outer row's position, and caps the row count.
 */
package com.example.kstxservice.adapter.common;

import android.content.Context;

import com.example.kstxservice.entity.UserEntity;

import java.util.List;

/**
 * The users of a search group by nickname, at most the count given.
 */
public class AttentionPersonChildRecyListAdapter extends ProjectCommonListAdapter {
    private int count;

    public AttentionPersonChildRecyListAdapter(Context context, List<UserEntity> list, int count, int parentPosition, int columns) {
        super(context, list, 0);
        this.count = count;
        setProjectParentPosition(parentPosition);
    }

    @Override
    protected String getText(Object item) {
        return ((UserEntity) item).getNickname();
    }

    @Override
    public int getItemCount() {
        // With 5 users and a count of 3, only the first 3 rows show; a null list gives 0 from the
        // parent.
        return Math.min(super.getItemCount(), count);
    }
}
