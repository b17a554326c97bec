/*
 * Shows the burger menu. It requests the burger list from the server in the background, then gives
 * an adapter the list along with an array of per-item counts. Every count starts at zero and is
 * then overwritten by the positions and counts kept locally by SQLBaseHelper, so earlier picks
 * reappear. An unsuccessful response surfaces the server's "message" text or the exception text, a
 * network failure asks the user to check the connection, and the toolbar item switches to
 * OrderActivity.
 */
package com.lorrovo.deliverytakao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.adapter.BurgerAdapter;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.Burger;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BurgerActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SQLBaseHelper sqlBaseHelper;
    NetWorkService netWorkService;
    /**
     * Stores one count per burger in the last loaded list, indexed by list position; each
     * successful response replaces the array.
     */
    int[] burgerCount;
    String BURGER_LOG_TAG = "MyBurgerLog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_burger);
        setTitle("Бургеры");
        sqlBaseHelper = new SQLBaseHelper(BurgerActivity.this);
        recyclerView = findViewById(R.id.recycler_view_burger);
        // The call completes asynchronously, so the list stays empty until onResponse sets the
        // adapter.
        getBurgerApi();
    }

    private void getBurgerApi(){
        @SuppressLint("DefaultLocale") Call<ArrayList<Burger>> callRes = NetWorkService
                .getInstance().getJSONApi().getBurger();
        // enqueue does not block; on Android, Retrofit runs the callbacks on the main thread,
        // which lets them update views and show toasts.
        callRes.enqueue(new Callback<ArrayList<Burger>>() {
            @Override
            public void onResponse(Call<ArrayList<Burger>> call, Response<ArrayList<Burger>> response) {
                if (response.isSuccessful()){
                    ArrayList<Burger> burger = response.body();
                    // Same length as the server list, so array indexes match adapter positions,
                    // with each entry starting at 0.
                    burgerCount = new int[burger.size()];
                    for(int i = 0; i < burger.size(); i++){
                        burgerCount[i] = 0;
                    }

                    // Stored positions and counts are paired by index. A position at or beyond the
                    // server list size is skipped, and each count must be decimal text, or parseInt
                    // throws.
                    if (!sqlBaseHelper.getPositionBurger().isEmpty()){
                        ArrayList<Integer> positionBurger = new ArrayList<>();
                        ArrayList<String> counBurger = new ArrayList<>();
                        positionBurger = sqlBaseHelper.getPositionBurger();
                        counBurger = sqlBaseHelper.getCountBurger();
                        // Example: stored positions [0, 2] with counts ["1", "5"] on a two-item
                        // list give [1, 0], because position 2 is out of range.
                        for (int i = 0; i < positionBurger.size(); i++){
                            if (positionBurger.get(i) < burgerCount.length) burgerCount[positionBurger.get(i)] = Integer.parseInt(counBurger.get(i));
                        }
                    }
                    BurgerAdapter burgerAdapter = new BurgerAdapter(BurgerActivity.this,burger,burgerCount);
                    recyclerView.setAdapter(burgerAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BurgerActivity.this));
                } else {
                    // On an unsuccessful response the error body is parsed as JSON, and its
                    // "message" field is shown to the user.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(BurgerActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        // Retrofit's body() is null when the response is unsuccessful, so this
                        // logs null.
                        Log.d(BURGER_LOG_TAG, "try error responce = " + response.body());
                    } catch (Exception e) {
                        // Reached when parsing or reading "message" throws. The body is read again
                        // only for logging, and the exception's message is shown in the toast.
                        try {
                            jsonObject = new JSONObject(response.errorBody().string());
                            Log.d(BURGER_LOG_TAG, "json eror = "+ jsonObject.getString("message"));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            Log.d(BURGER_LOG_TAG, "json exception = " + e1.getMessage());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            Log.d(BURGER_LOG_TAG, "io exception = " + e1.getMessage());
                        }
                        Toast.makeText(BurgerActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d(BURGER_LOG_TAG, "catch error responce = " + e.getMessage());
                        Log.d(BURGER_LOG_TAG, "error_body = " + response.errorBody());
                        Log.d(BURGER_LOG_TAG, "responce_size = " + response.body());
                    }
                }
            }

            // Runs when no HTTP response arrived, such as with no connection, or when handling the
            // response threw.
            @Override
            public void onFailure(Call<ArrayList<Burger>> call, Throwable t) {
                Log.d(BURGER_LOG_TAG, "fail");
                Toast.makeText(BurgerActivity.this, "Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the nav_drawer menu; returning true displays it.
        getMenuInflater().inflate(R.menu.nav_drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        /*noinspection SimplifiableIfStatement*/
        if (id == R.id.add_new_task) {
            // Switches to OrderActivity and finishes this one so Back skips it; the superclass
            // still receives the item and its result is returned.
            startActivity(new Intent(BurgerActivity.this, OrderActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
