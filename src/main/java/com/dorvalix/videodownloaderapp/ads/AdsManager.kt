/*
 * Runs every ad placement in the app from one remote config: it fetches that config over HTTP,
 * caches it in appConfig, starts the messaging, analytics and ad SDKs, and shows the splash ad.
 * Interstitial, native and banner requests each walk a comma-separated list of network codes from
 * the config, using a shared index field: increment it, read the code at that position, then call
 * that network's loader. When a network has no unit id configured, or its load fails, control
 * moves on to the next code, either by recursion or through a string "core name" that selects
 * which chain to resume. Pacing counters and indices are mutable object-level state, so they are
 * shared by every screen and persist until the process ends. fetchAdConfig has to run before
 * initAds, because onAdsFinished relies on the listener stored there.
 */
package com.dorvalix.videodownloaderapp.ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.JobIntentService
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Executors
import com.dorvalix.videodownloaderapp.MyApp
import com.dorvalix.videodownloaderapp.activities.SplashActivity
import com.dorvalix.videodownloaderapp.modal.ReelsModel
import com.facebook.FacebookSdk
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.AudienceNetworkAds
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.Validate
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kol.videodownloader.videosaver.storysaver.R
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

import java.util.Collections
import java.util.Random
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.BlurTransformation

import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Protocol

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

object AdsManager {

    /**
     * Cache shared by getAppConfig and getConfig. Whichever of the two runs first fills it, and
     * after that neither one reads preferences again, so a newly stored config is only picked up
     * if this field is set back to null.
     */
    var appConfig: AppResponseModel? = null
    /**
     * Pacing counters start at 1. A show happens once a counter reaches its configured count; the
     * counter is then reset to 1, and on every skipped call it is incremented instead.
     */
    var extraInterCount = 1
    var reelInterCount = 1
    /**
     * With eIntrCnt = 3, showNextInterstitial moves this counter 1→2 and 2→3 while closing
     * immediately, and on the third call it sees 3 >= 3, shows an ad and resets to 1. The result
     * is one ad every third call.
     */
    var interCount = 1
    var appOpenCount = 1
    var spareCount = 0
    var spareCount2 = 0
    @JvmField
    var appOpenBlocked = false
    /**
     * Held AdMob interstitial; showAdmobInterstitial shows it directly whenever it is non-null.
     * preloadInterstitial passes a CurrentInterstitialLoadCallback into the load that produces it.
     */
    var currentInterstitial: InterstitialAd? = null
    /**
     * Most recent TradPlus interstitial. Both showTpInterstitial and loadTpInterstitial overwrite
     * it on every load.
     */
    var tpInterstitial: TPInterstitial? = null
    /**
     * Set by fetchAdConfig and called by onAdsFinished when the start-up ad step ends.
     */
    var startUpListener: AllListener.StartUpListener? = null
    /**
     * Network-list indices start at -1, so the loader's first ++ reads entry 0. Every reset to -1
     * in this object restarts its list from the first network.
     */
    var bannerIndex = -1
    var reelNativeIndex = -1
    var webAdIndex = -1
    var nativeIndex = -1
    /**
     * Set in showWebInterstitial to the whole seconds of eIntNatDly, for example 5 for 5000 ms,
     * before the countdown starts.
     */
    var countdownSeconds = 0
    var nativeSmallIndex = -1
    var customNativeIndex = -1
    var customNativeImgIndex = -1
    var customNativeInterIndex = -1
    var customNativeInterImgIndex = -1
    var startupInterIndex = -1
    var reelInterIndex = -1
    var interIndex = -1

    /** Cached remote config, read from the app's shared preferences on first use. */
    @JvmStatic
    fun getAppConfig(app: MyApp): AppResponseModel {
        // Only the first call reads preferences; each later call returns the cached object.
        if (appConfig == null) {

            // If no config has been stored, the default string is an empty AppResponseModel
            // serialised by Gson, so parsing it yields the model's default values.
            val json =
                app.getSharedPreferences(
                    "com.kol.videodownloader.videosaver.storysaver",
                    Context.MODE_PRIVATE
                )
                    .getString("mastyerAdfsData", Gson().toJson(AppResponseModel()))

            // Gson builds a fresh instance from the stored JSON; fields missing from that JSON
            // keep whatever Gson assigns when no value is present.
            appConfig = Gson().fromJson(json, AppResponseModel::class.java)
        }
        return appConfig!!
    }

    /** Cached remote config, read through [AppPreference] on first use. */
    @JvmStatic
    fun getConfig(activity: AppCompatActivity): AppResponseModel {
        // Same caching rule as getAppConfig, but the read goes through AppPreference with the same
        // key and default. Both methods fill the same field.
        if (appConfig == null) {
            appConfig = Gson().fromJson(
                AppPreference.getPreference(activity, "mastyerAdfsData", Gson().toJson(AppResponseModel())),
                AppResponseModel::class.java
            )
        }
        return appConfig!!
    }

    /** Splits a comma-separated list of numbers. */
    @JvmStatic
    fun parseIntList(csv: String): IntArray {
        // dropLastWhile strips only trailing empty pieces, so "3,5," gives [3, 5] and "" gives an
        // empty array. An empty or non-numeric piece in the middle, such as "3,,5" or "3, 5",
        // makes toInt throw NumberFormatException.
        val items = csv.split(",").dropLastWhile { it.isEmpty() }
        val values = IntArray(items.size)
        for (index in items.indices) {
            values[index] = items[index].toInt()
        }
        return values
    }

    /** The items with an ad slot (null) before every interval-th one, at most limit slots. */
    @JvmStatic
    fun <T> withAdSlots(items: List<T>, interval: Int, limit: Int): ArrayList<T?> {
        // Starts as a copy of items with room for the nullable slots. The caller's list is never
        // changed.
        val slotted = ArrayList<T?>(items)
        var count = 0
        var i = 0
        // An interval of zero or less, or a limit of zero, returns a plain copy. Positions are
        // tested against the original items, not against the growing copy.
        while (interval > 0 && i < items.size && count < limit) {
            if (i % interval == 0) {
                // Each earlier insert shifts the following items one place to the right, hence i +
                // count. For [a,b,c,d,e] with interval 2 and limit 2: i=0 inserts at 0, giving
                // [null,a,b,c,d,e]; i=2 inserts at 3, giving [null,a,b,null,c,d,e]; then the limit
                // stops the loop.
                slotted.add(i + count, null)
                count++
            }
            i++
        }
        return slotted
    }

    /**
     * Fetches the remote ad config and keeps [listener] to be told when the
     * start-up ad sequence is done.
     */
    @JvmStatic
    fun fetchAdConfig(activity: AppCompatActivity, listener: AllListener.StartUpListener) {
        // The listener is stored before the request is queued, so the response path can reach
        // onAdsFinished through startUpListener.
        startUpListener = listener
        val builder = OkHttpClient().newBuilder()
        // The client is restricted to HTTP/1.1 and resolves names with the system DNS resolver.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        builder.dns(Dns.SYSTEM)
        val unit = TimeUnit.SECONDS
        // A pool with zero idle connections and a 1-second keep-alive means no connection is
        // reused across requests.
        builder.connectionPool(ConnectionPool(0, 1L, unit))
        // Connecting, reading and writing each get 30 seconds; if any one times out, the call
        // fails into AdConfigFetchCallback.
        builder.connectTimeout(30L, unit)
        builder.readTimeout(30L, unit)
        builder.writeTimeout(30L, unit)
        val client = builder.build()
        val retrofitBuilder = Retrofit.Builder()
        // The base URL can be overridden with a JVM system property. Retrofit requires a base URL
        // that ends in "/", and the default does.
        retrofitBuilder.baseUrl(System.getProperty("app.config.url", "https://config.example/Api/Loader/V7/"))
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        // The three stored values are sent as form fields p1 to p3, and any missing one is sent as
        // an empty string. The asynchronous result is handled by AdConfigFetchCallback together
        // with the activity.
        retrofitBuilder.build().create(ApiInterface::class.java)
            .fetchConfig(
                AppPreference.getPreference(activity, "UManager_enc", ""),
                activity.getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", Context.MODE_PRIVATE)
                    .getString("UManager_enc2", ""),
                activity.getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", Context.MODE_PRIVATE)
                    .getString("UManager_enc3", "")
            )
            .enqueue(AdConfigFetchCallback(activity))
    }

