/*
 * Shows a shop's products, each with a cover, name, current price, struck-through original price,
 * stock and sales, optionally below one header view at adapter position 0. When a header is set,
 * every data index is shifted by one. getItemViewType, getItemCount, getRealPosition, the myNotify
 * methods and the click handler all apply that offset, so callers pass data-list indices to the
 * myNotify methods and receive data indices from the listeners. The header view object is reused
 * as its own row and is never bound. Item clicks and more-button clicks go to two separate
 * listeners.
 */
package com.example.kstxservice.adapter.shopAdapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kstxservice.entity.shopEntity.ShopEntity;
import com.example.kstxservice.interfaces.RecyclerViewItemClickL;
import com.example.kstxservice.ui.R;
import com.example.kstxservice.utils.StrUtil;
import com.example.kstxservice.utils.imgcompress.GlideUtil;
import com.example.kstxservice.viewutils.ViewUtil;

import java.util.List;

public class StoreAndShopListAdapter extends RecyclerView.Adapter<StoreAndShopListAdapter.StoreHolder> {
    private Context context;
    private List<ShopEntity> list;
    /**
     * Header and normal view types; they are public and mutable but are compared on every create
     * and bind, so they must stay distinct.
     */
    public int TYPE_HEADER = 0;
    public int TYPE_NORMAL = 1;
    private View headerView;
    /**
     * Read at bind time, so changing it only affects rows bound afterwards.
     */
    private boolean isNeedShowMoreAction = true;

    public StoreAndShopListAdapter(Context context, List<ShopEntity> list) {
        this.context = context;
        this.list = list;
    }
    public void setNeedShowMoreAction(boolean needShowMoreAction) {
        isNeedShowMoreAction = needShowMoreAction;
    }
    public void setMoreClickL(RecyclerViewItemClickL moreClickL) {
        this.moreClickL = moreClickL;
    }
    public void setItemClickL(RecyclerViewItemClickL itemClickL) {
        this.itemClickL = itemClickL;
    }
    /**
     * Announces one new row at position 0; setting a header after the list is shown shifts every
     * existing row down by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position==0){
            return TYPE_HEADER;
        }else {
            return TYPE_NORMAL;
        }
    }
    /**
     * Both listeners are read only when a click happens, so they can be set at any time.
     */
    private RecyclerViewItemClickL itemClickL, moreClickL;
    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreHolder holder = null;
        if (viewType == TYPE_HEADER){
            // The same headerView object becomes the header row and is stretched to the parent's
            // width.
            ViewUtil.setViewHorizontalMatchParent(headerView);
            holder = new StoreHolder(headerView);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_shop_item, parent, false);
            holder = new StoreHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(StoreHolder holder, int position) {
        // The header holder has no child views, so binding skips it.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }else {
            // getRealPosition reads the layout position; with a header, a row at position 3 maps
            // to data index 2.
            final ShopEntity shopEntity = list.get(getRealPosition(holder));
            if (shopEntity == null) {
                return;
            }
            if (isNeedShowMoreAction) {
                holder.more_action.setVisibility(View.VISIBLE);
            } else {
                holder.more_action.setVisibility(View.GONE);
            }
            GlideUtil.setUrlWithGlideRound(holder.shop_cover, context, shopEntity.getProduct_cover_path(),
                    R.drawable.default_408_306, true, true,true,true, 4);
            holder.shop_name.setText(StrUtil.getUnknownStr(shopEntity.getProduct_name()));
            holder.current_price.setText("￥" + StrUtil.rvZeroAndDotFormatDoubleNum(shopEntity.getCurrent_price(), 2));
            holder.original_price.setText("/" + StrUtil.rvZeroAndDotFormatDoubleNum(shopEntity.getOriginal_price(), 2));
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, and this
            // is reapplied on each bind.
            holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.inventory_num.setText("库存：" + StrUtil.getZeroStr(shopEntity.getStock_num()));
            holder.sale_num.setText("销量：" + StrUtil.getZeroStr(shopEntity.getSales_num()));
        }
    }
    // Position in the data list, skipping the header row when present
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView==null ? position: position-1;
    }
    /**
     * These three methods turn a data index into an adapter position; with a header, changing or
     * inserting data item 2 notifies position 3.
     */
    public void myNotifyItemInserted(int position) {
        if(headerView==null){
            notifyItemInserted(position);
        }else {
            notifyItemInserted(position+1);
        }
    }
    public void myNotifyItemRemove(int position) {
        if(headerView==null){
            notifyItemRemoved(position);
        }else {
            notifyItemRemoved(position+1);
        }
    }
    public void myNotifyItemChanged(int position) {
        if(headerView==null){
            notifyItemChanged(position);
        }else {
            notifyItemChanged(position+1);
        }
    }
    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty data list with a header still shows a single
        // row.
        return headerView==null?list.size():list.size()+1;
    }

    public class StoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView shop_cover, more_action;
        private TextView shop_name, current_price, original_price, sale_num, inventory_num;

        public StoreHolder(View itemView) {
            super(itemView);
            // The header holder stops here, leaving its view fields null and registering no click
            // listener.
            if (itemView == headerView) {
                return;
            }
            shop_cover = itemView.findViewById(R.id.shop_cover);
            more_action = itemView.findViewById(R.id.more_action);
            shop_name = itemView.findViewById(R.id.shop_name);
            current_price = itemView.findViewById(R.id.current_price);
            original_price = itemView.findViewById(R.id.original_price);
            sale_num = itemView.findViewById(R.id.sale_num);
            inventory_num = itemView.findViewById(R.id.inventory_num);
            itemView.setOnClickListener(this);
            more_action.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Drops clicks on a row that is being removed or not yet laid out; otherwise the
            // listener receives the data index (the adapter position minus one when a header
            // exists) and the entity at that index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.more_action:
                    if (moreClickL != null) {
                        moreClickL.onItemClick(more_action, headerView==null?getAdapterPosition():getAdapterPosition()-1,
                                list.get(headerView==null?getAdapterPosition():getAdapterPosition()-1));
                    }
                    break;
                default:
                    if (itemClickL != null) {
                        itemClickL.onItemClick(view, headerView==null?getAdapterPosition():getAdapterPosition()-1,
                                list.get(headerView==null?getAdapterPosition(): getAdapterPosition()-1));
                    }
                    break;
            }
        }
    }
}
