/*
 * A search page created through withType whose matches are listed by title.
 */
package com.example.kstxservice.ui.fragment.main20190510fragments;

import com.example.kstxservice.ui.custviews.MyBaseFragment;

public class HistoryMuseumFragment extends MyBaseFragment {

    public static HistoryMuseumFragment newInstance(int type, boolean flag1, boolean flag2) {
        return withType(new HistoryMuseumFragment(), type);
    }
}
