package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the obfuscated image-loading entry point that the adapters call: each call hands
 * on to Glide 3.7.0.
 */
public class h_2 {
    private final RequestManager manager;
    private DrawableRequestBuilder<String> request;

    private h_2(RequestManager manager) {
        this.manager = manager;
    }

    public static h_2 a(Activity activity) {
        return new h_2(Glide.with(activity));
    }

    public static h_2 b(Context context) {
        return new h_2(Glide.with(context));
    }

    public h_2 a(String model) {
        request = manager.load(model);
        return this;
    }

    public h_2 a() {
        request = request.centerCrop();
        return this;
    }

    public h_2 a(int placeholder) {
        request = request.placeholder(placeholder);
        return this;
    }

    public h_2 c() {
        request = request.crossFade();
        return this;
    }

    public h_2 h() {
        request = request.fitCenter();
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
