/*
 * Shows a three-column grid of games for the category named in the launching intent, read from the
 * local database and filtered or ordered by the category extras and by JsonTask.valeur. onCreate
 * builds mRecyclerViewItems, starts native ad loading, and then binds an ItemsAdapter to that same
 * list. Ads that arrive later are spliced into the shared list by insertAdsInMenuItems, which also
 * notifies the adapter. A tap decodes the item's Base64 game URL into ButtonsActivity's static
 * fields and starts the loader activity chosen by that link. Every second tap, counted in
 * Constant.adCount, loads an interstitial that shows as soon as it arrives, and showing it resets
 * the count.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adcolony.sdk.AdColony;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.ButtonsActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.JsonTask;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter.ItemsAdapter;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.affiliate.Affiliat_json_gpt;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class ActivtyItems extends Affiliat_json_gpt {

    TextView ToolbarTitle;
    private EditText searchEditText;
    LinearLayout noResult;
    /**
     * Set from the tapped item on each click; because it is public and static, the value stays
     * readable after this activity is gone and is overwritten by the next tap.
     */
    public static String link_icone;
    public static String nameGameSelection;
    private RecyclerView recyclerView;
    private ItemsAdapter mAdapter;
    private DatabaseHelper databaseHelper;
    /**
     * Holds only Item rows, never ads; validateItemCount judges emptiness from this list, not from
     * the grid list.
     */
    private List<Item> itemData = new ArrayList<>();
    private AdView adView;
    private SearchView searchView = null;
    private InterstitialAd mInterstitialAd;


    public AdLoader adLoader;
    /**
     * Number of native ads asked for in one loadAds call; fewer may arrive.
     */
    public static final int NUMBER_OF_ADS = 6;
    public List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Gap added to index after each inserted ad, so consecutive ads sit 30 positions apart,
     * counting earlier ads in the positions.
     */
    public static final int NUMBER_OF_LIST_ITEMS_BEFORE_SHOWING_ADS = 30;
    /**
     * Backing list of the grid, mixing Item and UnifiedNativeAd objects; the adapter receives this
     * same reference, so changes here are what the grid shows once it is notified.
     */
    public List<Object> mRecyclerViewItems = new ArrayList<>();

    /**
     * Position for the next native ad; it starts at 10 and only grows, since nothing in this class
     * resets it.
     */
    int index = 10;


    /**
     * Requests NUMBER_OF_ADS native ads and stores each success in mNativeAds; once the loader
     * stops loading, after either a success or a failure, the collected ads are inserted in one
     * pass.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.Ad_mob_native_advance));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        // The listener fires once per ad, so waiting until loading is over lets
                        // the insertion loop run on the full batch instead of on each partial
                        // batch.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    // A failure also leads to inserting the ads that did load, so one failed
                    // request does not drop the rest.
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }


    /**
     * Inserts each loaded ad at index while the list is longer than index, then moves index
     * forward by 30. With 50 items, the first ad goes to 10 (size 51) and index becomes 40. The
     * second ad goes to 40 (size 52) and index becomes 70. Every later ad is skipped because 52 is
     * not above 70, and skipped ads stay in mNativeAds.
     */
    public void insertAdsInMenuItems() {
        if (mNativeAds.size() > 0) {
            for (UnifiedNativeAd unifiedNativeAd : mNativeAds) {
                // offset position of the first list item until the first list Ad
                // + offset between each list Ad
                if (mRecyclerViewItems.size() > index) {
                    mRecyclerViewItems.add(index, unifiedNativeAd);
                    // The ads may come after the grid is shown: it must hear of each insert.
                    mAdapter.notifyItemInserted(index);
                    index = index + NUMBER_OF_LIST_ITEMS_BEFORE_SHOWING_ADS;
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);
        // setupToolbar must run before the title is set, because it is the call that assigns
        // ToolbarTitle.
        setupToolbar();
        // The intent must carry extras, since getExtras() is dereferenced here and again in every
        // branch below and on click.
        String titleName = getIntent().getExtras().getString("CategoryName");
        ToolbarTitle.setText(titleName);


        // The fullscreen flag is applied only on API 22 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        executeJson();

        // AdColony is configured here, ahead of any interstitial request, because loadInter
        // attaches AdColony network extras to its requests.
        AdColony.configure(
                this,
                getString(R.string.adcolony_app_id),
                getString(R.string.adcolony_zone_id)
        );

        // The database is opened before any of the queries in the branches below.
        databaseHelper = new DatabaseHelper(this);
        databaseHelper.openDataBase();
        // No category id, JsonTask.valeur equal to "non" and the online entry's name give every
        // item, shuffled as one list. itemData and the grid list then hold the same items.
        if (Objects.equals(getIntent().getExtras().getString("CategoryID"), null) && Objects.equals(JsonTask.valeur, "non") && Objects.equals(getIntent().getExtras().getString("CategoryName"), getResources().getString(R.string.nav_online))) {
            List<Item> items = databaseHelper.getAllItems();
            Collections.shuffle(items);
            itemData = items;
            for (Item item : items) {
                mRecyclerViewItems.add(item);

                Log.e("Oncreate", "" + item.getId());
            }
        } else {
            // No category id and this literal name keep only the items whose id is 968 or more,
            // shuffled, and only when JsonTask.valeur is "oui". Otherwise itemData stays empty and
            // the grid starts empty.
            if (Objects.equals(getIntent().getExtras().getString("CategoryID"), null) && Objects.equals(getIntent().getExtras().getString("CategoryName"), "Gamezop")) {
                List<Item> items = databaseHelper.getAllItems();
                List<Item> firstItems = new ArrayList<>();
                List<Item> otherItems = new ArrayList<>();

                for (Item item : items) {
                    // Integer.parseInt throws NumberFormatException for a non-numeric id, which
                    // ends onCreate with that exception.
                    if (Integer.parseInt(item.getId()) >= 968) {
                        firstItems.add(item);
                    } else {
                        otherItems.add(item);
                    }
                }

                Collections.sort(firstItems, new Comparator<Item>() {
                    @Override
                    public int compare(Item item1, Item item2) {
                        int id1 = Integer.parseInt(item1.getId());
                        int id2 = Integer.parseInt(item2.getId());
                        return Integer.compare(id1, id2);
                    }
                });

                Collections.shuffle(firstItems);

                if (Objects.equals(JsonTask.valeur, "oui")) {
                    itemData.addAll(firstItems);
                }


                mRecyclerViewItems.addAll(itemData);
            } else {
                // The online entry with JsonTask.valeur equal to "oui" shuffles the two groups
                // separately and places the 968-and-above group first, so those items always lead
                // the grid.
                if (Objects.equals(getIntent().getExtras().getString("CategoryID"), null) && Objects.equals(JsonTask.valeur, "oui") && Objects.equals(getIntent().getExtras().getString("CategoryName"), getResources().getString(R.string.nav_online))) {
                    List<Item> items = databaseHelper.getAllItems();
                    List<Item> firstItems = new ArrayList<>();
                    List<Item> otherItems = new ArrayList<>();
                    for (Item item : items) {
                        if (Integer.parseInt(item.getId()) >= 968) {
                            firstItems.add(item);
                        } else {
                            otherItems.add(item);
                        }
                    }

                    Collections.sort(firstItems, new Comparator<Item>() {
                        @Override
                        public int compare(Item item1, Item item2) {
                            int id1 = Integer.parseInt(item1.getId());
                            int id2 = Integer.parseInt(item2.getId());
                            return Integer.compare(id1, id2);
                        }
                    });

                    Collections.shuffle(firstItems);

                    Collections.shuffle(otherItems);


                    itemData.addAll(firstItems);

                    itemData.addAll(otherItems);


                    mRecyclerViewItems.addAll(itemData);


                } else {
                    // Every other case queries by the category id, including a null id with the
                    // online name and a JsonTask.valeur other than "oui" or "non". The
                    // 968-and-above items come first only when JsonTask.valeur is "oui", and the
                    // rest follow in the order the query returns them.
                    List<Item> items = databaseHelper.getItemBy(getIntent().getExtras().getString("CategoryID"));
                    List<Item> firstItems = new ArrayList<>();
                    List<Item> otherItems = new ArrayList<>();
                    for (Item item : items) {
                        if (Integer.parseInt(item.getId()) >= 968) {
                            firstItems.add(item);
                        } else {
                            otherItems.add(item);
                        }
                    }

                    if (Objects.equals(JsonTask.valeur, "oui")) {
                        itemData.addAll(firstItems);
                    }

                    itemData.addAll(otherItems);
                    mRecyclerViewItems.addAll(itemData);
                }

            }
        }


        loadNativeAds();

        recyclerView = findViewById(R.id.List);
        recyclerView.setLayoutManager(new GridLayoutManager(ActivtyItems.this, 3));
        recyclerView.setHasFixedSize(true);
        // The adapter receives mRecyclerViewItems itself, which is why insertAdsInMenuItems can
        // add to that list and then notify this adapter.
        mAdapter = new ItemsAdapter(ActivtyItems.this, R.layout.item_items, mRecyclerViewItems);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Item obj, int position) {
                // obj est l'élément Item cliqué
                // position est la position de l'élément Item cliqué dans la liste mRecyclerViewItems

                int realPosition = 0;

                // Counts the Item objects ahead of the tapped one, matched by reference and
                // skipping ads. With ten items, then one ad, then the tapped item, the adapter
                // position is 11 and realPosition is 10. The result is only logged.
                for (Object item : mRecyclerViewItems) {
                    if (item == obj) {
                        break;
                    }
                    if (item instanceof Item) {
                        realPosition++;
                    }
                }
                Log.e("mAdapter", "realPosition : " + realPosition);
                Log.e("mAdapter", "position : " + position);


                link_icone = obj.getImage_link();
                nameGameSelection = obj.getName();
                Context context = getApplicationContext();

                // The stored game URL is Base64; java.util.Base64 exists only from API 26, so on
                // older versions the decoded link is an empty string.
                String encodedString = obj.getGame_url();
                byte[] decodedBytes;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decodedBytes = Base64.getDecoder().decode(encodedString);
                } else {
                    decodedBytes = new byte[0];
                }
                String decodedString = new String(decodedBytes);

                System.out.println("Chaîne décodée: " + decodedString);


                // These static fields are written before the loader starts; GameLoader reads
                // orientation when its object is constructed.
                ButtonsActivity.gameLink = decodedString;

                // parseInt throws NumberFormatException if the orientation text is not numeric.
                ButtonsActivity.orientation = Integer.parseInt(obj.getOrient());


                Integer.parseInt(obj.getId());

                // When ButtonsActivity.isLinkEmpty accepts the link, MainActivity opens instead of
                // a game loader.
                if (ButtonsActivity.isLinkEmpty(ButtonsActivity.gameLink)) {
                    Log.e("Sam_DoeOrient", obj.getOrient());
                    Log.e("Sam_DoeOrid", String.valueOf(position));
                    Log.e("Sam_DoeOricateg", getIntent().getExtras().getString("CategoryName"));
                    Log.e("Sam_DoeOricateg", String.valueOf(obj.getName()));
                    Log.e("Sam_DoeLink", ButtonsActivity.gameLink);

                    Intent intent = new Intent(context, MainActivity.class);
                    // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                    // needed to start an activity from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // Links containing "gamezop.com" open in GameLoader_Gamezop; all other
                    // links open in the WebView loader.
                    if (ButtonsActivity.gameLink.contains("gamezop.com")) {
                        Intent intent = new Intent(context, GameLoader_Gamezop.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("WEB_PASSING", ButtonsActivity.gameLink);
                        Log.e("Sam_Doe2", ButtonsActivity.gameLink);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, GameLoader.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("WEB_PASSING", ButtonsActivity.gameLink);
                        context.startActivity(intent);
                    }
                }
                // Constant.adCount is static and shared, and it grows by one per tap. An
                // interstitial load starts on each even value, for example on the 2nd and 4th taps
                // since the last reset.
                Constant.adCount++;
                if (Constant.adCount % 2 == 0) { // Het aantal advertenties regelen voordat het interstitial geladen wordt.
                    loadInter();
                }


            }

        });


        noResult = findViewById(R.id.noResult);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        CheckAds();
    }

    /**
     * Installs the layout's toolbar as the action bar and shows the up arrow. It hides the
     * built-in title so that ToolbarTitle carries it instead.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Reads the active network's state; it returns true even while a connection is still being set
     * up, and false when no network is active.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Only toggles the banner's visibility; the banner request in onCreate is made whether or not
     * a network is present.
     */
    private void CheckAds() {
        if (isInternetAvailable()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }

    }

    /**
     * Loads an interstitial with the ad unit code in ButtonsActivity.interstRandomCode, with
     * AdColony pre and post popups enabled, and shows it from the load callback.
     */
    private void loadInter() {
        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                .build();

        InterstitialAd.load(this, ButtonsActivity.interstRandomCode, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        // The ad is shown from inside the load callback, so it appears as soon as
                        // it arrives rather than at a later point.
                        showInter();
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                                // Called when fullscreen content is shown; restart the ad counter.
                                Constant.adCount = 0;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;


                    }
                });
    }

    /**
     * Does nothing until an interstitial has loaded, and again once mInterstitialAd has been
     * cleared on dismissal or failure.
     */
    public void showInter() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ActivtyItems.this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Banner visibility is rechecked on each return, since connectivity can change while the
        // activity is in the background.
        CheckAds();
        if (isInternetAvailable()) {
            mNativeAds.size();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown so that its resources are
        // released.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the no-result view when itemData is empty; ads in the grid list do not count toward
     * this.
     */
    private void validateItemCount() {
        if (itemData.size() == 0) {
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces itemData with the search results but appends them to mRecyclerViewItems without
     * clearing it. It then binds a new adapter to that list and updates the no-result view from
     * the new itemData.
     */
    private void fillList(String itemName, String itemId) {
        itemData = databaseHelper.getItemSearch(itemName, itemId);
        for (Item item : itemData) {
            mRecyclerViewItems.add(item);

            Log.e("Oncreate", "" + item.getId());
        }


        mAdapter = new ItemsAdapter(ActivtyItems.this, R.layout.item_items, mRecyclerViewItems);
        recyclerView.setAdapter(mAdapter);
        validateItemCount();
    }


    /**
     * Finishes with a slide transition before the superclass handles the back key.
     */
    @Override
    public void onBackPressed() {
        // Finalisation de l'activité en cours
        finish();
        // Lancez l'animation de défilement
        overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );

        // Appelez l'implémentation de la classe parente
        super.onBackPressed();
    }


    /**
     * Only the home button has an action, but true is returned for every item, marking each one as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finalisation de l'activité en cours
                finish();
                // Lancez l'animation de défilement
                overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                );
                break;
        }

        return true;
    }


}
