/*
 * Lists tempura rolls as product rows with name, description, price, a rounded image and a
 * quantity picker. The per-row quantities sit in an int array that the caller supplies and keeps
 * referencing. onBindViewHolder fills each row from the list and the array, then wires add, plus
 * and minus. Each of those updates the array and the count text before calling the database helper
 * from onCreateViewHolder: insertData on the first add, upgradeCount for later changes, deleteData
 * once the count reaches zero.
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
import com.lorrovo.deliverytakao.model.TempuraRoll;

import java.util.ArrayList;

public class TempuraRollAdapter extends RecyclerView.Adapter<TempuraRollAdapter.MyViewHolder> {

    Context context;
    ArrayList<TempuraRoll> tempuras;
    /**
     * Quantity per list position, shared by reference with the caller. It must be at least as long
     * as tempuras, or reading it in onBindViewHolder throws.
     */
    int[] tempCount;
    /**
     * Only assigned in onCreateViewHolder, so it is null until a holder has been created.
     */
    SQLBaseHelper sqlBaseHelper;

    public TempuraRollAdapter(Context context, ArrayList<TempuraRoll> tempuras, int[] tempCount) {
        this.context = context;
        this.tempuras = tempuras;
        this.tempCount = tempCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_product, parent, false);
        // A fresh helper overwrites this field for every new holder, and clicks use whichever
        // helper the field holds at that moment.
        sqlBaseHelper = new SQLBaseHelper(context);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(tempuras.get(position).getName());
        holder.tvDescription.setText(tempuras.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(tempuras.get(position).getPrice()));
        // Zero shows add, and more than zero shows minus with the number. A negative count skips
        // both branches, so the holder keeps what it last displayed.
        if (tempCount[position] == 0){
            // A recycled holder may still show the minus button of a previous item
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(tempCount[position]));
        }else if (tempCount[position] > 0){
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(tempCount[position]));
        }
        // Black 3dp border, 40dp rounded corners, rectangular shape.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();
        // Scales the image to a fixed 950 by 400 pixels before rounding. The launcher icon fills
        // in during loading and after a failed load.
        Picasso.with(context).load(tempuras.get(position).getImage())
                .resize(950,400)
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First add: the count moves from 0 to 1 and the buttons swap to minus.
                ++tempCount[position];
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(tempCount[position]));
                String name = holder.tvName.getText().toString();
                String price = holder.tvPrice.getText().toString();
                // Name, price and count are all taken from the TextViews, so the count text must
                // be set above before this read.
                String count = holder.tvCount.getText().toString();
                // Inserts with the literal tag "Tempura" and the adapter position.
                sqlBaseHelper.insertData(name,price,count,"Tempura",position);
                // Rebinds every row so the buttons are redrawn from the array.
                notifyDataSetChanged();

            }
        });

        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments and updates the stored count by name through upgradeCount, with no
                // insert and no change to the buttons.
                ++tempCount[position];
                holder.tvCount.setText(String.valueOf(tempCount[position]));
                String name = holder.tvName.getText().toString();
                String count = holder.tvCount.getText().toString();
                sqlBaseHelper.upgradeCount(name, count);

            }
        });

        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a count of 1 drops to 0, which is under 1, so add reappears and the
                // name's entry is deleted. A count of 2 drops to 1, and upgradeCount receives "1".
                --tempCount[position];
                if (tempCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String name = holder.tvName.getText().toString();
                    sqlBaseHelper.deleteData(name);
                    holder.tvCount.setText(String.valueOf(tempCount[position]));
                    // Rebinds after the delete so every row matches the array.
                    notifyDataSetChanged();
                }else{
                    holder.tvCount.setText(String.valueOf(tempCount[position]));
                    String count = holder.tvCount.getText().toString();
                    String name = holder.tvName.getText().toString();
                    sqlBaseHelper.upgradeCount(name, count);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // The list size decides how many rows exist, not the count array.
        return tempuras.size();
    }




    /**
     * Caches the raw_product child views per holder. Each id must be in that layout, or the field
     * is null when binding uses it.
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
