/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorvalix.videodownloaderapp.ads;

public class FacebookAdsUtils {
}
