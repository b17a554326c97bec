/*
 * Checks the launcher screen end to end against the mock server. The launch intent must resolve to
 * NavDrawerActivity, and the served categories must fill the list. A tapped row must open the
 * matching menu screen, and the options item must open the basket.
 */
package com.lorrovo.deliverytakao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.lorrovo.deliverytakao.activity.OrderActivity;
import com.lorrovo.deliverytakao.activity.PizzaActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavDrawerActivityTest extends AppTestBase {

    @Test
    public void launcherListsCategoriesAndOpensTheirScreens() throws Exception {
        // Four categories are served, so position 3 is the fourth entry, which MENU_ACTIVITIES
        // maps to PizzaActivity.
        serve(Map.of("/index.php", "[{\"name\":\"Роллы и суши\"},{\"name\":\"Темпура роллы\"},"
                + "{\"name\":\"Запеченные роллы\"},{\"name\":\"Пицца\"}]"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorrovo.deliverytakao");
        assertEquals(NavDrawerActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(NavDrawerActivity.class, launch).setup().get();
        ListView list = activity.findViewById(R.id.list_view_categories);
        // The adapter is set only in the response callback, so the test waits for it before
        // reading any rows.
        idleMainUntil(() -> list.getAdapter() != null);

        assertEquals("Меню", activity.getTitle().toString());
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Пицца", list.getAdapter().getItem(3));
        // A null view is enough here because the click listener uses only the position.
        list.performItemClick(null, 3, 3);
        assertEquals(PizzaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.add_new_task);
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
