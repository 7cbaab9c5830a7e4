/*
 * Shows the settings screen: three switches backed by booleans in the "settings" preferences, a
 * back button and a history entry. Each switch reads its value once, when the view is first built,
 * defaulting to true if the key is absent, and writes the new value on every toggle. Back removes
 * this fragment after telling the activity the settings are closed.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.fragments.base.BaseFragment;
import com.kol.videodownloader.videosaver.storysaver.R;

public class SettingsAppFragment extends BaseFragment implements MainMenuActivity.OnBackPressedListener, View.OnClickListener {
    public View rootView;

    @Override
    public void handleBackPress() {
        ((MainMenuActivity) getActivity()).wm.onSettingsClosed();
        // The activity is notified before the removal; commit() schedules the transaction rather
        // than running it at once.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            // Goes through the activity's own back handling rather than removing the fragment
            // here.
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        // The view is built once and reused while the instance is retained
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_settings, container, false);
            // Set only on the first build; a reused view does not set it again.
            MyApp.instance.currentFragment = SettingsAppFragment.this;
            // Captured by the three listeners below, which write back to this same file.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
            this.rootView.findViewById(R.id.backBtn).setOnClickListener(this);

            SwitchCompat vibrateSwitch = this.rootView.findViewById(R.id.vibrateSwitch);
            // Keys are the text of string resources, so changing a resource string changes which
            // stored value is read.
            vibrateSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.vibrateON), true));
            vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // commit() writes synchronously on the main thread, so each toggle is saved
                    // before the listener returns.
                    sharedPreferences.edit().putBoolean(getString(R.string.vibrateON), isChecked).commit();
                }
            });

            SwitchCompat soundSwitch = this.rootView.findViewById(R.id.soundSwitch);
            soundSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.soundON), true));
            soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)  {
                     sharedPreferences.edit().putBoolean(getString(R.string.soundON), isChecked).commit();
                }
            });

            SwitchCompat adBlockerSwitch = this.rootView.findViewById(R.id.adBlockerSwitch);
            adBlockerSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.adBlockON), true));
            adBlockerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)  {

                    sharedPreferences.edit().putBoolean(getString(R.string.adBlockON), isChecked).commit();
                }
            });
            // Opening history goes through an interstitial first; see HistoryClickListener.
            this.rootView.findViewById(R.id.history).setOnClickListener(new HistoryClickListener(this));
        }
        return rootView;
    }
}
