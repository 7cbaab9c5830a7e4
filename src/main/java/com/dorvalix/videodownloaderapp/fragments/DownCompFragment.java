/*
 * Shows the completed-downloads list as the single page of a ViewPager and adds a floating
 * delete-all button that empties the app's folder under public Downloads. The view is inflated
 * once and the instance is retained, so a later onCreateView returns the same view and keeps the
 * same child. The child DownCompletedFragment is added under the tag "downloadsCompleted" into the
 * pager's container and gets a back-reference to this fragment, and onDestroy removes it by that
 * tag. onResume shows the delete-all button only when the child's adapter holds entries. A back
 * press tells the activity's wm and then removes this fragment.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.adapters.DownAdapter;
import com.dorvalix.videodownloaderapp.fragments.base.BaseFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;

public class DownCompFragment extends BaseFragment implements MainMenuActivity.OnBackPressedListener,
        DownInProgressFragment.OnNumDownloadsInProgressChangeListener,
        DownCompletedFragment.OnNumDownloadsCompletedChangeListener ,
        DownInProgressFragment.OnAddDownloadedVideoToCompletedListener {
    /**
     * A non-null value means setup has already run; onCreateView then skips it and returns this
     * same view.
     */
    public View rootView;
    public DownCompletedFragment completedFragment;
    public ViewPager viewPager;
    public FloatingActionButton deleteAllButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The instance is retained across configuration changes, so the cached rootView and child
        // survive with it.
        setRetainInstance(true);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_lay, container, false);
            MyApp.instance.currentFragment = this;

            viewPager = rootView.findViewById(R.id.progress_pager);
            // The pager page is completedFragment itself, which is created just below.
            // instantiateItem reads the field only when the pager populates.
            viewPager.setAdapter(new PagerAdapter());

            deleteAllButton = rootView.findViewById(R.id.deleteAllBtn);

            completedFragment = new DownCompletedFragment();

            deleteAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Do you want to delete all downloads?")
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // This is the same Downloads/<app_name> folder that the child
                                    // lists.
                                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.app_name));
                                    if (file.isDirectory())
                                    {
                                        String[] children = file.list();
                                        // Only direct entries are deleted. File.delete removes
                                        // only empty directories, so a non-empty subfolder stays.
                                        for (int i = 0; i < children.length; i++) {
                                            new File(file, children[i]).delete();
                                        }
                                    }

                                    // The adapter is null when the child found no files or had no
                                    // storage permission, so there is nothing to reload.
                                    DownAdapter adapter = completedFragment.adapter;
                                    if (adapter != null) {
                                        adapter.loadFiles();
                                    }
                                }
                            });

                    builder.create().show();
                }
            });

            // The child uses this reference to show deleteAllButton once its list has files.
            completedFragment.parentFragment = this;

            // The tag lets onDestroy find the child again and remove it.
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // adds the fragment to the pager's container
            transaction.add(viewPager.getId(), completedFragment, "downloadsCompleted");
            transaction.commit();

        }
        return rootView;
    }

    /**
     * Removes the tagged child so it does not outlive this fragment. requireActivity throws once
     * the fragment is detached, and the catch lets super.onDestroy still run.
     */
    public void onDestroy() {
        try {
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            androidx.fragment.app.Fragment frag = fm.findFragmentByTag("downloadsCompleted");
            if(frag != null){
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(frag);
                transaction.commit();
            }

        }catch (Exception e){

        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page 0 is the only page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        DownAdapter adapter = completedFragment.adapter;
        // The size counts null ad slots too, but the child inserts those only into a non-empty
        // file list.
        if (adapter != null && adapter.files.size() > 0) {
            deleteAllButton.setVisibility(View.VISIBLE);
        } else {
            deleteAllButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBackPress() {
        // getActivity is null once the fragment is detached, and then the back press does nothing.
        MainMenuActivity mainMenuActivity = (MainMenuActivity)getActivity();
        if (mainMenuActivity != null) {
            mainMenuActivity.wm.onFragmentClosed();
            FragmentManager fragmentManager = mainMenuActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    /**
     * A single-page adapter whose page is the already-added child fragment, not a view created
     * here. destroyItem is empty, so the pager never detaches the child, and isViewFromObject
     * matches a page by the fragment's view.
     */
    public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter{
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return completedFragment;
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
