/*
 * Response wrapper whose public data field holds ShortVideoModel entries.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.util.List;

public class ShortsVideoResponse{
    public List<ShortVideoModel> data;
}
