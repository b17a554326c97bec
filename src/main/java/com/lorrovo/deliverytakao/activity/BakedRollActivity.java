/*
 * Shows the baked-roll menu. It fetches the item list from the server asynchronously, then hands
 * an adapter the list together with a count array holding one entry per item. Counts start at zero
 * and are overlaid with the positions and counts that SQLBaseHelper keeps locally, so items picked
 * earlier show their stored count. An unsuccessful response shows the server's "message" text or
 * the exception text, a network failure asks the user to check the connection, and the toolbar
 * menu opens OrderActivity.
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
import com.lorrovo.deliverytakao.adapter.BakedRollAdapter;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.BakedRoll;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BakedRollActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SQLBaseHelper sqlBaseHelper;
    NetWorkService netWorkService;
    /**
     * Holds one count per item of the last loaded list, indexed by list position; each successful
     * response builds a new array.
     */
    int[] bakedCount;
    String BAKED_LOG_TAG = "MyBakedLog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baked_roll);
        setTitle("Запеченные роллы");
        sqlBaseHelper = new SQLBaseHelper(BakedRollActivity.this);
        recyclerView = findViewById(R.id.recycler_view_bakedroll);
        // The request completes later, so the list shows nothing until onResponse attaches an
        // adapter.
        getBakedApi();
    }

    private void getBakedApi(){
        @SuppressLint("DefaultLocale") Call<ArrayList<BakedRoll>> callRes = NetWorkService
                .getInstance().getJSONApi().getBakedRoll();
        // enqueue returns at once; on Android, Retrofit delivers onResponse or onFailure on the
        // main thread, so the callbacks can touch views and show toasts directly.
        callRes.enqueue(new Callback<ArrayList<BakedRoll>>() {
            @Override
            public void onResponse(Call<ArrayList<BakedRoll>> call, Response<ArrayList<BakedRoll>> response) {
                if (response.isSuccessful()){
                    ArrayList<BakedRoll> bakedRoll = response.body();
                    // Sized to the server list so array indexes match adapter positions, with
                    // every entry starting at 0.
                    bakedCount = new int[bakedRoll.size()];
                    for(int i = 0; i < bakedRoll.size(); i++){
                        bakedCount[i] = 0;
                    }

                    // Stored positions and counts are paired by index. A position at or beyond the
                    // server list size is skipped, and each count must be decimal text, or parseInt
                    // throws.
                    if (!sqlBaseHelper.getPositionBakedRoll().isEmpty()){
                        ArrayList<Integer> positionBaked = new ArrayList<>();
                        ArrayList<String> counBaked = new ArrayList<>();
                        positionBaked = sqlBaseHelper.getPositionBakedRoll();
                        counBaked = sqlBaseHelper.getCountBakedRoll();
                        // Example: stored positions [1, 4] with counts ["2", "3"] on a three-item
                        // list give [0, 2, 0], because 4 is out of range.
                        for (int i = 0; i < positionBaked.size(); i++){
                            if (positionBaked.get(i) < bakedCount.length) bakedCount[positionBaked.get(i)] = Integer.parseInt(counBaked.get(i));
                        }
                    }
                    BakedRollAdapter bakedRollAdapter = new BakedRollAdapter(BakedRollActivity.this,bakedRoll,bakedCount);
                    recyclerView.setAdapter(bakedRollAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BakedRollActivity.this));
                } else {
                    // An unsuccessful response is expected to carry a JSON error body whose
                    // "message" field is shown to the user.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.errorBody().string());
                        Toast.makeText(BakedRollActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        // Retrofit's body() is null for an unsuccessful response, so this logs
                        // null.
                        Log.d(BAKED_LOG_TAG, "try error responce = " + response.body());
                    } catch (Exception e) {
                        // Reached when the first attempt throws, for instance when the body is not
                        // JSON or has no "message". The body is read again only for logging, and
                        // the exception's own message is shown.
                        try {
                            jsonObject = new JSONObject(response.errorBody().string());
                            Log.d(BAKED_LOG_TAG, "json eror = "+ jsonObject.getString("message"));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            Log.d(BAKED_LOG_TAG, "json exception = " + e1.getMessage());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            Log.d(BAKED_LOG_TAG, "io exception = " + e1.getMessage());
                        }
                        Toast.makeText(BakedRollActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d(BAKED_LOG_TAG, "catch error responce = " + e.getMessage());
                        Log.d(BAKED_LOG_TAG, "error_body = " + response.errorBody());
                        Log.d(BAKED_LOG_TAG, "responce_size = " + response.body());
                    }
                }
            }

            // Runs when no HTTP response arrived, for example with no network, or when handling
            // the response threw.
            @Override
            public void onFailure(Call<ArrayList<BakedRoll>> call, Throwable t) {
                Log.d(BAKED_LOG_TAG, "fail");
                Toast.makeText(BakedRollActivity.this, "Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the nav_drawer menu; returning true makes it visible.
        getMenuInflater().inflate(R.menu.nav_drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        /*noinspection SimplifiableIfStatement*/
        if (id == R.id.add_new_task) {
            // Opens OrderActivity and finishes this activity so Back does not return here; the
            // item is still passed to the superclass, whose result is returned.
            startActivity(new Intent(BakedRollActivity.this, OrderActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
