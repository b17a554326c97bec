/*
 * Shows garnishes as product rows in a RecyclerView, with add, plus and minus buttons that keep a
 * basket in step with the screen. A caller-owned int array, indexed like the garnish list, holds
 * the quantities and is changed in place. Each bind reads that array to choose which buttons to
 * show. Each click updates the array and the count label, then inserts, updates or deletes the
 * matching SQLBaseHelper row, which is identified by the garnish name after insertion.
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
import com.lorrovo.deliverytakao.model.Garnish;

import java.util.ArrayList;

public class GarnishAdapter extends RecyclerView.Adapter<GarnishAdapter.MyViewHolder> {

    Context context;
    ArrayList<Garnish> garnishes;
    /**
     * Set when the first holder is created and replaced by each later one; binds and clicks come
     * after creation, so it is set by then.
     */
    SQLBaseHelper sqlBaseHelper;
    /**
     * Per-position quantities matching garnishes by index, so the array needs at least
     * garnishes.size() entries; the array belongs to the caller and is changed in place.
     */
    int[] garnishCount;

    public GarnishAdapter(Context context, ArrayList<Garnish> garnishes, int[] garnishCount) {
        this.context = context;
        this.garnishes = garnishes;
        this.garnishCount = garnishCount;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // The same product row layout that other product lists use, inflated without attaching it
        // to the parent.
        final View view = LayoutInflater.from(context).inflate(R.layout.raw_product, viewGroup, false);
        sqlBaseHelper = new SQLBaseHelper(context);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tvName.setText(garnishes.get(position).getName());
        // Garnish rows leave the description and structure fields empty, so both are hidden.
        holder.tvDescription.setVisibility(View.GONE);
        holder.tvStructure.setVisibility(View.GONE);
        // The weight is labelled in grams.
        holder.tvWeight.setText(garnishes.get(position).getWeight() + " грамм");
        holder.tvPrice.setText(String.valueOf(garnishes.get(position).getPrice()));
        // At zero only the add button shows, and above zero the minus control shows; a negative
        // value sets nothing, so a recycled holder keeps its earlier button state and count text.
        if (garnishCount[position] == 0){
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(garnishCount[position]));
        }else if (garnishCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(garnishCount[position]));
        }

        // Differs from the drink rows by a 3dp border; corners are rounded at 40dp and the shape
        // is not an oval.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();

        // The image is fit to the view without centerInside, and the launcher icon stands in while
        // loading and after a failure.
        Picasso.with(context)
                .load(garnishes.get(position).getImage())
                .fit()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        // Добавление позиции в корзину
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            // This listener keeps the position from the bind that created it; rebinding the holder
            // installs a fresh one.
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Reached only while the count is 0, so the first tap sets it to 1 and swaps the
                // add button for the minus control.
                garnishCount[position] = garnishCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(garnishCount[position]));

                // The values come from the views just updated, so the price is the displayed text
                // and the count is the new one.
                String name = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());

                // Inserts the row with the category "Garnish" and the list position.
                sqlBaseHelper.insertData(name, price, count , "Garnish", position);
                // Rebinds all rows from the shared array.
                notifyDataSetChanged();
            }
        });
        // Увеличение количества позиции
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Raises the quantity with no upper bound and updates the stored count found by
                // name.
                garnishCount[position] = garnishCount[position] + 1;
                holder.tvCount.setText(String.valueOf(garnishCount[position]));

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
                // Example: from 3 the count drops to 2 and is stored; from 1 it drops to 0, the
                // row is deleted by name and the add button returns.
                garnishCount[position] = garnishCount[position] - 1;
                if (garnishCount[position] < 1){
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);

                    String name = String.valueOf(holder.tvName.getText());

                    sqlBaseHelper.deleteData(name);

                    holder.tvCount.setText(String.valueOf(garnishCount[position]));
                    // Redraws every row after the deletion.
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(garnishCount[position]));

                    String count = String.valueOf(holder.tvCount.getText());
                    String name = String.valueOf(holder.tvName.getText());

                    sqlBaseHelper.upgradeCount(name, count);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count comes from the garnish list, not the count array.
        return garnishes.size();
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
         * Caches the row's views for this holder.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_product);
            img = itemView.findViewById(R.id.img_view_product);
            tvWeight = itemView.findViewById(R.id.tv_weight_product);
            tvStructure = itemView.findViewById(R.id.tv_structure_product);
            tvDescription = itemView.findViewById(R.id.tv_description_product);
            tvPrice =itemView.findViewById(R.id.tv_price_product);
            tvCount = itemView.findViewById(R.id.tv_count);
            btnAdd = itemView.findViewById(R.id.btn_add_product);
            btnMines = itemView.findViewById(R.id.btn_mines);
            btnPlus = itemView.findViewById(R.id.btn_plus);
        }
    }
}
