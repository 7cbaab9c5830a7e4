/*
 * Shows a vertically swiped feed of video URLs fetched page by page from a Retrofit endpoint whose
 * base URL, path and spacing setting come from AdsManager's config. onCreate connects a ViewPager2
 * to a VideoAdapter that shares videoList, and loadVideos appends each page to that list with
 * empty placeholder entries mixed in. Selecting a page plays the VideoView tagged with that index
 * and pauses the others, and reaching the last entry requests the next page. isLoading and
 * hasMoreVideos control when fetches happen, and currentPosition lets onPause and onResume stop
 * and restart playback.
 */
package com.dorvalix.videodownloaderapp.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import android.widget.VideoView

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.dorvalix.videodownloaderapp.adapters.VideoAdapter
import com.dorvalix.videodownloaderapp.ads.AdsManager
import com.dorvalix.videodownloaderapp.modal.ReelsModel
import com.kol.videodownloader.videosaver.storysaver.R

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VideoSliderActivity : BaseActivity() {
    lateinit var viewPager: ViewPager2
    private lateinit var adapter: VideoAdapter
    /**
     * Zero-based page index sent with each request. It advances only after a page with a non-null
     * body is added, so a failed call asks for the same page again.
     */
    private var pageNumber = 0
    private var hasMoreVideos = true
    private val videoList = ArrayList<String>()
    /**
     * True while a request is in flight; onPageSelected checks it so reaching the last item again
     * does not start a second fetch.
     */
    private var isLoading = false

    private fun loadVideos() {
        // Once a page comes back empty or without a body, no further requests are made while this
        // activity lives.
        if (!hasMoreVideos) return

        isLoading = true

        val client = OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(AdsManager.getConfig(this).nmBase)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val apiService = retrofit.create(AdsManager.ApiInterface::class.java)
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", Context.MODE_PRIVATE)
        apiService.fetchReels(
            AdsManager.getConfig(this).norRilEp,
            sharedPreferences.getString("UManager_enc", "")!!,
            pageNumber
        ).enqueue(object : Callback<ReelsModel?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<ReelsModel?>, response: Response<ReelsModel?>) {
                val body = response.body()
                if (body != null) {
                    if (body.videos.isEmpty()) {
                        hasMoreVideos = false
                    }
                    val videos = body.videos as MutableList<String>
                    val startPosition = videoList.size
                    val placeholderInterval =
                        AdsManager.getConfig(this@VideoSliderActivity).reelNatvScrlCnt
                    if (placeholderInterval > 0) {
                        // Insert an empty placeholder entry every placeholderInterval items
                        var i = 0
                        // The loop re-reads videos.size as entries are inserted, and the modulo
                        // counts indices within this page's growing list only. With an interval of
                        // 3 and six videos a to f, placeholders go in at indices 3 and 6, giving
                        // a, b, c, "", d, e, "", f.
                        while (i < videos.size) {
                            if (i != 0 && i % placeholderInterval == 0) {
                                videos.add(i, "")
                            }
                            i++
                        }
                    }
                    videoList.addAll(videos)
                    // startPosition was read before addAll, so the notified range covers exactly
                    // the new entries, placeholders included.
                    adapter.notifyItemRangeInserted(startPosition, videos.size)
                    viewPager.post { adapter.notifyDataSetChanged() }
                    pageNumber++
                } else {
                    hasMoreVideos = false
                }
                // Hidden on both success paths, so the indicator shown in onCreate goes away
                // whether or not videos arrived.
                findViewById<View>(R.id.llLoading)!!.visibility = View.GONE
                isLoading = false // Reset the loading flag
            }

            override fun onFailure(call: Call<ReelsModel?>, t: Throwable) {
                // Handle API call failure
                findViewById<View>(R.id.llLoading)!!.visibility = View.GONE // Hide loading indicator
                Toast.makeText(
                    this@VideoSliderActivity,
                    "Loading Failed, Please try again.",
                    Toast.LENGTH_SHORT
                ).show()
                isLoading = false // Reset the loading flag so user can retry if needed
            }
        })
    }




    /**
     * Neighbours are paused only when the adapter reports view type 1 for this position. A
     * neighbour that is not attached or is out of range is not found by its tag and is skipped by
     * the safe call.
     */
    private fun pauseAdjacentVideos(position: Int) {
        if (adapter.getItemViewType(position) == 1) {
            viewPager.findViewWithTag<VideoView>("video${position - 1}")?.pause()
            viewPager.findViewWithTag<VideoView>("video${position + 1}")?.pause()
        }
    }


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_slider)

        window.setFlags(512, 512) // FLAG_LAYOUT_NO_LIMITS

        viewPager = findViewById<ViewPager2>(R.id.viewPager)!!

        viewPager.orientation =ViewPager2.ORIENTATION_VERTICAL

        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        // ViewPager2's first child is its internal RecyclerView, and keeping one cached item view
        // limits how many VideoViews stay attached beside the visible page.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.setItemViewCacheSize(1)

        recyclerView.isDrawingCacheEnabled = true
        recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        adapter = VideoAdapter(this, videoList)
        viewPager.adapter = adapter


        val loadingIncompleteText: View = findViewById(R.id.llLoading)!!
        loadingIncompleteText.visibility = View.VISIBLE

        // The first page is requested before the page callback is registered, and the indicator
        // made visible just above is hidden by either Retrofit callback.
        loadVideos()

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // Positions 0 and 1 start playing at once. From index 2 on, neighbours are paused
                // first, and the selected page starts only when AdsManager.showReelInterstitial
                // invokes its callback.
                if (position > 1) {
                    pauseAdjacentVideos(position)
                    AdsManager.showReelInterstitial(this@VideoSliderActivity) {
                        updateVideoPlayback(position)
                    }
                }else{
                    updateVideoPlayback(position)
                }
                // With 10 entries, selecting index 9 calls loadVideos unless a request is still
                // running.
                if (position == videoList.size - 1 && !isLoading) {
                    loadVideos()
                }
            }
        })

        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The system back gesture and the on-screen back icon both go through
                    // AdsManager.handleBackNavigation.
                    AdsManager.handleBackNavigation(null, this@VideoSliderActivity)
                }
            }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        findViewById<View>(R.id.ivBack)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AdsManager.handleBackNavigation(null, this@VideoSliderActivity)
            }
        })
    }

    /**
     * -1 means no page has been selected yet, so onPause and onResume do nothing until the first
     * onPageSelected.
     */
    private var currentPosition = -1



    override fun onPause() {
        super.onPause()
        if (currentPosition > -1) {
            pauseAdjacentVideos(currentPosition)
            viewPager.findViewWithTag<VideoView>("video$currentPosition")?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentPosition > -1) {
            updateVideoPlayback(currentPosition)
        }
    }
    /**
     * Only VideoViews currently attached to the pager are found by tag. The one matching
     * currentPosition starts and every other view found is paused.
     */
    fun updateVideoPlayback(currentPosition: Int) {

            for (i in videoList.indices) {
                viewPager.findViewWithTag<VideoView>("video$i")?.let { videoView ->
                    if (i == currentPosition) {
                        videoView.start()
                    } else {
                        videoView.pause()
                    }
                }
            }


    }

    companion object {
        const val DEFAULT_INDEX = 0
    }



}
