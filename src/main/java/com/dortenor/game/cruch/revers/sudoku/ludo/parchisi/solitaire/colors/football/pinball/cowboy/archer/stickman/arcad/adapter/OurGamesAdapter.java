/*
 * Binds a list of OurGames to rows built from a caller-given layout, showing each game's name and
 * image. onCreateViewHolder creates holders, onBindViewHolder fills them, and each holder reports
 * taps on the whole row to the ItemClickListener set through setClickListener, passing the adapter
 * position at the time of the tap.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.OurGames;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.ItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OurGamesAdapter extends RecyclerView.Adapter<OurGamesAdapter.ReyclerViewHolder> {

    Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up only after the adapter
     * is notified.
     */
    private List<OurGames> Data;

    private String mtype;
    private int rowLayout;
    public ItemClickListener clickListener;

    public OurGamesAdapter(Context context, String type, int layoutId, List<OurGames> ourGames) {
        this.mtype = type;
        this.rowLayout = layoutId;
        this.Data = ourGames;
        this.context = context;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ReyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain the Title and Img ids. attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        return new ReyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReyclerViewHolder holder, final int position) {
        holder.Title.setText(this.Data.get(position).getName());
        // Picasso loads the image asynchronously. Reusing a holder's Img for a new row replaces
        // the earlier pending load.
        Picasso.get().load(this.Data.get(position).getImg()).into(holder.Img);
    }

    @Override
    public int getItemCount() {
        return Data.size();
    }

    class ReyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView Title;
        public ImageView Img;

        /**
         * The constructor is private, but the enclosing adapter can still call it because nested
         * classes share access.
         */
        private ReyclerViewHolder(View itemView) {
            super(itemView);
            this.Title = itemView.findViewById(R.id.Title);
            this.Img = itemView.findViewById(R.id.Img);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it follows the row even after items above it
            // change; without a listener, the tap is ignored.
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }

}
