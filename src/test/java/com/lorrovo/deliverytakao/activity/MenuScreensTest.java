/*
 * Runs the same checks over each of the fifteen menu screens; each parameter gives a JSON path,
 * the screen class and its recycler id. Dish data is read from the menu files on disk and served
 * by the shared mock server. The tests read laid-out rows, press the add, plus and minus buttons,
 * and compare the results with the basket database. Further cases cover saved counts surviving a
 * reopen, recycled rows while scrolling, a saved count beyond a shorter menu, image loading with
 * its fallback, and both failure toasts.
 */
package com.lorrovo.deliverytakao.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorrovo.deliverytakao.AppTestBase;
import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Each menu screen against a test server that serves the dishes of stubs/server/menu/. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuScreensTest extends AppTestBase {

    /**
     * The {0} placeholder uses the first element, so each run is labelled by its short name, such
     * as pizza.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][] {
            {"sushi", SushiActivity.class, R.id.recycler_view_sushi},
            {"tempura", TempuraRollActivity.class, R.id.recycler_view_tempura},
            {"baked", BakedRollActivity.class, R.id.recycler_view_bakedroll},
            {"pizza", PizzaActivity.class, R.id.recycler_view_pizza},
            {"pasta", PastaActivity.class, R.id.recycler_view_pasta},
            {"burger", BurgerActivity.class, R.id.recycler_view_burger},
            {"garnish", GarnishActivity.class, R.id.recycler_view_garnish},
            {"salad", SaladActivity.class, R.id.recycler_view_salad},
            {"soup", SoupActivity.class, R.id.recycler_view_soup},
            {"wok", WokActivity.class, R.id.recycler_view_wok},
            {"drink", DrinkActivity.class, R.id.recycler_view_drink},
            {"sauce", SauceActivity.class, R.id.recycler_view_sauce},
            {"sets", SetsActivity.class, R.id.recycler_view_sets},
            {"combo", ComboSetActivity.class, R.id.recycler_view_comboset},
            {"desert", DesertActivity.class, R.id.recycler_view_desert},
        });
    }

    private final String path;
    private final Class<? extends Activity> screen;
    private final int recyclerId;

    public MenuScreensTest(String name, Class<? extends Activity> screen, int recyclerId) {
        // The short name becomes both the served path and the file read under stubs/server/menu;
        // for example, pizza gives /api/pizza.php.
        this.path = "/api/" + name + ".php";
        this.screen = screen;
        this.recyclerId = recyclerId;
    }

    /**
     * Builds a new instance of the screen on each call and waits until the response callback sets
     * the adapter. It then idles once more so that rows are laid out before row() is used.
     */
    private RecyclerView open() throws Exception {
        RecyclerView recycler = Robolectric.buildActivity(screen).setup().get().findViewById(recyclerId);
        idleMainUntil(() -> recycler.getAdapter() != null);
        shadowOf(getMainLooper()).idle();
        return recycler;
    }

    @Test
    public void listsDishesAndKeepsTheBasket() throws Exception {
        // The same file is both served and parsed here, so expected values come straight from what
        // the screen receives. The menu needs at least two dishes because row 1 is checked.
        String json = Files.readString(Path.of("stubs/server/menu" + path));
        serve(Map.of(path, json));
        JSONArray dishes = new JSONArray(json);
        JSONObject dish = dishes.getJSONObject(1);
        RecyclerView recycler = open();

        assertEquals(dishes.length(), recycler.getAdapter().getItemCount());
        View row = row(recycler, 1);
        assertEquals(dish.getString("name"), text(row, R.id.tv_name_product));
        // Price is compared with the JSON value's string form, so the row shows the bare number.
        assertEquals(dish.getString("price"), text(row, R.id.tv_price_product));
        if (dish.has("description")) {
            assertEquals(dish.getString("description"), text(row, R.id.tv_description_product));
        }
        if (dish.has("weight")) {
            // Only a prefix is checked: the weight number followed by a space, whatever text comes
            // after.
            assertTrue(text(row, R.id.tv_weight_product).startsWith(dish.getString("weight") + " "));
        }
        // The image view must hold some drawable, whether a loaded picture or a fallback.
        assertNotNull(((ImageView) row.findViewById(R.id.img_view_product)).getDrawable());

        // Opened on the same application context as the screen, so it reads the rows that the
        // buttons write.
        SQLBaseHelper basket = new SQLBaseHelper(RuntimeEnvironment.getApplication());
        row.findViewById(R.id.btn_add_product).performClick();
        // The row is looked up again after the add click, since that click may rebind it; plus
        // then raises the count from 1 to 2.
        row(recycler, 1).findViewById(R.id.btn_plus).performClick();
        assertEquals(List.of(dish.getString("name")), basket.getAllNames());
        assertEquals(List.of("2"), basket.getAllCount());

        // a new screen restores the saved count on the same row
        recycler = open();
        row = row(recycler, 1);
        assertEquals("2", text(row, R.id.tv_count));
        assertEquals(View.GONE, row.findViewById(R.id.btn_add_product).getVisibility());
        assertEquals("0", text(row(recycler, 0), R.id.tv_count));
        // Minus from 2 leaves 1. The next minus, from 1, removes the dish, which empties the
        // basket and brings the add button back.
        row.findViewById(R.id.btn_mines).performClick();
        assertEquals(List.of("1"), basket.getAllCount());
        row(recycler, 1).findViewById(R.id.btn_mines).performClick();
        assertEquals(0, basket.checkTable());
        assertEquals(View.VISIBLE, row(recycler, 1).findViewById(R.id.btn_add_product).getVisibility());

        // The recycler's context is the activity itself, which gives access to its options menu.
        Activity activity = (Activity) recycler.getContext();
        shadowOf(activity).clickMenuItem(R.id.add_new_task);
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsReachedByScrollingAtZeroShowAdd() throws Exception {
        JSONArray dishes = new JSONArray(Files.readString(Path.of("stubs/server/menu" + path)));
        JSONArray many = new JSONArray();
        // Thirty dishes are built by cycling through the menu file, so the list must scroll and
        // reuse row views; a 5-dish file, for example, repeats each dish six times.
        for (int i = 0; i < 30; i++) {
            many.put(dishes.get(i % dishes.length()));
        }
        serve(Map.of(path, many.toString()));
        RecyclerView recycler = open();
        // Only row 0 gets a count, so any view reused for a later row must not keep that row's
        // add-hidden, minus-shown state.
        row(recycler, 0).findViewById(R.id.btn_add_product).performClick();

        while (recycler.canScrollVertically(1)) {
            recycler.scrollBy(0, 200);
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View row = recycler.getChildAt(i);
                // Position 0 is skipped because it is the only row with a count.
                if (recycler.getChildAdapterPosition(row) > 0) {
                    assertEquals(View.VISIBLE, row.findViewById(R.id.btn_add_product).getVisibility());
                    assertEquals(View.GONE, row.findViewById(R.id.btn_mines).getVisibility());
                }
            }
        }
        // A last child at position 29 shows that the scroll loop reached the end of all 30 rows.
        assertEquals(29, recycler.getChildAdapterPosition(recycler.getChildAt(recycler.getChildCount() - 1)));
    }

    @Test
    public void aSavedCountBeyondAShorterMenuIsSkipped() throws Exception {
        JSONArray dishes = new JSONArray(Files.readString(Path.of("stubs/server/menu" + path)));
        serve(Map.of(path, dishes.toString()));
        // Saves a count for position 1 against the full menu.
        row(open(), 1).findViewById(R.id.btn_add_product).performClick();

        // The menu is then cut to a single dish, leaving no row at saved position 1; the screen
        // must still show its one row with count 0.
        serve(Map.of(path, new JSONArray().put(dishes.get(0)).toString()));
        RecyclerView recycler = open();
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("0", text(row(recycler, 0), R.id.tv_count));
    }

    /** The colour at the centre of the picture that the ImageView shows. */
    private static int centre(View row) {
        // Expects the drawable to be a BitmapDrawable; the centre pixel tells the served picture
        // apart from the fallback.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.img_view_product)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheServedPictureAndThePlaceholderForAMissingOne() throws Exception {
        JSONArray dishes = new JSONArray(Files.readString(Path.of("stubs/server/menu" + path)));
        // Only the file name of the first dish's image is kept, and it is served under /img/ from
        // the local menu folder.
        String picture = "/img/" + Path.of(dishes.getJSONObject(0).getString("image")).getFileName();
        byte[] png = Files.readAllBytes(Path.of("stubs/server/menu" + picture));
        // Dish 0 gets an absolute URL for that picture on the mock server, and dish 1 gets a URL
        // that the dispatcher answers with 404.
        dishes.getJSONObject(0).put("image", server.url(picture).toString());
        dishes.getJSONObject(1).put("image", server.url("/img/missing.png").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Used instead of serve() because binary PNG bytes must be returned alongside the
                // JSON menu.
                return request.getPath().equals(path) ? new MockResponse().setBody(dishes.toString())
                        : request.getPath().equals(picture) ? new MockResponse().setBody(new Buffer().write(png))
                        : new MockResponse().setResponseCode(404);
            }
        });
        // The reference colour is taken from the served PNG itself, and the loop below waits until
        // row 0's centre shows it.
        int served = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(32, 32);
        RecyclerView recycler = open();

        long deadline = System.currentTimeMillis() + 10_000;
        // Images load asynchronously, so each pass advances the main looper's clock by 100 ms, for
        // up to 10 seconds, until the served colour appears.
        while (centre(row(recycler, 0)) != served && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(served, centre(row(recycler, 0)));
        // The failed load on row 1 must leave the launcher icon, compared by its centre pixel.
        Bitmap placeholder = BitmapFactory.decodeResource(recycler.getResources(), R.mipmap.ic_launcher);
        assertEquals(placeholder.getPixel(placeholder.getWidth() / 2, placeholder.getHeight() / 2), centre(row(recycler, 1)));
    }

    @Test
    public void showsTheErrorBodysMessage() throws Exception {
        // With no dispatcher set, this single queued 500 response answers the screen's first
        // request with a JSON error body.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"message\":\"Меню обновляется\"}"));
        Robolectric.buildActivity(screen).setup();
        // The toast appears only after the main looper runs the posted callback.
        idleMainUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Меню обновляется", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheNoConnectionHint() throws Exception {
        // Stopping the server makes the connection itself fail, which reaches the failure callback
        // rather than an HTTP error.
        server.shutdown();
        Robolectric.buildActivity(screen).setup();
        idleMainUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Проверьте ваше интернет соединение", ShadowToast.getTextOfLatestToast());
    }
}