    /**
     * Initialise the messaging, analytics and ad SDKs and start the splash ad
     * sequence.
     *
     * Order:
     *  1. Subscribe to the notification topic from the config.
     *  2. Enqueue [TrAnalyticsManager] when logging is enabled.
     *  3. Initialise the Facebook SDK with the ids from the config.
     *  4. Preload the AdMob interstitial.
     *  5. Show the splash ad – App Open or interstitial depending on
     *     `dSplsEnbl` / `dSplsOpen`.
     */
    fun initAds(activity: AppCompatActivity) {

        // Subscribes to the config's topic; the completion listener is empty, so a failed
        // subscription has no effect on the rest of the start-up sequence.
        FirebaseMessaging.getInstance().subscribeToTopic(getConfig(activity).notfTopic)
            .addOnCompleteListener { }

        // Queues TrAnalyticsManager work with job id 1001 and an empty intent. JobIntentService
        // expects the same id on every enqueue for the same service class.
        if (getConfig(activity).enbllogs) {
            JobIntentService.enqueueWork(
                activity.applicationContext,
                TrAnalyticsManager::class.java,
                1001,
                Intent()
            )
        }

        // Audience Network is initialised whether or not the Facebook ids below are present.
        AudienceNetworkAds.initialize(activity)
        val appId: String = getConfig(activity).fbAppId
        val token: String = getConfig(activity).fbAppTkn
        // The Facebook SDK is initialised only when both the app id and the client token are
        // non-empty. The id and token are set before sdkInitialize so that the SDK reads them.
        if (appId.isNotEmpty() && token.isNotEmpty()) {
            // Throws if the id is empty, which the check above has already excluded.
            Validate.notNullOrEmpty(appId, "applicationId")
            FacebookSdk.setApplicationId(appId)
            FacebookSdk.setClientToken(token)
            FacebookSdk.sdkInitialize(activity.applicationContext)
            // The cast assumes the application context is the Application object itself.
            AppEventsLogger.activateApp(
                activity.applicationContext as Application,
                null
            )
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.setAutoLogAppEventsEnabled(true)
        }

        // With ads disabled, nothing is preloaded or shown, and start-up is reported as finished
        // at once.
        if (getConfig(activity).adEnabled) {

            // The held interstitial is requested before the splash ad, so that request runs in
            // parallel with the splash load below.
            preloadInterstitial(activity)

            /* dSplsEnbl = false          → no splash ad
             * dSplsEnbl = true, dSplsOpen = true  → App Open ad
             * dSplsEnbl = true, dSplsOpen = false → interstitial */
            if (getConfig(activity).dSplsEnbl) {
                if (getConfig(activity).dSplsOpen) {
                    if (!getConfig(activity).adEnabled) {
                        onAdsFinished()
                    } else {
                        val appOpenIds: String = getConfig(activity).aIdxOpen
                        // When no app-open id is configured, the splash falls back to the
                        // interstitial path, which in turn falls back to TradPlus if there is no
                        // AdMob id either.
                        if (appOpenIds.isEmpty()) {
                            loadSplashInterstitial(activity, true)
                        } else {
                            AppOpenAd.load(
                                activity,
                                appOpenIds,
                                AdRequest.Builder().build(),
                                SplashAppOpenLoadCallback(activity)
                            )
                        }
                    }
                } else {
                    loadSplashInterstitial(activity, true)
                }
            } else {
                onAdsFinished()
            }
        } else {
            onAdsFinished()
        }
    }

    /**
     * Handle the back key. If back ads or ads are disabled, finish the activity;
     * otherwise show an interstitial via [showInterstitialFallback] and finish
     * [a] when it closes.
     */
    @JvmStatic
    fun handleBackPress(a: AppCompatActivity) {
        // If either the back-ad flag or ads as a whole are off, the activity finishes without
        // showing an ad.
        if (!getConfig(a).eAdBack) {
            a.finish()
            return
        }
        if (!getConfig(a).adEnabled) {
            a.finish()
            return
        }
        // This goes through the extra chain, so eExtraIntrCnt controls the pacing here, not
        // eIntrCnt. The activity finishes only when the listener reports that the ad has closed.
        showInterstitialFallback(a, FinishOnCloseListener(a))
    }

    /**
     * Show an interstitial on its regular cadence, then start [intent] (if any)
     * and finish [a].
     */
    @JvmStatic
    fun handleBackNavigation(intent: Intent?, a: AppCompatActivity) {
        // When no ad is shown, the optional intent is started before finishing, just as the close
        // listener does after an ad.
        if (!getConfig(a).eAdBack) {
            if (intent != null) a.startActivity(intent)
            a.finish()
            return
        }
        if (!getConfig(a).adEnabled) {
            if (intent != null) a.startActivity(intent)
            a.finish()
            return
        }
        // forceShow is false, so this back navigation counts toward eIntrCnt and shows an ad only
        // when the count is reached.
        showInterstitialOnCount(a, false, StartActivityOnCloseListener(intent, a))
    }

    /**
     * Reset the extra interstitial network index when needed and show the
     * extra interstitial chain.
     */
    @JvmStatic
    fun showInterstitialFallback(a: AppCompatActivity, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        // With resetIndex on, every call restarts the extra chain at the first network in
        // cInterNetwrk.
        if (getConfig(a).resetIndex) {
            startupInterIndex = -1
        }
        val cInterNetwrk = getConfig(a).cInterNetwrk
        // When NetworkUtils.isLastCsvItem holds for the index, it is set back to -1, so the ++ in
        // showExtraInterstitial reads entry 0 again.
        if (NetworkUtils.isLastCsvItem(startupInterIndex, cInterNetwrk)) {
            startupInterIndex = -1
        }
        // forceShow is false here, so the eExtraIntrCnt pacing still applies inside the extra
        // chain.
        showExtraInterstitial(a, false, listener)
    }

    /**
     * Show an interstitial subject to the pacing counter `eIntrCnt`; a count of
     * zero disables it.
     */
    @JvmStatic
    fun showInterstitialOnCount(a: AppCompatActivity, forceShow: Boolean, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        if (getConfig(a).resetIndex) {
            interIndex = -1
        }
        if (NetworkUtils.isLastCsvItem(interIndex, getConfig(a).cInterNetwrk)) {
            interIndex = -1
        }
        // A count of 0 closes at once without advancing interCount. A negative count would pass
        // the >= test on every call in showNextInterstitial, so an ad would be shown each time.
        if (getConfig(a).eIntrCnt == 0) {
            listener.onAdClosed()
            return
        }
        // The index has been prepared above; showNextInterstitial advances it only when an ad is
        // actually due.
        showNextInterstitial(a, forceShow, listener)
    }

    /**
     * Reel-scroll interstitial: paced by `reelIntrScrlCnt` and walks the
     * `reelIntrNetwrk` list one network at a time.
     */
    @JvmStatic
    fun showReelInterstitial(a: AppCompatActivity, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        if (getConfig(a).resetIndex) {
            reelInterIndex = -1
        }
        if (NetworkUtils.isLastCsvItem(reelInterIndex, getConfig(a).reelIntrNetwrk)) {
            reelInterIndex = -1
        }
        if (getConfig(a).reelIntrScrlCnt == 0) {
            listener.onAdClosed()
            return
        }
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        // With reelIntrScrlCnt = 2, the first call moves the counter 1→2 and closes, and the
        // second call falls through to show an ad and reset the counter to 1.
        if (reelInterCount < getConfig(a).reelIntrScrlCnt) {
            reelInterCount++
            listener.onAdClosed()
            return
        }
        // Both reel state fields are changed only when an ad is due, so skipped scrolls never
        // advance the network list.
        reelInterCount = 1
        reelInterIndex++
        val csvItem: String =
            NetworkUtils.getCsvItem(reelInterIndex, getConfig(a).reelIntrNetwrk)
        // T and G pass "showInterstitialAdCore", so if those ids are empty the fallback continues
        // in the main interstitial chain rather than the reel list. The other codes fall back to
        // the extra chain.
        if (csvItem.equals("T", ignoreCase = true)) {
            showTpInterstitial(a, listener, "showInterstitialAdCore", false)
        } else if (csvItem.equals("G", ignoreCase = true)) {
            showAdmobInterstitial(a, listener, "showInterstitialAdCore", false)
        } else if (csvItem.equals("TN", ignoreCase = true)) {
            showTpNativeInterstitial(a, false, listener)
        } else if (csvItem.equals("GO", ignoreCase = true)) {
            showAdmobOpenAd(a, false, listener)
        } else if (csvItem.equals("GN", ignoreCase = true)) {
            showAdmobNativeInterstitial(a, false, listener)
        } else if (csvItem.equals("W", ignoreCase = true)) {
            showWebInterstitial(a, false, listener)
        } else {
            // A code that matches none of the branches restarts the reel list and closes without
            // an ad.
            reelInterIndex = -1
            listener.onAdClosed()
        }
    }

