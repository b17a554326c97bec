/*
 * Binds the burger list to product rows that show a name, description, price and bordered rounded
 * image, and keeps a per-row quantity in step with the database through SQLBaseHelper. The caller
 * supplies an int array with one count per position, and this adapter changes it directly, so the
 * counts live outside the adapter. onCreateViewHolder sets up the helper before binding begins,
 * and each row's add, plus and minus listeners then insert, update or delete the database row
 * named after the product.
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
import com.lorrovo.deliverytakao.model.Burger;

import java.util.ArrayList;

public class BurgerAdapter  extends RecyclerView.Adapter<BurgerAdapter.MyViewHolder> {

    Context context;
    ArrayList<Burger> burgers;
    SQLBaseHelper sqlBaseHelper;
    /**
     * Indexed by list position in step with burgers; a shorter array makes binding throw.
     */
    int[] burgerCount;

    public BurgerAdapter(Context context, ArrayList<Burger> burgers, int[] burgerCount) {
        this.context = context;
        this.burgers = burgers;
        this.burgerCount = burgerCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.raw_product, parent, false);
        // The helper must exist before a row can be bound and clicked; each new holder replaces it
        // with a new instance.
        sqlBaseHelper = new SQLBaseHelper(context);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvName.setText(burgers.get(position).getName());
        holder.tvDescription.setText(burgers.get(position).getDescription());
        holder.tvPrice.setText(String.valueOf(burgers.get(position).getPrice()));

        // The buttons are chosen from the stored count rather than kept from the recycled holder:
        // 0 means add, more than 0 means minus.
        if (burgerCount[position] == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnMines.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(burgerCount[position]));
        } else if (burgerCount[position] > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnMines.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(burgerCount[position]));
        }
        // A 3 dp black border around corners rounded by 40 dp.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(3)
                .cornerRadiusDp(40)
                .oval(false)
                .build();
        // Sized to fit the view without centerCrop, with the launcher icon as placeholder and
        // error image.
        Picasso.with(context)
                .load(burgers.get(position).getImage())
                .fit()
                .transform(transformation)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add raises 0 to 1 and swaps add for minus; the count saved is the text just
                // placed in tvCount.
                burgerCount[position] = burgerCount[position] + 1;
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnMines.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(burgerCount[position]));
                String nameProduct = String.valueOf(holder.tvName.getText());
                String price = String.valueOf(holder.tvPrice.getText());
                String count = String.valueOf(holder.tvCount.getText());
                String category = "Burger";
                // Besides the product fields, the row stores the category and the list position.
                sqlBaseHelper.insertData(nameProduct, price, count, category, position);
                // All rows are rebound so their buttons follow the count array.
                notifyDataSetChanged();
            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plus updates the stored count for this name, e.g. 4 becomes "5"; no rebind is
                // needed since only the text changes.
                burgerCount[position] = burgerCount[position] + 1;
                holder.tvCount.setText(String.valueOf(burgerCount[position]));
                String nameProduct = String.valueOf(holder.tvName.getText());
                String count = String.valueOf(holder.tvCount.getText());
                sqlBaseHelper.upgradeCount(nameProduct, count);
            }
        });
        holder.btnMines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Falling from 1 to 0 is below 1, so the row is deleted by name and add comes
                // back; from 2 to 1 the row stays and "1" is written.
                burgerCount[position] = burgerCount[position] - 1;
                if (burgerCount[position] < 1) {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                    holder.btnMines.setVisibility(View.GONE);
                    String nameProduct = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.deleteData(nameProduct);
                    holder.tvCount.setText(String.valueOf(burgerCount[position]));
                    notifyDataSetChanged();
                } else {
                    holder.tvCount.setText(String.valueOf(burgerCount[position]));
                    String count = String.valueOf(holder.tvCount.getText());
                    String nameProduct = String.valueOf(holder.tvName.getText());
                    sqlBaseHelper.upgradeCount(nameProduct, count);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return burgers.size();
    }

    /**
     * Caches the row views found once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDescription, tvPrice, tvCount;
        ImageView img;
        Button btnAdd, btnPlus, btnMines;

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
