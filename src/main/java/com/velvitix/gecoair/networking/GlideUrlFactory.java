package com.velvitix.gecoair.networking;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Image URLs for Glide that carry the stored token, as the backend's image path requires it.
 */
public class GlideUrlFactory {

    public static GlideUrl toGlideUrl(Context context, String url) {
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        String token = UserTokenStore.getUserToken(context);
        if (!token.isEmpty()) {
            headers.addHeader("Authorization", token);
        }
        return new GlideUrl(url, headers.build());
    }

    public static GlideUrl create(Context context, String url) {
        return toGlideUrl(context, url);
    }
}
