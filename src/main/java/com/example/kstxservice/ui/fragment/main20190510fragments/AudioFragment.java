/*
 * A search page created through withType, listing matches by title.
 */
package com.example.kstxservice.ui.fragment.main20190510fragments;

import com.example.kstxservice.ui.custviews.MyBaseFragment;

public class AudioFragment extends MyBaseFragment {

    public static AudioFragment newInstance(int type, boolean flag1, boolean flag2) {
        return withType(new AudioFragment(), type);
    }
}
