/*
 * Keeps one Volley queue and one image loader for the whole process. They are made lazily from the
 * application context and rebuilt if that context changes. Every public method goes through the
 * synchronized getQueue first, so callers need no set-up order. Requests are tagged so screens and
 * services can cancel their own, and images share a small in-memory cache that lives as long as
 * the queue.
 */
package com.xm.weigan.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.xm.weigan.application.AppData;

/**
 * 全局唯一的 Volley 请求队列和图片加载器
 */
public class RequestManager {

	/**
	 * The context the queue was made from, compared by identity to notice a new application
	 * context.
	 */
	private static Context sContext;
	private static RequestQueue sQueue;
	private static ImageLoader sImageLoader;

	private static synchronized RequestQueue getQueue() {
		// The queue is made from the application context the first time it is needed, and made
		// again if the application has been created anew.
		if (sQueue == null || sContext != AppData.getContext()) {
			if (sQueue != null) {
				// The old queue is stopped before being replaced, so its dispatcher threads end.
				sQueue.stop();
			}
			sContext = AppData.getContext();
			sQueue = Volley.newRequestQueue(sContext);
			// Holds up to 40 bitmaps counted by entry, not by bytes, because sizeOf is not
			// overridden.
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
			// Rebuilt together with the queue, so the loader always uses the current queue; its
			// cache starts empty after each rebuild.
			sImageLoader = new ImageLoader(sQueue, new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return sQueue;
	}

	public static void addRequest(Request<?> request, Object tag) {
		// A null tag keeps whatever tag the request already had. cancelAll(tag) later matches only
		// this exact object.
		if (tag != null) {
			request.setTag(tag);
		}
		getQueue().add(request);
	}

	public static void cancelAll(Object tag) {
		getQueue().cancelAll(tag);
	}

	public static ImageContainer loadImage(String url, ImageListener listener) {
		// Called only for its side effect: it makes sure sImageLoader exists before use.
		getQueue();
		return sImageLoader.get(url, listener);
	}

	/**
	 * Shows the loaded bitmap in the view, the default image while loading and the error image
	 * on failure; a null image leaves the view as it is.
	 */
	public static ImageListener getImageListener(final ImageView view,
			final Drawable defaultImage, final Drawable errorImage) {
		return new ImageListener() {
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// ImageLoader calls this first with a null bitmap while loading, unless the image
				// is cached, and again once the bitmap arrives.
				if (response.getBitmap() != null) {
					view.setImageBitmap(response.getBitmap());
				} else if (defaultImage != null) {
					view.setImageDrawable(defaultImage);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImage != null) {
					view.setImageDrawable(errorImage);
				}
			}
		};
	}
}
