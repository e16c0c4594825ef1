package com.lanvora.rewards.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of an offer card, raised above the card by its elevation.
 */
public class ElevationImageView extends AppCompatImageView {

    public ElevationImageView(Context context) {
        super(context);
    }

    public ElevationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElevationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
