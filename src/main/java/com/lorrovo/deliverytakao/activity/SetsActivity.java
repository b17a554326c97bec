/*
 * Shows the list of sets by requesting it from the server with Retrofit, applying quantities
 * stored by list position in the local SQLite helper, and giving both to SetsAdapter for a
 * RecyclerView. The request runs asynchronously, so onCreate assigns the helper and the view
 * before starting it. An error status or a network failure ends in a Toast and log output instead
 * of a list.
 */
package com.lorrovo.deliverytakao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.adapter.SetsAdapter;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.Sets;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetsActivity extends AppCompatActivity{
    String SETS_LOG_TAG = "MySetsLog";
    RecyclerView recyclerView;
    SQLBaseHelper sqlBaseHelper;
    NetWorkService netWorkService;
    /**
     * Quantity for each set row, indexed like the server list; it is null until a successful
     * response arrives.
     */
    int[] setsCount;

    /**
     * getSetsApi runs last because its callback relies on sqlBaseHelper and recyclerView being
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sets);
        this.setTitle("Сеты");
        sqlBaseHelper = new SQLBaseHelper(this);
        recyclerView = findViewById(R.id.recycler_view_sets);
        getSetsApi();
    }

    /**
     * Returns right after queuing the call; the RecyclerView is populated only in onResponse.
     */
    private void getSetsApi(){
        Call<ArrayList<Sets>> call = NetWorkService.getInstance().getJSONApi().getSets();
        call.enqueue(new Callback<ArrayList<Sets>>() {
            // Retrofit on Android calls back on the main thread, so the views can be changed here;
            // any non-2xx status uses the error branch.
            @Override
            public void onResponse(Call<ArrayList<Sets>> call, Response<ArrayList<Sets>> response) {

                if (response.isSuccessful()) {
                    ArrayList<Sets> sets = response.body();

                    // Sized from the server list, so a stored position at or beyond its size is skipped.
                    setsCount = new int[sets.size()];
                    for (int i = 0; i < sets.size(); i++) {
                        setsCount[i] = 0;
                    }
                    // The two lists returned by the helper match by index, one position for each
                    // count.
                    if (!sqlBaseHelper.getPositionSets().isEmpty()) {
                        ArrayList<Integer> position_sets = new ArrayList<Integer>();
                        ArrayList<String> count_sets = new ArrayList<String>();
                        position_sets = sqlBaseHelper.getPositionSets();
                        count_sets = sqlBaseHelper.getCountSets();
                        for (int i = 0; i < position_sets.size(); i++) {
                            // Example: two sets, stored positions [1, 2] and counts ["3", "6"]
                            // give [0, 3], and position 2 is ignored. A count that is not a whole
                            // number makes Integer.parseInt throw.
                            if (position_sets.get(i) < setsCount.length) setsCount[position_sets.get(i)] = Integer.parseInt(count_sets.get(i));
                        }
                    }

                    // The adapter receives the array only after the stored counts are merged into
                    // it.
                    SetsAdapter mAdapter = new SetsAdapter(SetsActivity.this, sets, setsCount);
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(SetsActivity.this));

                } else{
                    // The error body is parsed as JSON, and its message field is shown.
                    try{
                        JSONObject error_body = new JSONObject(response.errorBody().string());
                        Toast.makeText(SetsActivity.this, error_body.getString("message"), Toast.LENGTH_LONG).show();
                        Log.d(SETS_LOG_TAG, "try error responce = " + response.body());
                    } catch (Exception e){
                        // Reached when the body is not JSON or has no message field; it is parsed
                        // again for the log, and then the exception text is shown.
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d(SETS_LOG_TAG, "json eror = " + jsonObject.getString("message"));
                        } catch (JSONException je) {
                            je.printStackTrace();
                            Log.d(SETS_LOG_TAG, "json exception = " + je.getMessage());
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                            Log.d(SETS_LOG_TAG, "io exception = " + ioException.getMessage());
                        }
                        Toast.makeText(SetsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d(SETS_LOG_TAG, "catch error responce = " + e.getMessage());
                        Log.d(SETS_LOG_TAG, "error_body = " + response.errorBody());
                        Log.d(SETS_LOG_TAG, "responce_size = " + response.body());
                    }
                }
            }

            // Runs when no HTTP response is produced, such as with no connection, and shows a
            // fixed connection message.
            @Override
            public void onFailure(Call<ArrayList<Sets>> call, Throwable t) {
                Log.d(SETS_LOG_TAG, "fail");
                Toast.makeText(SetsActivity.this, "Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.nav_drawer, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // add_new_task opens OrderActivity and finishes this activity, so Back does not return to
        // it; the superclass still handles every item.
        if (item.getItemId() == R.id.add_new_task) {
            startActivity(new Intent(this, OrderActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
