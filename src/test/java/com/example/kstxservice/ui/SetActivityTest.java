/*
 * Checks the settings screen, with the user stored the same way the app keeps it. Helpers build a
 * fresh row view from the list adapter, click a row the way the ListView would, and read the
 * screen it started. The tests cover row titles and nickname, the cache size, login gating,
 * historian status messages, clearing the cache, logout, and the about-us fetch against stub
 * server data. The last test also uses an empty data file and a stopped server.
 */
package com.example.kstxservice.ui;

import static com.example.kstxservice.AppTestSupport.login;
import static com.example.kstxservice.AppTestSupport.startServer;
import static com.example.kstxservice.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.example.kstxservice.entity.MemberRelationInfo.HelpListTitle;
import com.example.kstxservice.entity.PersonalListTitle;
import com.example.kstxservice.entity.UserEntity;
import com.example.kstxservice.ui.panel.MyTopBar;
import com.example.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * A null user stores nothing, so the screen opens as if logged out.
     */
    private SetActivity open(String userJson) {
        if (userJson != null) {
            login(userJson);
        }
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private View row(SetActivity activity, int position) {
        ListView lv = activity.findViewById(R.id.titleList);
        // Passing a null convertView builds a new row view, not the one shown on screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the row and returns the screen it started, or null. */
    private Intent click(SetActivity activity, int position) {
        ListView lv = activity.findViewById(R.id.titleList);
        // The id argument reuses the position; getNextStartedActivity consumes the intent, so each
        // click sees only its own start.
        lv.performItemClick(row(activity, position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String started(Intent intent) {
        // Short class names begin with a dot when the activity is in the app's own package.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void opensWithRowsNicknameCacheSizeAndMenu() {
        // The controller is created before login, but setup runs after it, so creation sees the
        // stored user.
        ActivityController<SetActivity> controller = Robolectric.buildActivity(SetActivity.class);
        login("{\"nickname\":\"小李\",\"user_type\":\"1\"}");
        SetActivity activity = controller.setup().get();
        assertEquals("设置", ((MyTopBar) activity.findViewById(R.id.topBar)).getTitle());
        // Empty titles are separator rows.
        String[] titles = {"个人信息", "认证史官", "", "账号绑定", "修改密码", "", "通用", "升级高级用户", "清除缓存", "帮助与反馈", "", "关于天下史馆"};
        ListView lv = activity.findViewById(R.id.titleList);
        assertEquals(titles.length, lv.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(activity, i), R.id.title));
        }
        // The icon on a separator row is invisible but still takes space.
        assertEquals(View.INVISIBLE, row(activity, 2).findViewById(R.id.icon).getVisibility());
        assertEquals("小李", text(row(activity, 0), R.id.msg));
        // The regex accepts both "0 B" and "0B", since the byte formatting depends on the
        // platform.
        assertTrue(text(row(activity, 8), R.id.msg).matches("0 ?B"));

        // A PopupMenu is a simple way to get a real Menu instance to inflate into.
        Menu menu = new PopupMenu(activity, lv).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

        // Changing the stored user and then pausing and resuming refreshes the nickname, so row 0
        // reads the user again on resume.
        login("{\"nickname\":\"老李\",\"user_type\":\"1\"}");
        controller.pause().resume();
        assertEquals("老李", text(row(activity, 0), R.id.msg));
    }

    @Test
    public void personalInfoNeedsLoginAndSplitsByUserType() {
        SetActivity activity = open(null);
        // With no stored user, nothing starts and a login prompt toast appears.
        assertNull(click(activity, SetActivity.PersonalInfo));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // user_type 1 opens the personal info screen and 2 opens the company editor.
        assertEquals(".UserInfoActivity", started(click(open("{\"user_type\":\"1\"}"), 0)));
        assertEquals(".CompanyUserInfoEditActivity", started(click(open("{\"user_type\":\"2\"}"), 0)));
    }

    @Test
    public void registerHistoriographerFollowsDisableFlagAndStatus() {
        // {disable, status, started screen or toast}
        String[][] cases = {
                {"2", "0", "史官已冻结,如有疑问请联系客服"},
                {"3", "0", null},
                {"", "0", ".HistoriographerRightsActivity"},
                {"1", "1", "申请史官审核中"},
                {"1", "2", ".HistoriographerRankActivity"},
                {"1", "3", "申请史官失败,如有疑问请联系客服"},
                {"1", "4", ".HistoriographerRankActivity"},
                {"1", "5", "申请五星史官审核中"},
                {"1", "6", ".HistoriographerRankActivity"},
                {"1", "7", "申请五星史官失败，如有疑问请联系客服"},
                {"1", "8", null},
        };
        // Each case opens a new screen with only the disable flag and status set; a null
        // expectation means neither a started screen nor a toast.
        for (String[] c : cases) {
            // The reset keeps the previous case's toast from counting as this case's result.
            ShadowToast.reset();
            SetActivity activity = open("{\"historiographer_disable\":\"" + c[0] + "\",\"historiographer_status\":\"" + c[1] + "\"}");
            String result = started(click(activity, SetActivity.RegisterHistoriographer));
            if (result == null) {
                result = ShadowToast.getTextOfLatestToast();
            }
            // The message names the case as disable/status so a failure shows which one broke.
            assertEquals(c[0] + "/" + c[1], c[2], result);
        }
    }

    @Test
    public void loginGatedRowsOpenTheirScreens() {
        // Row positions match the account binding, password, general and advanced-user titles.
        int[] rows = {3, 4, 6, 7};
        String[] screens = {".AccountBindActivity", ".ModifyPwdNormalActivity", ".UniversalActivity", ".AdvancedUserDescActivity"};
        SetActivity activity = open("{\"user_type\":\"1\"}");
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i], started(click(activity, rows[i])));
        }
        // After logging out, every gated row starts nothing.
        UserEntity.sendCancelLogin(activity);
        for (int row : rows) {
            assertNull(click(activity, row));
        }
    }

    @Test
    public void clearCacheEmptiesCacheFolders() throws Exception {
        SetActivity activity = open(null);
        File cached = new File(activity.getCacheDir(), "img.tmp");
        // A 5000-byte file gives the cache a non-zero size before the click.
        Files.write(cached.toPath(), new byte[5000]);
        ListView lv = activity.findViewById(R.id.titleList);
        View row = row(activity, 8);
        // The click deletes the file, shows a toast and sets this very row view to zero bytes, not
        // just the list's own copy.
        lv.performItemClick(row, 8, 8);
        assertFalse(cached.exists());
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        assertTrue(text(row, R.id.msg).matches("0 ?B"));
    }

    @Test
    public void helpAndAboutOpenTheirScreens() {
        SetActivity activity = open(null);
        Intent help = click(activity, 9);
        assertEquals(".HelpAndFeedBackActivity", started(help));
        assertEquals("帮助与反馈", help.getStringExtra("title"));
        // The help screen gets its title and page 20 as extras.
        assertEquals(20, help.getIntExtra("page", 0));
        assertEquals(".AboutUsActivity", started(click(activity, 11)));
    }

    @Test
    public void logoutForgetsUserResetsFamilyTreeAndCloses() {
        // The static family-tree values are preset so their reset to empty strings can be seen.
        MyApplication.familyTreeId = "42";
        MyApplication.star = "5";
        SetActivity activity = open("{\"nickname\":\"小李\"}");
        // Logout clears the stored user, raises both family-tree refresh flags, finishes the
        // screen and toasts.
        activity.findViewById(R.id.cancel_log).performClick();
        assertNull(UserEntity.getUser(activity));
        assertTrue(MyApplication.FamilyTreeRefresh && MyApplication.FamilyTreeNeedRefresh);
        assertEquals("", MyApplication.familyTreeId);
        assertEquals("", MyApplication.star);
        assertTrue(activity.isFinishing());
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsFetchesNoticeAndShowsIt() throws Exception {
        HttpServer server = startServer(StubServer.DATA);
        try {
            SetActivity activity = open(null);
            // The fetch shows a progress dialog at once and dismisses it before starting the
            // message screen.
            activity.getOurObout();
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("获取中..", shadowOf(dialog).getMessage());
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertFalse(dialog.isShowing());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The fetched notice travels as a Parcelable "help" extra.
            HelpListTitle help = intent.getParcelableExtra("help");
            assertEquals("关于我们", help.getTitle());
            // The message screen built from that intent shows the notice title as its own title
            // and the text as the first child of its content view.
            MesssageActivity message = Robolectric.buildActivity(MesssageActivity.class, intent).setup().get();
            assertEquals("关于我们", message.getTitle());
            TextView content = (TextView) ((ViewGroup) message.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("记录家乡的人与事，留住每一段历史。", content.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aboutUsFailureShowsToast() throws Exception {
        File empty = File.createTempFile("data", ".json");
        // A data file with empty about and items lists makes the fetch fail.
        Files.write(empty.toPath(), "{\"about\":[],\"items\":[]}".getBytes());
        // This server replaces the proxy port set by any earlier server, so requests reach the
        // empty data.
        HttpServer server = startServer(empty.getPath());
        try {
            SetActivity activity = open(null);
            activity.getOurObout();
            waitFor(() -> "获取失败..".equals(ShadowToast.getTextOfLatestToast()));
            // A failed fetch starts no screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
        // With the server stopped and the proxy still pointing at its port, the request fails
        // again, and the reset makes sure the same toast is a new one.
        ShadowToast.reset();
        SetActivity activity = open(null);
        activity.getOurObout();
        waitFor(() -> "获取失败..".equals(ShadowToast.getTextOfLatestToast()));
    }
}
