/*
 * Shows the basket kept by SQLBaseHelper and leads on to the order form. onCreate asks the helper
 * whether the basket has rows. If it has none, only an empty-basket label is shown and the
 * delivery button is hidden. Otherwise it loads names, counts, prices and the total and hands them
 * to OrderAdapter together with the price label and the delivery button. The button opens
 * OrderDataActivity and closes this screen.
 */
package com.lorrovo.deliverytakao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.adapter.OrderAdapter;

import java.util.ArrayList;

public class OrderActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    Button btnDelivery;
    /**
     * Names, counts and prices are read as three separate lists and passed side by side to the
     * adapter. The total arrives as a string.
     */
    private ArrayList<String> alNames;
    private ArrayList<String> alCount;
    private ArrayList<String> alPrice;
    private String allPriceSum;
    private SQLBaseHelper sqlBaseHelper;
    TextView tvPrice;
    TextView tvEmptyOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        this.setTitle("Корзина");
        recyclerView =findViewById(R.id.recycler_view_order);
        tvPrice = findViewById(R.id.activity_tv_order_price);
        tvEmptyOrder = findViewById(R.id.tv_empty_basket_order);
        btnDelivery = findViewById(R.id.activity_button_delivery);


        sqlBaseHelper = new SQLBaseHelper(this);
        // A count of zero takes the empty branch, where no adapter and no click listener are set
        // up. The hidden button therefore does nothing.
        if (sqlBaseHelper.checkTable()==0){
            tvEmptyOrder.setVisibility(View.VISIBLE);
            btnDelivery.setVisibility(View.GONE);

        }
        else {
            tvEmptyOrder.setVisibility(View.GONE);
            alNames = sqlBaseHelper.getAllNames();
            alCount = sqlBaseHelper.getAllCount();
            alPrice = sqlBaseHelper.getAllPrice();
            allPriceSum = sqlBaseHelper.getAllPriceSum();
            // Besides the basket data, the adapter receives the total label and the delivery
            // button.
            OrderAdapter orderAdapter = new OrderAdapter(this,alNames,alCount,alPrice, allPriceSum,tvPrice,btnDelivery);
            recyclerView.setAdapter(orderAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            btnDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderActivity.this,OrderDataActivity.class);
                    startActivity(intent);
                    // Finishing here keeps the basket screen off the back stack behind the order
                    // form.
                    finish();
                }
            });
        }
    }
}
