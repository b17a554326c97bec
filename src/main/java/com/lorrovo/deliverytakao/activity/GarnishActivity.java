/*
 * Retrieves the garnish list from the server and shows it in a RecyclerView, carrying over
 * quantities already saved in the local database. onCreate creates the SQLBaseHelper, finds the
 * RecyclerView, and starts an asynchronous request. On success the callback sizes an int array to
 * the list, overwrites slots with saved quantities by position, and builds GarnishAdapter from the
 * list and array. An unsuccessful status or a network failure only shows a toast and writes logs.
 * The menu's add_new_task item moves to OrderActivity and finishes this screen.
 */
package com.lorrovo.deliverytakao.activity;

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
import com.lorrovo.deliverytakao.adapter.GarnishAdapter;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.Garnish;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GarnishActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    NetWorkService netWorkService;
    SQLBaseHelper sqlBaseHelper;
    /**
     * One quantity per garnish, indexed by its position in the response list; the array does not
     * exist until a successful response arrives.
     */
    int[] garnishCount;

    String GARNISH_LOG_TAG = "MyGarnishLog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garnish);
        setTitle("Гарниры");

        // Set up ahead of the request, because the response callback reads saved garnish
        // quantities through it.
        sqlBaseHelper = new SQLBaseHelper(GarnishActivity.this);

        recyclerView = findViewById(R.id.recycler_view_garnish);

        getGarnishApi();
    }

    /**
     * enqueue does not block; Retrofit on Android calls back on the main thread, which allows the
     * callback to set the adapter and show toasts.
     */
    private void getGarnishApi() {

        NetWorkService.getInstance().getJSONApi().getGarnish().enqueue(new Callback<ArrayList<Garnish>>() {
            @Override
            public void onResponse(Call<ArrayList<Garnish>> call, Response<ArrayList<Garnish>> response) {
                if(response.isSuccessful()){

                    ArrayList<Garnish> garnishList = response.body();
                    // Length matches the returned garnish count; for 2 garnishes, slots 0 and 1
                    // hold 0 until saved values are applied.
                    garnishCount = new int[garnishList.size()];

                    for(int i = 0; i < garnishList.size(); i++){
                        garnishCount[i] = 0;
                    }

                    // restore the quantities already stored in the local database
                    if(!sqlBaseHelper.getPositionGarnish().isEmpty()){

                        ArrayList<Integer> positions = new ArrayList<>();
                        ArrayList<String> counts = new ArrayList<>();

                        // The two lists pair up by index: positions[i] names a slot in
                        // garnishCount and counts[i] is the quantity for it, stored as a string.
                        positions = sqlBaseHelper.getPositionGarnish();
                        counts = sqlBaseHelper.getCountGarnish();

                        for(int i = 0; i < positions.size(); i++){
                            // The bound check skips saved positions that no longer fit; with 2
                            // garnishes returned, a saved position 2 is ignored instead of
                            // throwing ArrayIndexOutOfBoundsException.
                            if (positions.get(i) < garnishCount.length) garnishCount[positions.get(i)] = Integer.parseInt(counts.get(i));
                        }
                    }

                    // The adapter is given the very array just filled, so it starts with the
                    // restored quantities.
                    GarnishAdapter adapter = new GarnishAdapter(GarnishActivity.this, garnishList, garnishCount);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(GarnishActivity.this));

                }else{
                    try {
                        JSONObject object = null;
                        // For a failed status code the error body is parsed as JSON and its
                        // "message" value is toasted; a missing body, bad JSON or missing key
                        // throws into the catch.
                        object = new JSONObject(response.errorBody().string());

                        Toast.makeText(GarnishActivity.this, object.getString("message"), Toast.LENGTH_LONG).show();
                        Log.d(GARNISH_LOG_TAG, "try error responce = " + response.body());

                    } catch (Exception e) {
                        // Attempts once more to read the error body and log its "message", logging
                        // JSON or IO failures from that attempt, then shows the original
                        // exception's message.
                        try {
                            JSONObject object = new JSONObject(response.errorBody().string());
                            Log.d(GARNISH_LOG_TAG, "json eror = " + object.getString("message"));

                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            Log.d(GARNISH_LOG_TAG,"json exception = " + jsonException.getMessage());

                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                            Log.d(GARNISH_LOG_TAG,"io exception = " + ioException.getMessage());
                        }

                        Toast.makeText(GarnishActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d(GARNISH_LOG_TAG,"catch error responce = " + e.getMessage());
                        Log.d(GARNISH_LOG_TAG,"error_body = " + response.errorBody());
                        Log.d(GARNISH_LOG_TAG,"responce_size = " + response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Garnish>> call, Throwable t) {

                Log.d(GARNISH_LOG_TAG, "fail");
                Toast.makeText(GarnishActivity.this,"Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id == R.id.add_new_task){
            Intent goOrderActivity = new Intent(this, OrderActivity.class);
            startActivity(goOrderActivity);
            // finish removes this list screen, so back navigation from OrderActivity skips it.
            finish();
        }

        // The superclass is still called for every menu item, add_new_task included.
        return super.onOptionsItemSelected(item);
    }
}
