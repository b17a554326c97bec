/*
 * Drives the basket screen over rows inserted straight into the basket database. An empty basket
 * must show only its notice. A filled basket must list its lines and update line prices and the
 * total as counts change. It must also ask before removing a last unit and open the checkout
 * screen. Rows are read after idling the main looper, so the recycler has laid them out.
 */
package com.lorrovo.deliverytakao.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorrovo.deliverytakao.AppTestBase;
import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends AppTestBase {
    private final SQLBaseHelper basket = new SQLBaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void emptyBasketShowsOnlyItsText() {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_basket_order).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_button_delivery).getVisibility());
        // With nothing ordered, the total text stays empty rather than showing a zero.
        assertEquals("", text(activity, R.id.activity_tv_order_price));
    }

    @Test
    public void basketListsLinesChangesCountsAndLeadsToCheckout() {
        // The basket is filled before the screen is built, so onCreate sees both lines.
        basket.insertData("Филадельфия", "390", "2", "Sushi", 0);
        basket.insertData("Мисо суп", "190", "1", "Soup", 0);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler_view_order);
        TextView total = activity.findViewById(R.id.activity_tv_order_price);

        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty_basket_order).getVisibility());
        View first = row(recycler, 0);
        assertEquals("Филадельфия", text(first, R.id.tv_order_name));
        assertEquals("2", text(first, R.id.tv_order_count));
        // Line prices are price times count, 390×2 = 780, and the total adds the 190 soup, giving
        // Итого 970.
        assertEquals("780", text(first, R.id.tv_order_price));
        assertEquals("Итого 970", total.getText().toString());
        // Once 20 ms of looper time have run, the total view must be laid out with a non-zero
        // width.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(total.getWidth() > 0);

        // Plus on the soup gives 2×190 = 380 and a total of 780 + 380 = 1160.
        row(recycler, 1).findViewById(R.id.btn_order_add).performClick();
        assertEquals("380", text(row(recycler, 1), R.id.tv_order_price));
        assertEquals("Итого 1160", total.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(total.getWidth() > 0);
        // Minus on a line with count 2 lowers it to 1 without a prompt, so the database holds
        // counts 1 and 2 in row order.
        row(recycler, 0).findViewById(R.id.btn_order_delete).performClick();
        assertEquals("1", text(row(recycler, 0), R.id.tv_order_count));
        assertEquals(List.of("1", "2"), basket.getAllCount());

        // the last unit asks first: "Нет" keeps the line, "Да" deletes it
        row(recycler, 0).findViewById(R.id.btn_order_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Вы действительно хотите удалить товар?", shadowOf(dialog).getTitle().toString());
        // The negative button leaves both lines in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, basket.checkTable());
        row(recycler, 0).findViewById(R.id.btn_order_delete).performClick();
        // The positive button removes Филадельфия from both the database and the list, so the only
        // line and the total are both the 380 soup.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("Мисо суп"), basket.getAllNames());
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("Мисо суп", text(row(recycler, 0), R.id.tv_order_name));
        assertEquals("Итого 380", total.getText().toString());

        // The delivery button, shown once the basket has lines, starts OrderDataActivity.
        activity.findViewById(R.id.activity_button_delivery).performClick();
        assertEquals(OrderDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
