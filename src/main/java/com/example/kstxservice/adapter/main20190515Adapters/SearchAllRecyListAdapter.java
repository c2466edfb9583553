/*
 * Renders a search-results list in which each row is one typed group: a label, optional "more"
 * controls and a nested RecyclerView that shows the group's entries. onBindViewHolder uses the
 * group's integer type to choose the label, whether the more controls show and which nested
 * adapter fills the inner list. Type 1 shows only the first entry's user list in a five-column
 * grid, type 2 shows topics, and types 3 and 4 show project cells. The click listener is held by
 * the adapter and handed to each ViewHolder when it is created. The holder then passes it on to
 * the nested adapter bound into it, together with the outer row position, so nested clicks report
 * which group they came from.
 */
package com.example.kstxservice.adapter.main20190515Adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kstxservice.adapter.common.AttentionPersonChildRecyListAdapter;
import com.example.kstxservice.adapter.common.ProjectCommonListAdapter;
import com.example.kstxservice.adapter.topic.TopicChildCommonAdapter;
import com.example.kstxservice.entity.ProjectCommonEntity;
import com.example.kstxservice.entity.SearchAllWithTypeEntity;
import com.example.kstxservice.interfaces.RecyclerViewItemAndChildClickL;
import com.example.kstxservice.ui.R;

import java.util.List;

public class SearchAllRecyListAdapter extends RecyclerView.Adapter<SearchAllRecyListAdapter.ViewHolder> {
    private Context context;
    private List<SearchAllWithTypeEntity> list;
    RecyclerViewItemAndChildClickL recyclerViewItemClickL;

    public SearchAllRecyListAdapter(Context context, List<SearchAllWithTypeEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The listener is copied into each ViewHolder when onCreateViewHolder runs, so it must be set
     * before rows are first laid out; holders that already exist keep whatever value they
     * captured.
     */
    public void setRecyclerViewItemClickL(RecyclerViewItemAndChildClickL recyclerViewItemClickL) {
        this.recyclerViewItemClickL = recyclerViewItemClickL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_all_recylist_item, parent, false);
        return new ViewHolder(view, recyclerViewItemClickL);
    }

