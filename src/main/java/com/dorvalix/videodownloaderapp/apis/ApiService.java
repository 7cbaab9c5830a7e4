package com.dorvalix.videodownloaderapp.apis;

import com.dorvalix.videodownloaderapp.modal.ApiResponse;
import com.dorvalix.videodownloaderapp.modal.CategoryModel;
import com.dorvalix.videodownloaderapp.modal.ReelResponse;
import com.dorvalix.videodownloaderapp.modal.SkitResponse;
import com.dorvalix.videodownloaderapp.modal.VideoModel;
import com.dorvalix.videodownloaderapp.modal.WsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Content API of the app's server; each call posts to the endpoint the remote config names.
 */
public interface ApiService {

    /** Category list from config cat1Ep or cat2Ep. */
    @FormUrlEncoded
    @POST
    Call<CategoryModel> getCategories(@Url String url, @Field("m") String m);

    /** The playable address of one video (config getVidEp); path names the video. */
    @FormUrlEncoded
    @POST
    Call<VideoModel> getVideo(@Url String url, @Field("path") String path);

    /** Live streams from config lvEp. */
    @FormUrlEncoded
    @POST
    Call<ApiResponse> getLive(@Url String url, @Field("m") String m);

    /** Categorised videos from config wsEp. */
    @FormUrlEncoded
    @POST
    Call<WsResponse> getWsVideos(@Url String url, @Field("m") String m);

    /** Reel page addresses from config rilEp. */
    @FormUrlEncoded
    @POST
    Call<ReelResponse> getReels(@Url String url, @Field("m") String m);

    /** Skits with their episodes from config sktEp; m is the stored client id. */
    @FormUrlEncoded
    @POST
    Call<SkitResponse> getSkits(@Url String url, @Field("m") String m);
}
