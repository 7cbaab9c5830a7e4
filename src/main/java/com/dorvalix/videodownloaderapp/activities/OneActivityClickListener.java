/*
 * Click listener for the twelve option buttons of OneActivity. Each instance is bound to one
 * button index and passes the matching option field to activity.selectOption on click. Indexes 0
 * to 10 map to option1 through option11. Any other index, including 11, selects option12.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

public final class OneActivityClickListener implements View.OnClickListener {
    /**
     * Zero-based: the option field's number is buttonIndex + 1. For example, index 4 selects
     * option5.
     */
    public final int buttonIndex;
    /**
     * Each branch reads the option field from this activity at click time, not when the listener
     * is created.
     */
    public final OneActivity activity;

    public OneActivityClickListener(OneActivity activity, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonIndex) {
            case 0: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option1);
                break;
            }
            case 1: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option2);
                break;
            }
            case 2: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option3);
                break;
            }
            case 3: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option4);
                break;
            }
            case 4: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option5);
                break;
            }
            case 5: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option6);
                break;
            }
            case 6: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option7);
                break;
            }
            case 7: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option8);
                break;
            }
            case 8: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option9);
                break;
            }
            case 9: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option10);
                break;
            }
            case 10: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option11);
                break;
            }
            // Index 11, a negative index and any index above 11 all land here and select option12,
            // so an out-of-range index does not throw.
            default: {
                OneActivity activity = this.activity;
                activity.selectOption(activity.option12);
            }
        }

    }
}
