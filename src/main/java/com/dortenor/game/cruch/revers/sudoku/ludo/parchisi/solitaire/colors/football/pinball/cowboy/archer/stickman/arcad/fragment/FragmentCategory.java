/*
 * Shows the game categories from the local database as a one-column list with a banner ad below,
 * and opens the items screen for the category the user taps. onCreateView opens the database,
 * reads the categories into the data field and hands that same list to the adapter. The adapter
 * reports taps back to onClick by position, and onClick reads that position from data. onClick
 * turns the stored category name into a localized title and sends it, with the category id, to the
 * next screen.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.ActivtyItems;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter.CategoryAdapter;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.affiliate.Affiliat_json_gpt;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Category;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.ItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class FragmentCategory extends Fragment implements ItemClickListener {

    /**
     * The same list object is handed to the adapter, so an adapter position is also an index into
     * this list; replacing it without also replacing the adapter would make onClick read the wrong
     * row.
     */
    private List<Category> data;
    private RecyclerView recyclerView;
    private CategoryAdapter mAdapter;
    private AdView adView;
    private View view;
    private DatabaseHelper db;
    Affiliat_json_gpt affiliat_json_gpt;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);

        db = new DatabaseHelper(getContext());
        // The database must be opened before getCategory is called. The query returns its list
        // directly, so the rows are loaded before the view is returned.
        db.openDataBase();

        data = db.getCategory();

        recyclerView = view.findViewById(R.id.Category);
        // A grid with a span count of 1 lays the categories out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // This tells RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip a full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Constant.Local is forwarded to CategoryAdapter unchanged, and its meaning is decided there.
        mAdapter = new CategoryAdapter(getContext(),Constant.Local,R.layout.item_category, data);
        recyclerView.setAdapter(mAdapter);
        // Registering the fragment here is what routes item taps to onClick below.
        mAdapter.setClickListener(this);

        adView = view.findViewById(R.id.adView);
        // A plain request with no extras loads the banner; no visibility is set here, so the
        // banner keeps its layout visibility whether or not the device is online.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }

    /**
     * The switch compares the stored name exactly and case-sensitively, and a null name would
     * throw, so names must be non-null. Ten known English names map to string resources: a row
     * named "Racing" sends getString(R.string.category_racing), which follows the device language.
     * A row named "Sports" matches no case and is sent unchanged as "Sports".
     */
    @Override
    public void onClick(View view, int position) {
        String name;
        switch (data.get(position).getName()) {
            case "Bubbles":
                name = getContext().getString(R.string.category_bubbles);
                break;
            case "Puzzle":
                name = getContext().getString(R.string.category_puzzle);
                break;
            case "Multi Player":
                name = getContext().getString(R.string.category_multiplayer);
                break;
            case "Offline":
                name = getContext().getString(R.string.category_offline);
                break;
            case "Arcade":
                name = getContext().getString(R.string.category_arcade);
                break;
            case "Cards":
                name = getContext().getString(R.string.category_cards);
                break;
            case "Girls":
                name = getContext().getString(R.string.category_girls);
                break;
            case "Jump & Run":
                name = getContext().getString(R.string.category_jump_run);
                break;
            case "Quiz":
                name = getContext().getString(R.string.category_quiz);
                break;
            case "Racing":
                name = getContext().getString(R.string.category_racing);
                break;
            default:
                name = data.get(position).getName();
        }

        // The receiving activity must read the same keys, "CategoryID" and "CategoryName". The id
        // comes straight from the row, not from the localized name.
        Intent i = new Intent(getContext(), ActivtyItems.class);
        i.putExtra("CategoryID", data.get(position).getId());
        i.putExtra("CategoryName", name);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getContext() is null once the fragment is detached, so this works only while the
        // fragment is attached, which is when taps arrive.
        getContext().startActivity(i);
    }
}
