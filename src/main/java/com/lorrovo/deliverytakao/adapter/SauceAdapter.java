/*
 * Lists sauces as rows with a name, price, picture and quantity buttons, hiding the description
 * parts of the shared product layout, and keeps a cart table matched to each quantity. The caller
 * passes an int array of counts indexed by position, and this adapter both reads and writes that
 * same array. The add button inserts a row labelled "Sauce", plus and minus update the stored
 * count by name, and falling below one deletes the row. The database helper is only created in
 * onCreateViewHolder, so clicks depend on a row having been inflated.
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
import com.lorrovo.deliverytakao.model.Sauce;

import java.util.ArrayList;

public class SauceAdapter extends RecyclerView.Adapter<SauceAdapter.MyViewHolder> {

    Context context;
    ArrayList<Sauce> sauces;
    /**
     * Overwritten on each onCreateViewHolder; the listeners call whichever instance came last.
     */
    SQLBaseHelper sqlBaseHelper;
    /**
     * Caller-owned counts by list position. The array must be at least as long as the list,
     * because each bound position indexes it.
     */
    int[] sauceCount;

    public SauceAdapter(Context context, ArrayList<Sauce> sauces, int[] sauceCount) {
        this.context = context;
        this.sauces = sauces;
        this.sauceCount = sauceCount;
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
        holder.tvName.setText(sauces.get(position).getName());
        // The layout is shared with the other product lists, so sauce rows hide the description
        // and structure views.
        holder.tvDescription.setVisibility(View.GONE);
        holder.tvStructure.setVisibility(View.GONE);
        holder.tvPrice.setText(String.valueOf(sauces.get(position).getPrice()));
        // 0 shows add, and above 0 shows minus. A negative count leaves a recycled holder's
        // buttons and count as they were.
        if (sauceCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(sauceCount[position]));
        } else if (sauceCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(sauceCount[position]));
        }
        Transformation transformation;

        // Black 3dp border and 40dp corners, not an oval.
        transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();

        // fit() scales the image to the measured ImageView without centerCrop. The launcher icon
        // is shown while loading and on error.
        Picasso.with(context)
                .load(sauces.get(position).getImage())
                .fit()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap moves the count from 0 to 1 and shows minus instead of add.
                sauceCount[position] = sauceCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(sauceCount[position]));
                // Reads the displayed strings back out of the TextViews, so the row stores, for
                // example, "1" as the count.
                String name = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.insertData(name, price, count, "Sauce", position);
                // Rebinds every row after the insert.
                notifyDataSetChanged();
            }
        });

        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates only the count text and the stored count for this name, with no rebind.
                sauceCount[position] = sauceCount[position] + 1;
                holder.tvCount.setText(String.valueOf(sauceCount[position]));
                String name = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(name, count);
            }
        });

        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracing it: 3 drops to 2, and the stored count becomes "2". 1 drops to 0, so add
                // returns, the entry is deleted by name and every row is rebound.
                sauceCount[position] = sauceCount[position] - 1;
                if (sauceCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(name);
                    holder.tvCount.setText(String.valueOf(sauceCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(sauceCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(name, count);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list size alone decides the row count.
        return sauces.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice, tvDescription, tvName, tvCount, tvStructure;
        ImageView img;
        Button btnAdd, btnPlus, btnMines;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name_product);
            img = itemView.findViewById(R.id.img_view_product);
            // Only the sauce holder looks up the structure view, which binding then hides.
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