    /**
     * If not forced and the pacing count is not reached, counts up, closes and
     * optionally opens the web ad (`sQrkaOnNoInter`). Otherwise walks
     * `cInterNetwrk` and opens the matching ad type.
     */
    fun showNextInterstitial(a: AppCompatActivity, forceShow: Boolean, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        // forceShow skips pacing altogether. Either way the counter goes back to 1, so the next
        // unforced call starts counting again.
        if (interCount >= getConfig(a).eIntrCnt || forceShow) {
            interCount = 1
            // Each time an ad is due, the index moves to the next code in cInterNetwrk. For "G,T",
            // successive due calls try G, then T, then G again once the index is reset.
            interIndex++
            val csvItem: String =
                NetworkUtils.getCsvItem(interIndex, getConfig(a).cInterNetwrk)
            if (csvItem.equals("T", ignoreCase = true)) {
                showTpInterstitial(a, listener, "showInterstitialAdCore", forceShow)
            } else if (csvItem.equals("G", ignoreCase = true)) {
                showAdmobInterstitial(a, listener, "showInterstitialAdCore", forceShow)
            } else if (csvItem.equals("TN", ignoreCase = true)) {
                showTpNativeInterstitial(a, forceShow, listener)
            } else if (csvItem.equals("GO", ignoreCase = true)) {
                showAdmobOpenAd(a, forceShow, listener)
            } else if (csvItem.equals("GN", ignoreCase = true)) {
                showAdmobNativeInterstitial(a, forceShow, listener)
            } else if (csvItem.equals("W", ignoreCase = true)) {
                showWebInterstitial(a, forceShow, listener)
            } else {
                // An unknown code, or an index past the end of the list, restarts the list and
                // closes without an ad.
                interIndex = -1
                listener.onAdClosed()
            }
            return
        }
        // A skipped call still notifies the listener first, so the caller can continue before the
        // optional web ad activity opens.
        interCount++
        listener.onAdClosed()
        // With sQrkaOnNoInter on, a skipped interstitial is replaced by the web ad activity. The
        // listener was already notified above, so it receives no second call.
        if (getConfig(a).sQrkaOnNoInter) {
            openWebAdActivity(a, null)
        }
    }

