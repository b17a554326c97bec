/*
 * Shows each baked roll in the list as a product row with a rounded image and a quantity counter,
 * and copies every quantity change into the database through SQLBaseHelper. The int array passed
 * in holds one count per list position and is changed in place, so the caller's array sees every
 * click. onCreateViewHolder creates the helper before any row is bound, and the listeners set in
 * onBindViewHolder use it: add inserts a row, plus and minus update its count, and minus down to
 * zero deletes it by product name.
 */
package com.lorrovo.deliverytakao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.model.BakedRoll;

import java.util.ArrayList;

public class BakedRollAdapter extends RecyclerView.Adapter<BakedRollAdapter.MyViewHolder> {

    Context context;
    ArrayList<BakedRoll> bakedRolls;
    SQLBaseHelper sqlBaseHelper;
    /**
     * One count per list position, shared with the caller; it needs at least as many entries as
     * bakedRolls or binding throws.
     */
    int[] bakedRollCount;

    public BakedRollAdapter(Context context, ArrayList<BakedRoll> bakedRolls, int[] bakedRollCount) {
        this.context = context;
        this.bakedRolls = bakedRolls;
        this.bakedRollCount = bakedRollCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.raw_product, parent, false);
        // Assigning the helper here means it exists before any listener set in onBindViewHolder
        // can call it; each new holder replaces it with a fresh instance.
        sqlBaseHelper = new SQLBaseHelper(context);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvName.setText(bakedRolls.get(position).getName());
        holder.tvDescription.setText(bakedRolls.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(bakedRolls.get(position).getPrice()));

        // A count of 0 shows add and hides minus, and a positive count swaps them, so a recycled
        // holder shows the right buttons for its new position.
        if (bakedRollCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(bakedRollCount[position]));
        } else if (bakedRollCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(bakedRollCount[position]));
        }
        // Corners are rounded by 40 dp, not made oval, and no border is drawn.
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(40)
                .oval(false)
                .build();
        // The image is sized to the view and cropped to fill it, with the launcher icon shown
        // while it loads or if loading fails.
        Picasso.with(context)
                .load(bakedRolls.get(position).getImage())
                .fit()
                .centerCrop()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first add takes the count from 0 to 1; the stored count is read back from
                // tvCount after setText, so "1" is saved.
                bakedRollCount[position] = bakedRollCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(bakedRollCount[position]));
                String nameProduct = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                String category = "BakedRoll";
                // The category and list position go into the row along with the product data.
                sqlBaseHelper.insertData(nameProduct, price, count, category, position);
                // Rebinding every row redraws all holders from the count array.
                notifyDataSetChanged();
            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plus raises the count and writes it under this product name, e.g. 2 becomes 3
                // and "3" is stored; the list is not rebound.
                bakedRollCount[position] = bakedRollCount[position] + 1;
                holder.tvCount.setText(String.valueOf(bakedRollCount[position]));
                String nameProduct = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(nameProduct, count);
            }
        });
        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At 1 the count drops to 0, which is below 1, so the row for this name is deleted
                // and add returns; at 3 it drops to 2 and "2" is written.
                bakedRollCount[position] = bakedRollCount[position] - 1;
                if (bakedRollCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String nameProduct = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(nameProduct);
                    holder.tvCount.setText(String.valueOf(bakedRollCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(bakedRollCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String nameProduct = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(nameProduct, count);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return bakedRolls.size();
    }

    /**
     * Looks up the views of one raw_product row once, so binding doesn't search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDescription, tvPrice, tvCount;
        ImageView img;
        Button btnAdd, btnPlus, btnMines;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_product);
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
