/*
 * Robolectric tests that drive the order form from the basket through to the server request, the
 * saved account, the order history and the basket being cleared. Each test fills the basket and
 * account tables before opening the activity, because the form reads them on start. Requests go to
 * the mock server inherited from AppTestBase, and its queued responses decide which path the
 * activity takes.
 */
package com.lorrovo.deliverytakao.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import com.google.firebase.auth.FirebaseUser;
import com.lorrovo.deliverytakao.AppTestBase;
import com.lorrovo.deliverytakao.NavDrawerActivity;
import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelperAccount;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelperHistory;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDataActivityTest extends AppTestBase {
    private final SQLBaseHelper basket = new SQLBaseHelper(RuntimeEnvironment.getApplication());
    private final SQLBaseHelperAccount account = new SQLBaseHelperAccount(RuntimeEnvironment.getApplication());

    /**
     * setup() takes the activity through create, start and resume; idling the main looper then
     * runs any work it posted, so assertions see the filled-in form.
     */
    private OrderDataActivity open() {
        OrderDataActivity activity = Robolectric.buildActivity(OrderDataActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The idle runs the posted spinner selection callback, so totals and labels shown by the form
     * are updated before the caller checks them.
     */
    private static void select(OrderDataActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * No idle is needed here, because the form reads the fields only when the order button is
     * clicked.
     */
    private static void type(OrderDataActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void orderGoesFromTheFormToTheServerAndHistory() throws Exception {
        // Queued before the click so the order POST gets an empty JSON object with status 200.
        server.enqueue(new MockResponse().setBody("{}"));
        // The third argument is the count the server receives: 2 rolls at 390 plus 1 drink at 100
        // make 880 before any discount.
        basket.insertData("Филадельфия", "390", "2", "Sushi", 0);
        basket.insertData("Кола", "100", "1", "Drink", 1);
        OrderDataActivity activity = open();
        assertEquals(FirebaseUser.PHONE_NUMBER, text(activity, R.id.edt_phone));
        Spinner pay = activity.findViewById(R.id.spinner);
        assertEquals("Картой, при получении", pay.getItemAtPosition(0));
        // Position 1 of the payment spinner is sent as "Наличными", and position 1 of the delivery
        // spinner as "Самовывоз".
        select(activity, R.id.spinner, 1);
        select(activity, R.id.spinner_type_delivery, 1);
        // Pickup applies the 2% discount to 880, and the form and the request both carry 863.
        assertEquals("Скидка 2% при самовывозе, итоговая сумма заказа = 863", text(activity, R.id.tv_sale));
        type(activity, R.id.edt_name, "Иван");
        type(activity, R.id.edt_surname, "Петров");
        type(activity, R.id.edt_adress, "ул. Ленина, 1");
        type(activity, R.id.edt_comment, "Без лука");

        activity.findViewById(R.id.activity_button_delivery_order).performClick();
        // The timeout keeps the test from hanging if the click never sends a request.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/order.php", request.getPath());
        JSONObject order = new JSONObject(request.getBody().readUtf8());
        assertEquals("[\"Филадельфия\",\"Кола\"]", order.getJSONArray("name").toString());
        assertEquals("[\"2\",\"1\"]", order.getJSONArray("count").toString());
        assertEquals("863", order.getString("price"));
        assertEquals("Самовывоз", order.getString("typeofDelivery"));
        assertEquals("Наличными", order.getString("typeofpay"));
        assertEquals("Иван", order.getString("user"));
        assertEquals("Петров", order.getString("surname"));
        assertEquals("ул. Ленина, 1", order.getString("adress"));
        assertEquals(FirebaseUser.PHONE_NUMBER, order.getString("phoneNum"));
        assertEquals("Без лука", order.getString("comment"));
        // A successful order also saves the entered details as the single account row.
        assertEquals(1, account.checkTable());
        assertEquals("Петров", account.getSurnames());

        // The confirmation dialog appears only after the server answers, so the looper is idled
        // until it exists.
        idleMainUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Заказ сделан!", shadowOf(dialog).getTitle().toString());
        // Confirming moves the order into history, empties the basket and opens NavDrawerActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        SQLBaseHelperHistory history = new SQLBaseHelperHistory(RuntimeEnvironment.getApplication());
        // History keeps the name and count lists in their printed list form, one row per order.
        assertEquals(List.of("[Филадельфия, Кола]"), history.getAllNames());
        assertEquals(List.of("863"), history.getAllPrice());
        assertEquals(List.of("[2, 1]"), history.getAllCount());
        assertEquals(0, basket.checkTable());
        assertEquals(NavDrawerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedAccountPrefillsAndAnEmptyFieldSendsNothing() throws Exception {
        basket.insertData("Кола", "100", "1", "Drink", 1);
        account.insertData("Анна", "Смирнова", "Наличными", "пр. Мира, 5", "+79990000000");
        OrderDataActivity activity = open();
        assertEquals("Анна", text(activity, R.id.edt_name));
        assertEquals("Смирнова", text(activity, R.id.edt_surname));
        assertEquals("пр. Мира, 5", text(activity, R.id.edt_adress));

        // Clearing one prefilled field must block sending without overwriting the saved address.
        type(activity, R.id.edt_adress, "");
        activity.findViewById(R.id.activity_button_delivery_order).performClick();
        assertEquals("Заполните все поля!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Idling first means any send the click posted would already have reached the server
        // before the request count is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
        assertEquals("пр. Мира, 5", account.getAdress());
    }

    @Test
    public void aRefusedOrUnsentOrderIsReportedAndKeepsTheBasket() throws Exception {
        // A 500 with a JSON message shows that message to the user.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"message\":\"Ресторан закрыт\"}"));
        basket.insertData("Кола", "100", "1", "Drink", 1);
        OrderDataActivity activity = open();
        type(activity, R.id.edt_name, "Иван");
        type(activity, R.id.edt_surname, "Петров");
        type(activity, R.id.edt_adress, "ул. Ленина, 1");
        activity.findViewById(R.id.activity_button_delivery_order).performClick();
        idleMainUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Ресторан закрыт", ShadowToast.getTextOfLatestToast());

        // A 502 whose body is not JSON falls back to the general "not sent" message.
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"));
        activity.findViewById(R.id.activity_button_delivery_order).performClick();
        idleMainUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Заказ не отправлен, попробуйте ещё раз", ShadowToast.getTextOfLatestToast());

        // With the server down the request cannot connect, which produces the connection message.
        // The basket keeps its row in all three failures.
        server.shutdown();
        activity.findViewById(R.id.activity_button_delivery_order).performClick();
        idleMainUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Проверьте ваше интернет соединение", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, basket.checkTable());
    }

    @Test
    public void deliveryIsFreeFromOneThousand() {
        // 520 plus 4 drinks at 100 give 920, which is under 1000, so delivery is charged.
        basket.insertData("Пепперони", "520", "1", "Pizza", 1);
        basket.insertData("Кола", "100", "4", "Drink", 1);
        assertEquals("Сумма заказа менее 1000 рублей, доставка по Мирному - 100р, Плесецку - 200р",
                text(open(), R.id.tv_sale));
        // A fifth drink makes 1020. The activity is opened again because the label is computed on
        // start.
        basket.upgradeCount("Кола", "5");
        assertEquals("Доставка бесплатная", text(open(), R.id.tv_sale));
    }
}
