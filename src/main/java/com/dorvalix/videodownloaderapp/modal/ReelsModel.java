/*
 * A single public field, so the answer's "videos" key maps straight onto it and callers read it
 * directly.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.util.List;

/**
 * One page of the reels endpoint (AdsManager.ApiInterface.fetchReels): the video URLs in order.
 */
public class ReelsModel {
    public List<String> videos;
}
