/*
 * Shows desserts in the shared product layout with the description and structure lines hidden,
 * leaving name, price, a bordered rounded image and a quantity counter, and mirrors the counter
 * into the database through SQLBaseHelper. Quantities sit in a caller-owned int array, one per
 * position, which this adapter writes in place. onCreateViewHolder creates the helper before any
 * bind, and the listeners set in onBindViewHolder use it to insert a row on the first add, update
 * its count on plus and minus, and delete it by product name when minus reaches zero.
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
import com.lorrovo.deliverytakao.model.Desert;

import java.util.ArrayList;

public class DesertAdapter extends RecyclerView.Adapter<DesertAdapter.MyViewHolder> {

    Context context;
    ArrayList<Desert> deserts;
    SQLBaseHelper sqlBaseHelper;
    /**
     * One entry per list position, shared with the caller; it needs at least as many entries as
     * deserts.
     */
    int[] desertCount;

    public DesertAdapter(Context context, ArrayList<Desert> deserts, int[] desertCount) {
        this.context = context;
        this.deserts = deserts;
        this.desertCount = desertCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.raw_product, parent, false);
        // Created before any bind so the listeners have a helper to call; each new holder swaps in
        // a fresh instance.
        sqlBaseHelper = new SQLBaseHelper(context);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvName.setText(deserts.get(position).getName());
        // The description and structure lines are hidden for every dessert row, so their text is
        // never set.
        holder.tvDescription.setVisibility(View.GONE);
        holder.tvStructure.setVisibility(View.GONE);
        holder.tvPrice.setText(String.valueOf(deserts.get(position).getPrice()));

        // Buttons follow the count: 0 leaves add visible, a positive count shows minus instead,
        // overriding whatever the recycled holder showed.
        if (desertCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(desertCount[position]));
        } else if (desertCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(desertCount[position]));
        }
        // 40 dp rounded corners with a 3 dp black border.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();
        // Fitted to the view's size without centerCrop; the launcher icon stands in while loading
        // and on failure.
        Picasso.with(context)
                .load(deserts.get(position).getImage())
                .fit()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add takes the count from 0 to 1 and saves the text now in tvCount, so the row
                // starts at "1".
                desertCount[position] = desertCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(desertCount[position]));
                String nameProduct = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                String category = "Desert";
                // The category and list position are saved with the product data.
                sqlBaseHelper.insertData(nameProduct, price, count, category, position);
                // Rebinds all rows so their buttons match the updated counts.
                notifyDataSetChanged();
            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plus writes the raised count under the product name, e.g. 3 becomes "4", without
                // a rebind.
                desertCount[position] = desertCount[position] + 1;
                holder.tvCount.setText(String.valueOf(desertCount[position]));
                String nameProduct = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(nameProduct, count);
            }
        });
        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the count falls from 1 to 0, below 1, the row is deleted by name and add
                // returns; from 2 it drops to 1 and "1" is written.
                desertCount[position] = desertCount[position] - 1;
                if (desertCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String nameProduct = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(nameProduct);
                    holder.tvCount.setText(String.valueOf(desertCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(desertCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String nameProduct = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(nameProduct, count);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return deserts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Unlike the other adapters, this holder also keeps tvStructure so it can be hidden.
         */
        TextView tvName, tvDescription, tvStructure, tvPrice, tvCount;
        ImageView img;
        Button btnAdd, btnPlus, btnMines;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_product);
            img = itemView.findViewById(R.id.img_view_product);
            tvDescription = itemView.findViewById(R.id.tv_description_product);
            tvStructure = itemView.findViewById(R.id.tv_structure_product);
            tvPrice = itemView.findViewById(R.id.tv_price_product);
            tvCount = itemView.findViewById(R.id.tv_count);
            btnAdd = itemView.findViewById(R.id.btn_add_product);
            btnMines = itemView.findViewById(R.id.btn_mines);
            btnPlus = itemView.findViewById(R.id.btn_plus);
        }
    }
}