    public SearchAllWithTypeEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchAllWithTypeEntity onceSearchEntity = list.get(position);
        // The last row hides its trailing spacer so the list ends without an extra gap, and every
        // other row shows it again, which resets a recycled holder that was last used as the final
        // row.
        if (holder.getAdapterPosition() == list.size() - 1) {
            holder.blank_space.setVisibility(View.GONE);
        } else {
            holder.blank_space.setVisibility(View.VISIBLE);
        }
        List<ProjectCommonEntity> everyList = onceSearchEntity.getList();
        // A group whose list is null or empty clears the row's label, "more" controls and nested
        // adapter, which a recycled row may still hold, and returns.
        if (everyList==null||everyList.size()<=0){
            holder.tips.setText("");
            holder.more_action_img.setVisibility(View.GONE);
            holder.more_action_txt.setVisibility(View.GONE);
            holder.img_rv.setAdapter(null);
            return;
        }
        // Each handled type sets the label, both more controls and a new nested adapter, so a
        // recycled row that last showed another type is fully overwritten.
        switch (onceSearchEntity.getTypeInt()) {
            case 1:
                holder.tips.setText("用户");
                // Only the first entity of a user group is used: its user list and attention count
                // feed the grid adapter, along with the outer row position and the column count 5.
                setUserData(holder, everyList.get(0));
                holder.more_action_img.setVisibility(View.GONE);
                holder.more_action_txt.setVisibility(View.GONE);
                break;
            case 2:
                holder.tips.setText("话题");
                setTopicData(holder, everyList);
                holder.more_action_img.setVisibility(View.VISIBLE);
                holder.more_action_txt.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tips.setText("馆");
                holder.more_action_img.setVisibility(View.VISIBLE);
                holder.more_action_txt.setVisibility(View.VISIBLE);
                setProjectData(holder, everyList);
                break;
            case 4:
                holder.tips.setText("热门");
                holder.more_action_img.setVisibility(View.GONE);
                holder.more_action_txt.setVisibility(View.GONE);
                setProjectData(holder, everyList);
                break;
        }
    }

    private void setUserData(ViewHolder holder, ProjectCommonEntity project) {
        AttentionPersonChildRecyListAdapter attentionPersonChildRecyListAdapter = new AttentionPersonChildRecyListAdapter(context, project.getUserList(), project.getAttentionNumberInt(), holder.getAdapterPosition(), 5);
        attentionPersonChildRecyListAdapter.setRecyclerViewItemClickL(holder.recyclerViewItemClickL);
        // This layout manager and the two linear ones below refuse vertical scrolling, and nested
        // scrolling is turned off, so the inner list lays out all its items and only the outer
        // list scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.img_rv.setLayoutManager(layoutManager);
        holder.img_rv.setNestedScrollingEnabled(false);
        holder.img_rv.setAdapter(attentionPersonChildRecyListAdapter);
    }

    private void setTopicData(ViewHolder holder, List<ProjectCommonEntity> cells) {
        // Topic groups pass every cell plus the outer position to the nested adapter, so a click
        // inside it can be traced back to this group row.
        TopicChildCommonAdapter topicChildCommonAdapter = new TopicChildCommonAdapter(context, cells, false, holder.getAdapterPosition());
        topicChildCommonAdapter.setRecyclerViewItemClickL(holder.recyclerViewItemClickL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.img_rv.setLayoutManager(layoutManager);
        holder.img_rv.setNestedScrollingEnabled(false);
        holder.img_rv.setAdapter(topicChildCommonAdapter);
    }

    private void setProjectData(ViewHolder holder, List<ProjectCommonEntity> cells) {
        // Types 3 and 4 share this path; the nested adapter gets the constant 1, the parent row
        // position and the group-item flag before it is attached.
        ProjectCommonListAdapter projectCommonListAdapter = new ProjectCommonListAdapter(context, cells,1);
        projectCommonListAdapter.setRecyclerViewItemClickL(holder.recyclerViewItemClickL);
        projectCommonListAdapter.setProjectParentPosition(holder.getAdapterPosition());
        projectCommonListAdapter.setGroupItem(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.img_rv.setLayoutManager(layoutManager);
        holder.img_rv.setNestedScrollingEnabled(false);
        holder.img_rv.setAdapter(projectCommonListAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView more_action_img;
        private TextView tips, more_action_txt;
        private RecyclerView img_rv;
        private View blank_space;
        /**
         * Listener captured at construction; both the "more" click handler and every nested
         * adapter later bound into this row use this copy.
         */
        RecyclerViewItemAndChildClickL recyclerViewItemClickL;

        public ViewHolder(View itemView, RecyclerViewItemAndChildClickL recyclerViewItemClickL) {
            super(itemView);
            more_action_img = itemView.findViewById(R.id.more_action_img);
            tips = itemView.findViewById(R.id.tips);
            more_action_txt = itemView.findViewById(R.id.more_action_txt);
            img_rv = itemView.findViewById(R.id.img_rv);
            blank_space = itemView.findViewById(R.id.blank_space);
            this.recyclerViewItemClickL = recyclerViewItemClickL;

            // The whole row registers this handler, but only the two more controls reach the
            // listener; a click on the row body falls to the default branch and does nothing.
            itemView.setOnClickListener(this);
            more_action_img.setOnClickListener(this);
            more_action_txt.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.more_action_img:
                case R.id.more_action_txt:
                    // NO_POSITION means the row is being removed or has not been laid out yet, so
                    // the click is dropped; otherwise the listener gets the group position and -1
                    // as the child index.
                    if (recyclerViewItemClickL != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // 116: item type for "see more"
                        recyclerViewItemClickL.onItemClick(view, getAdapterPosition(),
                                -1, 116);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
