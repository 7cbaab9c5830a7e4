/*
 * Builds in code a non-cancelable dialog showing a spinner above "This Action May show Ad..." on a
 * white rounded background in a full-screen transparent window. All views are created in onCreate,
 * so none exist before the dialog is created.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class ShowAdMessageDialog extends Dialog {

    public interface DialogListener {

    }

    /**
     * Protected, so only this package or subclasses can create it.
     */
    protected ShowAdMessageDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        float radius = 15;
        // RoundRectShape takes an x and y radius for each of the four corners in turn, so eight
        // equal values give the same 15 px curve on every corner.
        float[] outerRadii = new float[8];
        outerRadii[0] = radius;
        outerRadii[1] = radius;
        outerRadii[2] = radius;
        outerRadii[3] = radius;
        outerRadii[4] = radius;
        outerRadii[5] = radius;
        outerRadii[6] = radius;
        outerRadii[7] = radius;
        // Null inset and null inner radii draw a solid shape with no inner hole.
        ShapeDrawable rrShape = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        rrShape.getPaint().setColor(Color.parseColor("#FFFFFF"));

        RelativeLayout mainLayout = new RelativeLayout(getContext());
        // These params cover the whole window and are applied by setContentView below.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mainLayout.setBackground(rrShape);

        LinearLayout linearLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The padding, the 64x64 spinner and the 10 px text gap are raw pixels, not dp, so they
        // look smaller on denser screens.
        linearLayout.setPadding(25, 25, 25, 25);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ProgressBar progressBar = new ProgressBar(getContext());
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(64, 64);
        String progressColor = "#292929";
        // Both tints are set so the spinner has the same colour whether it draws as indeterminate
        // or with progress.
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(progressColor)));
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(progressColor)));
        progressParams.gravity = Gravity.CENTER;
        linearLayout.addView(progressBar, progressParams);

        AppCompatTextView textView = new AppCompatTextView(getContext(), null);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setText("This Action May show Ad...");
        textView.setPadding(0, 10, 0, 0);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(4);
        // A float size passed this way is in sp, so it follows the user's font scale.
        textView.setTextSize(14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        linearLayout.addView(textView, textViewParams);

        mainLayout.addView(linearLayout, linearParams);
        setContentView(mainLayout, relativeParams);
        // The transparent window background leaves the rounded drawable as the visible backdrop.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // With both off, the user cannot close it by back or an outside touch; code must call
        // dismiss.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

}
