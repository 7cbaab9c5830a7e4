/*
 * Receives the drawable Glide loads for a web ad and makes it the container's only visible child.
 * The image view gets the drawable, the container is emptied, and the image is added back with
 * layout params that suit the container's type. A hidden "AD" label is then appended after it.
 * onLoadCleared does nothing, so the image stays in place when Glide clears the request.
 */
package com.dorvalix.videodownloaderapp.ads

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that swaps the container's contents for the loaded image, then adds an "AD" label
 * after it.
 */
class WebAdImageTarget(
    val imageView: ImageView,
    val container: ViewGroup,
    val activity: AppCompatActivity
) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        imageView.setImageDrawable(resource)
        // adjustViewBounds keeps the picture's aspect ratio while its width stretches to
        // MATCH_PARENT and its height wraps.
        imageView.adjustViewBounds = true
        // A RelativeLayout needs its own LayoutParams with a centering rule; any other container
        // gets LinearLayout params with center gravity.
        if (container is RelativeLayout) {
            val centeredParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            centeredParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            // removeAllViews also drops the label from an earlier load, so repeated loads never
            // stack labels.
            container.removeAllViews()
            container.addView(imageView, centeredParams)
        } else {
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            container.removeAllViews()
            container.addView(imageView, params)
        }
        // The label is added after removeAllViews, so it sits second in the container; it starts
        // out GONE.
        val adLabel = TextView(activity)
        // A float text size is read as sp, so 11f follows the user's font scale.
        adLabel.text = "AD"
        adLabel.textSize = 11f
        adLabel.setBackgroundColor(Color.YELLOW)
        adLabel.setTextColor(Color.BLACK)
        adLabel.visibility = View.GONE
        // LinearLayout with margin
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so this 10 does not scale with screen density.
        params.setMargins(10, 10, 10, 10)
        container.addView(adLabel, params)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
