/*
 * A search page whose newInstance stores only the type and lists matches in the default way.
 */
package com.example.kstxservice.ui.fragment.found20190827;

import com.example.kstxservice.ui.custviews.MyBaseFragment;

public class PublicTXSGEventsListFragment extends MyBaseFragment {

    public static PublicTXSGEventsListFragment newInstance(int type, boolean flag1, boolean flag2, boolean flag3) {
        return withType(new PublicTXSGEventsListFragment(), type);
    }
}
