/*
 * Shows a help screen where the back button, the okay button and system back all leave through the
 * same AdsManager.handleBackNavigation call.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class HelpUseAppActivity extends BaseActivity
{
	@Override
	public final void onBackPressed()
	{
		AdsManager.handleBackNavigation(null, this);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				AdsManager.handleBackNavigation(null, HelpUseAppActivity.this);
			}
		});

		// The okay button has no action of its own and leaves the screen exactly as back does.
		findViewById(R.id.okayBtn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				AdsManager.handleBackNavigation(null, HelpUseAppActivity.this);
			}
		});
	}
}
