/*
 * Shows one line of text per list item in the platform's simple_list_item_1 row. getText picks
 * that text, and subclasses override it for other item types. Each row's holder reports a click to
 * the registered RecyclerViewItemAndChildClickL, passing the outer row's position set through
 * setProjectParentPosition, this row's adapter position and click kind 0.
 */
package com.example.kstxservice.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kstxservice.entity.ProjectCommonEntity;
import com.example.kstxservice.interfaces.RecyclerViewItemAndChildClickL;

import java.util.List;

/**
 * A list of matches by title. A click reports the parent row's position and this row's.
 */
public class ProjectCommonListAdapter extends RecyclerView.Adapter<ProjectCommonListAdapter.Holder> {
    protected Context context;
    protected List<?> list;
    private RecyclerViewItemAndChildClickL recyclerViewItemClickL;
    /**
     * Stays -1 until a parent position is set, and is passed unchanged in every click.
     */
    private int projectParentPosition = -1;

    public ProjectCommonListAdapter(Context context, List<?> list, int style) {
        this.context = context;
        this.list = list;
    }

    public void setRecyclerViewItemClickL(RecyclerViewItemAndChildClickL recyclerViewItemClickL) {
        this.recyclerViewItemClickL = recyclerViewItemClickL;
    }

    public void setProjectParentPosition(int projectParentPosition) {
        this.projectParentPosition = projectParentPosition;
    }

    //是否是分组中的子项：这里的行不因此而不同
    public void setGroupItem(boolean groupItem) {
    }

    /**
     * The default requires every item to be a ProjectCommonEntity, or the cast throws.
     */
    protected String getText(Object item) {
        return ((ProjectCommonEntity) item).getTitle();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 holds a single TextView with the id text1, which the holder looks up.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(getText(list.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return list == null ? 0 : list.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView text;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
            // The holder is its own click listener, so the adapter fields it reads are the
            // adapter's current ones at the time of the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a registered listener, clicks do nothing.
            if (recyclerViewItemClickL != null) {
                // getAdapterPosition gives the row's current place, which stays correct after
                // inserts or removals above it.
                recyclerViewItemClickL.onItemClick(view, projectParentPosition, getAdapterPosition(), 0);
            }
        }
    }
}
