/*
 * Builds the view for a TradPlus native ad from the tp_native_banner_ad layout. renderAdView
 * inflates a fresh layout and fills its main image, icon, title, text and call-to-action slots
 * from whatever assets the network supplied. Each slot is then registered with the base render.
 * Every slot lookup is null-checked, so a layout missing a view just skips that asset.
 */
package com.dorvalix.videodownloaderapp.ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kol.videodownloader.videosaver.storysaver.R
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView
import com.tradplus.ads.base.common.TPImageLoader
import com.tradplus.ads.open.nativead.TPNativeAdRender

class TpNativeBannerRender(
    private val activity: Activity,
    private val ctaText: String,
) : TPNativeAdRender() {
    override fun createAdLayoutView(): ViewGroup {
        val layoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so the root's layout attributes are not applied here; each
        // call returns a new, unattached view tree.
        return layoutInflater.inflate(R.layout.tp_native_banner_ad, null) as ViewGroup
    }

    override fun renderAdView(adView: TPNativeAdView): ViewGroup? {
        val adLayout: ViewGroup = createAdLayoutView()
        var mainImageView =
            adLayout.findViewById<ImageView>(R.id.tp_mopub_native_main_image)

        // Main image source order: a network media view first, then a ready drawable, then an
        // image loaded from the URL; with none of these, the placeholder keeps its layout default.
        if (mainImageView != null) {
            if (adView.mediaView != null) {
                val lp = mainImageView.layoutParams
                val parent = mainImageView.parent
                if (parent != null) {
                    val group = parent as ViewGroup
                    group.removeView(mainImageView)
                    // The media view takes the placeholder's layout params but is appended at the
                    // end of the parent, not at the placeholder's index. It is also added to the
                    // click views.
                    group.addView(adView.mediaView, lp)
                    getClickViews().add(adView.mediaView)
                }
            } else if (adView.mainImage != null) {
                mainImageView.setImageDrawable(adView.mainImage)
            } else if (adView.mainImageUrl != null) {
                TPImageLoader.getInstance().loadImage(mainImageView, adView.mainImageUrl)
            }
        }

        var iconImageView =
            adLayout.findViewById<ImageView>(R.id.tp_native_icon_image)
        // Icon source order: drawable, then URL, then the network's own icon view, which is put at
        // the placeholder's index with its layout params.
        if (iconImageView != null) {
            if (adView.iconImage != null) {
                iconImageView.setImageDrawable(adView.iconImage)
            } else if (adView.iconImageUrl != null) {
                TPImageLoader.getInstance().loadImage(iconImageView, adView.iconImageUrl)
            } else if (adView.iconView != null) {
                val parent = iconImageView.parent
                val lp = iconImageView.layoutParams

                // Replace the placeholder with the network's icon view at the same position
                val placeholder = iconImageView
                // From here iconImageView refers to the network view, so setIconView below
                // registers that view in this branch.
                iconImageView = adView.iconView as ImageView
                if (parent != null) {
                    val group = parent as ViewGroup
                    val index = group.indexOfChild(placeholder)
                    group.removeView(placeholder)
                    group.addView(iconImageView, index, lp)
                }
            }
        }

        val titleView = adLayout.findViewById<TextView>(R.id.tp_native_title)
        // Title and text keep the layout's default text when the network supplies none.
        if (titleView != null && adView.title != null) {
            titleView.text = adView.title
        }

        val subTitleView = adLayout.findViewById<TextView>(R.id.tp_native_text)
        if (subTitleView != null && adView.subTitle != null) {
            subTitleView.text = adView.subTitle
        }

        val ctaBtn = adLayout.findViewById<Button>(R.id.tp_native_cta_btn)
        if (ctaBtn != null && adView.callToAction != null) {
            // Example: ctaText "" shows the network's label and ctaText "Open" shows Open, but
            // only when the ad has a call to action at all.
            if (ctaText.isEmpty()) {
                ctaBtn.text = adView.callToAction
            } else {
                ctaBtn.text = ctaText
            }
        }

        val choicesContainer =
            adLayout.findViewById<FrameLayout>(R.id.tp_ad_choices_container)
        // Each filled slot is registered with the base render, together with the ad-choices
        // container from the layout.
        this.setImageView(mainImageView, true)
        this.setIconView(iconImageView, true)
        this.setTitleView(titleView, true)
        this.setSubTitleView(subTitleView, true)
        this.setCallToActionView(ctaBtn, true)
        this.setAdChoicesContainer(choicesContainer, true)
        return adLayout
    }
}
