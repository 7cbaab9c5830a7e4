/*
 * Receives the drawable Glide loads for a web interstitial and sets it on the image view. Unlike
 * WebAdImageTarget, it changes no layout and adds no label.
 */
package com.dorvalix.videodownloaderapp.ads

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that only sets the image. onLoadCleared leaves the old drawable in place.
 */
class WebInterstitialImageTarget(val imageView: ImageView) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        imageView.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
