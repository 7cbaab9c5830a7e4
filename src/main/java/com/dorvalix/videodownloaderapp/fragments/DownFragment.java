/*
 * Hosts the in-progress download list as the single page of a ViewPager; the page is a
 * DownInProgressFragment added under the tag "downloadsInProgress" and wired back to this
 * fragment. A main-looper Handler drives the Tracking runnable, which redraws the first row of the
 * child's download adapter every second once started. startTracking begins that loop, stopTracking
 * cancels pending ticks and does one last redraw, and onDestroy removes both the child and any
 * pending ticks. The view is inflated once and the instance is retained, as in the completed-list
 * host.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.fragments.base.BaseFragment;
import com.kol.videodownloader.videosaver.storysaver.R;

public class DownFragment extends BaseFragment implements MainMenuActivity.OnBackPressedListener, com.dorvalix.videodownloaderapp.interfaces.Tracking, DownInProgressFragment.OnNumDownloadsInProgressChangeListener, DownCompletedFragment.OnNumDownloadsCompletedChangeListener, DownInProgressFragment.OnAddDownloadedVideoToCompletedListener {
    public View rootView;

    public DownInProgressFragment inProgressFragment;

    public ViewPager viewPager;
    public Handler handler;
    public MainMenuActivity activity;
    /**
     * This is the inner Tracking runnable. Because it shadows the simple name, the Tracking
     * interface in the class header is written in full.
     */
    public Tracking tracking;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_progress_lay, container, false);
            MyApp.instance.currentFragment = this;
            // The main looper makes every tick, and the adapter call inside it, run on the UI
            // thread.
            handler = new Handler(Looper.getMainLooper());
            tracking = new Tracking();
            viewPager = rootView.findViewById(R.id.progress_pager);
            viewPager.setAdapter(new PagerAdapter());

            inProgressFragment = new DownInProgressFragment();
            // The child receives whatever activity value is set on this field before the view is
            // first created.
            inProgressFragment.mainActivity = activity;
            inProgressFragment.inactiveFragment = DownFragment.this;

            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // adds the fragment to the pager's container
            transaction.add(viewPager.getId(), inProgressFragment, "downloadsInProgress");
            transaction.commit();

            // These back-references are set after commit. commit is asynchronous, so they are in
            // place before the child's lifecycle runs.
            inProgressFragment.downloadFragment = this;
            inProgressFragment.completedFragment = this;
        }
        return rootView;
    }

    public void onDestroy() {
        try {
            // requireActivity throws once the fragment is detached, and the catch lets the removal
            // of ticks and super.onDestroy still run.
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            androidx.fragment.app.Fragment frag = fm.findFragmentByTag("downloadsInProgress");
            if(frag != null){
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(frag);
                transaction.commit();
            }

        }catch (Exception e){

        }
        // Tracking reposts itself; it ends with the fragment.
        if (handler != null) {
            handler.removeCallbacks(tracking);
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void handleBackPress() {
        ((MainMenuActivity)getActivity()).wm.onFragmentClosed();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    /**
     * Refreshes a single adapter row, not the whole list.
     */
    public class Tracking implements Runnable {
        /**
         * The adapter is touched only while the fragment manager and the tagged child exist. The
         * runnable reposts itself every 1000 ms either way, so ticks continue until stopTracking
         * or onDestroy removes them.
         */
        public void run() {
            if (DownFragment.this.getFragmentManager() != null) {
                if (DownFragment.this.getFragmentManager().findFragmentByTag("downloadsInProgress") != null && DownFragment.this.inProgressFragment.getDownloadAdapter() != null) {
                    // Only position 0 is redrawn; other rows update only when their own data
                    // changes.
                    DownFragment.this.inProgressFragment.getDownloadAdapter().notifyItemChanged(0);
                }
            }
            DownFragment.this.handler.postDelayed(this, 1000);
        }
    }

    public void startTracking() {
        // On the UI thread this runs the first tick at once, and that tick then reposts itself
        // through handler. When called from another thread, the first tick is queued on the
        // activity's handler instead, so a stopTracking that comes before it runs does not cancel
        // it.
        getActivity().runOnUiThread(this.tracking);
    }

    public void stopTracking() {
        // Pending ticks are removed first, so the redraw below is the last one made.
        this.handler.removeCallbacks(this.tracking);
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (DownFragment.this.getFragmentManager().findFragmentByTag("downloadsInProgress") != null && DownFragment.this.inProgressFragment.getDownloadAdapter() != null) {
                    DownFragment.this.inProgressFragment.getDownloadAdapter().notifyItemChanged(0);
                }
            }
        });
    }

    /**
     * Uses the same one-page pattern as the completed-list host: the page is the added child
     * fragment, destroyItem is empty, and a page is matched by the fragment's view.
     */
    public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter{

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inProgressFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return ((Fragment) o).getView() == view;
        }
    }
}
