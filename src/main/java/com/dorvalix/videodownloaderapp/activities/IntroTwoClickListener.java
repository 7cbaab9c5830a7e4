/*
 * Click handler for IntroTwoActivity that passes one of its option views to selectOption, chosen
 * by actionId.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

public final class IntroTwoClickListener implements View.OnClickListener {
    public final int actionId;
    public final IntroTwoActivity activity;

    public IntroTwoClickListener(IntroTwoActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The mapping is not in numeric order: ids 0 to 4 pick option1 and then option9 to
        // option12, and ids 5 to 10 pick option2 to option7.
        switch (actionId) {
            case 0:
                activity.selectOption(activity.option1);
                return;
            case 1:
                activity.selectOption(activity.option9);
                return;
            case 2:
                activity.selectOption(activity.option10);
                return;
            case 3:
                activity.selectOption(activity.option11);
                return;
            case 4:
                activity.selectOption(activity.option12);
                return;
            case 5:
                activity.selectOption(activity.option2);
                return;
            case 6:
                activity.selectOption(activity.option3);
                return;
            case 7:
                activity.selectOption(activity.option4);
                return;
            case 8:
                activity.selectOption(activity.option5);
                return;
            case 9:
                activity.selectOption(activity.option6);
                return;
            case 10:
                activity.selectOption(activity.option7);
                return;
            // Any id above 10, or a negative one, selects option8.
            default:
                activity.selectOption(activity.option8);
                return;
        }
    }
}