    /**
     * Show the preloaded AdMob interstitial if there is one; otherwise start a
     * preload and load one fresh.
     */
    fun showAdmobInterstitial(a: AppCompatActivity, listener: InterstitialListener, coreName: String, forceShow: Boolean) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        // The held ad is shown once. The dismiss callback receives coreName and forceShow, so what
        // happens afterwards depends on which chain asked for this ad.
        if (currentInterstitial != null) {
            currentInterstitial!!.setFullScreenContentCallback(InterstitialDismissCallback(a, listener, coreName, forceShow))
            currentInterstitial!!.show(a)
            return
        }
        // A new held ad is requested at the same time as the fresh load below, so two AdMob
        // interstitial loads are in flight together.
        preloadInterstitial(a)
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        val interIds: String = getConfig(a).aIdxIntr
        // With no AdMob interstitial id, the listener is closed directly instead of trying the
        // next network.
        if (interIds.isEmpty()) {
            listener.onAdClosed()
        } else {
            InterstitialAd.load(
                a,
                interIds,
                AdRequest.Builder().build(),
                InterstitialShowCallback(a, listener)
            )
        }
    }

    /**
     * Load an App Open ad behind a full-screen loading dialog and show it.
     */
    fun showAdmobOpenAd(a: AppCompatActivity, forceShow: Boolean, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        val appOpenIds: String = getConfig(a).aIdxOpen
        // With no app-open id, control goes to the extra interstitial chain, and the dialog is
        // never created.
        if (appOpenIds.isEmpty()) {
            showExtraInterstitial(a, forceShow, listener)
            return
        }
        // The dialog covers the wait. Both load callbacks dismiss it.
        val dialog = FullScreenLoadingDialog(a)
        dialog.showDialog()
        AppOpenAd.load(
            a,
            appOpenIds,
            AdRequest.Builder().build(),
            AppOpenInterstitialLoadCallback(a, forceShow, listener, dialog)
        )
    }

    /**
     * Native-interstitial variant — an AdMob native ad shown full screen inside
     * a [CNInterstitial].
     */
    fun showAdmobNativeInterstitial(a: AppCompatActivity, forceShow: Boolean, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        val nativeIntrIds = getConfig(a).aIdxNativei
        // With no native-interstitial id, control goes to the extra chain before any view is
        // shown.
        if (nativeIntrIds.isEmpty()) {
            showExtraInterstitial(a, forceShow, listener)
            return
        }
        // The CNInterstitial is shown before the load starts. A failed load hides it and hands
        // over to the extra chain.
        val interstitial = CNInterstitial(a, listener)
        interstitial.show()
        val builder = AdLoader.Builder(a, nativeIntrIds)
        // Video in this native ad starts with sound and asks for custom playback controls.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .setCustomControlsRequested(true)
            .build()
        builder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setMediaAspectRatio(3)
                .setVideoOptions(videoOptions)
                .build()
        )
        // A loaded ad goes to GmsNativeInterstitialLoadedListener with the interstitial that is
        // already showing. A failure goes to GmsNativeInterstitialFallbackListener, which also
        // receives forceShow and the caller's listener.
        builder.forNativeAd(GmsNativeInterstitialLoadedListener(a, interstitial)).withAdListener(GmsNativeInterstitialFallbackListener(interstitial, a, forceShow, listener))
        builder.build().loadAd(AdRequest.Builder().build())
    }

    /**
     * TradPlus native ad shown full screen inside a [CNInterstitial].
     */
    fun showTpNativeInterstitial(a: AppCompatActivity, forceShow: Boolean, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        val tpNativeId: String = getConfig(a).aTpNative
        if (tpNativeId.isEmpty()) {
            showExtraInterstitial(a, forceShow, listener)
            return
        }
        // The interstitial and its container layout are created before the load, and the countdown
        // starts at once, so the user sees the frame while TradPlus is still loading.
        val interstitial = CNInterstitial(a, listener)
        val nativeLayout = a.layoutInflater
            .inflate(R.layout.tp_native_ad_interstitial_container, null) as RelativeLayout
        interstitial.show()
        interstitial.showCountdown(nativeLayout)

        // The TradPlus native ad is bound to the configured id. Its listener receives the layout
        // and the interstitial so that it can fill or close them.
        val adView = TPNative(a, tpNativeId)
        adView.setAdListener(TpNativeInterstitialListener(adView, nativeLayout, interstitial, a, forceShow, listener))
        adView.loadAd()
    }

    /**
     * TradPlus full-screen interstitial behind a loading dialog; when no id is
     * configured the [coreName] chain continues.
     */
    fun showTpInterstitial(a: AppCompatActivity, listener: InterstitialListener, coreName: String, forceShow: Boolean) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        val tpUniqId: String = getConfig(a).aTpInter
        // With no TradPlus id, the chain named by coreName continues, which advances that chain's
        // index to the next network.
        if (tpUniqId.isEmpty()) {
            dispatchInterstitialCore(a, listener, coreName, forceShow)
            return
        }
        val dialog = FullScreenLoadingDialog(a)
        dialog.showDialog()
        // The shared field is overwritten. The listener closes the loading dialog and can continue
        // the coreName chain.
        tpInterstitial = TPInterstitial(a, tpUniqId)
        tpInterstitial!!.setAdListener(TpInterstitialListener(dialog, a, "", forceShow, listener, coreName))
        tpInterstitial!!.loadAd()
    }

    /**
     * Continues the interstitial chain named by [coreName]:
     * "extra_showInterstitialAdCore" runs [showExtraInterstitial],
     * "showInterstitialAdCore" runs [showNextInterstitial].
     */
    fun dispatchInterstitialCore(a: AppCompatActivity, listener: InterstitialListener, coreName: String, forceShow: Boolean) {
        // Any other name runs neither chain and never calls the listener.
        if (coreName.equals("extra_showInterstitialAdCore", ignoreCase = true)) {
            showExtraInterstitial(a, forceShow, listener)
        } else if (coreName.equals("showInterstitialAdCore", ignoreCase = true)) {
            showNextInterstitial(a, forceShow, listener)
        }
    }

    /**
     * Extra interstitial paced by `eExtraIntrCnt`; walks `cInterNetwrk` with
     * its own index.
     */
    fun showExtraInterstitial(a: AppCompatActivity, forceShow: Boolean, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        // With eExtraIntrCnt = 1, the counter starts at 1 and reaches the threshold on every call,
        // so every call shows an ad.
        if (extraInterCount >= getConfig(a).eExtraIntrCnt) {
            extraInterCount = 1
            // This chain walks the same cInterNetwrk list as showNextInterstitial but keeps its
            // own index, so the two chains can be at different positions.
            startupInterIndex++
            val csvItem: String =
                NetworkUtils.getCsvItem(startupInterIndex, getConfig(a).cInterNetwrk)
            if (csvItem.equals("T", ignoreCase = true)) {
                showTpInterstitial(a, listener, "extra_showInterstitialAdCore", forceShow)
            } else if (csvItem.equals("G", ignoreCase = true)) {
                showAdmobInterstitial(a, listener, "extra_showInterstitialAdCore", forceShow)
            } else if (csvItem.equals("TN", ignoreCase = true)) {
                showTpNativeInterstitial(a, forceShow, listener)
            } else if (csvItem.equals("GO", ignoreCase = true)) {
                showAdmobOpenAd(a, forceShow, listener)
            } else if (csvItem.equals("GN", ignoreCase = true)) {
                showAdmobNativeInterstitial(a, forceShow, listener)
            } else if (csvItem.equals("W", ignoreCase = true)) {
                showWebInterstitial(a, forceShow, listener)
            } else {
                // An unmatched code restarts the extra chain's list and closes without an ad.
                startupInterIndex = -1
                listener.onAdClosed()
            }
        } else {
            // Skipped calls follow the same rules as in showNextInterstitial: count up, notify the
            // listener, then optionally open the web ad activity.
            extraInterCount++
            listener.onAdClosed()
            if (getConfig(a).sQrkaOnNoInter) {
                openWebAdActivity(a, null)
            }
        }
    }

    /**
     * AdMob interstitial preload (loaded and held, not shown).
     */
    fun preloadInterstitial(a: AppCompatActivity) {
        if (!getConfig(a).adEnabled) {
            return
        }
        val adUniqId = getConfig(a).aIdxIntr
        if (adUniqId.isEmpty()) {
            return
        }
        // Nothing is shown here; only the load callback decides what happens to the loaded ad.
        InterstitialAd.load(
            a,
            adUniqId,
            AdRequest.Builder().build(),
            CurrentInterstitialLoadCallback()
        )
    }

    /**
     * Splash interstitial. Falls back to [loadTpInterstitial] when no AdMob id
     * is configured; [finishAfter] finishes the start-up sequence afterwards.
     */
    fun loadSplashInterstitial(a: AppCompatActivity, finishAfter: Boolean) {
        // When finishAfter is false, no path sends a completion signal.
        if (!getConfig(a).adEnabled) {
            if (finishAfter) onAdsFinished()
            return
        }
        val interIds: String = getConfig(a).aIdxIntr
        // With no AdMob interstitial id, the splash tries TradPlus, passing the same finishAfter
        // flag.
        if (interIds.isEmpty()) {
            loadTpInterstitial(a, finishAfter)
            return
        }
        InterstitialAd.load(
            a,
            interIds,
            AdRequest.Builder().build(),
            SplashInterstitialLoadCallback(a, finishAfter)
        )
    }

    /**
     * Load and show a TradPlus interstitial as a splash ad; [finishAfter] finishes
     * the start-up sequence afterwards.
     */
    fun loadTpInterstitial(a: AppCompatActivity, finishAfter: Boolean) {
        if (!getConfig(a).adEnabled) {
            if (finishAfter) onAdsFinished()
            return
        }
        val tpUniqId: String = getConfig(a).aTpInter
        // With no TradPlus id either, the splash step ends with no ad.
        if (tpUniqId.isEmpty()) {
            if (finishAfter) onAdsFinished()
            return
        }
        // The listener gets an empty string and finishAfter, so it decides whether the start-up
        // sequence finishes after the ad.
        tpInterstitial = TPInterstitial(a, tpUniqId)
        tpInterstitial!!.setAdListener(TpSimpleInterstitialListener(a, "", finishAfter))
        tpInterstitial!!.loadAd()
    }

    /**
     * Full-screen web-image interstitial with a countdown before it can be
     * closed; with `aDirOpn` the web ad activity is opened directly.
     */
    fun showWebInterstitial(a: AppCompatActivity, forceShow: Boolean, listener: InterstitialListener) {
        if (!getConfig(a).adEnabled) {
            listener.onAdClosed()
            return
        }
        if (getConfig(a).aWebUrl1.isEmpty()) {
            showExtraInterstitial(a, forceShow, listener)
            return
        }
        // With aDirOpn on, the listener is closed and the web ad activity opens, and no dialog is
        // built.
        if (getConfig(a).aDirOpn) {
            openWebAdActivity(a, listener)
            return
        }
        // Reset before every show so that a previous countdown value does not carry over.
        countdownSeconds = 0
        // The dialog is made non-cancelable, so the back key cannot dismiss it; only the close
        // button, revealed when the countdown ends, can.
        val qurekaInterDialog = Dialog(a, R.style.Dialog_Fullscreen)
        qurekaInterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        qurekaInterDialog.setCancelable(false)
        qurekaInterDialog.setContentView(R.layout.web_interstitial)
        val window = qurekaInterDialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // From Android 11, the insets controller hides the system bars, and a swipe shows them
            // temporarily. Older versions use the fullscreen window flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = WindowInsetsControllerCompat(window, window.decorView)
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
        val countTextView = qurekaInterDialog.findViewById<TextView>(R.id.tv_counter)!!
        val closeIcon = qurekaInterDialog.findViewById<ImageView>(R.id.iv_counter)!!
        val closeButton = qurekaInterDialog.findViewById<RelativeLayout>(R.id.rl_close)!!
        // The close icon stays hidden until the countdown timer reveals it.
        closeIcon.visibility = View.GONE
        // eIntNatDly is in milliseconds. With 5000, the label shows "5", ticks each second, and
        // the close button appears on the tick that brings countdownSeconds to 0. onTick
        // truncates, so 4999 ms left reads "4".
        val delay: Int = getConfig(a).eIntNatDly
        countTextView.text = (delay / 1000).toString()
        countdownSeconds = delay / 1000
        WebInterstitialCountdownTimer(delay.toLong(), countTextView, closeIcon, closeButton, listener, qurekaInterDialog).start()
        val webImageView = qurekaInterDialog.findViewById<ImageView>(R.id.iv_qureka_image)!!
        val bgImageView = qurekaInterDialog.findViewById<ImageView>(R.id.iv_blurred)!!
        webImageView.setOnClickListener(WebInterstitialImageClickListener(qurekaInterDialog, listener, a))
        val webAdBase = getConfig(a).aWebAdBase
        if (webAdBase.isEmpty()) {
            showExtraInterstitial(a, forceShow, listener)
            return
        }
        val csvUrls = getConfig(a).aWebInter
        if (csvUrls.isEmpty()) {
            showExtraInterstitial(a, forceShow, listener)
            return
        }
        // Entries are separated by "_-_", and trailing empty entries are removed. One entry is
        // picked at random and appended to aWebAdBase.
        val items = csvUrls.split("_-_").dropLastWhile { it.isEmpty() }
        // If aWebInter contains only separators, the list is empty and nextInt(0) throws
        // IllegalArgumentException.
        val imageUrl = "$webAdBase${
            items[Random().nextInt(
                items.size
            )]
        }"
        // The same image is loaded a second time, blurred, as the background behind the main
        // image.
        Glide.with(bgImageView).load(imageUrl)
            .transform(BlurTransformation())
            .into(bgImageView)
        // The main image goes into WebInterstitialImageTarget rather than straight into the view;
        // the dialog is shown right after the load is started.
        Glide.with(webImageView).load(imageUrl).into(WebInterstitialImageTarget(webImageView))
        qurekaInterDialog.show()
    }

    /** Called when all start-up ad steps are done. */
    fun onAdsFinished() {
        // fetchAdConfig must have stored the listener first; if startUpListener is still null, the
        // !! throws.
        startUpListener!!.onStartUp()
    }

    /** Callback used by every interstitial-type call. */
    fun interface InterstitialListener {
        /**
         * Declared as a fun interface so that callers can pass a lambda. Every path in this object
         * calls it once the ad flow for that request has ended.
         */
        fun onAdClosed()
    }

    /** Retrofit API for the config and content endpoints. */
    interface ApiInterface {

        /** Fetch the remote app config. */
        @FormUrlEncoded
        @POST("Downloader9654V7.php")
        fun fetchConfig(
            @Field("p1") p1: String?,
            @Field("p2") p2: String?,
            @Field("p3") p3: String?,
        ): Call<AppResponseModel>

        @FormUrlEncoded
        @POST
        fun fetchPayload(
            @Url url: String,
            @Field("p1") p1: String,
            @Field("p2") p2: String,
            @Field("p3") p3: String,
        ): Call<JsonObject>

        /**
         * Fetch a page of reel items.
         *
         * @param url   API URL
         * @param page  page index
         */
        @FormUrlEncoded
        @POST
        fun fetchReels(
            @Url url: String,
            @Field("m") m: String?,
            @Field("page") page: Int,
        ): Call<ReelsModel>
    }

    interface CloseAdInterface

    /**
     * Tracks the current activity and shows an app-open ad when the app returns
     * to the foreground, paced by `eInAppOpenCnt`.
     */
    class AppOpenManager(val app: MyApp) :
        Application.ActivityLifecycleCallbacks,
        LifecycleObserver {
        /**
         * Holds the most recently started or resumed activity, which is the one the foreground ad
         * is shown over.
         */
        var currentActivity: Activity? = null

        init {
            // Registering in init means that constructing the manager is all the setup it needs.
            // It then receives every activity callback and the callbacks for the whole process
            // lifecycle.
            app.registerActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // Updated on start as well as on resume, so the field already points at the new
            // activity when the process ON_START event fires.
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Any destroyed activity clears the field, even one that is not current, until the
            // next start or resume sets it again.
            currentActivity = null
        }

        /**
         * ON_START from ProcessLifecycleOwner fires when the app as a whole comes to the
         * foreground, not for each activity.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            // No foreground ad is shown while ads are off, when no activity is tracked, while
            // blocked, or over the splash screen or the Audience Network ad activity.
            if (!getAppConfig(app).adEnabled || currentActivity == null || appOpenBlocked || currentActivity is SplashActivity || currentActivity is AudienceNetworkActivity) {
                return
            }
            // Same pacing as the interstitials: with eInAppOpenCnt = 2, the first foreground
            // return only increments the counter and the second one shows the ad.
            if (appOpenCount >= getAppConfig(app).eInAppOpenCnt) {
                appOpenCount = 1
                // The ad runs 500 ms later on the main thread, through a runnable that holds this
                // manager and therefore currentActivity.
                Handler(Looper.getMainLooper()).postDelayed(AppOpenManagerRunnable(this), 500L)
                return
            }
            appOpenCount++
        }
    }

    /**
     * Continues the native/banner chain named by [coreName] after a web ad
     * could not be used.
     */
    fun loadAdByCoreName(
        a: AppCompatActivity,
        adContainer: ViewGroup,
        ctaText: String,
        networks: String,
        collapsiblePlacement: String,
        coreName: String,
    ) {
        // Names are compared ignoring case. An unknown name runs no loader and hides the container;
        // a loader shows or hides it itself.
        if (coreName.equals("loadScrollNativeAdCore", ignoreCase = true)) {
            loadScrollNativeCore(a, adContainer, ctaText, networks)
        } else if (coreName.equals("loadNativeAdCore", ignoreCase = true)) {
            loadNativeCore(a, adContainer, ctaText, networks, collapsiblePlacement)
        } else if (coreName.equals("loadNativeSmallCore", ignoreCase = true)) {
            loadNativeSmallCore(a, adContainer, ctaText, networks, collapsiblePlacement)
        } else if (coreName.equals("loadBannerAdCore", ignoreCase = true)) {
            // The banner chain takes only the container and the placement, so ctaText and networks
            // are dropped on this path.
            loadBanner(a, adContainer, collapsiblePlacement)
        } else {
            adContainer.visibility = View.GONE
        }
    }

    /**
     * Continues the chain named by [coreName] after the TradPlus banner could
     * not be used.
     */
    fun loadBannerFallback(
        a: AppCompatActivity,
        adContainer: ViewGroup,
        ctaText: String,
        networks: String,
        coreName: String,
        collapsiblePlacement: String,
    ) {
        // Unlike loadAdByCoreName, there is no scroll-native branch here, and an unknown name
        // leaves the container's visibility as it is.
        if (coreName.equals("loadBannerAdCore", ignoreCase = true)) {
            loadBanner(a, adContainer, collapsiblePlacement)
        } else if (coreName.equals("loadNativeSmallCore", ignoreCase = true)) {
            loadNativeSmallCore(a, adContainer, ctaText, networks, collapsiblePlacement)
        } else if (coreName.equals("loadNativeAdCore", ignoreCase = true)) {
            loadNativeCore(a, adContainer, ctaText, networks, collapsiblePlacement)
        }
    }

    /**
     * Large native ad using the `cExtrNtivLrgNetwrk` network list, when
     * `gEnblNativeLarge` is on.
     */
    @JvmStatic
    fun loadNativeAd(
        a: AppCompatActivity,
        adElement: ViewGroup,
        ctaText: String,
        collapsiblePlacement: String,
    ) {
        if (!getConfig(a).adEnabled) {
            adElement.visibility = View.GONE
            return
        }
        if (!getConfig(a).gEnblNativeLarge) {
            adElement.visibility = View.GONE
            return
        }
        // The container layout is inflated only once per view, because a container that already
        // holds cardLayout is reused.
        if (adElement.findViewById<View>(R.id.cardLayout) == null) {
            adElement.addView(
                LayoutInflater.from(a)
                    .inflate(R.layout.ads_native_container_view, null)
            )
        }
        if (getConfig(a).resetIndex) {
            nativeIndex = -1
        }
        // The large-native index restarts when it is past the last entry of cExtrNtivLrgNetwrk;
        // loadNativeCore then advances it to 0.
        if (NetworkUtils.isLastCsvItem(nativeIndex, getConfig(a).cExtrNtivLrgNetwrk)) {
            nativeIndex = -1
        }
        loadNativeCore(a, adElement, ctaText, getConfig(a).cExtrNtivLrgNetwrk, collapsiblePlacement)
    }

    /**
     * Small native ad using the `cExtrNtivSmlNetwrk` network list, when
     * `gEnblNativeSmall` is on.
     */
    @JvmStatic
    fun loadNativeSmall(
        a: AppCompatActivity,
        adElement: ViewGroup,
        ctaText: String,
        collapsiblePlacement: String,
    ) {
        if (!getConfig(a).adEnabled) {
            adElement.visibility = View.GONE
            return
        }
        if (!getConfig(a).gEnblNativeSmall) {
            adElement.visibility = View.GONE
            return
        }
        if (adElement.findViewById<View>(R.id.cardLayout) == null) {
            adElement.addView(
                LayoutInflater.from(a)
                    .inflate(R.layout.ads_native_container_item, null)
            )
        }
        if (getConfig(a).resetIndex) {
            nativeSmallIndex = -1
        }
        if (NetworkUtils.isLastCsvItem(nativeSmallIndex, getConfig(a).cExtrNtivSmlNetwrk)) {
            nativeSmallIndex = -1
        }
        loadNativeSmallCore(a, adElement, ctaText, getConfig(a).cExtrNtivSmlNetwrk, collapsiblePlacement)
    }

    /** Large native ad using the default `cNativeNetwrk` network list. */
    @JvmStatic
    fun loadNativeDefault(a: AppCompatActivity, adElement: ViewGroup) {
        if (!getConfig(a).adEnabled) {
            adElement.visibility = View.GONE
            return
        }
        // Also checks for native_outer_view, the id given to an inline AdMob banner in
        // loadNativeCore, so a container that already holds such a banner does not receive another
        // layout.
        if (adElement.findViewById<View>(R.id.cardLayout) == null
            && adElement.findViewById<View>(R.id.native_outer_view) == null
        ) {
            adElement.addView(
                LayoutInflater.from(a)
                    .inflate(R.layout.ads_native_container_view, null)
            )
        }
        if (getConfig(a).resetIndex) {
            nativeIndex = -1
        }
        if (NetworkUtils.isLastCsvItem(nativeIndex, getConfig(a).cNativeNetwrk)) {
            nativeIndex = -1
        }
        // Passes no call-to-action override and no collapsible placement, so the ad's own CTA text
        // and plain banner requests are used.
        loadNativeCore(a, adElement, "", getConfig(a).cNativeNetwrk, "")
    }

    /** Small native ad using the default `cNativeNetwrk` network list. */
    @JvmStatic
    fun loadNativeSmallDefault(a: AppCompatActivity, adElement: ViewGroup, collapsiblePlacement: String) {
        if (!getConfig(a).adEnabled) {
            adElement.visibility = View.GONE
            return
        }
        // Here loaded_ad plays the part that native_outer_view plays for the large default layout:
        // if either id is present, nothing new is inflated.
        if (adElement.findViewById<View>(R.id.cardLayout) == null
            && adElement.findViewById<View>(R.id.loaded_ad) == null
        ) {
            adElement.addView(
                LayoutInflater.from(a)
                    .inflate(R.layout.ads_native_container_item, null)
            )
        }
        if (getConfig(a).resetIndex) {
            nativeSmallIndex = -1
        }
        if (NetworkUtils.isLastCsvItem(nativeSmallIndex, getConfig(a).cNativeNetwrk)) {
            nativeSmallIndex = -1
        }
        loadNativeSmallCore(a, adElement, "", getConfig(a).cNativeNetwrk, collapsiblePlacement)
    }

    /**
     * Small native loader that rotates through the networks in [networks].
     */
    fun loadNativeSmallCore(
        a: AppCompatActivity,
        adContainer: ViewGroup,
        ctaText: String,
        networks: String,
        collapsiblePlacement: String,
    ) {
        if (!getConfig(a).adEnabled) {
            adContainer.visibility = View.GONE
            return
        }
        // The container is made visible before the network is known; the unmatched branch at the
        // end hides it again.
        adContainer.visibility = View.VISIBLE
        // nativeSmallIndex is shared by every small-native placement, so two screens loading
        // together advance the same list position.
        nativeSmallIndex++
        val ntvItem: String = NetworkUtils.getCsvItem(nativeSmallIndex, networks)
        if (ntvItem.equals("T", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val nativeUniqId: String = getConfig(a).aTpNative
            // With no TradPlus id, the method recurses, and because the index was already
            // advanced, the next entry is tried. For "T,G" with an empty TradPlus id, the G entry
            // loads.
            if (nativeUniqId.isEmpty()) {
                loadNativeSmallCore(a, adContainer, ctaText, networks, collapsiblePlacement)
                return
            }
            val adView = TPNative(a, nativeUniqId)
            adView.setAdListener(TpNativeLoadListener(adContainer, a, adView, ctaText, networks, collapsiblePlacement))
            adView.loadAd()
            return
        }
        // TB loads a TradPlus banner. If that fails, the core name sends the chain back into this
        // method at the next entry.
        if (ntvItem.equals("TB", ignoreCase = true)) {
            loadTpBanner(
                a,
                adContainer,
                ctaText,
                networks,
                "loadNativeSmallCore",
                collapsiblePlacement
            )
            return
        }
        if (ntvItem.equals("G", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val adUniqId: String = getConfig(a).aIdxNative
            if (adUniqId.isEmpty()) {
                loadNativeSmallCore(a, adContainer, ctaText, networks, collapsiblePlacement)
                return
            }
            // CustomNativeAdLoadedListener fills the container when an ad arrives, and
            // GmsNativeFallbackListener receives networks and the placement so that it can try the
            // next entry.
            AdLoader.Builder(a, adUniqId)
                .forNativeAd(CustomNativeAdLoadedListener(a, adContainer, ctaText))
                .withAdListener(GmsNativeFallbackListener(a, adContainer, ctaText, networks, collapsiblePlacement))
                .build()
                .loadAd(AdRequest.Builder().build())
            return
        }
        // The web ad uses the small-native URL list. Its core name returns here if there is no
        // base URL or the list is empty.
        if (ntvItem.equals("W", ignoreCase = true)) {
            loadWebAd(
                a,
                adContainer,
                ctaText,
                networks,
                getConfig(a).aWebNatSml,
                collapsiblePlacement,
                "loadNativeSmallCore"
            )
            return
        }
        // BC hands the container over to the banner chain, after resetting the banner index
        // according to cBannerNetwrk.
        if (ntvItem.equals("BC", ignoreCase = true)) {
            if (getConfig(a).resetIndex) {
                bannerIndex = -1
            }
            if (NetworkUtils.isLastCsvItem(bannerIndex, getConfig(a).cBannerNetwrk)) {
                bannerIndex = -1
            }
            loadBanner(a, adContainer, collapsiblePlacement)
            return
        }
        // An unknown code, or one past the end of the list, restarts the small-native list and
        // hides the container.
        nativeSmallIndex = -1
        adContainer.visibility = View.GONE
    }

    /** Reel-screen native using the full-page container and `reelNatNetrk`. */
    @JvmStatic
    fun loadReelNative(a: AppCompatActivity, adElement: RelativeLayout) {
        if (!getConfig(a).adEnabled) {
            adElement.visibility = View.GONE
            return
        }
        // Uses the full-page layout, with the same duplicate check as loadNativeDefault.
        if (adElement.findViewById<View>(R.id.cardLayout) == null
            && adElement.findViewById<View>(R.id.native_outer_view) == null
        ) {
            adElement.addView(
                LayoutInflater.from(a)
                    .inflate(R.layout.ads_native_container_full_page, null)
            )
        }
        if (getConfig(a).resetIndex) {
            reelNativeIndex = -1
        }
        if (NetworkUtils.isLastCsvItem(reelNativeIndex, getConfig(a).reelNatNetrk)) {
            reelNativeIndex = -1
        }
        // Reel natives use the scroll loader, which knows only the T, G and W codes.
        loadScrollNativeCore(a, adElement, "", getConfig(a).reelNatNetrk)
    }

    /**
     * Native loader for scrolling reel screens that rotates through the
     * networks in [networks].
     */
    fun loadScrollNativeCore(
        a: AppCompatActivity,
        adContainer: ViewGroup,
        ctaText: String,
        networks: String,
    ) {
        if (!getConfig(a).adEnabled) {
            adContainer.visibility = View.GONE
            return
        }
        adContainer.visibility = View.VISIBLE
        // reelNativeIndex is advanced before reading, starting from the -1 reset in
        // loadReelNative.
        reelNativeIndex++
        val ntvItem: String = NetworkUtils.getCsvItem(reelNativeIndex, networks)
        if (ntvItem.equals("T", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val nativeUniqId: String = getConfig(a).aTpNative
            if (nativeUniqId.isEmpty()) {
                loadScrollNativeCore(a, adContainer, ctaText, networks)
                return
            }
            val adView = TPNative(a, nativeUniqId)
            adView.setAdListener(TpScrollNativeListener(adContainer, adView, a, ctaText, networks))
            adView.loadAd()
            return
        }
        if (ntvItem.equals("G", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val adUniqId: String = getConfig(a).aIdxNative
            if (adUniqId.isEmpty()) {
                loadScrollNativeCore(a, adContainer, ctaText, networks)
                return
            }
            AdLoader.Builder(a, adUniqId)
                .forNativeAd(GmsScrollNativeLoadedListener(a, adContainer, ctaText))
                .withAdListener(GmsScrollNativeFallbackListener(a, adContainer, ctaText, networks))
                .build()
                .loadAd(AdRequest.Builder().build())
            return
        }
        if (ntvItem.equals("W", ignoreCase = true)) {
            // Scroll web ads pass no collapsible placement.
            loadWebAd(
                a,
                adContainer,
                ctaText,
                networks,
                getConfig(a).aWebNatScrl,
                "",
                "loadScrollNativeAdCore"
            )
            return
        }
        // Any other code, including TB, B or BC, restarts the reel-native list and hides the
        // container.
        reelNativeIndex = -1
        adContainer.visibility = View.GONE
    }

    /**
     * Large native loader that rotates through the networks in [networks]:
     * TradPlus native/banner, AdMob native, web ad, AdMob inline banner or the
     * banner chain.
     */
    fun loadNativeCore(
        a: AppCompatActivity,
        adContainer: ViewGroup,
        ctaText: String,
        networks: String,
        collapsiblePlacement: String,
    ) {
        if (!getConfig(a).adEnabled) {
            adContainer.visibility = View.GONE
            return
        }
        adContainer.visibility = View.VISIBLE
        // Same index rule as the small loader, but using nativeIndex, which is shared by every
        // large-native placement.
        nativeIndex++
        val ntvItem: String = NetworkUtils.getCsvItem(nativeIndex, networks)
        if (ntvItem.equals("T", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val tpNativeId: String = getConfig(a).aTpNative
            if (tpNativeId.isEmpty()) {
                loadNativeCore(a, adContainer, ctaText, networks, collapsiblePlacement)
                return
            }
            val adItem = TPNative(a, tpNativeId)
            adItem.setAdListener(TpLargeNativeListener(adContainer, a, adItem, ctaText, networks, collapsiblePlacement))
            adItem.loadAd()
            return
        }
        // The large loader passes its own core name, so a TradPlus banner failure comes back here
        // at the next entry.
        if (ntvItem.equals("TB", ignoreCase = true)) {
            loadTpBanner(a, adContainer, ctaText, networks, "loadNativeAdCore", collapsiblePlacement)
            return
        }
        if (ntvItem.equals("G", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val adUniqId: String = getConfig(a).aIdxNative
            if (adUniqId.isEmpty()) {
                loadNativeCore(a, adContainer, ctaText, networks, collapsiblePlacement)
                return
            }
            AdLoader.Builder(a, adUniqId)
                .forNativeAd(GmsLargeNativeLoadedListener(a, adContainer, ctaText))
                .withAdListener(GmsLargeNativeFallbackListener(a, adContainer, ctaText, networks, collapsiblePlacement))
                .build()
                .loadAd(AdRequest.Builder().build())
            return
        }
        if (ntvItem.equals("W", ignoreCase = true)) {
            loadWebAd(
                a,
                adContainer,
                ctaText,
                networks,
                getConfig(a).aWebNatLarg,
                collapsiblePlacement,
                "loadNativeAdCore"
            )
            return
        }
        // B shows an inline adaptive AdMob banner inside the native container instead of a native
        // ad.
        if (ntvItem.equals("B", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val adUniqId: String = getConfig(a).aIdxBanner
            if (adUniqId.isEmpty()) {
                loadNativeCore(a, adContainer, ctaText, networks, collapsiblePlacement)
                return
            }
            val adItem = AdView(a)
            // This id is what later loadNativeDefault and loadReelNative calls check for before
            // inflating their layout.
            adItem.id = R.id.native_outer_view
            adItem.adUnitId = adUniqId
            val displayMetrics = a.resources.displayMetrics
            val width = displayMetrics.widthPixels.toFloat()
            val density: Float = displayMetrics.density
            // Width in dp, less 8 dp in total for the margins. On a 1080-px screen at density 3,
            // (1080 − 24) / 3 = 352 dp.
            val adWidth = (width - 8.0f * density) / density
            // The inline banner is capped at the height of the medium-rectangle size.
            adItem.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth.toInt(), AdSize.MEDIUM_RECTANGLE.height))
            adItem.loadAd(AdRequest.Builder().build())
            adItem.adListener = GmsInlineBannerListener(adContainer, adItem, a, ctaText, networks, collapsiblePlacement)
            return
        }
        if (ntvItem.equals("BC", ignoreCase = true)) {
            if (getConfig(a).resetIndex) {
                bannerIndex = -1
            }
            if (NetworkUtils.isLastCsvItem(bannerIndex, getConfig(a).cBannerNetwrk)) {
                bannerIndex = -1
            }
            loadBanner(a, adContainer, collapsiblePlacement)
            return
        }
        nativeIndex = -1
        adContainer.visibility = View.GONE
    }

    /**
     * Inflate [layoutId] as a [NativeAdView], fill it with [nativeAd] and put
     * it into [adContainer]; the ad is destroyed if the activity is going away.
     */
    fun inflateNativeAd(
        a: AppCompatActivity,
        layoutId: Int,
        adContainer: ViewGroup,
        nativeAd: NativeAd,
        callToAction: String,
    ) {
        // The ad is only attached while the activity is staying; if it is finishing or being
        // recreated, the ad is destroyed below, so it is never attached to a dying view tree.
        if (!a.isFinishing && !a.isChangingConfigurations) {
            val adView = a.layoutInflater.inflate(layoutId, null) as NativeAdView
            populateNativeAdView(a, nativeAd, adView, callToAction, false)
            adContainer.removeAllViews()
            adContainer.addView(adView)
            return
        }
        // Frees the ad's resources, because no view will display it.
        nativeAd.destroy()
    }

    /**
     * Fill every label, button and image of [adView] from [nativeAd]. When the
     * custom-order list selects "C", a custom image from the web ad base
     * replaces the media view; [altView] picks the interstitial lists.
     */
    fun populateNativeAdView(
        a: AppCompatActivity,
        nativeAd: NativeAd,
        adView: NativeAdView,
        callToAction: String,
        altView: Boolean,
    ) {
        // The layout must contain ad_media, otherwise the !! throws; ad_custom_image is optional
        // and may be missing.
        val adMediaView = adView.findViewById<MediaView>(R.id.ad_media)!!
        val customImage = adView.findViewById<ImageView>(R.id.ad_custom_image)
        // The asset views are registered with the NativeAdView before any content is bound to
        // them.
        adView.mediaView = adMediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).setText(nativeAd.getHeadline())
        val blurredBackground = adView.findViewById<ImageView>(R.id.iv_blurred_background)
        // The first native image, blurred, fills the background when the layout has a view for it
        // and the image already has a drawable.
        if (blurredBackground != null && nativeAd.images.isNotEmpty()) {
            val nativeAdImage = nativeAd.images[0]
            if (nativeAdImage.drawable != null) {
                Glide.with(blurredBackground).`as`(Drawable::class.java).load(nativeAdImage.drawable)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .transform(BlurTransformation())
                    .into(blurredBackground)
            }
        }
        // altView (the native interstitials) uses custNatInterOrd and its own indices; otherwise
        // custNatOrd is used. That keeps each order list independent.
        if (altView) {
            if (getConfig(a).resetIndex) {
                customNativeInterIndex = -1
            }
            if (NetworkUtils.isLastCsvItem(customNativeInterIndex, getConfig(a).custNatInterOrd)) {
                customNativeInterIndex = -1
            }
            // One step of the order list per ad. With custNatInterOrd "N,C", ads alternate between
            // leaving the media view as it is and showing a custom image.
            customNativeInterIndex++
            if (NetworkUtils.getCsvItem(customNativeInterIndex, getConfig(a).custNatInterOrd).equals(
                    "C",
                    ignoreCase = true
                )
            ) {
                val custNatInterImg: String = getConfig(a).aNativIntrCustImg
                if (custNatInterImg.isNotEmpty()) {
                    adMediaView.visibility = View.INVISIBLE
                    if (customImage != null) {
                        customImage.visibility = View.VISIBLE
                        val items = custNatInterImg.split("_-_").dropLastWhile { it.isEmpty() }
                        // The image index wraps. With three entries, it moves −1→0, 1, 2, then
                        // goes back to 0.
                        customNativeInterImgIndex++
                        if (customNativeInterImgIndex >= items.size) {
                            customNativeInterImgIndex = 0
                        }
                        val staticItem = "${getConfig(a).aWebAdBase}${items[customNativeInterImgIndex]}"
                        // With random order on, the random pick replaces the rotated one, although
                        // the rotation index has still advanced.
                        val loadItem: String = if (getConfig(a).custNatInterOrdrRndm) {
                            "${getConfig(a).aWebAdBase}${
                                items[Random().nextInt(
                                    items.size
                                )]
                            }"
                        } else {
                            staticItem
                        }
                        Glide.with(customImage).load(loadItem).into(
                            customImage
                        )
                    }
                } else {
                    adMediaView.visibility = View.VISIBLE
                    if (customImage != null) {
                        customImage.visibility = View.GONE
                    }
                    adMediaView.setMediaContent(nativeAd.mediaContent)
                }
            }
        } else {
            // The same logic as the branch above, using custNatOrd, aNativCustImg, custNatOrdrRndm
            // and the non-interstitial indices.
            if (getConfig(a).resetIndex) {
                customNativeIndex = -1
            }
            if (NetworkUtils.isLastCsvItem(customNativeIndex, getConfig(a).custNatOrd)) {
                customNativeIndex = -1
            }
            customNativeIndex++
            if (NetworkUtils.getCsvItem(customNativeIndex, getConfig(a).custNatOrd).equals(
                    "C",
                    ignoreCase = true
                )
            ) {
                val custNatImg: String = getConfig(a).aNativCustImg
                if (custNatImg.isNotEmpty()) {
                    adMediaView.visibility = View.INVISIBLE
                    if (customImage != null) {
                        customImage.visibility = View.VISIBLE
                        val items = custNatImg.split("_-_").dropLastWhile { it.isEmpty() }
                        customNativeImgIndex++
                        if (customNativeImgIndex >= items.size) {
                            customNativeImgIndex = 0
                        }
                        val staticItem = "${getConfig(a).aWebAdBase}${items[customNativeImgIndex]}"
                        val loadItem: String = if (getConfig(a).custNatOrdrRndm) {
                            "${getConfig(a).aWebAdBase}${
                                items[Random().nextInt(
                                    items.size
                                )]
                            }"
                        } else {
                            staticItem
                        }
                        Glide.with(customImage).load(loadItem).into(
                            customImage
                        )
                    }
                } else {
                    adMediaView.visibility = View.VISIBLE
                    if (customImage != null) {
                        customImage.visibility = View.GONE
                    }
                    adMediaView.setMediaContent(nativeAd.mediaContent)
                }
            }
        }
        // The CTA button is hidden when the ad has no CTA. Otherwise a non-empty callToAction
        // argument replaces the ad's own text.
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.GONE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            if (callToAction.isEmpty()) {
                (adView.callToActionView as Button).text =
                    nativeAd.callToAction
            } else {
                (adView.callToActionView as Button).text =
                    callToAction
            }
        }
        // The icon, store and star-rating views each hide when the ad has no value for them; none
        // of the three is checked for null before use.
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            adView.iconView.visibility = View.VISIBLE
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
        }
        if (nativeAd.store == null) {
            adView.storeView.visibility = View.GONE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text =
                nativeAd.store
        }
        if (nativeAd.starRating != null) {
            adView.starRatingView.visibility = View.VISIBLE
            (adView.starRatingView as RatingBar).rating =
                nativeAd.starRating!!.toFloat()
        } else {
            adView.starRatingView.visibility = View.GONE
        }
        // The advertiser view is optional in the layout, so both branches check that it exists
        // first.
        if (nativeAd.advertiser == null) {
            if (adView.advertiserView != null) {
                adView.advertiserView.visibility = View.GONE
            }
        } else if (adView.advertiserView != null) {
            adView.advertiserView.visibility = View.VISIBLE
            (adView.advertiserView as TextView).text =
                nativeAd.advertiser
        }
        // Binding the ad comes last, after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Web ad from the `aWebAdBase` base plus one entry of [urlList]: a looping
     * video for ".mp4" entries, an image otherwise.
     */
    fun loadWebAd(
        a: AppCompatActivity,
        adContainer: ViewGroup,
        ctaText: String,
        networks: String,
        urlList: String,
        collapsiblePlacement: String,
        coreName: String,
    ) {
        if (!getConfig(a).adEnabled) {
            adContainer.visibility = View.GONE
            return
        }
        val aWebAdBase = getConfig(a).aWebAdBase
        if (aWebAdBase.isEmpty()) {
            loadAdByCoreName(
                a,
                adContainer,
                ctaText,
                networks,
                collapsiblePlacement,
                coreName
            )
            return
        }
        if (urlList.isEmpty()) {
            loadAdByCoreName(
                a,
                adContainer,
                ctaText,
                networks,
                collapsiblePlacement,
                coreName
            )
            return
        }
        // The entries are split on "_-_" with trailing empty pieces removed, the same format as
        // the web interstitial list.
        val webUrlList =
            urlList.split("_-_").dropLastWhile { it.isEmpty() }
        // webAdIndex is shared by every web placement and wraps at the list size. With two
        // entries, successive calls read 0, 1, 0.
        webAdIndex++
        if (webAdIndex >= webUrlList.size) {
            webAdIndex = 0
        }
        var webUrl = "$aWebAdBase${webUrlList[webAdIndex]}"
        // When random order is on, the pick is random, even though the rotation index above has
        // advanced.
        if (getConfig(a).webOrdrRndm) {
            webUrl = "$aWebAdBase${webUrlList[Random().nextInt(webUrlList.size)]}"
        }
        // Only URLs ending in ".mp4" play as video; any other URL is loaded as an image.
        if (webUrl.endsWith(".mp4")) {
            val videoView = ResizableVideoView(a)
            videoView.videoWidth = 0
            videoView.videoHeight = 0
            // The video's height is fixed at 50 pixels, with its width matching the parent.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 50
            )
            params.gravity = Gravity.CENTER
            videoView.setVideoURI(Uri.parse(webUrl))
            videoView.setMediaController(null)
            videoView.setOnPreparedListener(
                object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: MediaPlayer) {
                        // Once prepared, the video plays muted and loops.
                        mp.setVolume(0.0f, 0.0f)
                        mp.isLooping = true
                    }
                }
            )
            // Playback starts once the video is prepared.
            videoView.start()
            adContainer.removeAllViews()
            adContainer.addView(videoView, params)
            val adLabel = TextView(a)
            adLabel.text = "AD"
            adLabel.textSize = 11f
            adLabel.setBackgroundColor(Color.YELLOW)
            adLabel.setTextColor(Color.BLACK)
            // The "AD" label is added to the container but starts hidden.
            adLabel.visibility = View.GONE
            val textParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            textParams.setMargins(10, 10, 10, 10)
            adContainer.addView(adLabel, textParams)
            videoView.setOnClickListener(WebAdVideoClickListener(a))
            return
        }
        // No image is loaded for an activity that is finishing, and the container is left as it
        // is.
        if (a.isFinishing) return
        val imageView = ImageView(a)
        // The image view is not added here; WebAdImageTarget is given the container and the
        // activity to handle the loaded image.
        Glide.with(a).load(webUrl).into(WebAdImageTarget(imageView, adContainer, a))
        imageView.setOnClickListener(WebAdImageClickListener(a))
    }

    /**
     * TradPlus banner; without an id the [coreName] chain continues through
     * [loadBannerFallback].
     */
    fun loadTpBanner(
        a: AppCompatActivity,
        adContainer: ViewGroup,
        ctaText: String,
        networks: String,
        coreName: String,
        collapsiblePlacement: String,
    ) {
        if (!getConfig(a).adEnabled) {
            adContainer.visibility = View.GONE
            return
        }
        val tpBannerId = getConfig(a).aTpBanner
        // With no TradPlus banner id, the chain named by coreName continues at its next entry.
        if (tpBannerId.isEmpty()) {
            loadBannerFallback(a, adContainer, ctaText, networks, coreName, collapsiblePlacement)
            return
        }
        val tpBanner = TPBanner(a)
        tpBanner.setAdListener(TpBannerListener(adContainer, tpBanner, a, ctaText, networks, coreName, collapsiblePlacement))
        tpBanner.loadAd(tpBannerId)
    }

    /**
     * Banner loader that rotates through `cBannerNetwrk`; [collapsiblePlacement] is
     * passed as the "collapsible" extra for collapsible banners.
     */
    fun loadBanner(a: AppCompatActivity, adContainer: ViewGroup, collapsiblePlacement: String) {
        if (!getConfig(a).adEnabled) {
            adContainer.visibility = View.GONE
            return
        }
        // bannerIndex is shared by every banner container; callers that reset it do so before
        // calling in.
        bannerIndex++
        val ntvItem: String = NetworkUtils.getCsvItem(bannerIndex, getConfig(a).cBannerNetwrk)
        if (ntvItem.equals("T", ignoreCase = true)) {
            // A TradPlus banner started from this chain has no CTA text or native list, and it
            // falls back to loadBannerAdCore.
            loadTpBanner(a, adContainer, "", "", "loadBannerAdCore", collapsiblePlacement)
        } else if (ntvItem.equals("GA", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val adUniqId = getConfig(a).aIdxBanner
            if (adUniqId.isEmpty()) {
                loadBanner(a, adContainer, collapsiblePlacement)
                return
            }
            val adItem = AdView(a)
            adItem.adUnitId = adUniqId
            val windowManager = a.windowManager
            val defaultDisplay: Display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(displayMetrics)
            // Anchored adaptive width in dp: 1080 px at density 3 gives 360.
            adItem.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(a, (displayMetrics.widthPixels / displayMetrics.density).toInt()))
            // GA adds the banner to the container before it loads. A successful load shows the
            // container, and a failure recurses to the next banner entry.
            adContainer.addView(adItem)
            adItem.loadAd(AdRequest.Builder().build())
            adItem.adListener =
                object : AdListener() {
                    override fun onAdLoaded() {
                        adContainer.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        loadBanner(a, adContainer, collapsiblePlacement)
                    }
                }
        } else if (ntvItem.equals("GB", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val adUniqId = getConfig(a).aIdxBanner
            if (adUniqId.isEmpty()) {
                loadBanner(a, adContainer, collapsiblePlacement)
                return
            }
            val adItem = AdView(a)
            // GB uses the fixed standard banner size, and its listener receives the placement.
            adItem.setAdSize(AdSize.BANNER)
            adItem.adUnitId = adUniqId
            // The listener is attached before loadAd for this banner type.
            adItem.adListener = GmsFixedBannerListener(adContainer, adItem, a, collapsiblePlacement)
            adItem.loadAd(AdRequest.Builder().build())
        } else if (ntvItem.equals("GCB", ignoreCase = true)) {
            if (!getConfig(a).adEnabled) {
                adContainer.visibility = View.GONE
                return
            }
            val adUniqId = getConfig(a).aIdxBanner
            if (adUniqId.isEmpty()) {
                loadBanner(a, adContainer, collapsiblePlacement)
                return
            }
            val adItem = AdView(a)
            val windowManager = a.windowManager
            val display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            adItem.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(a, (displayMetrics.widthPixels / displayMetrics.density).toInt()))
            adItem.adUnitId = adUniqId
            adItem.adListener = GmsBannerListener(adContainer, adItem, a, collapsiblePlacement)
            // An empty collapsiblePlacement sends a plain request. Otherwise its value is sent as
            // the "collapsible" extra to the AdMob adapter.
            if (collapsiblePlacement.isEmpty()) {
                adItem.loadAd(AdRequest.Builder().build())
            } else {
                val extras = Bundle()
                extras.putString("collapsible", collapsiblePlacement)
                adItem.loadAd(
                    AdRequest.Builder()
                        .addNetworkExtrasBundle(
                            AdMobAdapter::class.java,
                            extras
                        )
                        .build()
                )
            }
        } else if (ntvItem.equals("W", ignoreCase = true)) {
            // Web banners use the banner URL list, and a failure continues the banner chain
            // through loadBannerAdCore.
            loadWebAd(
                a,
                adContainer,
                "",
                getConfig(a).cBannerNetwrk,
                getConfig(a).aWebBanner,
                collapsiblePlacement,
                "loadBannerAdCore"
            )
        } else {
            // An unknown code, or one past the end of the list, restarts the banner list and hides
            // the container.
            bannerIndex = -1
            adContainer.visibility = View.GONE
        }
    }

    /**
     * Close the current ad (if a [listener] is given) and open
     * [WebAdOpenerActivity].
     */
    fun openWebAdActivity(context: Context, listener: InterstitialListener?) {
        // The listener is notified before the activity starts, so the caller's close handling,
        // such as finishing or navigating, runs first.
        listener?.onAdClosed()
        context.startActivity(Intent(context, WebAdOpenerActivity::class.java))
    }
}
