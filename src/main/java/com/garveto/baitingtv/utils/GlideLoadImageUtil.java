package com.garveto.baitingtv.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garveto.baitingtv.R;

/**
 * Loads an image URL into an ImageView with Glide, showing ic_bitmap_loading until it arrives.
 */
public class GlideLoadImageUtil {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_bitmap_loading)
                .into(imageView);
    }
}
