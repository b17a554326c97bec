/*
 * Shows wok dishes in a RecyclerView, one raw_product row each, and lets the user pick a quantity
 * per dish. Each bound row takes its name, description, price and image from the Wok list and its
 * count from the caller's wokCount array, which shares indices with that list. Taps on add, plus
 * and minus change that array in place and pass the row to the SQLBaseHelper under the category
 * "Wok".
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
import com.lorrovo.deliverytakao.model.Wok;

import java.util.ArrayList;

public class WokAdapter extends RecyclerView.Adapter<WokAdapter.MyViewHolder> {
    Context context;
    ArrayList<Wok> woks;
    /**
     * Quantity per row, indexed like woks; the array belongs to the caller, so the caller sees
     * changes made here, and it needs at least woks.size() entries or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] wokCount;
    /**
     * Assigned in onCreateViewHolder, not the constructor, so it is null until the first holder
     * exists; listeners read the field at click time and get whichever helper was created last.
     */
    SQLBaseHelper sqlBaseHelper;

    public WokAdapter(Context context, ArrayList<Wok> woks, int[] wokCount) {
        this.context = context;
        this.woks = woks;
        this.wokCount = wokCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.raw_product, parent, false);
        sqlBaseHelper = new SQLBaseHelper(context);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvName.setText(woks.get(position).getName());
        holder.tvDescription.setText(woks.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(woks.get(position).getPrice()));

        // The count picks the buttons: 0 shows add and hides minus, above 0 hides add and shows
        // minus.
        if (wokCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(wokCount[position]));
        } else if (wokCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(wokCount[position]));
        }

        // Rounded rectangle with 40dp corners and a 3dp black border; oval(false) keeps it from
        // turning into an ellipse.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();
        // fit() with centerCrop() scales the image to fill the ImageView's measured size and crops
        // the overflow; the launcher icon shows while loading and on failure.
        Picasso.with(context)
                .load(woks.get(position).getImage())
                .fit()
                .centerCrop()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);
        // Each listener keeps the position from this bind, so a tap changes that index of
        // wokCount.
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: count 0 becomes 1, add gives way to minus, and insertData gets the
                // name, the price text, "1", "Wok" and the position.
                wokCount[position] = wokCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(wokCount[position]));

                // Values are read back from the TextViews, so price is the text written by
                // String.valueOf(getPrice()) above.
                String name = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.insertData(name, price, count, "Wok", position);
                // Rebinds every row so the visibility rules are applied again from the new counts.
                notifyDataSetChanged();
            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only raises the count and sends the new text to upgradeCount by name; visibility
                // is left unchanged.
                wokCount[position] = wokCount[position] + 1;
                holder.tvCount.setText(String.valueOf(wokCount[position]));

                String name = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(name, count);
            }
        });
        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wokCount[position] = wokCount[position] - 1;
                // Example: 1 drops to 0, so the row goes back to the add state and deleteData gets
                // the name; 3 drops to 2 and upgradeCount gets "2".
                if (wokCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);

                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(name);
                    holder.tvCount.setText(String.valueOf(wokCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(wokCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String name = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(name, count);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return woks.size();
    }

    /**
     * Holds the row's views, looked up once by id in raw_product so binding needs no further
     * searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView img;
        TextView tvDescription;
        TextView tvPrice;
        TextView tvCount;
        Button btnAdd;
        Button btnMines;
        Button btnPlus;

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
