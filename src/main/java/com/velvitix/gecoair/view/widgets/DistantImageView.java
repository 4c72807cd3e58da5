/*
 * Image view that loads remote images with Glide, either from a full URL or from a path on the API
 * server. Requests use replaceable options, by default caching fetched data on disk, and the
 * loaded drawable is set on the view before an optional listener is told. The listener stays set
 * across later loads until replaced.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.GlideUrlFactory;

public class DistantImageView extends AppCompatImageView {

    protected String name = "";
    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);

    public DistantImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String path){
        loadImageUrl(path);
    }

    public void loadImageWithListener(String path,OnImageLoadedListener listener){
        // The listener is set before the request starts so it sees this load's result.
        setOnImageLoadedListener(listener);
        loadImage(path);
    }

    /**
     * Load an image from the API server
     * @param path - path of the image
     */
    public boolean loadImageFromApi(String path){
        // The path is formatted into the image endpoint and appended to the current base URL.
        return loadImageUrl(ApiRequestHelper.getBaseUrl() + String.format(ApiEndpoints.IMAGE_PATH_FORMAT, path));
    }

    public boolean loadImageUrl(String url){
        // Returns false without a request for a null context or a null or empty URL; true only
        // means a request was started, not that it succeeded.
        if(getContext() == null || url == null || url.isEmpty())
            return false;

        // Glide.with ties the request to the context's lifecycle, and GlideUrlFactory builds the
        // model Glide fetches.
        com.bumptech.glide.Glide.with(getContext())
                .applyDefaultRequestOptions(requestOptions)
                .load(GlideUrlFactory.create(getContext(), url))
                .into(new ImageViewTarget<Drawable>(this) {
                    @Override
                    protected void setResource(Drawable resource) {
                        // A null resource is skipped, so the current image stays and the listener
                        // is not called.
                        if (resource != null)
                            onImageLoaded(resource);
                    }
                });
        return true;
    }


    protected void onImageLoaded(Drawable drawable){
        setImageDrawable(drawable);
        if(loadingListener != null)
            loadingListener.onImageLoaded(this);
    }


    public void setName(String n){
        this.name = n;
    }


    /**
     * Interface used to know when an image has been loaded
     */
    public interface OnImageLoadedListener{
        void onImageLoaded(DistantImageView view);
    }

    OnImageLoadedListener loadingListener;

    public void setOnImageLoadedListener(OnImageLoadedListener listener){
        this.loadingListener = listener;
    }

    public void setRequestOptions(RequestOptions options) {
        // Applies only to loads started afterwards.
        requestOptions = options;
    }
}
