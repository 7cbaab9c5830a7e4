package com.dorvalix.videodownloaderapp.fragments.base;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's fragments; MyApp.currentFragment holds one of these.
 */
public class BaseFragment extends Fragment {
}
