/*
 * Runs the all-types search, whose reply is a list of typed groups, and shows those groups through
 * SearchAllRecyListAdapter with this fragment as click listener. A click then maps the clicked
 * group's type to one of SearchFoundActivity's page constants and passes that constant to the
 * registered GetParentObject.
 */
package com.example.kstxservice.ui.fragment.main20190510fragments;

import android.view.View;

import com.example.kstxservice.adapter.main20190515Adapters.SearchAllRecyListAdapter;
import com.example.kstxservice.entity.SearchAllWithTypeEntity;
import com.example.kstxservice.interfaces.RecyclerViewItemAndChildClickL;
import com.example.kstxservice.ui.SearchFoundActivity;
import com.example.kstxservice.ui.custviews.MyBaseFragment;

import java.util.List;

/**
 * 全部: the grouped matches; a group's "more" asks the activity for that group's page.
 */
public class AllSearchFragment extends MyBaseFragment implements RecyclerViewItemAndChildClickL {
    private SearchAllRecyListAdapter adapter;

    public static AllSearchFragment newInstance(int type) {
        return withType(new AllSearchFragment(), type);
    }

    @Override
    public void onSearch(String keyword) {
        // This path carries no type parameter, and the items are parsed as whole groups, not
        // single matches.
        search("search/all?keyword=", keyword, SearchAllWithTypeEntity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void showResult(List<?> list) {
        // The cast matches what onSearch parses, since every item is a SearchAllWithTypeEntity.
        adapter = new SearchAllRecyListAdapter(getContext(), (List<SearchAllWithTypeEntity>) list);
        // The listener is registered before the adapter goes on the list, so the first rows shown
        // already report clicks.
        adapter.setRecyclerViewItemClickL(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, int childPosition, int type) {
        // 116: 查看更多
        if (type != 116 || getParentObject == null) {
            // Any other click kind, or a missing parent, does nothing.
            return;
        }
        // The adapter exists here because clicks come only from its rows. For example, a group of
        // type "2" gives 2 and asks for TOPIC_FRAGMENT; type 4 matches no case.
        switch (adapter.getItem(position).getTypeInt()) {
            case 1:
                getParentObject.getParentObject(SearchFoundActivity.HISTORIOGRAPHER_FRAGMENT);
                break;
            case 2:
                getParentObject.getParentObject(SearchFoundActivity.TOPIC_FRAGMENT);
                break;
            case 3:
                getParentObject.getParentObject(SearchFoundActivity.HISTORY_MUSEUM_FRAGMENT);
                break;
        }
    }
}
