/*
 * Consumes every touch that reaches a RecyclerView it is attached to. onInterceptTouchEvent always
 * returns true and onTouchEvent ignores the events, so items receive no touches.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

class TouchInterceptor implements RecyclerView.OnItemTouchListener {
    TouchInterceptor() {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
