/*
 * Holds one shared static Retrofit instance, which stays null until some code assigns it.
 */
package com.dorvalix.videodownloaderapp.interfaces;

import retrofit2.Retrofit;

public class RetrofitClient{
    public static Retrofit retrofit;
}
