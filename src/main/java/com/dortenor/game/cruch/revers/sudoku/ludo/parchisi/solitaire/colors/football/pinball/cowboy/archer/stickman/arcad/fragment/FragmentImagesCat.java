/*
 * Shows image categories from DbHelper in a two-column grid and opens the images screen for the
 * tapped category. When online, it also starts an HTTP GET for a JSON feed. When the request calls
 * back through data(), the grid is rebuilt from the database. The static counter Constant.adCount
 * is shared with other code. Each view creation and each category tap raises it by one, and on
 * every even value an interstitial is loaded and then shown as soon as it arrives. Once an
 * interstitial is shown, the counter goes back to 0.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.ButtonsActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.ActivityImagesItems;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter.CategoryAdapter;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DbHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Category;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.service.CallBackInterface;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.service.HttpGetRequest;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.ItemClickListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

import java.util.List;

public class FragmentImagesCat extends Fragment implements ItemClickListener, CallBackInterface {

    private List<Category> data;
    private RecyclerView recyclerView;
    private CategoryAdapter mAdapter;
    private AdView adView;
    private View view;
    private DbHelper db;
    private InterstitialAd mInterstitialAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);

        if (Constant.isNetworkAvailable(getContext())) {
            // The response reaches data(String), which ignores the string and rebuilds the grid
            // from the database. When offline, only a toast is shown and the grid shows whatever
            // the database already holds.
            new HttpGetRequest(getContext(),this).execute("https://content-host.example/select_image4/select_image.json");
        } else {
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }

        db = DbHelper.getInstance(getContext());

        recyclerView = view.findViewById(R.id.Category);
        // setAdapter needs both db and recyclerView, so it has to run after both are assigned.
        setAdapter();

        // Worked example: the counter is 0 after an ad was shown. This creation makes it 1, which
        // is odd, so no ad loads. The next category tap makes it 2, which is even, so an
        // interstitial loads.
        Constant.adCount++;
        if (Constant.adCount % 2 == 0) {
            loadInter();
        }

        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        CheckAds();

        return view;
    }

    /**
     * This runs both at view creation and from the network callback. Each call rereads the
     * categories, then builds a new adapter and click listener over the new list, so data and
     * adapter positions stay in step.
     */
    private void setAdapter() {
        data = db.getImagesCategory();

        // A span count of 2 puts the image categories in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Constant.Web is forwarded to CategoryAdapter unchanged, and its meaning is decided there.
        mAdapter = new CategoryAdapter(getContext(),Constant.Web,R.layout.item_images_category, data);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position) {
        // The stored name is sent as is; unlike the local category list, it is not mapped to a
        // string resource.
        Intent i = new Intent(getContext(), ActivityImagesItems.class);
        i.putExtra("CategoryID",data.get(position).getId());
        i.putExtra("CategoryName",data.get(position).getName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

        // Tapping a category advances the same shared counter as view creation, so roughly every
        // second navigation tries an interstitial.
        Constant.adCount++;
        if (Constant.adCount % 2 == 0) {
            loadInter();
        }
    }

    private void CheckAds() {
        if (Constant.isNetworkAvailable(getContext())) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * The AdColony network extras turn on both the pre-ad and post-ad popups. The ad unit id comes
     * from the static field ButtonsActivity.interstRandomCode. Loading is asynchronous, so the
     * result arrives later in one of the two callbacks.
     */
    private void loadInter() {
        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build()).build();

        InterstitialAd.load(getContext() ,ButtonsActivity.interstRandomCode, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");


                        // The ad is shown as soon as it loads, with no further user action.
                        // showInter still checks that the fragment is attached, since it may have
                        // left its activity while the load was pending.
                        showInter();

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The counter is reset only when an ad is actually shown. After a
                                // failed load or show, counting carries on and the next even value
                                // tries again.
                                Constant.adCount = 0;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // Clearing the reference makes any later showInter call do nothing until a
                        // new ad loads.
                        mInterstitialAd = null;


                    }
                });
    }

    /**
     * Does nothing while no ad is held, for example after a failed load or once a shown ad is
     * dismissed, or once the fragment has left its activity.
     */
    public void showInter() {

        if (mInterstitialAd != null && isAdded()) {
            mInterstitialAd.show(getActivity());
        }

    }

    /**
     * Called with the HTTP result; the string is not used, and the grid is simply rebuilt from the
     * database.
     */
    @Override
    public void data(String result) {
        setAdapter();
    }
}
