/*
 * Lists the rows of the local games table in one column with a banner ad, and opens the link of
 * the tapped row in whatever app can view it. onCreateView reads the rows into data and gives the
 * same list to the adapter. The adapter reports taps back by position, which onClick uses to look
 * up the row's link.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter.OurGamesAdapter;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.OurGames;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.ItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class FragmentOurGames extends Fragment implements ItemClickListener {

    private List<OurGames> data;
    private RecyclerView ourGames;
    private OurGamesAdapter mAdapter;
    private AdView adView;
    private View view;
    private DatabaseHelper db;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ourgames, container, false);

        db = new DatabaseHelper(getContext());
        db.openDataBase();

        // The rows are read once, when the view is created; the adapter and onClick both index
        // into this same list.
        data = db.getOurGames();

        ourGames = view.findViewById(R.id.OurGames);
        ourGames.setLayoutManager(new GridLayoutManager(getContext(), 1));
        ourGames.setHasFixedSize(true);
        ourGames.setNestedScrollingEnabled(false);
        // Constant.Local is forwarded to OurGamesAdapter unchanged.
        mAdapter = new OurGamesAdapter(getContext(),Constant.Local,R.layout.item_ourgames, data);
        ourGames.setAdapter(mAdapter);
        // Registering the fragment routes item taps to onClick, with positions that match data.
        mAdapter.setClickListener(this);

        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested with no connectivity check and no change to its visibility.
        adView.loadAd(adRequest);

        return view;
    }

    @Override
    public void onClick(View view, int position) {
        // The link must be a URI that some installed app can view, for example an http address. If
        // no app can handle the ACTION_VIEW intent, startActivity throws
        // ActivityNotFoundException. Uri.parse does not validate the string.
        String url = data.get(position).getLink();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
