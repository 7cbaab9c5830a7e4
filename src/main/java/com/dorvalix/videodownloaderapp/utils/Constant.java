/*
 * App-wide static values: two shared untyped lists, extra keys for a category, and host-name lists
 * for each platform.
 */
package com.dorvalix.videodownloaderapp.utils;

import java.util.ArrayList;

public class Constant{
    /**
     * Raw lists shared across the app; as static fields they start null and stay null until some
     * code assigns them.
     */
    public static ArrayList cachedItems;
    public static ArrayList cachedLists;

    /**
     * Extra keys of a Ws category: its name and its position in cachedLists.
     */
    public static final String categoryName = "category_name";
    public static final String categoryPos = "position";

    /**
     * Each array lists the host names for one platform, with Twitter covering three and Facebook
     * four.
     */
    public final static String[] instagramDomains = {"instagram.com"};
    public final static String[] facebookDomains = {"fb.com", "facebook.com", "m.fb.co", "fb.watch"};
    public final static String[] tiktokDomains = {"tiktok.com"};
    public final static String[] twitterDomains = {"twitter.com", "x.com", "t.co"};
    public final static String[] vimeoDomains = {"vimeo.com"};
}
