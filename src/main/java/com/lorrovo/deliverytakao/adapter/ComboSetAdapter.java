/*
 * Lists combo sets as product rows with description, price, a cropped bordered image and a
 * quantity counter, and stores every change to a quantity in the database through SQLBaseHelper.
 * Counts come from an int array the caller owns, one per list position, which is updated in place
 * so the caller can read the current quantities. The helper is built in onCreateViewHolder, before
 * any row is bound. The click listeners added in onBindViewHolder then insert a row on add, update
 * its count on plus or minus, and delete it when minus reaches zero, always keyed by the product
 * name.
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

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.model.ComboSet;

import java.util.ArrayList;

public class ComboSetAdapter extends RecyclerView.Adapter<ComboSetAdapter.MyViewHolder> {

    Context context;
    ArrayList<ComboSet> comboSets;
    SQLBaseHelper sqlBaseHelper;
    /**
     * Shared with the caller and indexed like comboSets; it must be at least as long as the list.
     */
    int[] comboSetCount;

    public ComboSetAdapter(Context context, ArrayList<ComboSet> comboSets, int[] comboSetCount) {
        this.context = context;
        this.comboSets = comboSets;
        this.comboSetCount = comboSetCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.raw_product, parent, false);
        // Set here so the helper exists before the first bind and click; each new holder replaces
        // it with another instance.
        sqlBaseHelper = new SQLBaseHelper(context);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvName.setText(comboSets.get(position).getName());
        holder.tvDescription.setText(comboSets.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(comboSets.get(position).getPrice()));

        // The count, not the recycled holder's old state, decides the buttons: 0 shows add, a
        // positive count shows minus.
        if (comboSetCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(comboSetCount[position]));
        } else if (comboSetCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(comboSetCount[position]));
        }
        // Black 3 dp border and 40 dp rounded corners, not an oval.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();
        // Fitted to the view and center-cropped, falling back to the launcher icon while loading
        // or on error.
        Picasso.with(context)
                .load(comboSets.get(position).getImage())
                .fit()
                .centerCrop()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first add makes the count 1, and that value goes into the new row via
                // tvCount's text.
                comboSetCount[position] = comboSetCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(comboSetCount[position]));
                String nameProduct = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                String category = "ComboSet";
                // Along with the product data, the row records the category and the list
                // position.
                sqlBaseHelper.insertData(nameProduct, price, count, category, position);
                // Rebinding every row redraws them from the counts.
                notifyDataSetChanged();
            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each plus raises the count by one and saves it under the product name, e.g. 1
                // becomes "2".
                comboSetCount[position] = comboSetCount[position] + 1;
                holder.tvCount.setText(String.valueOf(comboSetCount[position]));
                String nameProduct = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(nameProduct, count);
            }
        });
        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going from 1 to 0 deletes the row by name and brings add back; going from 5 to 4
                // keeps the row and writes "4".
                comboSetCount[position] = comboSetCount[position] - 1;
                if (comboSetCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String nameProduct = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(nameProduct);
                    holder.tvCount.setText(String.valueOf(comboSetCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(comboSetCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String nameProduct = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(nameProduct, count);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return comboSets.size();
    }

    /**
     * Finds each view of the raw_product row once, when the holder is created.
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
