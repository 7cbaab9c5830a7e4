/*
 * Shows nine selectable rows between two native ad slots, marking the chosen row with a round
 * indicator image, then continues through an interstitial ad call. When the config flag inFour is
 * off, onCreate forwards to FiveActivity and finishes before any view is looked up. layouts and
 * indicators are parallel arrays indexed together, and selectedIndex names the one indicator drawn
 * as selected.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class FourActivity extends BaseActivity
{
	@Override
	public final void onBackPressed()
	{
		AdsManager.handleBackNavigation(null, this);
	}

	public final LinearLayout[] layouts = new LinearLayout[9];
	public final ImageView[] indicators = new ImageView[9];
	/**
	 * Starts at 0, so the first tap sets indicator 0 to the unselected drawable before marking the
	 * tapped row.
	 */
	public int selectedIndex = 0;

	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(!AdsManager.getConfig(this).inFour)
		{
			startActivity(new Intent(this, FiveActivity.class));
			finish();
			// Without this return, onCreate would go on to inflate and wire a layout for an
			// activity that is already finishing.
			return;
		}
		setContentView(R.layout.four_app_activity);
		setupEdgeToEdge(findViewById(R.id.rlMasterRoot));
		AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "bottom");
		AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "top");

// Layouts
		layouts[0] = findViewById(R.id.ll_1);
		layouts[1] = findViewById(R.id.ll_2);
		layouts[2] = findViewById(R.id.ll_3);
		layouts[3] = findViewById(R.id.ll_4);
		layouts[4] = findViewById(R.id.ll_5);
		layouts[5] = findViewById(R.id.ll_6);
		layouts[6] = findViewById(R.id.ll_7);
		layouts[7] = findViewById(R.id.ll_8);
		layouts[8] = findViewById(R.id.ll_9);

		// Listeners are attached before indicators is filled. This works because onClick reads the
		// array only at tap time, after onCreate has completed. Example: with selectedIndex 0,
		// tapping row 5 sets indicator 0 unselected, indicator 4 selected, and selectedIndex to 4.
		for(int i = 0; i < layouts.length; i++)
		{
			final int index = i;
			layouts[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clear the previous selection first so tapping the selected item keeps it selected
					indicators[selectedIndex].setBackgroundResource(R.drawable.btn_round_unselected);
					indicators[index].setBackgroundResource(R.drawable.btn_round_selected);
					selectedIndex = index;
				}
			});
		}

// Indicators
		indicators[0] = findViewById(R.id.iv1);
		indicators[1] = findViewById(R.id.iv2);
		indicators[2] = findViewById(R.id.iv3);
		indicators[3] = findViewById(R.id.iv4);
		indicators[4] = findViewById(R.id.iv5);
		indicators[5] = findViewById(R.id.iv6);
		indicators[6] = findViewById(R.id.iv7);
		indicators[7] = findViewById(R.id.iv8);
		indicators[8] = findViewById(R.id.iv9);

		findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// The listener receives control back from AdsManager; the selected row is not
				// handed to it.
				final NavigationAdListener listener = new NavigationAdListener(4, FourActivity.this);
				AdsManager.showInterstitialOnCount(FourActivity.this, false, listener);
			}
		});
	}
}
