/*
 * Waits up to 10 seconds for either the category adapter or a toast, whichever comes first, then
 * prints the title, each row and any toast text. It asserts nothing, so it only reports what the
 * screen shows.
 */
package com.lorrovo.deliverytakao;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test (Surefire's default run skips this name): tools/start.sh runs it to open the app's
 * launcher activity under Robolectric against the server at NetWorkService's address, and prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class is looked up by name from the launch intent rather than referenced
        // directly.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ListView list = activity.findViewById(R.id.list_view_categories);
        long deadline = System.currentTimeMillis() + 10_000;
        // Stops as soon as rows or a toast appear; the looper is idled on each pass so the
        // Retrofit callback can run.
        while (list.getAdapter() == null && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("== " + activity.getTitle());
        // The adapter check in the loop condition skips printing rows when loading timed out or
        // failed.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + list.getAdapter().getItem(i));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
