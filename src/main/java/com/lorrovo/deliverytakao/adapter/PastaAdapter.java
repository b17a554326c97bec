/*
 * Shows pasta dishes as rows with a name, description, price, picture and quantity buttons, and
 * keeps a cart table in step with each quantity. The caller's int array holds one count per list
 * position. The adapter reads it when binding and writes it from the button listeners, so the
 * caller sees the same counts. The add button inserts a cart row, plus and minus rewrite the
 * stored count by name, and reaching zero deletes the row. The database helper is only assigned in
 * onCreateViewHolder, so the listeners depend on a row having been created first.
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
import com.lorrovo.deliverytakao.model.Pasta;

import java.util.ArrayList;

public class PastaAdapter extends RecyclerView.Adapter<PastaAdapter.MyViewHolder> {

    Context context;
    ArrayList<Pasta> pastas;
    /**
     * Replaced on every onCreateViewHolder call; all listeners then use the most recently created
     * instance.
     */
    SQLBaseHelper sqlBaseHelper;
    /**
     * Counts indexed by list position. This is the caller's own array object, and it must be at
     * least as long as the list or binding throws an index error.
     */
    int[] pastaCount;

    public PastaAdapter(Context context, ArrayList<Pasta> pastas, int[] pastaCount) {
        this.context = context;
        this.pastas = pastas;
        this.pastaCount = pastaCount;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_product, viewGroup, false);
        // Creates a new helper for every inflated row and overwrites the shared field.
        sqlBaseHelper = new SQLBaseHelper(context);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tvName.setText(pastas.get(position).getName());
        holder.tvDescription.setText(pastas.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(pastas.get(position).getPrice()));
        // Zero shows only the add button, and a positive count shows minus instead. A negative
        // count matches neither branch, so a recycled holder keeps the buttons and count it showed
        // before.
        if (pastaCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(pastaCount[position]));
        } else if (pastaCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(pastaCount[position]));
        }
        Transformation transformation;

        // Black 3dp border and 40dp corners, not an oval; built again on every bind.
        transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();

        // Scales the image to 950x430 pixels before rounding it, and shows the launcher icon while
        // loading and when the load fails.
        Picasso.with(context)
                .load(pastas.get(position).getImage())
                .resize(950, 430)
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap takes the count from 0 to 1 and swaps add for minus.
                pastaCount[position] = pastaCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(pastaCount[position]));
                // Name, price and count are read back from the TextViews, so the cart row stores
                // the displayed strings, for example "1" for the count.
                String name = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                // Tags the row with the category label and this list position.
                sqlBaseHelper.insertData(name, price, count, "Pasta", position);
                // Rebinds every row so all of them reflect the counts in the array.
                notifyDataSetChanged();
            }
        });

        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes only the count text and the stored count matched by name; no rebind is
                // requested.
                pastaCount[position] = pastaCount[position] + 1;
                holder.tvCount.setText(String.valueOf(pastaCount[position]));
                String name = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(name, count);
            }
        });

        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pastaCount[position] = pastaCount[position] - 1;
                // For example, 1 drops to 0, so the row returns to the add state and its cart
                // entry is deleted by name. 3 drops to 2, and only the stored count is set to "2".
                if (pastaCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(name);
                    holder.tvCount.setText(String.valueOf(pastaCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(pastaCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(name, count);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size comes from the list alone; the count array is not consulted.
        return pastas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice, tvDescription, tvName, tvCount;
        ImageView img;
        Button btnAdd, btnPlus, btnMines;

        /**
         * Looks up each child view once per inflated row so that binding reuses the references.
         */
        public MyViewHolder(@NonNull View itemView) {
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
