/*
 * Checks the search screen with its twelve tabbed result pages, run against a stub HTTP server
 * started and stopped around each test. Helpers open the screen at a given page, type a query and
 * press search, then return the showing page's RecyclerView. Because results arrive
 * asynchronously, tests wait on the main looper until the adapter is set and the rows are bound.
 * The cases cover tab setup and the starting page, trimmed and blank queries, the grouped
 * all-results page with its more links, groups without matches, and the clear and back controls.
 */
package com.example.kstxservice.ui;

import static com.example.kstxservice.AppTestSupport.startServer;
import static com.example.kstxservice.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchFoundActivityTest {
    /**
     * Each test gets its own server, started before it runs and stopped afterwards.
     */
    private HttpServer server;

    @Before
    public void startStubServer() throws Exception {
        server = startServer(StubServer.DATA);
    }

    @After
    public void stopStubServer() {
        server.stop(0);
    }

    /**
     * The "position" extra selects the initial page.
     */
    private SearchFoundActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFoundActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(SearchFoundActivity.class, intent).setup().get();
    }

    private ViewPager pager(SearchFoundActivity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    /** Types the query, presses 搜索 and returns the showing page's list. */
    private RecyclerView search(SearchFoundActivity activity, String query) {
        ((EditText) activity.findViewById(R.id.search_title)).setText(query);
        // Pressing search only fires the request; the returned list may still be empty.
        activity.findViewById(R.id.search_tv).performClick();
        ViewPager pager = pager(activity);
        // getItem returns the fragment for the current page, and its root view is taken to be the
        // results list.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private String text(RecyclerView list, int row, int id) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // Id 0 stands for the item view itself being the TextView.
        return ((TextView) (id == 0 ? item : item.findViewById(id))).getText().toString();
    }

    @Test
    public void opensTwelveTabsOnGivenPageWithFieldFocused() {
        SearchFoundActivity activity = open(5);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        String[] titles = {"全部", "话题", "史馆", "用户", "美文", "图册", "视频", "音频", "书籍", "家谱", "祠堂", "手册"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // The requested page is selected, and the search field takes focus on open.
        assertEquals(5, pager(activity).getCurrentItem());
        assertTrue(activity.findViewById(R.id.search_title).hasFocus());
        // Position 12 is past the last of the twelve pages and falls back to page 0, while 11 is
        // accepted.
        assertEquals(0, pager(open(12)).getCurrentItem());
        assertEquals(11, pager(open(11)).getCurrentItem());
    }

    @Test
    public void searchListsTheShowingPagesMatches() throws Exception {
        SearchFoundActivity activity = open(SearchFoundActivity.STORY_FRAGMENT);
        // A blank query sets no adapter and shows a prompt toast.
        assertNull(search(activity, "   ").getAdapter());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A query padded with spaces still returns the one matching story.
        RecyclerView list = search(activity, "  老街 ");
        // The stub server answers on another thread, so the main looper runs until the first row
        // is bound.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("老街的春天", text(list, 0, 0));
    }

    @Test
    public void searchAllShowsGroupsAndMoreSwitchesPage() throws Exception {
        SearchFoundActivity activity = open(SearchFoundActivity.ALL_FRAGMENT);
        RecyclerView list = search(activity, "老街");
        // Row 3 is the last group, so waiting for it means all four group rows are bound.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(3) != null);
        String[] labels = {"用户", "话题", "馆", "热门"};
        // Only the topic and museum groups show a more link.
        int[] more = {View.GONE, View.VISIBLE, View.VISIBLE, View.GONE};
        for (int row = 0; row < labels.length; row++) {
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            assertEquals(labels[row], text(list, row, R.id.tips));
            assertEquals(more[row], item.findViewById(R.id.more_action_txt).getVisibility());
            // Every group except the last keeps its spacer.
            assertEquals(row == 3 ? View.GONE : View.VISIBLE, item.findViewById(R.id.blank_space).getVisibility());
        }
        // Each group row holds its own horizontal list in img_rv.
        RecyclerView users = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_rv);
        assertEquals("老街史官", text(users, 0, 0));
        RecyclerView museums = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_rv);
        assertEquals("老街历史馆", text(museums, 0, 0));

        // The more text of the topic group switches the pager to the topic page.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more_action_txt).performClick();
        assertEquals(SearchFoundActivity.TOPIC_FRAGMENT, pager(activity).getCurrentItem());
        // The pager is reset to the all-results page, so the second check starts from the same
        // place.
        pager(activity).setCurrentItem(SearchFoundActivity.ALL_FRAGMENT);
        // The more image of the museum group works like the more text and opens the museum page.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.more_action_img).performClick();
        assertEquals(SearchFoundActivity.HISTORY_MUSEUM_FRAGMENT, pager(activity).getCurrentItem());
    }

    @Test
    public void groupsWithoutMatchesStayEmpty() throws Exception {
        SearchFoundActivity activity = open(SearchFoundActivity.ALL_FRAGMENT);
        RecyclerView list = search(activity, "雨夜");
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(3) != null);
        // Topic and museum groups with no matches show an empty label, while the hot group keeps
        // its label.
        assertEquals("", text(list, 1, R.id.tips));
        assertEquals("", text(list, 2, R.id.tips));
        assertEquals("热门", text(list, 3, R.id.tips));
    }

    @Test
    public void deleteClearsTextAndBackCloses() {
        SearchFoundActivity activity = open(0);
        EditText field = activity.findViewById(R.id.search_title);
        View delete = activity.findViewById(R.id.delete);
        // The delete button is hidden while the field is empty, shown once it has text, and hidden
        // again after clearing.
        assertEquals(View.GONE, delete.getVisibility());
        field.setText("老街");
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());

        // The hardware back key also finishes the screen, checked on a fresh instance.
        SearchFoundActivity other = open(0);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
