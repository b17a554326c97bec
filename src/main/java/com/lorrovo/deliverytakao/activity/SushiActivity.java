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
import com.lorrovo.deliverytakao.adapter.SushiAdapter;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.Sushi;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sushi and rolls menu screen. It loads dishes from the server and restores each dish's chosen
 * count from the local database.
 */
public class SushiActivity extends AppCompatActivity {

    int[] sushiCount;

    SQLBaseHelper sqlBaseHelper;
    NetWorkService netWorkService;
    RecyclerView recyclerView;

    String SUSHI_LOG_TAG = "MySushiLog"; // Константа для логирования


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sushi);
        setTitle("Роллы и суши"); // Меняем заголовок

        // Created before the request so the response callback can read the saved counts.
        sqlBaseHelper = new SQLBaseHelper(this);

        recyclerView = findViewById(R.id.recycler_view_sushi);

        getSushiApi();
    }


    // Получаем API с меню сушей
    private void getSushiApi() {

        // On Android, Retrofit runs these callbacks on the main thread, which is why views and
        // toasts are used directly below.
        NetWorkService.getInstance().getJSONApi().getSushi().enqueue(new Callback<ArrayList<Sushi>>() {
            @Override
            public void onResponse(Call<ArrayList<Sushi>> call, Response<ArrayList<Sushi>> response) {

                if (response.isSuccessful()) { // Если ответ с API получен
                    ArrayList<Sushi> sushi = response.body();
                    // One counter per dish, indexed like sushi. The same array is passed to the
                    // adapter.
                    sushiCount = new int[sushi.size()]; // Создаем int массив счетчиков для каждой позиции блюда из ArrayList блюд

                    for (int i = 0; i < sushi.size(); i++) {
                        sushiCount[i] = 0; // Задаем дефолтное значение элементам в списке счетчиков
                    }

                    // Проверяем, есть ли сохраненные позиции в БД
                    if (!sqlBaseHelper.getPositionSushi().isEmpty()) {
                        ArrayList<Integer> position = new ArrayList<>(); // Создаем ArrayList для хранения позиции и
                        ArrayList<String> count = new ArrayList<>(); // Создаем ArrayList для хранения количества блюд

                        // A position is the dish's place in the server's response. If the menu
                        // order changes, the restored counts attach to different dishes.
                        position = sqlBaseHelper.getPositionSushi();
                        count = sqlBaseHelper.getCountSushi();
                        // Saved positions index into sushi and pair with the count at the same
                        // index. A position at or beyond sushi.size() is skipped, and each count
                        // must parse as an int, or this throws inside the callback.
                        for (int i = 0; i < position.size(); i++) {
                            // По полученной позиции в БД расставляем соответствующее количество блюда на его позиции
                            if (position.get(i) < sushiCount.length) sushiCount[position.get(i)] = Integer.parseInt(count.get(i));
                        }
                    }

                    // The list gets its adapter and layout manager only after the data arrives.
                    // Before that it stays empty.
                    SushiAdapter sushiAdapter = new SushiAdapter(SushiActivity.this, sushi, sushiCount);
                    recyclerView.setAdapter(sushiAdapter); // Создаем адаптер
                    // Создаем лэйаут для RecyclerView
                    recyclerView.setLayoutManager(new LinearLayoutManager(SushiActivity.this)); // One Position - LViewManager
                } else { // Если ошибка с API
                    try { // Пытаемся распарсить ответ сервера
                        // For an unsuccessful response Retrofit leaves body() null, so the
                        // server's payload is only in errorBody.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string()); // Создаем объект JSON из ответа сервера

                        Toast.makeText(SushiActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show(); // Выводим сообщение в тостах

                        // Логи
                        Log.d(SUSHI_LOG_TAG, "try error responce = " + response.body());
                    } catch (Exception e) { // Если ошибка
                        // Пытаемся вывести сообщение из ответа сервера
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d(SUSHI_LOG_TAG, "json eror = " + jsonObject.getString("message"));
                        }catch (JSONException jsonException){
                            jsonException.printStackTrace();
                            Log.d(SUSHI_LOG_TAG, "json exception = " + jsonException.getMessage());
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                            Log.d(SUSHI_LOG_TAG, "io exception = " + ioException.getMessage());
                        }

                        // Reached when the error body can't be read or parsed, or lacks a
                        // "message" key. The exception's own text is shown instead of the
                        // server's.
                        Toast.makeText(SushiActivity.this, e.getMessage(), Toast.LENGTH_LONG).show(); // Сообщение об ошибке с телефона;

                        // Логи
                        Log.d(SUSHI_LOG_TAG, "catch error responce = " + e.getMessage());
                        Log.d(SUSHI_LOG_TAG, "error_body = " + response.errorBody());
                        Log.d(SUSHI_LOG_TAG, "responce_size = " + response.body());
                    }
                }

            }

            // Если ошибка при подключении к API
            @Override
            public void onFailure(Call<ArrayList<Sushi>> call, Throwable t) {
                // Called when no HTTP response arrived or it couldn't be converted into the list.
                // Both cases show the same connection hint.
                Log.d(SUSHI_LOG_TAG, "fail");
                Toast.makeText(SushiActivity.this, "Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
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
            Intent goOrderActivity = new Intent(SushiActivity.this, OrderActivity.class);
            startActivity(goOrderActivity);
            // finish() removes this screen from the back stack, so back from the order screen does
            // not return here.
            finish();
        }
        // Still passes to super even after the order item was handled.
        return super.onOptionsItemSelected(item);
    }
}
