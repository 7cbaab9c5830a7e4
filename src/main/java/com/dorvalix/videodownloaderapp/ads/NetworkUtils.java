/*
 * Reads positions in comma-separated strings.
 */
package com.dorvalix.videodownloaderapp.ads;

import java.util.ArrayList;
import java.util.Arrays;

public class NetworkUtils {

    /**
     * An empty list counts as last; "a,b,c" with index 2 gives 3 >= 3, so true.
     */
    public static boolean isLastCsvItem(int currentIndex, String list) {
        if (list.isEmpty())
            return true;
        ArrayList<String> items = new ArrayList<>(Arrays.asList(list.split(",")));
        return currentIndex + 1 >= items.size();
    }

    public static String getCsvItem(int currentIndex, String list) {
        if (list.isEmpty())
            return "null";
        ArrayList<String> items = new ArrayList<>(Arrays.asList(list.split(",")));
        if (currentIndex >= items.size())
            return "null";
        // Returns the text "null" for an empty list or a past-the-end index; " Web " becomes
        // "web".
        return items.get(currentIndex).trim().toLowerCase();
    }
}
