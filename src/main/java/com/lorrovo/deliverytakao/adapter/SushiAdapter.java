/*
 * Binds sushi items to product rows showing the name, description, price, a rounded image and a
 * quantity control. Quantities are kept in an int array, indexed by position and shared with
 * whoever built the adapter. Clicking add, plus or minus first changes that array and the count
 * text, then sends the change to the database helper created in onCreateViewHolder. insertData
 * handles the first add, upgradeCount handles later increments and decrements, and deleteData runs
 * when the count falls below one.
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
import com.lorrovo.deliverytakao.model.Sushi;

import java.util.ArrayList;

public class SushiAdapter extends RecyclerView.Adapter<SushiAdapter.MyViewHolder> {
    Context context;
    ArrayList<Sushi> sushis;
    /**
     * Quantity for each list position; the array is the caller's, so changes made by clicks are
     * visible there. It must cover every index of sushis, or the bind throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] sushiCount;
    /**
     * Null before the first onCreateViewHolder call, which is the only place it is set.
     */
    SQLBaseHelper sqlBaseHelper;

    public SushiAdapter(Context context, ArrayList<Sushi> sushis, int[] sushiCount) {
        this.context = context;
        this.sushis = sushis;
        this.sushiCount = sushiCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_product, parent, false);
        // Each holder creation swaps in a new helper; listeners use the field's current value when
        // clicked.
        sqlBaseHelper = new SQLBaseHelper(context);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(sushis.get(position).getName());
        holder.tvDescription.setText(sushis.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(sushis.get(position).getPrice()));
        // Count 0 shows add and hides minus, and a positive count does the opposite. A negative
        // count fits neither branch and keeps the holder's earlier button state and count text.
        if (sushiCount[position] == 0){
            // A recycled holder may still show the minus button of a previous item
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(sushiCount[position]));
        }else if (sushiCount[position] > 0){
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(sushiCount[position]));
        }
        // No border width is set here, unlike the other rows; only a black colour and 40dp
        // corners.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .cornerRadiusDp(40)
                .oval(false)
                .build();
        // fit() plus centerCrop() fills the ImageView bounds and crops the overflow before
        // rounding. The launcher icon is shown during loading and on error.
        Picasso.with(context).load(sushis.get(position).getImage())
                .fit()
                .centerCrop()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First add: 0 becomes 1 and minus replaces add.
                ++sushiCount[position];
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(sushiCount[position]));
                String idName = holder.tvName.getText().toString();
                String idPrice = holder.tvPrice.getText().toString();
                // Price and count come from the TextViews, so the stored strings are exactly what
                // the row displays.
                String idCount = holder.tvCount.getText().toString();
                // Inserts with the literal tag "Sushi" and this adapter position.
                sqlBaseHelper.insertData(idName,idPrice,idCount,"Sushi",position);
                // Rebinds all rows so the bind branches redraw the buttons from the array.
                notifyDataSetChanged();

            }
        });

        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the count and updates the stored entry by name through upgradeCount, with
                // no insert and no button change.
                ++sushiCount[position];
                holder.tvCount.setText(String.valueOf(sushiCount[position]));
                String name = holder.tvName.getText().toString();
                String setCount = holder.tvCount.getText().toString();
                sqlBaseHelper.upgradeCount(name, setCount);
            }
        });

        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: from 1 the count becomes 0, which is below 1, so add returns and
                // deleteData removes the name. From 5 it becomes 4, and upgradeCount gets "4".
                --sushiCount[position];
                if (sushiCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String name = holder.tvName.getText().toString();
                    sqlBaseHelper.deleteData(name);
                    holder.tvCount.setText(String.valueOf(sushiCount[position]));
                    // Rebinds after deleting so every row matches the array.
                    notifyDataSetChanged();
                }else{
                    holder.tvCount.setText(String.valueOf(sushiCount[position]));
                    String name = holder.tvName.getText().toString();
                    String setCount = holder.tvCount.getText().toString();
                    sqlBaseHelper.upgradeCount(name, setCount);
                }

            }
        });



    }



    @Override
    public int getItemCount() {
        // Item count comes from the list alone.
        return sushis.size();
    }



    /**
     * Holds the raw_product child views, found once per holder. An id absent from that layout
     * leaves its field null.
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
