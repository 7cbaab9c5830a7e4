/*
 * Response wrapper whose getLive method returns the list of LSwmingItem models.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.util.List;

public class ApiResponse {
    private List<LSwmingItem> models;

    public List<LSwmingItem> getLive() {
        return models;
    }
}
