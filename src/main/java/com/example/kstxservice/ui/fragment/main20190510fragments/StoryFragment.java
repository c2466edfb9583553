/*
 * A search page created through withType, listing matches by title.
 */
package com.example.kstxservice.ui.fragment.main20190510fragments;

import com.example.kstxservice.ui.custviews.MyBaseFragment;

public class StoryFragment extends MyBaseFragment {

    public static StoryFragment newInstance(int type, boolean flag1, boolean flag2) {
        return withType(new StoryFragment(), type);
    }
}
