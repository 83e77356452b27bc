/*
 * Shows one image, loaded by Picasso from the "image" intent extra, and lets the user share it or
 * save a copy. When the "fullScreenIndicator" extra is exactly "y", the image is stretched over
 * the whole screen. Opening the screen, each share and each successful save bump the static
 * Constant.adCount, which is shared across the app. Whenever a bump lands on an even number,
 * loadInter requests an interstitial, which shows itself as soon as it loads and resets the
 * counter once it is on screen. Storage permission is requested before each share or save, and a
 * refusal only produces a toast in onRequestPermissionsResult.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.details;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.ButtonsActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;
import com.squareup.picasso.Picasso;

public class FullScreenImageActivity extends AppCompatActivity {
    /**
     * Both buttons pass this view, not the image URL, to the Constant helpers, so they act on
     * whatever Picasso has drawn into it.
     */
    public ImageView imageView;

    /**
     * Holds the last loaded interstitial until it is dismissed, fails to show, or a later load
     * fails; while it is null, showInter does nothing.
     */
    public InterstitialAd mInterstitialAd;
    private ImageView share;
    private ImageView Copy;
    private String fullScreenInd;
    private static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_images);
        imageView = findViewById(R.id.imageView);
        share = findViewById(R.id.Share);
        Copy = findViewById(R.id.Copy);
        // getExtras() returns null when the launching intent has no extras at all, so this screen
        // must be started with an "image" extra or it fails here.
        Picasso.get().load(getIntent().getExtras().getString("image")).into(imageView);
        fullScreenInd = getIntent().getStringExtra("fullScreenIndicator");
        // Comparing from the literal side keeps a missing extra (null) on the normal,
        // non-fullscreen path.
        if ("y".equals(fullScreenInd)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
            // MATCH_PARENT on both axes with FIT_XY stretches the image to the window and ignores
            // its aspect ratio. Turning off adjustViewBounds stops the view from shrinking back to
            // the image's proportions.
            imageView.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
            imageView.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,STORAGE_PERMISSION_CODE,FullScreenImageActivity.this);
                Constant.shareImage(imageView,FullScreenImageActivity.this);
                Constant.adCount++;
                if (Constant.adCount % 2 == 0) {
                    loadInter();
                }
            }
        });
        Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,STORAGE_PERMISSION_CODE, FullScreenImageActivity.this);
                // A null URI means the save failed; only a successful save counts toward the ad
                // counter and shows the saved file's path.
                Uri save = Constant.getLocalBitmapUri(imageView,FullScreenImageActivity.this);
                if (save!=null) {
                    String toastMessage = save.getPath();
                    Constant.adCount++;
                    if (Constant.adCount % 2 == 0) {
                        loadInter();
                    }
                    Toast toast = Toast.makeText(view.getContext(), toastMessage, Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(view.getContext(), "حدث خطأ عند الحفظ", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        // Counts the opening itself. With the counter at 1 on entry it becomes 2 and an ad is
        // requested at once; at 0 it becomes 1, and the next share or save triggers the request.
        Constant.adCount++;
        if (Constant.adCount % 2 == 0) {
            loadInter();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a refusal.
            if (!(grantResults.length > 0 && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "يجب الموافقة على الصلاحية لمشاركة وحفظ الصور", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The AdColony pre- and post-popup settings are set on the builder class before build(), so
     * the extras bundle attached to this request carries them.
     */
    private void loadInter() {
        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                .build();
        // The ad unit id comes from the static ButtonsActivity.interstRandomCode; loading uses the
        // application context, while showInter passes this activity for display.
        InterstitialAd.load(getApplicationContext(), ButtonsActivity.interstRandomCode, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                // The ad is shown the moment it arrives instead of being kept for later; showInter
                // runs before the content callback below is attached.
                showInter();
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        // Called when fullscreen content is shown.
                        Constant.adCount =0;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Does nothing before an ad has loaded, or after the last one was dismissed, failed to show,
     * or was followed by a failed load.
     */
    public void showInter() {
        if (mInterstitialAd != null) mInterstitialAd.show(FullScreenImageActivity.this);
    }
}
