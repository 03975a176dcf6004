/*
 * Data binding adapters: "loadimg" hands any source to Glide for an ImageView, and
 * "setMyTextColor" applies a parsed color string to a TextView.
 */
package com.vallatro.proorder.custom.bindingadapters;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public class MyAdapters {
    @BindingAdapter(value = {"loadimg"})
    public static void loadImg(ImageView imageView, Object drawableId){
        // A null source is ignored, leaving the current image in place.
        if (drawableId==null){
            return;
        }
        Glide.with(imageView.getContext()).load(drawableId).into(imageView);
    }


    @BindingAdapter(value = {"setMyTextColor"})
    public static void setMyTextColor(TextView textView, String  color) {
        // Null or empty strings keep the current color; any other string goes to Color.parseColor,
        // which throws IllegalArgumentException for text it cannot parse.
        if (color != null && !color.isEmpty())
            textView.setTextColor(Color.parseColor(color));
    }
}
