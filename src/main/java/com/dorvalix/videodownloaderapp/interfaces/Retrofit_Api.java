/*
 * Declares one form-encoded POST call whose full address is passed on each call. The link goes in
 * the form field video_url, and the response body is parsed into a DownloadMediaModel.
 */
package com.dorvalix.videodownloaderapp.interfaces;

import com.dorvalix.videodownloaderapp.modal.DownloadMediaModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Retrofit_Api{
    @FormUrlEncoded
    @POST
    Call<DownloadMediaModel> fetchDownloadMedia(@Url String url, @Field("video_url") String urlOfStory);
}
