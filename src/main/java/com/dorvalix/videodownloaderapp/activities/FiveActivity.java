/*
 * Shows six selectable picture cards between two native ad slots, then continues through an
 * interstitial ad call. When the config flag inFive is off, onCreate opens IntrSixActivity and
 * finishes before any layout is inflated, so none of the arrays get filled. The three arrays are
 * parallel, one slot per card. selectedIndex names the single highlighted card, and each tap
 * clears that card before marking the tapped one.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.kol.videodownloader.videosaver.storysaver.R;

public class FiveActivity extends BaseActivity
{
	@Override
	public final void onBackPressed()
	{
		// Back is handed to AdsManager without calling super, so the default finish does not run
		// here.
		AdsManager.handleBackNavigation(null, this);
	}

	public final CardView[] cardViews = new CardView[6];
	public final ShapeableImageView[] imageViews = new ShapeableImageView[6];
	public final ImageView[] maskViews = new ImageView[6];
	/**
	 * Starts at 0 before anything is tapped, so the first tap resets card 0's color and mask
	 * whatever the layout began with.
	 */
	public int selectedIndex = 0;

	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(!AdsManager.getConfig(this).inFive)
		{
			startActivity(new Intent(this, IntrSixActivity.class));
			finish();
			// finish() does not stop onCreate, so this return is what keeps the layout and
			// listeners from being set up on a finishing activity.
			return;
		}
		setContentView(R.layout.five_app_activity);
		setupEdgeToEdge(findViewById(R.id.rlMasterRoot));
		AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "bottom");
		AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "top");

		cardViews[0] = findViewById(R.id.card1);
		cardViews[1] = findViewById(R.id.card2);
		cardViews[2] = findViewById(R.id.card3);
		cardViews[3] = findViewById(R.id.card4);
		cardViews[4] = findViewById(R.id.card5);
		cardViews[5] = findViewById(R.id.card6);

		imageViews[0] = findViewById(R.id.iv1);
		imageViews[1] = findViewById(R.id.iv2);
		imageViews[2] = findViewById(R.id.iv3);
		imageViews[3] = findViewById(R.id.iv4);
		imageViews[4] = findViewById(R.id.iv5);
		imageViews[5] = findViewById(R.id.iv6);

		maskViews[0] = findViewById(R.id.ivMask1);
		maskViews[1] = findViewById(R.id.ivMask2);
		maskViews[2] = findViewById(R.id.ivMask3);
		maskViews[3] = findViewById(R.id.ivMask4);
		maskViews[4] = findViewById(R.id.ivMask5);
		maskViews[5] = findViewById(R.id.ivMask6);

		// Each listener captures its own final copy of i. Example: with selectedIndex 0, tapping
		// the third picture makes card 0 transparent, hides mask 0, paints card 2 red, shows mask
		// 2 and stores 2.
		for(int i = 0; i < imageViews.length; i++)
		{
			final int index = i;
			imageViews[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clear the previous selection first so tapping the selected card keeps it highlighted
					cardViews[selectedIndex].setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, null));
					maskViews[selectedIndex].setVisibility(View.GONE);
					cardViews[index].setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
					maskViews[index].setVisibility(View.VISIBLE);
					selectedIndex = index;
				}
			});
		}

		findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Nothing here reads selectedIndex, so the choice is not passed on; the listener
				// is what AdsManager calls back once its interstitial step is done.
				final NavigationAdListener listener = new NavigationAdListener(3, FiveActivity.this);
				AdsManager.showInterstitialOnCount(FiveActivity.this, false, listener);
			}
		});
	}
}
