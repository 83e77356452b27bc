/*
 * Base fragment for ads: loadADS calls admobCreateOrLoadInterstitial, a protected hook that is
 * empty here, and onDestroyView destroys mAdView when one is held.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ADSFragment extends Fragment {

	protected static String TAG = ADSFragment.class.getName();

	protected void loadADS(Context context){
		admobCreateOrLoadInterstitial(context);
	}

	private AdView mAdView;
	private InterstitialAd adInterstitialAd;


	protected void admobCreateOrLoadInterstitial(Context context){

	}


	/**
	 * The ad view is destroyed after super.onDestroyView(), once the fragment's view hierarchy has
	 * been torn down.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mAdView != null) {
			mAdView.destroy();
		}
	}
}
