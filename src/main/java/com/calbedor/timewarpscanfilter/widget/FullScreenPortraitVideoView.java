/*
 * Makes a video view whose measured size ignores the video's proportions and takes the size the
 * parent's measure specs allow.
 */
package com.calbedor.timewarpscanfilter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the space it is given (the whole portrait screen) instead of keeping the
 * video's aspect ratio.
 */
public class FullScreenPortraitVideoView extends VideoView {
    public FullScreenPortraitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize takes the spec's size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED, so the video stretches instead of keeping bars.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
