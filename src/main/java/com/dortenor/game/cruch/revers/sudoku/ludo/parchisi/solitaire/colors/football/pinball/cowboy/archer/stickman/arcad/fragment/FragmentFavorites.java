/*
 * Shows the user's favourite items from the local database as a one-column list, with an
 * empty-state view when there are none and a banner ad that is hidden when offline. onCreateView
 * loads the list once and builds the adapter from it. It then sets the empty-state view and the
 * banner visibility. The order matters: each view must be looked up before the helper method that
 * changes it runs.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter.FavAdapter;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class FragmentFavorites extends Fragment {

    private List<Item> data;
    private RecyclerView recyclerView;
    private FavAdapter mAdapter;
    private AdView adView;
    private View view;
    private DatabaseHelper db;
    private LinearLayout noResult;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favorites, container, false);

        db = new DatabaseHelper(getContext());
        db.openDataBase();

        // The favourites are read only here, so items added or removed elsewhere appear only after
        // this view is created again.
        data = db.getFavorite();

        recyclerView = view.findViewById(R.id.List);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // No click listener is set on this adapter, so any tap handling lives in FavAdapter.
        mAdapter = new FavAdapter(getContext(),R.layout.item_fav, data);
        recyclerView.setAdapter(mAdapter);

        noResult = view.findViewById(R.id.noResult);
        // noResult must already be assigned, because validateItemCount uses it. It shows the
        // empty-state view for an empty list and hides it otherwise.
        validateItemCount();

        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The ad is requested even when offline; CheckAds only changes the banner's visibility, so
        // it must run after adView is assigned.
        CheckAds();

        return view;
    }

    /**
     * Returns true only when there is an active network and it is connected or connecting; with no
     * active network the info is null and the result is false. It calls getActivity(), so the
     * fragment must be attached.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void CheckAds() {
        if (isInternetAvailable()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, removes the banner from layout, so it takes no space when
            // offline.
            adView.setVisibility(View.GONE);
        }
    }

    private void validateItemCount() {
        if (data.isEmpty()) {
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.GONE);
        }
    }


}
