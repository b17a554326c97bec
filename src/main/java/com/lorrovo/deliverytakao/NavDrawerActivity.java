/*
 * Shows the menu categories fetched from the server as a plain list and opens the matching menu
 * screen when a row is tapped. onCreate sets the click handler first, then starts the asynchronous
 * categories request, whose callback either fills the list's adapter or shows a toast. A tapped
 * position indexes MENU_ACTIVITIES directly, so the server's category order must match that
 * array's order. The options menu leads to the basket screen.
 */
package com.lorrovo.deliverytakao;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lorrovo.deliverytakao.activity.BakedRollActivity;
import com.lorrovo.deliverytakao.activity.BurgerActivity;
import com.lorrovo.deliverytakao.activity.ComboSetActivity;
import com.lorrovo.deliverytakao.activity.DesertActivity;
import com.lorrovo.deliverytakao.activity.DrinkActivity;
import com.lorrovo.deliverytakao.activity.GarnishActivity;
import com.lorrovo.deliverytakao.activity.OrderActivity;
import com.lorrovo.deliverytakao.activity.PastaActivity;
import com.lorrovo.deliverytakao.activity.PizzaActivity;
import com.lorrovo.deliverytakao.activity.SaladActivity;
import com.lorrovo.deliverytakao.activity.SauceActivity;
import com.lorrovo.deliverytakao.activity.SetsActivity;
import com.lorrovo.deliverytakao.activity.SoupActivity;
import com.lorrovo.deliverytakao.activity.SushiActivity;
import com.lorrovo.deliverytakao.activity.TempuraRollActivity;
import com.lorrovo.deliverytakao.activity.WokActivity;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.Categories;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Главный экран: список категорий меню с сервера, n-я категория открывает n-й экран меню.
 */
public class NavDrawerActivity extends AppCompatActivity {

    // Экраны меню в порядке JSONPlaceHolder
    static final Class<?>[] MENU_ACTIVITIES = {SushiActivity.class, TempuraRollActivity.class,
            BakedRollActivity.class, PizzaActivity.class, PastaActivity.class, BurgerActivity.class,
            GarnishActivity.class, SaladActivity.class, SoupActivity.class, WokActivity.class,
            DrinkActivity.class, SauceActivity.class, SetsActivity.class, ComboSetActivity.class,
            DesertActivity.class};

    ListView listView;
    String NAV_LOG_TAG = "MyNavLog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_drawer);
        setTitle("Меню");
        listView = findViewById(R.id.list_view_categories);
        // The position is the index into MENU_ACTIVITIES; for example the fourth row, position 3,
        // starts PizzaActivity.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(NavDrawerActivity.this, MENU_ACTIVITIES[position])));
        // Runs after the click handler is set; until the response arrives the list has no adapter
        // and shows no rows.
        getCategoriesApi();
    }

    // Получаем категории меню
    private void getCategoriesApi() {
        // Each call creates a fresh API proxy from the shared Retrofit. The callback runs on the
        // main thread because NetWorkService posts callbacks through a main-looper Handler, so
        // listView can be touched here.
        NetWorkService.getInstance().getJSONApi().getCategories().enqueue(new Callback<ArrayList<Categories>>() {
            @Override
            public void onResponse(Call<ArrayList<Categories>> call, Response<ArrayList<Categories>> response) {
                // isSuccessful is true only for HTTP 2xx; any other status goes to the error-body
                // branch.
                if (response.isSuccessful()) {
                    ArrayList<String> names = new ArrayList<>();
                    // Only each category's name is kept, in server order, which is the order
                    // MENU_ACTIVITIES relies on.
                    for (Categories category : response.body()) {
                        names.add(category.getName());
                    }
                    // Setting the adapter replaces any earlier list; the tests wait for this
                    // non-null adapter as the sign that loading has finished.
                    listView.setAdapter(new ArrayAdapter<>(NavDrawerActivity.this, android.R.layout.simple_list_item_1, names));
                } else {
                    try {
                        // The error body is read as a JSON object, and the text of its message
                        // field becomes the toast.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(NavDrawerActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // Reached when the body is not JSON or has no message field; the exception
                        // text is shown and logged instead.
                        Toast.makeText(NavDrawerActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d(NAV_LOG_TAG, "catch error responce = " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Categories>> call, Throwable t) {
                // Called when no HTTP response arrived at all, such as a refused connection, so a
                // fixed connectivity hint is shown.
                Log.d(NAV_LOG_TAG, "fail");
                Toast.makeText(NavDrawerActivity.this, "Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_drawer, menu);
        // Returning true makes the inflated options menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens OrderActivity without consuming the event, so the super call below still runs and
        // its result is returned.
        if (item.getItemId() == R.id.add_new_task) { // Переходим в корзину
            startActivity(new Intent(NavDrawerActivity.this, OrderActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
