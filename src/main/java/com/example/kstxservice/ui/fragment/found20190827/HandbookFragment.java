/*
 * A search page created through withType, listing matches by title.
 */
package com.example.kstxservice.ui.fragment.found20190827;

import com.example.kstxservice.ui.custviews.MyBaseFragment;

public class HandbookFragment extends MyBaseFragment {

    public static HandbookFragment newInstance(int type, boolean flag1, boolean flag2) {
        return withType(new HandbookFragment(), type);
    }
}
