/*
 * Lists favourite games in RecyclerView rows showing the name, localized category, icon, and a
 * heart that reflects the stored fav flag. Tapping the play card decodes the item's Base64 game
 * address and publishes it, with other game details, through static fields on ButtonsActivity and
 * ActivtyItems. It then starts MainActivity, GameLoader_Gamezop or GameLoader, depending on the
 * link. Tapping the heart flips the flag through DatabaseHelper and removes the row whatever the
 * flag was. removeItem then rebinds the rows that follow so their position-bound listeners stay
 * correct, and row taps go to an optional ItemClickListener.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.ButtonsActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.ActivtyItems;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.GameLoader;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.GameLoader_Gamezop;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.MainActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.ItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.Base64;
import java.util.List;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.ViewHolder> {
    /**
     * The caller's list is stored by reference, not copied, so removeItem also shrinks the list
     * the caller holds.
     */
    public List<Item> data;
    public Context mContext;
    private int rowLayout;
    public ItemClickListener clickListener;
    /**
     * Created anew on each heart tap rather than in the constructor, so it stays null until the
     * first tap.
     */
    DatabaseHelper db;

    public FavAdapter(Context context, int rLayout, List<Item> rData) {
        mContext = context;
        data = rData;
        rowLayout = rLayout;
    }

    @Override
    public FavAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavAdapter.ViewHolder holder, final int position) {
        holder.Text.setText(data.get(position).getName());
        String Title = data.get(position).getCatName();
        String resultTitle = Title;
        // Same mapping as the category list: known English names become string resources, other
        // names pass through unchanged, and a null name throws NullPointerException.
        switch (Title) {
            case "Puzzle":
                resultTitle = mContext.getString(R.string.category_puzzle);
                break;
            case "Racing":
                resultTitle = mContext.getString(R.string.category_racing);
                break;
            case "Jump & Run":
                resultTitle = mContext.getString(R.string.category_jump_run);
                break;
            case "Quiz":
                resultTitle = mContext.getString(R.string.category_quiz);
                break;
            case "Cards":
                resultTitle = mContext.getString(R.string.category_cards);
                break;
            case "Girls":
                resultTitle = mContext.getString(R.string.category_girls);
                break;
            case "Offline":
                resultTitle = mContext.getString(R.string.category_offline);
                break;
            case "Multi Player":
                resultTitle = mContext.getString(R.string.category_multiplayer);
                break;
            case "Bubbles":
                resultTitle = mContext.getString(R.string.category_bubbles);
                break;
            case "Arcade":
                resultTitle = mContext.getString(R.string.category_arcade);
                break;
        }
        holder.Category.setText(resultTitle);
        Picasso.get().load(data.get(position).getImage_link()).into(holder.IconeGame);
        // Activities started from the application context need FLAG_ACTIVITY_NEW_TASK, which each
        // branch below sets.
        Context context = mContext.getApplicationContext();
        // The listener captures position at bind time. That is why removeItem rebinds later rows:
        // without it, a row that moved up would still open the game at its old index.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // يقوم بفك Base64 إلى بايتات
                byte[] decodedBytes = new byte[]{};
                // java.util.Base64 exists only from API 26, so on older devices decodedBytes stays
                // empty and the link becomes an empty string. On newer ones, decode throws
                // IllegalArgumentException if game_url is not valid Base64.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decodedBytes = Base64.getDecoder().decode(data.get(position).getGame_url());
                }
                // يحول البايتات إلى سلسلة
                String decodedString = new String(decodedBytes);
                // يطبع الخرج
                System.out.println("Chaîne décodée: " + decodedString);
                // Static fields carry the game to the next screen. MainActivity receives nothing
                // else, while the loaders also get the link as the WEB_PASSING extra.
                ButtonsActivity.gameLink = decodedString;
                Log.e("GameLink",ButtonsActivity.gameLink);
                // parseInt throws NumberFormatException if the orient value is not a whole number,
                // which ends the click before any activity starts.
                ButtonsActivity.orientation =Integer.parseInt(data.get(position).getOrient());
                Integer.parseInt(data.get(position).getId());
                ActivtyItems.link_icone = data.get(position).getImage_link();
                ActivtyItems.nameGameSelection =data.get(position).getName();
                // isLinkEmpty decides whether the game opens in MainActivity. Other links go to a
                // loader that receives them as the WEB_PASSING extra.
                if (ButtonsActivity.isLinkEmpty(ButtonsActivity.gameLink)){
                    Log.e("GameLinkOrient",String.valueOf(position));
                    Log.e("GameLinkOrid",data.get(position).getOrient());
                    intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }  else {
                    // Any link that contains "gamezop.com" anywhere, including in its path or
                    // query, goes to the Gamezop loader.
                    if (ButtonsActivity.gameLink.contains("gamezop.com")){

                        intent = new Intent(context, GameLoader_Gamezop.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("WEB_PASSING", ButtonsActivity.gameLink);
                        Log.e("GameLink2",ButtonsActivity.gameLink);
                        context.startActivity(intent);


                    }else{

                        intent = new Intent(context, GameLoader.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("WEB_PASSING", ButtonsActivity.gameLink);
                        context.startActivity(intent);


                    }

                }
            }
        });
        // Only the exact string "0" shows the outline heart; any other value, such as "1" or "2",
        // shows the solid one. A null flag throws here.
        if (data.get(position).getFav().equals("0")){
            holder.Fav.setImageResource(R.drawable.ic_fav_outline);
        } else {
            holder.Fav.setImageResource(R.drawable.ic_fav_solid);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setClickListener(ItemClickListener itemClickListener){
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView Text;
        ImageView Fav;
        TextView Category;
        ImageView IconeGame;
        CardView play;
        public ViewHolder(View itemView) {
            super(itemView);
            Text = itemView.findViewById(R.id.Text);
            Category = itemView.findViewById(R.id.Category);
            Fav = itemView.findViewById(R.id.Fav);
            IconeGame = itemView.findViewById(R.id.full_image);
            play = itemView.findViewById(R.id.play);
            itemView.setOnClickListener(this);

            Fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap before the removed row is gone finds no position: it is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    db = new DatabaseHelper(mContext);
                    // A flag that is neither "0" nor "1" skips the database update and the toast,
                    // but the row is still removed below.
                    if (data.get(getAdapterPosition()).getFav().equals("0")){
                        Fav.setImageResource(R.drawable.ic_fav_solid);
                        db.UpdateFav(1,data.get(getAdapterPosition()).getId());
                        Toast.makeText(mContext,mContext.getString(R.string.addFav),Toast.LENGTH_LONG).show();
                    } else if(data.get(getAdapterPosition()).getFav().equals("1")){
                        Fav.setImageResource(R.drawable.ic_fav_outline);
                        db.UpdateFav(0,data.get(getAdapterPosition()).getId());
                        Toast.makeText(mContext,mContext.getString(R.string.removeFav),Toast.LENGTH_LONG).show();
                    }
                    // The row is removed whichever way the flag changed; only the database is
                    // updated, not the Item's own fav field.
                    removeItem(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (clickListener!=null){
                clickListener.onClick(view,getAdapterPosition());
            }
        }
    }
    /**
     * Removes before notifying so getItemCount already reflects the new size. For example,
     * removing index 2 of 5 leaves 4 items and rebinds positions 2 and 3, refreshing their
     * captured positions.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }
}
