/*
 * Binds each PersonalListTitle in the list to a personal_title_item row of a ListView-style list,
 * reusing the recycled row when one is passed in. getView copies the item's icon, arrow, title and
 * message into the row. A row whose event equals BlankView keeps its text and its space but hides
 * both images.
 */
package com.example.kstxservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kstxservice.entity.PersonalListTitle;
import com.example.kstxservice.ui.R;

import java.util.List;

/**
 * Settings rows: icon, title, msg and arrow; a BlankView row is an empty spacer.
 */
public class PersonalTitleListAdapter extends BaseAdapter {
    private List<PersonalListTitle> list;
    private Context context;

    public PersonalTitleListAdapter(List<PersonalListTitle> list, Context context, int style) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PersonalListTitle getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list passes null until it has a row to recycle; only then is a new row inflated,
        // without attaching it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_title_item, parent, false);
        }
        PersonalListTitle item = list.get(position);
        // Visibility is set on every bind, in both directions, because a recycled row may last
        // have shown a blank spacer. For example, event -1 gives INVISIBLE and any other event
        // gives VISIBLE.
        int shown = item.getEvent() == PersonalListTitle.BlankView ? View.INVISIBLE : View.VISIBLE;
        ImageView icon = convertView.findViewById(R.id.icon);
        ImageView arrow = convertView.findViewById(R.id.arrow);
        icon.setImageResource(item.getIcon());
        icon.setVisibility(shown);
        arrow.setImageResource(item.getArrow());
        arrow.setVisibility(shown);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.msg)).setText(item.getMsg());
        return convertView;
    }
}
