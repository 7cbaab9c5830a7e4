/*
 * Subclassing TypeToken records ArrayList<String> as a generic superclass, which Gson reads back
 * at runtime.
 */
package com.dorvalix.videodownloaderapp.ads;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the ArrayList<String> type argument, which erasure drops, for Gson deserialization.
 */
class StringListTypeToken extends TypeToken<ArrayList<String>> {
    public StringListTypeToken() {
    }
}
