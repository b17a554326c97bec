/*
 * Shows drinks as product rows in a RecyclerView and lets the user put each one in the basket and
 * change its quantity. Quantities live in an int array indexed like the drink list. The caller
 * passes that array in and the adapter changes it in place, so each bind reads it to choose
 * between the add button and the minus control. A click updates the array and the on-screen count
 * first, then writes the same values to SQLBaseHelper, where later updates and deletions find the
 * row by the drink name.
 */
package com.lorrovo.deliverytakao.adapter;

import android.annotation.SuppressLint;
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
import com.lorrovo.deliverytakao.model.Drink;

import java.util.ArrayList;

public class DrinkAdapter extends RecyclerView.Adapter<DrinkAdapter.MyViewHolder> {

    Context context;
    ArrayList<Drink> drinks;
    /**
     * Created in onCreateViewHolder, which runs before any bind, so the click listeners find it
     * set; each new holder replaces it with a fresh helper.
     */
    SQLBaseHelper sqlBaseHelper;
    /**
     * Quantity per drink, indexed like drinks, so it needs at least drinks.size() entries; it is
     * the caller's array, so counts survive rebinding and stay visible to the caller.
     */
    int[] drinkCount;

    public DrinkAdapter(Context context, ArrayList<Drink> drinks, int[] drinkCount) {
        this.context = context;
        this.drinks = drinks;
        this.drinkCount = drinkCount;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // Drinks use the shared product row layout; passing false leaves attaching the view to the
        // RecyclerView.
        final View view = LayoutInflater.from(context).inflate(R.layout.raw_product, viewGroup, false);
        sqlBaseHelper = new SQLBaseHelper(context);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tvName.setText(drinks.get(position).getName());
        // The product row has description and structure fields that drinks do not fill, so both
        // are hidden.
        holder.tvDescription.setVisibility(View.GONE);
        holder.tvStructure.setVisibility(View.GONE);
        holder.tvPrice.setText(String.valueOf(drinks.get(position).getPrice()));
        holder.tvWeight.setText(drinks.get(position).getWeight() + " мл");
        // Zero shows the add button and a positive count shows the minus control; a negative count
        // matches neither branch, so the row keeps the buttons and count text of its previous
        // binding.
        if (drinkCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(drinkCount[position]));
        }else if (drinkCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(drinkCount[position]));
        }

        // Corners rounded at 40dp rather than a full oval; the transformation is rebuilt on every
        // bind.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .cornerRadiusDp(40)
                .oval(false)
                .build();

        // Scales the image to fit inside the view, with the launcher icon shown while loading and
        // when loading fails.
        Picasso.with(context)
                .load(drinks.get(position).getImage())
                .fit()
                .centerInside()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        // Добавление позиции в корзину
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            // The listener captures the position of this binding; the next bind of this holder
            // installs a new listener in its place.
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Add is only visible at count 0, so the count goes from 0 to 1 here and the add
                // button gives way to the minus control.
                drinkCount[position] = drinkCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(drinkCount[position]));

                // Name, price and count are read back from the views just set, so the stored row
                // matches what the user sees.
                String name = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());

                // Inserts the row under the category "Drink" together with this list position.
                sqlBaseHelper.insertData(name, price, count, "Drink", position);
                // Rebinds every row so each one reflects the shared count array.
                notifyDataSetChanged();
            }
        });
        // Увеличение количества позиции
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Only the quantity changes; the database row is found by the name shown in the
                // row.
                drinkCount[position] = drinkCount[position] + 1;
                holder.tvCount.setText(String.valueOf(drinkCount[position]));

                String name = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());

                sqlBaseHelper.upgradeCount(name, count);
            }
        });
        // Уменьшение количества позиции
        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Example: 2 becomes 1 and only the stored count is updated; 1 becomes 0, which
                // deletes the row by name and brings the add button back.
                drinkCount[position] = drinkCount[position] - 1;
                if (drinkCount[position] < 1){
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);

                    String name = String.valueOf(holder.tvName.getText());

                    sqlBaseHelper.deleteData(name);

                    holder.tvCount.setText(String.valueOf(drinkCount[position]));
                    // Rebinds all rows after the removal.
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(drinkCount[position]));

                    String count = String.valueOf(holder.tvCount.getText());
                    String name = String.valueOf(holder.tvName.getText());

                    sqlBaseHelper.upgradeCount(name, count);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the drink list, not the count array.
        return drinks.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        ImageView img;
        TextView tvWeight;
        TextView tvStructure;
        TextView tvDescription;
        TextView tvPrice;
        TextView tvCount;
        Button btnAdd;
        Button btnMines;
        Button btnPlus;

        /**
         * Looks up the row's views once per holder so that later binds reuse them.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_product);
            img = itemView.findViewById(R.id.img_view_product);
            tvWeight = itemView.findViewById(R.id.tv_weight_product);
            tvStructure = itemView.findViewById(R.id.tv_structure_product);
            tvDescription = itemView.findViewById(R.id.tv_description_product);
            tvPrice = itemView.findViewById(R.id.tv_price_product);
            tvCount = itemView.findViewById(R.id.tv_count);
            btnAdd = itemView.findViewById(R.id.btn_add_product);
            btnMines = itemView.findViewById(R.id.btn_mines);
            btnPlus = itemView.findViewById(R.id.btn_plus);
         }
    }
}
