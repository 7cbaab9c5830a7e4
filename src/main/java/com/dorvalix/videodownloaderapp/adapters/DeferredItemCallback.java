package com.dorvalix.videodownloaderapp.adapters;

/**
 * Runnable that calls {@code adapter.l(position)} on a {@link DownloadingListAdapter}.
 */
public final class DeferredItemCallback implements Runnable {

    public final int position;
    public final DownloadingListAdapter adapter;
    public final int actionType;

    /**
     * The position is fixed when the callback is created, not read when it runs.
     */
    public DeferredItemCallback(DownloadingListAdapter adapter, int position, int actionType) {
        this.adapter  = adapter;
        this.position = position;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        // Both branches make the same adapter.l(position) call.
        switch (actionType) {
            case 0: {
                adapter.l(position);
                break;
            }
            default: {
                adapter.l(position);
                break;
            }
        }
    }
}
