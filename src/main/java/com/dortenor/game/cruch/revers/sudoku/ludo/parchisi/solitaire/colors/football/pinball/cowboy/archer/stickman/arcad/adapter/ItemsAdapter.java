/*
 * Drives a RecyclerView over one shared list that mixes Item rows with UnifiedNativeAd entries,
 * choosing each row's kind from the runtime type of the object at that position. getItemViewType
 * reports the kind, onCreateViewHolder inflates the item layout or the ad layout for it, and
 * onBindViewHolder fills the matching holder by casting the same list entry. Each item row has a
 * favourite button that writes the new flag through DatabaseHelper and also changes the Item in
 * the list, so later binds draw the updated icon. Taps on lyt_parent go to OnItemClickListener,
 * and taps on the whole row view go to the separate ItemClickListener.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.ActivtyItems;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.ItemClickListener;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.UnifiedNativeAdViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the helper made by the most recent favourite tap, since a new one is created on every
     * tap.
     */
    DatabaseHelper db;
    /**
     * Receives taps on lyt_parent; while it is null, those taps do nothing.
     */
    public OnItemClickListener mOnItemClickListener;
    public Context mContext;
    /**
     * Read by position everywhere and changed in place by the favourite toggle, so the caller's
     * list and the adapter share the same Item objects.
     */
    public List<Object> data;
    private int rowLayout;

    public interface OnItemClickListener {
        void onItemClick(View view, Item data, int position);
    }
    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * Stable ids are switched on in the constructor, before any RecyclerView registers an
     * observer, because RecyclerView.Adapter rejects that change once observers exist.
     */
    public ItemsAdapter(ActivtyItems mContext, int rowLayout, List<Object> items) {
        this.mContext = mContext;
        this.data = items;
        this.rowLayout = rowLayout;
        setHasStableIds(true);
    }
    /**
     * The id comes from the entry's own hashCode rather than its index, so an entry keeps the same
     * id when an ad inserted above it moves it down.
     */
    public long getItemId(int position) {
        return this.data.get(position).hashCode();
    }
    /**
     * These two values link getItemViewType to the switch cases in onCreateViewHolder and
     * onBindViewHolder, so all three must use the same constants.
     */
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, a UnifiedNativeAd entry reports 1 and gets the ad_unified layout, and an
        // Item reports 0 and gets item_items; any other value returns null.
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_items, parent, false));
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                return new UnifiedNativeAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false));
            default:
                return null;
        }
    }

    /**
     * Holder for Item rows. It finds its views once, wires the favourite button, and sends clicks
     * on the root view to onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView Text;
        ImageView Fav, IconeGame;
        View lyt_parent;

        public ViewHolder(View v) {
            super(v);
            Text = v.findViewById(R.id.Text);
            Fav = v.findViewById(R.id.Fav);
            IconeGame = v.findViewById(R.id.full_image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            Fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row on its way out, or one whose place a pending update has not settled,
                    // has no position and nothing to toggle.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    db = new DatabaseHelper(mContext);
                    // The flag is stored as the text "0" or "1", and matches needs the whole
                    // string to match. Any other value fails both tests, so the tap changes
                    // nothing.
                    if (((Item) data.get(getAdapterPosition())).getFav().matches("0")) {
                        // The icon, the database row and the in-memory Item all change together.
                        // Without setFav, the next bind would read the old flag and redraw the old
                        // icon.
                        Fav.setImageResource(R.drawable.ic_fav_solid);
                        db.UpdateFav(1, ((Item) data.get(getAdapterPosition())).getId());
                        ((Item) data.get(getAdapterPosition())).setFav("1");
                        Toast.makeText(mContext, mContext.getString(R.string.addFav), Toast.LENGTH_LONG).show();
                    } else if (((Item) data.get(getAdapterPosition())).getFav().matches("1")) {
                        Fav.setImageResource(R.drawable.ic_fav_outline);
                        db.UpdateFav(0, ((Item) data.get(getAdapterPosition())).getId());
                        ((Item) data.get(getAdapterPosition())).setFav("0");
                        Toast.makeText(mContext, mContext.getString(R.string.removeFav), Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Clicks on the root view go to onClick below. The separate listener on lyt_parent is
            // attached in onBindViewHolder.
            v.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            // Passes the holder's position as it is at click time; when no ItemClickListener is
            // set, the click is ignored.
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The kind is read again from the data rather than the holder. The instanceof check makes
        // sure the cast to ViewHolder only happens on a holder built for item rows.
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:
                if (holder instanceof ViewHolder){
                    ViewHolder viewHolder = (ViewHolder) holder;
                    viewHolder.Text.setText(((Item)data.get(position)).getName());
                    // Picasso loads the image asynchronously. A new load into the same ImageView
                    // replaces any request still pending from the holder's previous row.
                    Picasso.get().load(((Item)data.get(position)).getImage_link()).into(viewHolder.IconeGame);
                    if (((Item)data.get(position)).getFav().matches("0")) {
                        viewHolder.Fav.setImageResource(R.drawable.ic_fav_outline);
                        ((Item)data.get(position)).setFav("0");
                    } else if (((Item)data.get(position)).getFav().matches("1")){
                        viewHolder.Fav.setImageResource(R.drawable.ic_fav_solid);
                        ((Item)data.get(position)).setFav("1");
                    }
                    // The listener reads the row's position when tapped: an ad inserted above it
                    // after this bind moves the row without binding it again.
                    viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int current = viewHolder.getAdapterPosition();
                            if (mOnItemClickListener != null && current != RecyclerView.NO_POSITION) {
                                mOnItemClickListener.onItemClick(view, (Item)data.get(current), current);
                            }
                        }
                    });
                }

                break;
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // This cast holds because getItemViewType reports the ad type only for entries
                // that are UnifiedNativeAd.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) data.get(position);
                UnifiedNativeAdViewHolder adHolder = (UnifiedNativeAdViewHolder) holder;
                adHolder.headline.setText(nativeAd.getHeadline());
                // Hands the ad to the ad view so the SDK links it to the views of this row.
                adHolder.adView.setNativeAd(nativeAd);
                break;
            default:
                break;
        }
    }


    /**
     * A second, independent callback for clicks on the whole row view. It gets only the view and
     * the position, not the Item.
     */
    public ItemClickListener clickListener;
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // The count includes ad entries as well as items, so positions index the mixed list
        // directly.
        return data.size();
    }
    /**
     * Only UnifiedNativeAd gets type 1. Every other object is treated as an item row and is later
     * cast to Item.
     */
    public int getItemViewType(int position) {
        Object recyclerViewItem = data.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;

        }
        return MENU_ITEM_VIEW_TYPE;
    }

}
