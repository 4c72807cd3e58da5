/*
 * Loads a URL into this image view through Glide: the string becomes a GlideUrl via
 * GlideUrlFactory, the decoded bitmap is shrunk by MaxSizeTransformation, and the transformed
 * result is cached on disk. The caching options are built in the constructor and handed to the
 * superclass, then applied as defaults on every load. When the image is ready, the listener logs
 * its size and source and hands the drawable to onImageLoaded rather than letting Glide set it.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvitix.gecoair.networking.GlideUrlFactory;

import java.security.MessageDigest;

/**
 * Distant image view that scales group images down so that neither side exceeds 500 pixels.
 */
public class GroupImageView extends DistantImageView
{

	/**
	 * Glide bitmap transformation that shrinks a bitmap whose width or height is above maxSize and
	 * leaves smaller bitmaps untouched.
	 */
	public static class MaxSizeTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation
	{
		private static final byte[] ID_BYTES = "BigBitmapTransformation".getBytes(com.bumptech.glide.load.Key.CHARSET);

		private final int maxSize;

		public MaxSizeTransformation(int maxSize)
		{
			this.maxSize = maxSize;
		}

		/**
		 * Feeds the fixed ID bytes into the digest Glide builds its cache keys from.
		 */
		@Override
		public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
		{
			messageDigest.update(ID_BYTES);
		}

		@Override
		protected Bitmap transform(
				@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
				@NonNull Bitmap toTransform,
				int outWidth,
				int outHeight)
		{
			// A bitmap already within bounds on both sides is returned unchanged, with no new
			// bitmap made.
			if (toTransform.getWidth() <= maxSize && toTransform.getHeight() <= maxSize)
			{
				return toTransform;
			}

			int newWidth = toTransform.getWidth();
			int newHeight = toTransform.getHeight();

			// Width is capped first, then height is checked against the already scaled size, and
			// each compound assignment cuts the product to an int. For 1000 x 333 with maxSize
			// 500, scale 0.5 gives 500 x 166. For 400 x 1000 only the second step runs and gives
			// 200 x 500.
			if (newWidth > maxSize)
			{
				float scale = (float) maxSize / newWidth;
				newWidth *= scale;
				newHeight *= scale;
			}
			if (newHeight > maxSize)
			{
				float scale = (float) maxSize / newHeight;
				newWidth *= scale;
				newHeight *= scale;
			}

			// fitCenter scales the source to fit inside the computed box, keeping its aspect ratio
			// and drawing into a bitmap from the pool.
			return TransformationUtils.fitCenter(
					pool,
					toTransform,
					newWidth,
					newHeight);
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof MaxSizeTransformation;
		}

		@Override
		public int hashCode()
		{
			return 86416152;
		}
	}


	public GroupImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setupRequestOptions();
	}

	/**
	 * RESOURCE stores the decoded, transformed image on disk rather than the raw download.
	 */
	private void setupRequestOptions()
	{
		RequestOptions requestOptions = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

		setRequestOptions(requestOptions);
	}

	@Override
	public boolean loadImageUrl(String imageUrl)
	{
		// Returns false without starting a request when there is no context or no URL. A return of
		// true only means a request was started, not that the image loaded.
		if (getContext() == null || imageUrl == null || imageUrl.isEmpty())
		{
			return false;
		}

		GlideUrl imageGlideUrl = GlideUrlFactory.toGlideUrl(getContext(), imageUrl);

		RequestBuilder<Drawable> builder = com.bumptech.glide.Glide
				.with(getContext())
				.applyDefaultRequestOptions(requestOptions)
				.load(imageGlideUrl)
				.transform(new MaxSizeTransformation(500));

		builder.listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(
					@androidx.annotation.Nullable GlideException e,
					Object model,
					Target<Drawable> target,
					boolean isFirstResource)
			{
				// Returning false lets Glide carry out its usual failure handling on the target.
				return false;
			}

			@Override
			public boolean onResourceReady(
					Drawable resource,
					Object model,
					Target<Drawable> target,
					DataSource dataSource,
					boolean isFirstResource)
			{
				if (resource != null)
				{
					Log.d("DistantImageView",
							"Image loaded " + GroupImageView.this.name + ": " + imageGlideUrl.toStringUrl() + "\n"
									+ "(From " + dataSource.name() + ") "
									+ "width: " + resource.getIntrinsicWidth() + " / "
									+ "height: " + resource.getIntrinsicHeight());
				}

				onImageLoaded(resource);
				// Returning true marks the resource as handled, so Glide does not set it on this
				// view itself and display is left to onImageLoaded.
				return true;
			}
		}).into(this);
		return true;
	}
}
