/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvalix.videodownloaderapp.utils;

public class PreferenceHelper {
}
