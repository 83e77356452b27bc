/*
 * Shows Category pictures in a RecyclerView, loading each one from the address held in the
 * Category's name, with a copy button and a share button on every row. onCreateViewHolder inflates
 * the layout given to the constructor. The ViewHolder wires both buttons to Constant helpers that
 * work from the bitmap currently shown in the row's ImageView, and onBindViewHolder loads the
 * picture and attaches the row-click callback. Clicks on lyt_parent go to OnItemClickListener, and
 * clicks on the root view go to ItemClickListener.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Category;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.ItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ItemsImageAdapter extends RecyclerView.Adapter<ItemsImageAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Kept by reference and read by position in onBindViewHolder and getItemCount.
     */
    public ArrayList<Category> data;
    private int rowLayout;
    public OnItemClickListener mOnItemClickListener;

    public ItemsImageAdapter(Context mContext, int rowLayout, ArrayList<Category> items) {
        this.mContext = mContext;

        this.data = items;
        this.rowLayout = rowLayout;
    }

    public ItemClickListener clickListener;


    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Category data, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView,Copy,Share;
        View lyt_parent;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageView);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            Copy = v.findViewById(R.id.Copy);
            Share = v.findViewById(R.id.Share);

            Copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks Constant.getLocalBitmapUri for a Uri for the picture now shown in
                    // imageView. A non-null result shows its path in a toast, and null shows the
                    // fixed failure message.
                    Uri bmpUri = Constant.getLocalBitmapUri(imageView, mContext);
                    if (bmpUri != null) {
                        Toast.makeText(view.getContext(),bmpUri.getPath(),Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(view.getContext(),"حدث خطأ عند الحفظ",Toast.LENGTH_LONG).show();
                    }
                }
            });
            Share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing works from the image currently displayed, not from the Category
                    // address, so it depends on Picasso having finished loading.
                    Constant.shareImage(imageView,mContext);
                }
            });


            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates whatever layout was passed in, which must contain the imageView, lyt_parent,
        // Copy and Share ids used by the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The Category's name is used as the image address handed to Picasso.
        Picasso.get().load(data.get(position).getName()).into(holder.imageView);
        // The click reports the position captured when the row was bound, along with the entry at
        // that position.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, data.get(position), position);
                }
            }
        });
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Each position gets its own view type, so a holder is reused only for the same position. For
     * example, rows 3 and 4 never share a holder.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The id equals the index, so position 2 has id 2.
     */
    public long getItemId(int position) {
        return position;
    }



}
