/*
 * Checks the shop-product RecyclerView adapter against two JSON-parsed products. The helper
 * attaches the adapter to a real RecyclerView inside an activity, records every item and
 * more-action click in order, and forces a measure and layout so that view holders exist. The
 * tests cover price formatting, the struck-through original price, click positions with and
 * without a header row, and how the adapter's notify helpers shift positions past the header.
 */
package com.example.kstxservice.adapter.shopAdapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.kstxservice.entity.shopEntity.ShopEntity;
import com.example.kstxservice.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreAndShopListAdapterTest {
    /**
     * The first product has an empty sales_num to exercise the zero fallback; the second has
     * prices that need rounding and zero stripping.
     */
    private final List<ShopEntity> products = JSON.parseArray("[{\"product_name\":\"宣纸\",\"current_price\":\"12.50\","
            + "\"original_price\":\"20.00\",\"stock_num\":\"7\",\"sales_num\":\"\"},{\"product_name\":\"毛笔\","
            + "\"current_price\":\"8.00\",\"original_price\":\"9.999\",\"stock_num\":\"3\",\"sales_num\":\"2\"}]", ShopEntity.class);
    /**
     * Each entry is {listener kind, reported position, reported object}, kept in click order.
     */
    private final List<Object[]> clicks = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(StoreAndShopListAdapter adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Both listeners are set before setAdapter, so each bound row already has them.
        adapter.setItemClickL((view, position, object) -> clicks.add(new Object[]{"item", position, object}));
        adapter.setMoreClickL((view, position, object) -> clicks.add(new Object[]{"more", position, object}));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Without an exact measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowProductsAndClicksReportListIndex() {
        StoreAndShopListAdapter adapter = new StoreAndShopListAdapter(activity, products);
        RecyclerView rv = show(adapter);
        assertEquals(2, adapter.getItemCount());
        assertEquals("宣纸", text(rv, 0, R.id.shop_name));
        // "12.50" loses its trailing zero to show as 12.5.
        assertEquals("￥12.5", text(rv, 0, R.id.current_price));
        // "20.00" loses both the zeros and the dot.
        assertEquals("/20", text(rv, 0, R.id.original_price));
        assertEquals("库存：7", text(rv, 0, R.id.inventory_num));
        // An empty sales_num shows as 0.
        assertEquals("销量：0", text(rv, 0, R.id.sale_num));
        assertEquals("￥8", text(rv, 1, R.id.current_price));
        // "9.999" rounds up to a whole 10 before trailing zeros are dropped.
        assertEquals("/10", text(rv, 1, R.id.original_price));
        int flags = ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.original_price)).getPaintFlags();
        // The mask checks that both strike-through and anti-alias are set and ignores any other
        // paint flags.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG, flags & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));

        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        // Without setNeedShowMoreAction(false), the more button is shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.more_action).getVisibility());
        // The whole row click and the more-button click both report list index 1 together with the
        // product object itself.
        row.performClick();
        row.findViewById(R.id.more_action).performClick();
        assertEquals("item", clicks.get(0)[0]);
        assertEquals(1, clicks.get(0)[1]);
        assertSame(products.get(1), clicks.get(0)[2]);
        assertEquals("more", clicks.get(1)[0]);
        assertEquals(1, clicks.get(1)[1]);
    }

    /**
     * A header view shifts every product down one adapter position, but callbacks still report the
     * product's list index.
     */
    @Test
    public void headerTakesRowZeroAndShiftsProducts() {
        StoreAndShopListAdapter adapter = new StoreAndShopListAdapter(activity, products);
        View header = new TextView(activity);
        adapter.setHeaderView(header);
        adapter.setNeedShowMoreAction(false);
        RecyclerView rv = show(adapter);
        assertEquals(3, adapter.getItemCount());
        assertSame(header, rv.findViewHolderForAdapterPosition(0).itemView);
        // Binding the header widens it to match the parent.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, header.getLayoutParams().width);
        assertEquals("宣纸", text(rv, 1, R.id.shop_name));
        View row = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.more_action).getVisibility());
        row.performClick();
        row.findViewById(R.id.more_action).performClick();
        // The row at adapter position 2 reports list index 1 and the second product to both
        // listeners, even with the more button gone.
        assertEquals(1, clicks.get(0)[1]);
        assertSame(products.get(1), clicks.get(0)[2]);
        assertEquals(1, clicks.get(1)[1]);
        assertSame(products.get(1), clicks.get(1)[2]);

        List<String> notified = new ArrayList<>();
        // The observer records only the start position of each notification, which shows the
        // header offset.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notified.add("inserted " + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notified.add("removed " + positionStart);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notified.add("changed " + positionStart);
            }
        });
        // The helpers take list indexes and add one for the header: insert 0 becomes 1, remove 1
        // becomes 2, change 0 becomes 1.
        adapter.myNotifyItemInserted(0);
        adapter.myNotifyItemRemove(1);
        adapter.myNotifyItemChanged(0);
        assertEquals("[inserted 1, removed 2, changed 1]", notified.toString());
    }
}
