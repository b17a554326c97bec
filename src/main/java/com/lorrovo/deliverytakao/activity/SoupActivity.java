package com.lorrovo.deliverytakao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.adapter.SoupAdapter;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.Soup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Soup menu screen. It loads dishes from the server and restores each dish's chosen count from the
 * local database.
 */
public class SoupActivity extends AppCompatActivity {

    int[] soupCount;
    SQLBaseHelper sqlBaseHelper;

    NetWorkService netWorkService;
    RecyclerView recyclerView;

    String SOUP_LOG_TAG = "MySoupLog"; // Константа для логирования



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soup);
        setTitle("Супы"); // Меняем заголовок

        // Created before the request so the response callback can read the saved counts.
        sqlBaseHelper = new SQLBaseHelper(this);

        recyclerView = findViewById(R.id.recycler_view_soup);

        getSoupApi();

    }

    // Получаем API с меню супов
    private void getSoupApi() {

        // On Android, Retrofit delivers these callbacks on the main thread, so views and toasts
        // can be touched directly below.
        NetWorkService.getInstance().getJSONApi().getSoup().enqueue(new Callback<ArrayList<Soup>>() {
            @Override
            public void onResponse(Call<ArrayList<Soup>> call, Response<ArrayList<Soup>> response) {

                if (response.isSuccessful()) { // Если ответ с API получен
                    ArrayList<Soup> soups = response.body();
                    // One counter per dish, indexed like soups. This array is what the adapter
                    // gets at construction.
                    soupCount = new int[soups.size()]; // Создаем int массив счетчиков для каждой позиции блюда из ArrayList блюд

                    for (int i = 0; i < soups.size(); i++) {
                        soupCount[i] = 0; // Задаем дефолтное значение элементам в списке счетчиков
                    }

                    // Проверяем, есть ли сохраненные позиции в БД
                    if (!sqlBaseHelper.getPositionSoup().isEmpty()) {
                        ArrayList<Integer> position = new ArrayList<>(); // Создаем ArrayList для хранения позиции и
                        ArrayList<String> count = new ArrayList<>(); // Создаем ArrayList для хранения количества блюд

                        // A position is the dish's place in the server's response. If the menu
                        // order changes, the saved counts land on different dishes.
                        position = sqlBaseHelper.getPositionSoup();
                        count = sqlBaseHelper.getCountSoup();
                        // Each saved position is an index into soups and pairs with the count at
                        // the same index. Positions at or beyond soups.size() are skipped, and
                        // counts must parse as ints, or this throws inside the callback.
                        for (int i = 0; i < position.size(); i++) {
                            // По полученной позиции в БД расставляем соответствующее количество блюда на его позиции
                            if (position.get(i) < soupCount.length) soupCount[position.get(i)] = Integer.parseInt(count.get(i));
                        }
                    }

                    // The list gets its adapter and layout manager only here, once data arrives.
                    // Until then it shows nothing.
                    SoupAdapter soupAdapter = new SoupAdapter(SoupActivity.this, soups, soupCount);
                    recyclerView.setAdapter(soupAdapter); // Создаем адаптер
                    // Создаем лэйаут для RecyclerView
                    recyclerView.setLayoutManager(new LinearLayoutManager(SoupActivity.this)); // One Position - LViewManager
                } else { // Если ошибка с API
                    try { // Пытаемся распарсить ответ сервера
                        // For an unsuccessful response Retrofit leaves body() null, so the
                        // server's payload is only in errorBody.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string()); // Создаем объект JSON из ответа сервера

                        Toast.makeText(SoupActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show(); // Выводим сообщение в тостах

                        // Логи
                        Log.d(SOUP_LOG_TAG, "try error responce = " + response.body());
                    } catch (Exception e) { // Если ошибка
                        // Пытаемся вывести сообщение из ответа сервера
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d(SOUP_LOG_TAG, "json eror = " + jsonObject.getString("message"));
                        }catch (JSONException jsonException){
                            jsonException.printStackTrace();
                            Log.d(SOUP_LOG_TAG, "json exception = " + jsonException.getMessage());
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                            Log.d(SOUP_LOG_TAG, "io exception = " + ioException.getMessage());
                        }

                        // Reached when the error body can't be read or parsed, or has no "message"
                        // key. The exception's own text is shown instead of the server's.
                        Toast.makeText(SoupActivity.this, e.getMessage(), Toast.LENGTH_LONG).show(); // Сообщение об ошибке с телефона;

                        // Логи
                        Log.d(SOUP_LOG_TAG, "catch error responce = " + e.getMessage());
                        Log.d(SOUP_LOG_TAG, "error_body = " + response.errorBody());
                        Log.d(SOUP_LOG_TAG, "responce_size = " + response.body());
                    }
                }
            }

            // Если ошибка при подключении к API
            @Override
            public void onFailure(Call<ArrayList<Soup>> call, Throwable t) {
                // Called when no HTTP response arrived or it couldn't be converted into the list.
                // Both cases get the same connection hint.
                Log.d(SOUP_LOG_TAG, "fail");
                Toast.makeText(SoupActivity.this, "Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.nav_drawer, menu);
        // return true so that the menu pop up is opened
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.add_new_task) { // Переходим к оформлению заказа
            Intent goOrderActivity = new Intent(SoupActivity.this, OrderActivity.class);
            startActivity(goOrderActivity);
            // finish() drops this screen from the back stack, so going back from the order screen
            // skips it.
            finish();
        }
        // Still passes to super even after the order item was handled.
        return super.onOptionsItemSelected(item);
    }
}
