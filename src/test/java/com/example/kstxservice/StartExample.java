/*
 * Brings up the stub HTTP server and a stored user, then asks the package manager for every
 * launcher activity of this package. Each one is built through its full create-to-resume cycle,
 * and its view tree is printed to standard output as its visible text, one line per non-empty
 * TextView, depth-first.
 */
package com.example.kstxservice;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's start example, not part of the suite: with the stub server up and a stored user,
 * launches each launcher activity of the manifest as Android would and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartExample {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Starting the server also points the HTTP proxy properties at it, so the activities'
        // network calls reach the stub data.
        HttpServer server = AppTestSupport.startServer(StubServer.DATA);
        // The user is stored before any activity is built, so screens that read it on creation see
        // a logged-in user.
        AppTestSupport.login("{\"nickname\":\"老街史官\",\"user_type\":\"1\",\"historiographer_status\":\"2\"}");
        // setPackage limits the query to this app's own launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // The class name comes from the manifest, so the unchecked cast holds for any declared
            // activity.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            // The activity gets a copy of the launcher intent with its component set, as the
            // system would send it; setup drives it through create, start, post-create, resume and
            // visible.
            Activity activity = Robolectric.buildActivity(screen, new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
            System.out.println("== " + info.activityInfo.name);
            print(activity.getWindow().getDecorView());
        }
        // Stops the server with no grace period once every screen has been printed.
        server.stop(0);
    }

    private static void print(View view) {
        // A view that is not VISIBLE hides its whole subtree, so recursion stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents are printed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
