/*
 * Lists basket rows from three parallel string lists of names, counts and prices, and keeps a
 * shared total label and the delivery button in step. A row's delete and add buttons change the
 * stored quantity in SQLBaseHelper by name, then replace the adapter's lists and total with fresh
 * values from the helper. notifyDataSetChanged triggers the rebind that rereads those fields and
 * rewrites the total label. Going below one unit asks for confirmation before the row is deleted.
 */
package com.lorrovo.deliverytakao.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder>{

    Context context;
    /**
     * The product, count and price lists are read at the same index, so each needs at least
     * products.size() entries.
     */
    ArrayList<String> products;
    ArrayList<String> count;
    ArrayList<String> price;
    SQLBaseHelper sqlBaseHelper;
    TextView tvPriceSum;
    /**
     * The total as text, shown after "Итого" on each bind and replaced after every change.
     */
    String allPriceSum;
    /**
     * The screen's delivery button; it gets a listener that does nothing once the basket is empty.
     */
    Button btnDelivery;

    public OrderAdapter(Context context, ArrayList<String> products, ArrayList<String> count, ArrayList<String> price, String allPriceSum, TextView tvPriceSum, Button btnDelivery) {
        this.context = context;
        this.products = products;
        this.count = count;
        this.price = price;
        this.allPriceSum = allPriceSum;
        this.tvPriceSum = tvPriceSum;
        this.btnDelivery = btnDelivery;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(R.layout.raw_order, viewGroup, false);
        sqlBaseHelper = new SQLBaseHelper(context);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        holder.tvName.setText(products.get(i));
        holder.tvCount.setText(count.get(i));
        holder.tvPrice.setText(price.get(i));
        // Every bind rewrites the shared total label, so the rebind after a change shows the
        // reloaded total.
        tvPriceSum.setText("Итого " + allPriceSum);

        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
            @Override
            public void onClick(View v) {
                // Проверка перед удалением, уменьшение количества и обновление общей цены
                final String name_for_count = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                // The count is parsed from the row's text: "3" becomes 2 and is stored, while "1"
                // becomes 0 and takes the confirmation path.
                int cnt = Integer.parseInt(count);
                cnt--;
                if (cnt < 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Вы действительно хотите удалить товар?");
                    builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by name; notifyDataSetChanged only schedules the rebind,
                            // which runs after this handler has swapped in the reloaded lists
                            // below.
                            sqlBaseHelper.deleteData(name_for_count);
                            notifyDataSetChanged();

                            // Empties the current lists before the fields point at the helper's
                            // results; getItemCount reads products, so the row count follows the
                            // reload.
                            products.clear();
                            price.clear();
                            OrderAdapter.this.count.clear();
                            allPriceSum = "";
                            products = sqlBaseHelper.getAllNames();
                            price = sqlBaseHelper.getAllPrice();
                            OrderAdapter.this.count = sqlBaseHelper.getAllCount();
                            allPriceSum = sqlBaseHelper.getAllPriceSum();

                            tvPriceSum.setText("Итого " + allPriceSum);

                            // When checkTable returns zero, the delivery button gets an empty
                            // listener that replaces its earlier one.
                            if (sqlBaseHelper.checkTable() == 0) {
                                btnDelivery.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }

                        }
                    })
                    .setNegativeButton("Нет", new DialogInterface.OnClickListener() {
                        // Cancelling leaves the count and the database unchanged.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }else {
                    // The total label is not set here; the rebind sets it from the reloaded
                    // allPriceSum.
                    String newCount = String.valueOf(cnt);
                    sqlBaseHelper.upgradeCount(name_for_count, newCount);
                    notifyDataSetChanged();

                    // Names are kept because no row disappears; only counts, prices and the total
                    // are reloaded.
                    OrderAdapter.this.count.clear();
                    price.clear();
                    allPriceSum = "";
                    OrderAdapter.this.count = sqlBaseHelper.getAllCount();
                    price = sqlBaseHelper.getAllPrice();
                    allPriceSum = sqlBaseHelper.getAllPriceSum();
                }
            }
        });

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public void onClick(View v) {
                // Обновление количества
                String name = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                // Example: "2" becomes 3, with no upper limit.
                int cnt = Integer.parseInt(count);
                cnt++;
                String newCount = String.valueOf(cnt);
                sqlBaseHelper.upgradeCount(name,newCount);
                notifyDataSetChanged();

                // The same reload as the decrease path, so the rebind shows the new count, price
                // and total.
                OrderAdapter.this.count.clear();
                OrderAdapter.this.price.clear();
                OrderAdapter.this.allPriceSum = "";
                OrderAdapter.this.count = sqlBaseHelper.getAllCount();
                OrderAdapter.this.price = sqlBaseHelper.getAllPrice();
                OrderAdapter.this.allPriceSum = sqlBaseHelper.getAllPriceSum();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the names list, which is replaced after a deletion.
        return products.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvPrice;
        TextView tvCount;
        Button btnDel;
        Button btnAdd;

        /**
         * Looks up this order row's views once per holder.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_order_name);
            tvPrice = itemView.findViewById(R.id.tv_order_price);
            btnDel = itemView.findViewById(R.id.btn_order_delete);
            btnAdd = itemView.findViewById(R.id.btn_order_add);
            tvCount = itemView.findViewById(R.id.tv_order_count);
        }
    }
}
