/*
 * Response wrapper whose public data field holds SkitModel entries.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.util.List;

public class SkitResponse{
    public List<SkitModel> data;
}
