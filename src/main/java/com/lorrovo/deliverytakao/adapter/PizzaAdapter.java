/*
 * Binds pizzas, with name, description, price, weight and picture, to rows that carry quantity
 * buttons, and mirrors each quantity into a cart table. Per-position counts live in an int array
 * supplied by the caller and shared with it. Binding reads that array to pick between the add and
 * minus buttons, and the listeners change it before writing to the database. The first add inserts
 * a row tagged "Pizza", plus and minus update the count by name, and a count below one removes the
 * row. The helper used by the listeners is only assigned when a view holder is created.
 */
package com.lorrovo.deliverytakao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.model.Pizza;

import java.util.ArrayList;

public class PizzaAdapter extends RecyclerView.Adapter<PizzaAdapter.MyViewHolder> {

    Context context;
    ArrayList<Pizza> pizzas;
    /**
     * Reassigned in each onCreateViewHolder, so the listeners use the helper of the most recently
     * created row.
     */
    SQLBaseHelper sqlBaseHelper;
    /**
     * Counts by list position, owned by the caller. Its length must cover the list size, because
     * binding indexes it with every position.
     */
    int[] pizCount;

    public PizzaAdapter(Context context, ArrayList<Pizza> pizzas, int[] pizCount) {
        this.context = context;
        this.pizzas = pizzas;
        this.pizCount = pizCount;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_product, viewGroup, false);
        sqlBaseHelper = new SQLBaseHelper(context);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tvName.setText(pizzas.get(position).getName());
        holder.tvDescription.setText(pizzas.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(pizzas.get(position).getPrice()));
        // Shows the weight followed by a space and a fixed unit word.
        holder.tvWeight.setText(pizzas.get(position).getWeight()+ " " + "грамм");
        // A count of 0 shows only add, and a count above 0 shows only minus. Negative values
        // change nothing here, so a recycled holder keeps its previous buttons and count.
        if (pizCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(pizCount[position]));
        } else if (pizCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(pizCount[position]));
        }
        Transformation transformation;

        // A black 3dp border with 40dp rounded corners, not an oval.
        transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();

        // fit() waits until the ImageView has been measured and scales the image to that size, and
        // centerCrop fills the area and trims the overflow. The launcher icon stands in while the
        // image loads and after a failure.
        Picasso.with(context)
                .load(pizzas.get(position).getImage())
                .fit()
                .centerCrop()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From 0 to 1 on the first tap, after which the minus button replaces add.
                pizCount[position] = pizCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(pizCount[position]));
                // Values come back out of the TextViews, so the inserted row holds the shown
                // strings, such as the price text and "1".
                String name = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.insertData(name, price, count, "Pizza", position);
                // Rebinds every row after the insert.
                notifyDataSetChanged();
            }
        });

        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raises the count and stores it against the pizza's name without rebinding the
                // list.
                pizCount[position] = pizCount[position] + 1;
                holder.tvCount.setText(String.valueOf(pizCount[position]));
                String name = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(name, count);
            }
        });

        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracing it: 2 becomes 1, and the stored count becomes "1". 1 becomes 0, which
                // falls below 1, so add reappears, the cart row is deleted by name and every row
                // is rebound.
                pizCount[position] = pizCount[position] - 1;
                if (pizCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(name);
                    holder.tvCount.setText(String.valueOf(pizCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(pizCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(name, count);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Item count follows the list only; the array length is never checked.
        return pizzas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice, tvDescription, tvName, tvWeight, tvCount;
        ImageView img;
        Button btnAdd, btnPlus, btnMines;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name_product);
            // This holder alone resolves the weight view, which the bind step fills.
            tvWeight = itemView.findViewById(R.id.tv_weight_product);
            img = itemView.findViewById(R.id.img_view_product);
            tvDescription = itemView.findViewById(R.id.tv_description_product);
            tvPrice = itemView.findViewById(R.id.tv_price_product);
            tvCount = itemView.findViewById(R.id.tv_count);
            btnAdd = itemView.findViewById(R.id.btn_add_product);
            btnMines = itemView.findViewById(R.id.btn_mines);
            btnPlus = itemView.findViewById(R.id.btn_plus);
        }
    }
}
