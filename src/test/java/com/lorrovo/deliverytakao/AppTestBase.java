/*
 * Gives each test class a fresh MockWebServer for the app's NetWorkService, plus helpers that
 * drain Robolectric's main looper and read text out of views. Retrofit callbacks land on that
 * looper. startServer must run before any screen is built, because the service singleton reads its
 * base address only when it is first created.
 */
package com.lorrovo.deliverytakao;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorrovo.deliverytakao.api.NetWorkService;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;

/** A MockWebServer behind NetWorkService, and a wait for Retrofit's main-thread callbacks. */
public abstract class AppTestBase {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Points the base address at this test's server, then clears the cached NetWorkService.
        // The next getInstance call then builds a Retrofit for the new port instead of reusing the
        // previous test's instance.
        System.setProperty("deliverytakao.base_url", server.url("/").toString());
        Field instance = NetWorkService.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Answers each path in bodies with 200 and its JSON, and any other path with 404. */
    protected void serve(Map<String, String> bodies) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching uses the full request path, query string included, so a request such as
                // /index.php?x=1 gets 404.
                String body = bodies.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
    }

    /**
     * Idles the main looper, then polls cond every 10 ms, idling again on each pass, and fails
     * after about 10 seconds. Idling is needed because responses are posted to the main looper
     * from OkHttp's worker thread and run only when that looper is drained.
     */
    protected static void idleMainUntil(BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(getMainLooper()).idle();
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the main looper");
            }
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The laid-out row at position. */
    protected static View row(RecyclerView recycler, int position) {
        // Idling first lets pending layout passes run. findViewHolderForAdapterPosition finds only
        // laid-out rows, so position must be on screen.
        shadowOf(getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window from its decor view, so any view id in the activity can be read.
     */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
