/*
 * Shows the items returned by db.getRandomItems(100) as swipeable pages in a ViewPager, with
 * buttons to copy or share the current item's name and to toggle its favourite flag. onCreateView
 * sets everything up once: it opens the database, fills data and the adapter, then wires the
 * buttons, the page listener and transformer, and the ads. The ViewPager's current index is the
 * key into data for every button and for the favourite icon. Each page change refreshes the icon
 * and tries to show an interstitial, which is only loaded on every second creation as counted by
 * the shared Constant.adCount.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.ButtonsActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter.RandomAdapter;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.sFunction;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

import java.util.List;

public class FragmentRandom extends Fragment {

    private View view;
    public ViewPager viewPager;
    /**
     * Same list handed to RandomAdapter; setFav edits its Item objects in place, so CheckFav reads
     * the new flag when a page is selected again.
     */
    public List<Item> data;
    private RandomAdapter mAdapter;
    private ImageView Share, Copy;
    private FloatingActionButton Fav;
    private DatabaseHelper db;
    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, for
     * example after a configuration change.
     */
    public FragmentRandom(){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_random,container,false);
        db = new DatabaseHelper(getContext());
        // The database is opened before getRandomItems reads from it.
        db.openDataBase();
        Fav = view.findViewById(R.id.Fav);
        Copy = view.findViewById(R.id.Copy);
        Share = view.findViewById(R.id.Share);
        viewPager =  view.findViewById(R.id.viewPager);
        data = db.getRandomItems(100);
        mAdapter =  new RandomAdapter(getContext(), data);
        viewPager.setAdapter(mAdapter);
        // Runs after the adapter is set, while the current index is 0, so it reads the first item;
        // data must hold at least one item at this point.
        CheckFav();
        setUpViewPager();

        Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFav();
            }
        });

        Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copy and Share both use the item under the current page index, so the list and
                // the pager must stay in step.
                sFunction.Copy(getContext(),data.get(viewPager.getCurrentItem()).getName());
                Toast.makeText(getActivity(),"تم النسخ",Toast.LENGTH_LONG).show();

            }
        });

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               sFunction.Share(getContext(),data.get(viewPager.getCurrentItem()).getName());
            }
        });

        // Constant.adCount is shared with ADSActivity: the first creation makes it 1 and loads
        // nothing, the second makes it 2 and loads an interstitial; a shown interstitial resets it
        // to 0, so the cycle starts again.
        Constant.adCount ++ ;
        if (Constant.adCount % 2 == 0 ){
            loadInter();
        }

        adView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request goes out whatever the connectivity; CheckAds then sets visibility
        // only from the state at this moment and is not re-run later.
        adView.loadAd(adRequest);
        CheckAds();

        return view;
    }
    private AdView adView;
    public boolean isInternetAvailable()
    {
        // getActivity() needs the fragment to be attached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and is connected or in the middle of connecting.
        return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
    }

    private void CheckAds(){
        if (isInternetAvailable()){
            adView.setVisibility(View.VISIBLE);
        }else adView.setVisibility(View.GONE);

    }

    private InterstitialAd mInterstitialAd;


    private void loadInter(){

        // These static AdColony flags are set before AdColonyBundleBuilder.build(), so the extras
        // bundle attached to the request carries them.
        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build()).build();

        // The load is asynchronous, and the callbacks below may run after the user has left this
        // screen, which is why showInter also checks isAdded().
        InterstitialAd.load(getContext(),ButtonsActivity.interstRandomCode,adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        // Shows the interstitial as soon as it loads, provided the fragment is
                        // still attached.
                        showInter();
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Constant.adCount = 0 ;
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;

                    }
                });
    }

    public void  showInter(){

        // mInterstitialAd is null before a load finishes and after dismissal or a failed load or
        // show, so calls at those times do nothing; nor do they once the fragment has left its
        // activity.
        if (mInterstitialAd != null && isAdded()) {
            mInterstitialAd.show(getActivity());
        }

    }


    /**
     * matches() tests the whole string against the pattern, so only a flag of exactly "0" or "1"
     * changes the icon; any other value leaves the icon as it was.
     */
    public void CheckFav(){
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")){
            Fav.setImageResource(R.drawable.ic_fav_outline);
        }else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")){
            Fav.setImageResource(R.drawable.ic_fav_solid);
        }
    }

    /**
     * Toggles the current item's favourite: "0" becomes "1" and "1" becomes "0". It writes the new
     * value to the database by item id, updates the in-memory Item so later CheckFav calls agree,
     * and swaps the icon; then it tries to show a loaded interstitial.
     */
    public void setFav(){

        db = new DatabaseHelper(getContext());
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")){

            Fav.setImageResource(R.drawable.ic_fav_solid);
            db.UpdateFav(1,data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("1");
            Toast.makeText(getContext(),getString(R.string.addFav),Toast.LENGTH_LONG).show();
        }else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")){

            Fav.setImageResource(R.drawable.ic_fav_outline);
            db.UpdateFav(0,data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("0");
            Toast.makeText(getContext(),getString(R.string.removeFav),Toast.LENGTH_LONG).show();
        }

        showInter();
    }

    private void setUpViewPager(){

        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page refreshes the icon from its own flag and gives any
                // loaded interstitial a chance to show.
                CheckFav();
                showInter();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        viewPager.setPageMargin(100);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {

                // Width of one page inside the padding; the offsets below are measured in
                // multiples of it.
                int pageWidth = viewPager.getMeasuredWidth() -
                        viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                int pageHeight = viewPager.getHeight();
                // Integer division: a 1500 px tall pager gives -15, the upward shift of a page
                // centred exactly in view.
                final int MAX_TRANSLATE_Y = -pageHeight / 100;

                // Offset of the page relative to the current scroll, measured in page widths
                float offsetPosition = (float) (page.getLeft() -
                        (viewPager.getScrollX() + viewPager.getPaddingLeft())) / pageWidth;
                // Alpha is 0.8 at an offset of exactly one page either way and rises toward 1.8 as
                // the offset nears 0 or 2; for example, an offset of 0.5 gives 0.8 + |0.5 - 1| =
                // 1.3.
                page.setAlpha(0.8f + (Math.abs(Math.abs(offsetPosition) - 1.0f)));

                // Pages more than one width away are squashed to 70% height with no shift. Within
                // one width they keep full height and shift up in proportion to how close they are
                // to centre; at offset 0.5 the 1500 px pager gives -15 * 0.5 = -7.5 px.
                if (offsetPosition < -1) {
                    page.setScaleY(0.7f);
                    page.setTranslationY(0F);

                } else if (offsetPosition <= 1) { // [-1,1]

                    page.setScaleY(1f);
                    page.setTranslationY(MAX_TRANSLATE_Y * (1 - Math.abs(offsetPosition)));

                } else { // (1,+Infinity]

                    page.setTranslationY(0F);
                    page.setScaleY(0.7f);
                }

            }
        });

    }

}
