/*
 * Renders soup items as quantity-picker rows, with the description and structure lines hidden and
 * only name, price, image and count shown. Each row's quantity lives in an int array shared with
 * the caller. Taps on add, plus or minus change that array first, then mirror the new count into
 * the database helper made in onCreateViewHolder. insertData is called on the first add,
 * upgradeCount on later changes, and deleteData when the count reaches zero. After insert and
 * delete the adapter rebinds every row.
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
import com.lorrovo.deliverytakao.model.Soup;

import java.util.ArrayList;

public class SoupAdapter extends RecyclerView.Adapter<SoupAdapter.MyViewHolder> {
    Context context;
    ArrayList<Soup> soups;
    /**
     * One quantity per list position. Because the caller's array object is kept here, the caller
     * sees every change. It needs at least soups.size() entries, or indexing in onBindViewHolder
     * throws.
     */
    int[] soupCount;
     /**
      * Assigned only in onCreateViewHolder, so it stays null until a holder exists.
      */
     SQLBaseHelper sqlBaseHelper;


    public SoupAdapter(Context context, ArrayList<Soup> soups, int[] soupCount) {
        this.context = context;
        this.soups = soups;
        this.soupCount = soupCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_product, parent, false);
        // Replaced with a new helper on each holder creation; the listeners read this field when
        // clicked.
        sqlBaseHelper = new SQLBaseHelper(context);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(soups.get(position).getName());
        // Soup rows show no description or structure text, so both views are hidden instead of
        // filled.
        holder.tvDescription.setVisibility(View.GONE);
        holder.tvStructure.setVisibility(View.GONE);
        holder.tvPrice.setText(String.valueOf(soups.get(position).getPrice()));
        // Zero shows add and hides minus; above zero it is the reverse. A negative value hits
        // neither branch and leaves the previous button state and count text.
        if (soupCount[position] == 0){
            // A recycled holder may still show the minus button of a previous item
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(soupCount[position]));
        }else if (soupCount[position] > 0){
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(soupCount[position]));
        }

        // 3dp black border with 40dp corners, not an oval.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();
        // fit() sizes the image to the ImageView's laid-out bounds before the rounding transform.
        // The launcher icon covers loading and failure.
        Picasso.with(context).load(soups.get(position).getImage())
                .fit()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Count goes from 0 to 1 here, and the buttons swap from add to minus.
                ++soupCount[position];
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(soupCount[position]));
                String idName = holder.tvName.getText().toString();
                String idPrice = holder.tvPrice.getText().toString();
                // The count is read from tvCount after it was set just above, so the stored value
                // matches what the row shows.
                String idCount = holder.tvCount.getText().toString();
                // Stores the row under the literal tag "Soup" with this adapter position.
                sqlBaseHelper.insertData(idName,idPrice,idCount,"Soup",position);
                // Redraws all rows from the shared array after the insert.
                notifyDataSetChanged();

            }
        });


        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the count changes: upgradeCount is keyed by the displayed name and the
                // buttons stay as they are.
                ++soupCount[position];
                holder.tvCount.setText(String.valueOf(soupCount[position]));
                String setName = holder.tvName.getText().toString();
                String setCount = holder.tvCount.getText().toString();
                sqlBaseHelper.upgradeCount(setName, setCount);
            }
        });

        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: 1 drops to 0, which is under 1, so add reappears and the entry for this
                // name is deleted. 4 drops to 3, and upgradeCount stores "3".
                --soupCount[position];
                if (soupCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String setName = holder.tvName.getText().toString();
                    sqlBaseHelper.deleteData(setName);
                    holder.tvCount.setText(String.valueOf(soupCount[position]));
                    // Rebinds after the delete so every row reflects the array again.
                    notifyDataSetChanged();
                }else{
                    holder.tvCount.setText(String.valueOf(soupCount[position]));
                    String setName = holder.tvName.getText().toString();
                    String setCount = holder.tvCount.getText().toString();
                    sqlBaseHelper.upgradeCount(setName, setCount);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Based on the list size; the count array is not consulted.
        return soups.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * tvStructure is found here only so binding can hide it.
         */
        TextView tvName, tvDescription, tvPrice, tvCount, tvStructure;
        ImageView img;
        Button btnAdd, btnMines, btnPlus;

        /**
         * Resolves every child view once from raw_product; a missing id there leaves the matching
         * field null.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name_product);
            img = itemView.findViewById(R.id.img_view_product);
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
