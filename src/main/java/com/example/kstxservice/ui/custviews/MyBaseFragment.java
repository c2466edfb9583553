/*
 * Base of the search pages. withType stores a content type in the fragment's arguments,
 * onCreateView builds a bare vertical RecyclerView, and onSearch builds a request path from that
 * type and the keyword. search fetches the path with MyRequest and parses the JSON reply with
 * fastjson. When the reply's result flag is true, it hands the parsed data array to showResult,
 * which subclasses override to use their own adapter.
 */
package com.example.kstxservice.ui.custviews;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.kstxservice.adapter.common.ProjectCommonListAdapter;
import com.example.kstxservice.entity.ProjectCommonEntity;
import com.example.kstxservice.interfaces.GetParentObject;
import com.example.kstxservice.internets.InternetCallBack;
import com.example.kstxservice.internets.MyRequest;

import org.xutils.http.HttpMethod;

import java.util.List;

/**
 * A search page. Its type, given to newInstance, is the content type it asks the server for; the
 * matches show in a list.
 */
public class MyBaseFragment extends Fragment {
    protected GetParentObject getParentObject;
    protected RecyclerView recyclerView;

    /**
     * Generic so each newInstance gets its own subclass back; arguments are kept when the
     * framework recreates the fragment.
     */
    protected static <T extends MyBaseFragment> T withType(T fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setGetParentObjectByType(GetParentObject getParentObject) {
        this.getParentObject = getParentObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return recyclerView;
    }

    public void onSearch(String keyword) {
        // Type 5 gives the path "search?type=5&keyword=" before the keyword. Arguments exist only
        // on fragments built through withType.
        search("search?type=" + getArguments().getInt("type") + "&keyword=", keyword, ProjectCommonEntity.class);
    }

    protected void search(String path, String keyword, final Class<?> itemClass) {
        // Uri.encode percent-encodes the keyword, so "a b" is sent as "a%20b".
        String url = "http://www.company.example/" + path + Uri.encode(keyword);
        new MyRequest(url, HttpMethod.GET, getContext()).execute(new InternetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj = JSON.parseObject(result);
                // getBooleanValue yields false when "result" is missing. The view check skips the
                // list if onCreateView has not run yet.
                if (obj.getBooleanValue("result") && recyclerView != null) {
                    // The "data" field is parsed as an array whose items are of itemClass.
                    showResult(JSON.parseArray(obj.getString("data"), itemClass));
                }
            }
        });
    }

    protected void showResult(List<?> list) {
        // Each search sets a new adapter, replacing the previous results.
        recyclerView.setAdapter(new ProjectCommonListAdapter(getContext(), list, 0));
    }
}
