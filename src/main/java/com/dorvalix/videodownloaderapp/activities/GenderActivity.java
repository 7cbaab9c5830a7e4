/*
 * Lets the user pick male or female by swapping both images between selected and unselected
 * drawables, with native ads above and below, then continues through an interstitial fallback
 * call. The pick is shown only through the drawables, and no field records it. The on-screen back
 * button and system back both go to AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class GenderActivity extends BaseActivity
{
	public ImageView femaleImage, maleImage;
	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gender);

		ViewGroup rootLayout = findViewById(R.id.main);
		setupEdgeToEdge(rootLayout);

		AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "", "");
		AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "top");

		femaleImage = findViewById(R.id.iv_female);
		maleImage = findViewById(R.id.iv_male);

		maleImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both images are set on every tap, so exactly one shows a selected drawable after
				// any tap; before the first tap the layout's own drawables show.
				maleImage.setImageDrawable(getResources().getDrawable(R.drawable.boy_select));
				femaleImage.setImageDrawable(getResources().getDrawable(R.drawable.girl_unselect));
			}
		});

		femaleImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				maleImage.setImageDrawable(getResources().getDrawable(R.drawable.unsele_boy));
				femaleImage.setImageDrawable(getResources().getDrawable(R.drawable.girl_select));
			}
		});

		findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				final NavigationAdListener listener = new NavigationAdListener(5, GenderActivity.this);
				// This screen uses showInterstitialFallback instead of the count-based call used
				// on the other screens.
				AdsManager.showInterstitialFallback(GenderActivity.this, listener);
			}
		});
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AdsManager.handleBackPress(GenderActivity.this);
			}
		});
		// System back behaves like the back button
		androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true)
		{
			@Override
			public void handleOnBackPressed()
			{
				AdsManager.handleBackPress(GenderActivity.this);
			}
		};
		// Added without a lifecycle owner, so the callback stays registered until removed. Because
		// it was built enabled, it takes every system back press.
		getOnBackPressedDispatcher().addCallback(callback);
	}
}
