/*
 * Binds a list of Category models into RecyclerView rows built from a layout chosen by the caller.
 * Each row shows the category's picture and its name, localized when it matches one of the known
 * English names. The type string given at construction decides whether pictures come from the
 * app's assets or from the stored image address. Row taps are forwarded with their adapter
 * position to an optional ItemClickListener set through setClickListener.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Category;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.ItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ReyclerViewHolder> {
    private List<Category> Data;
    private int rowLayout;
    public ItemClickListener clickListener;
    /**
     * Checked with contains, not equals, against Constant.Local, so any type string that includes
     * that value loads images from assets.
     */
    private String mtype;
    Context context;
    public CategoryAdapter(Context context,String type,int rLayout, List<Category> rData) {
        mtype = type;
        rowLayout = rLayout;
        Data = rData;
        this.context = context;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public CategoryAdapter.ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout,parent,false);
        return new ReyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ReyclerViewHolder holder, int position) {
        String Title = Data.get(position).getName();
        String resultTitle = Title;
        // Known English names are swapped for string resources; for example, "Quiz" shows
        // R.string.category_quiz in the device language, and any other name is shown unchanged. A
        // null name throws NullPointerException, because a switch on a String dereferences it.
        switch (Title) {
            case "Puzzle":
                resultTitle = context.getString(R.string.category_puzzle);
                break;
            case "Racing":
                resultTitle = context.getString(R.string.category_racing);
                break;
            case "Jump & Run":
                resultTitle = context.getString(R.string.category_jump_run);
                break;
            case "Quiz":
                resultTitle = context.getString(R.string.category_quiz);
                break;
            case "Cards":
                resultTitle = context.getString(R.string.category_cards);
                break;
            case "Girls":
                resultTitle = context.getString(R.string.category_girls);
                break;
            case "Offline":
                resultTitle = context.getString(R.string.category_offline);
                break;
            case "Multi Player":
                resultTitle = context.getString(R.string.category_multiplayer);
                break;
            case "Bubbles":
                resultTitle = context.getString(R.string.category_bubbles);
                break;
            case "Arcade":
                resultTitle = context.getString(R.string.category_arcade);
                break;
        }
        holder.Title.setText(resultTitle);
        if (mtype.contains(Constant.Local)) {
            Picasso.get().load("file:///android_asset/"+Data.get(position).getImg()).into(holder.Img);
        } else {
            Picasso.get().load(Data.get(position).getImg()).into(holder.Img);
        }
    }



    @Override
    public int getItemCount() {
        return Data.size();
    }

    class ReyclerViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        public TextView Title;
        public ImageView Img;

        private ReyclerViewHolder(View itemView) {
            super(itemView);
            Title = itemView.findViewById(R.id.Title);
            Img = itemView.findViewById(R.id.Img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped
                // while it is being removed or rebound, so a listener may receive -1.
                clickListener.onClick(view, getAdapterPosition());
            }
        }
    }
}
