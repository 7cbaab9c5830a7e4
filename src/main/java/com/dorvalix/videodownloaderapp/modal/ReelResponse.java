/*
 * Response wrapper holding a list of link strings, read through getLinks.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.util.List;

public class ReelResponse {
    private List<String> links;

    public List<String> getLinks() {
        return links;
    }
}
