/*
 * Retrofit callback for the series request. A 2xx reply with data is handed to MultiActionRunnable
 * 0 on a new single-thread executor. An HTTP error posts SkitsFailureRunnable 0, and both cases
 * then post SkitsFailureRunnable 1. A transport failure posts only 2. Every runnable is given this
 * callback, through which it reaches the activity.
 */
package com.dorvalix.videodownloaderapp.activities;

import com.dorvalix.videodownloaderapp.modal.SkitResponse;

import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the series request result; all view work is posted to the UI thread.
 */
class SkitsResponseCallback implements Callback<SkitResponse> {
  /**
   * The screen used for runOnUiThread and reached by every runnable through this callback.
   */
  public final VideoSkitsActivity activity;

  public SkitsResponseCallback(VideoSkitsActivity videoSkitsActivity) {
    this.activity = videoSkitsActivity;
  }

  @Override // retrofit2.Callback
  public final void onResponse(Call<SkitResponse> call, Response<SkitResponse> response) {
    // raw().isSuccessful() is true only for HTTP codes 200 to 299.
    if (response.raw().isSuccessful()) {
      SkitResponse body = response.body();
      // If the body or its data is null there is nothing to process, but runnable 1 below still
      // runs.
      if (body != null && body.data != null) {
        // This runs off the main thread, and runnable 1 is queued on the UI thread right after, so
        // runnable 1 may run before this work has finished.
        Executors.newSingleThreadExecutor().execute(new MultiActionRunnable(0, this, response));
      }
    } else {
      this.activity.runOnUiThread(new SkitsFailureRunnable(this, 0));
    }
    // Runs on both success and HTTP error. On an HTTP error, runnable 0 is queued before it.
    this.activity.runOnUiThread(new SkitsFailureRunnable(this, 1));
  }

  @Override // retrofit2.Callback
  public final void onFailure(Call<SkitResponse> call, Throwable th) {
    // Network or conversion failures post runnable 2 only.
    this.activity.runOnUiThread(new SkitsFailureRunnable(this, 2));
  }
}
