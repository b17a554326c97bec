/*
 * Presents salads as rows with a name, description, price, picture and quantity buttons, keeping a
 * cart table aligned with each row's count. Counts sit in an int array passed in by the caller and
 * indexed by list position. Binding reads them, and the listeners update them. Adding writes a new
 * row labelled "Salad", plus and minus rewrite the stored count by name, and dropping below one
 * deletes it. The helper the listeners call is only set in onCreateViewHolder.
 */
package com.lorrovo.deliverytakao.adapter;

import android.content.Context;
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
import com.lorrovo.deliverytakao.model.Salad;

import java.util.ArrayList;

public class SaladAdapter extends RecyclerView.Adapter<SaladAdapter.MyViewHolder> {

    Context context;
    ArrayList<Salad> salads;
    /**
     * Assigned anew in every onCreateViewHolder call; all listeners share the latest one.
     */
    SQLBaseHelper sqlBaseHelper;
    /**
     * Position-indexed counts held by the caller. An array shorter than the list makes binding
     * throw for the extra positions.
     */
    int[] saladCount;

    public SaladAdapter(Context context, ArrayList<Salad> salads, int[] saladCount) {
        this.context = context;
        this.salads = salads;
        this.saladCount = saladCount;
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
        holder.tvName.setText(salads.get(position).getName());
        holder.tvDescription.setText(salads.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(salads.get(position).getPrice()));
        // 0 selects the add button and anything above 0 selects minus. A negative count skips both
        // branches, so a reused holder keeps its former state.
        if (saladCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(saladCount[position]));
        } else if (saladCount[position] > 0){
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(saladCount[position]));
        }
        // Only 40dp rounded corners are applied; there is no border.
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(40)
                .oval(false)
                .build();

        // Resizes to 900x450 pixels before rounding, with the launcher icon as the placeholder and
        // the error image.
        Picasso.with(context)
                .load(salads.get(position).getImage())
                .resize(900, 450)
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the count from 0 to 1 and swaps the add button for minus.
                saladCount[position] = saladCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(saladCount[position]));
                // Reads the shown name, price and count strings back for the cart row, for example
                // "1" as the count.
                String name = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.insertData(name, price, count, "Salad", position);
                // Rebinds all rows so their buttons and counts follow the array.
                notifyDataSetChanged();
            }
        });

        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the new count by name; the list is not rebound.
                saladCount[position] = saladCount[position] + 1;
                holder.tvCount.setText(String.valueOf(saladCount[position]));
                String name = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(name, count);
            }
        });

        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, 1 goes to 0: the add button returns, the entry is deleted by name
                // and the list is rebound. 4 goes to 3, and only the stored count changes, to "3".
                saladCount[position] = saladCount[position] - 1;
                if (saladCount[position]<1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(name);
                    holder.tvCount.setText(String.valueOf(saladCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(saladCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(name, count);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Uses the list size; the counts are not consulted.
        return salads.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice, tvDescription, tvName, tvCount;
        ImageView img;
        Button btnAdd, btnPlus, btnMines;

        /**
         * Resolves the child views once per inflated row for reuse on each bind.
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
