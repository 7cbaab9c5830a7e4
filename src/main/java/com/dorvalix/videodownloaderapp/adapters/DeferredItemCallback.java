/*
 * Defers a RecyclerView notification for one row of a DownloadingListAdapter. When this Runnable
 * runs, it calls notifyItemChanged for actionType 0 and notifyItemRemoved for any other value,
 * using the position captured at construction.
 */
package com.dorvalix.videodownloaderapp.adapters;

/**
 * Runnable that tells a {@link DownloadingListAdapter} that the row at position changed (0) or was
 * removed (1).
 */
public final class DeferredItemCallback implements Runnable {

    public final int position;
    public final DownloadingListAdapter adapter;
    public final int actionType;

    public DeferredItemCallback(DownloadingListAdapter adapter, int position, int actionType) {
        this.adapter  = adapter;
        this.position = position;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        switch (actionType) {
            case 0: {
                adapter.notifyItemChanged(position);
                break;
            }
            default: {
                adapter.notifyItemRemoved(position);
                break;
            }
        }
    }
}
