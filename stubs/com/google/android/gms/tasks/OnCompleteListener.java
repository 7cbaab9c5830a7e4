// Stand-in for the Google Play services Tasks API: every task is already complete.
package com.google.android.gms.tasks;

/** Called when a {@link Task} completes. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
