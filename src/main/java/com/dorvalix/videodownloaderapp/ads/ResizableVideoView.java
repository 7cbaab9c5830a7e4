/*
 * Measures a VideoView so the video keeps its aspect ratio while covering the whole offered area;
 * videoWidth and videoHeight must be set for this to apply.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

public class ResizableVideoView extends VideoView {
    public int videoWidth;
    public int videoHeight;

    public ResizableVideoView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // Calculate the aspect ratio for resizing
        float aspectRatio = (float) videoWidth / videoHeight;
        float viewAspectRatio = (float) width / height;

        // Adjust the width and height to maintain the aspect ratio
        if (videoWidth > 0 && videoHeight > 0) {
            if (aspectRatio > viewAspectRatio) {
                width = (int) (height * aspectRatio);
            } else {
                height = (int) (width / aspectRatio);
            }
        }

        setMeasuredDimension(width, height);
    }


}
