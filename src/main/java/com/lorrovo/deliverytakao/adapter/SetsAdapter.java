/*
 * Shows set items as product rows, each with a name, description, price, rounded image and
 * quantity picker. The caller passes in a per-row int array of quantities and keeps sharing it.
 * onCreateViewHolder inflates the row and creates the database helper, and onBindViewHolder fills
 * the row and attaches the add, plus and minus listeners. Each listener changes the shared array
 * and the row text, then writes through the helper: insertData on the first add, upgradeCount on
 * later changes, and deleteData once the quantity drops below one.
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
import com.lorrovo.deliverytakao.model.Sets;

import java.util.ArrayList;

public class SetsAdapter extends RecyclerView.Adapter<SetsAdapter.MyViewHolder> {

    Context context;
    ArrayList<Sets> sets;
    /**
     * Quantity per list position, indexed like sets. It is the caller's own array object, so
     * clicks here change the caller's counts too. It must be at least as long as sets, or binding
     * throws ArrayIndexOutOfBoundsException.
     */
    int[] setsCount;
    /**
     * Null until the first holder is created, because it is only assigned in onCreateViewHolder.
     */
    SQLBaseHelper sqlBaseHelper;



    public SetsAdapter(Context context, ArrayList<Sets> sets, int[] setsCount) {
        this.context = context;
        this.sets = sets;
        this.setsCount = setsCount;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_product, parent, false);
        // Every new holder replaces this field with a fresh helper; the listeners read the field
        // when clicked, so they use whichever helper was created last.
        sqlBaseHelper = new SQLBaseHelper(context);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvName.setText(sets.get(position).getName());
        holder.tvDescription.setText(sets.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(sets.get(position).getPrice()));
        // A count of 0 shows add; a positive count shows minus. A negative count matches neither
        // branch, so the row keeps the button state and count text it last had.
        if (setsCount[position] == 0){
            // A recycled holder may still show the minus button of a previous item
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(setsCount[position]));
        }else if (setsCount[position] > 0){
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(setsCount[position]));
        }
        // Black 3dp border and 40dp rounded corners on a rectangle, rebuilt on every bind.
        Transformation transformation = new RoundedTransformationBuilder()
        .borderColor(Color.BLACK)
        .borderWidthDp(3)
        .cornerRadiusDp(40)
        .oval(false)
        .build();
        // Scales the image to 700 by 425 pixels before rounding it. The launcher icon shows while
        // the image loads and stays if loading fails.
        Picasso.with(context).load(sets.get(position).getImage())
                .resize(700,425)
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First add takes the count from 0 to 1, so the row then shows minus and "1".
                ++setsCount[position];
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(setsCount[position]));
                String idName = holder.tvName.getText().toString();
                String idPrice = holder.tvPrice.getText().toString();
                // The stored values are read back from the TextViews, so tvCount has to be updated
                // above before it is read here.
                String idCount = holder.tvCount.getText().toString();
                // Inserts the name, price text and count text with the literal tag "Sets" and the
                // adapter position.
                sqlBaseHelper.insertData(idName,idPrice,idCount,"Sets",position);
                // Rebinds every row, so the bind branches above redraw the buttons from the array.
                notifyDataSetChanged();

            }
        });

        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike add, this leaves the buttons as they are and calls upgradeCount keyed by
                // the shown name instead of inserting.
                ++setsCount[position];
                holder.tvCount.setText(String.valueOf(setsCount[position]));
                String setName = holder.tvName.getText().toString();
                String setCount = holder.tvCount.getText().toString();
                sqlBaseHelper.upgradeCount(setName, setCount);
            }
        });

        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a count of 1 becomes 0, which is below 1, so the row flips back to add
                // and the stored entry for the name is deleted. A count of 3 becomes 2, and
                // upgradeCount receives "2".
                --setsCount[position];
                if (setsCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String setName = holder.tvName.getText().toString();
                    sqlBaseHelper.deleteData(setName);
                    holder.tvCount.setText(String.valueOf(setsCount[position]));
                    notifyDataSetChanged();
                }else{
                    holder.tvCount.setText(String.valueOf(setsCount[position]));
                    String setName = holder.tvName.getText().toString();
                    String setCount = holder.tvCount.getText().toString();
                    sqlBaseHelper.upgradeCount(setName, setCount);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the list, not the count array.
        return sets.size();

    }

    /**
     * Looks up the raw_product child views once per holder, so binding does not search the layout
     * again. Each id must exist in that layout, or its field is null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvName, tvDescription, tvPrice, tvCount;
        ImageView img;
        Button btnAdd, btnMines, btnPlus;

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
