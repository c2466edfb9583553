/*
 * A search page whose newInstance keeps only the type through withType and lists matches as
 * MyBaseFragment does.
 */
package com.example.kstxservice.ui.fragment.ancestralfragments;

import com.example.kstxservice.ui.custviews.MyBaseFragment;

public class AncestralHallListFragment extends MyBaseFragment {

    public static AncestralHallListFragment newInstance(int type, boolean flag1, boolean flag2, boolean flag3, int count) {
        return withType(new AncestralHallListFragment(), type);
    }
}
