/*
 * Click handler for LanguageActivity rows. Every actionId, including any that is not listed, ends
 * in the same onLanguageSelected call, so the id given to the constructor does not change what a
 * click does.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final int actionId;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Neither the clicked view nor the id is passed on, so onLanguageSelected can work only
        // from the activity's own state.
        switch (actionId) {
            case 0:
                activity.onLanguageSelected();
                return;
            case 1:
                activity.onLanguageSelected();
                return;
            case 2:
                activity.onLanguageSelected();
                return;
            case 3:
                activity.onLanguageSelected();
                return;
            case 4:
                activity.onLanguageSelected();
                return;
            case 5:
                activity.onLanguageSelected();
                return;
            case 6:
                activity.onLanguageSelected();
                return;
            case 7:
                activity.onLanguageSelected();
                return;
            case 8:
                activity.onLanguageSelected();
                return;
            case 9:
                activity.onLanguageSelected();
                return;
            case 10:
                activity.onLanguageSelected();
                return;
            default:
                activity.onLanguageSelected();
                return;
        }
    }
}
