/*
 * Loads the pasta menu from the server and shows it with the quantities already in the basket.
 * onCreate opens the basket helper and calls getPastaApi. Its callback builds pastaCount to match
 * the server list, fills it from the stored positions and counts, and hands both to PastaAdapter.
 * An error response shows the server's message, and a network failure shows a connection toast.
 * The options menu item add_new_task opens the basket screen and closes this one.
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
import com.lorrovo.deliverytakao.adapter.PastaAdapter;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.Pasta;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastaActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    NetWorkService netWorkService;
    String  PASTA_LOG_TAG = "MyPastaLog";
    SQLBaseHelper sqlBaseHelper;
    /**
     * Index is the item's position in the server list and value is its quantity in the basket. The
     * array is rebuilt on each successful response.
     */
    int[] pastaCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pasta);
        this.setTitle("Паста");

        sqlBaseHelper = new SQLBaseHelper(this);

        recyclerView = findViewById(R.id.recycler_view_pasta);

        // The request is asynchronous, so the list stays empty until the response arrives, and on
        // any error no adapter is set.
        getPastaApi();

    }
    private void getPastaApi(){
        NetWorkService.getInstance()
                .getJSONApi()
                .getPasta()
                .enqueue(new Callback<ArrayList<Pasta>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Pasta>> call, Response<ArrayList<Pasta>> response) {
                        if (response.isSuccessful()){
                            ArrayList<Pasta> listPasta = response.body();
                            // The array is sized to the server list, so a stored position at or
                            // beyond listPasta.size() is skipped.
                            pastaCount = new int[listPasta.size()];
                            for (int i = 0; i < listPasta.size(); i++) {
                                pastaCount[i] = 0;
                            }
                            // Stored positions and counts are parallel lists, and each count
                            // string is parsed as an int. For example, positions [0, 2] with
                            // counts ["1", "3"] on a 3-item list give [1, 0, 3], while a stored
                            // position 5 would be skipped.
                            if (!sqlBaseHelper.getPositionPasta().isEmpty()){
                                ArrayList<Integer> alPositionPasta = sqlBaseHelper.getPositionPasta();
                                ArrayList<String> alCountPasta = sqlBaseHelper.getCountPasta();
                                for (int i = 0;i<alPositionPasta.size();i++){
                                    if (alPositionPasta.get(i) < pastaCount.length) pastaCount[alPositionPasta.get(i)] = Integer.parseInt(alCountPasta.get(i));
                                }

                            }


                            // The adapter receives the same array that holds the restored counts.
                            PastaAdapter pastaAdapter = new PastaAdapter(PastaActivity.this,listPasta,pastaCount);
                            recyclerView.setAdapter(pastaAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(PastaActivity.this));

                        }
                        else {
                            try {
                                // The error body is expected to be JSON with a "message" field,
                                // which is shown to the user.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                Toast.makeText(PastaActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                Log.d(PASTA_LOG_TAG,"try error responce = "+ response.body());


                            } catch (Exception e) {
                                try {
                                    // This attempt only logs. Its own JSON or I/O failures are
                                    // caught here so the toast below still runs.
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Log.d(PASTA_LOG_TAG,"json eror = "+ jObjError.getString("message"));
                                } catch (JSONException el) {
                                    el.printStackTrace();
                                    Log.d(PASTA_LOG_TAG,"json exception = "+ el.getMessage());
                                }catch (IOException el) {
                                    el.printStackTrace();
                                    Log.d(PASTA_LOG_TAG,"io exception = "+ el.getMessage());
                                }
                                // Shows the message of the exception from the first attempt.
                                Toast.makeText(PastaActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                Log.d(PASTA_LOG_TAG,"catch error responce = "+ e.getMessage());
                                Log.d(PASTA_LOG_TAG,"error_body = "+ response.errorBody());
                                Log.d(PASTA_LOG_TAG,"responce_size = "+ response.body());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Pasta>> call, Throwable t) {
                        Log.d(PASTA_LOG_TAG,"fail");
                        // No adapter is set on failure, so the screen stays empty until it is
                        // reopened.
                        Toast.makeText(PastaActivity.this, "Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the nav_drawer menu resource for this screen's toolbar.
        getMenuInflater().inflate(R.menu.nav_drawer, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add_new_task item opens the basket, and finishing removes the pasta screen from the
        // back stack. Other items fall through to the default handling.
        if (item.getItemId() == R.id.add_new_task) {
            Intent intent = new Intent(this, OrderActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
