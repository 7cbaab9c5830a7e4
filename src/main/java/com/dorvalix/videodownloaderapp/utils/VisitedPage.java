/*
 * Holds a page's title and url as public fields.
 */
package com.dorvalix.videodownloaderapp.utils;

public class VisitedPage {
    public VisitedPage() {
    }

    public String title;
    public String url;
}
