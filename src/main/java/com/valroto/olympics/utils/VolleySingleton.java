/*
 * Holds one lazily made Volley request queue for the process and an ImageLoader on top of it. The
 * loader's cache is an in-memory LRU map from URL to bitmap. getInstance builds both on the first
 * call and returns the same object afterwards.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app and its image loader, which keeps recent images in
 * memory.
 */
public class VolleySingleton {

    private static final int CACHE_IMAGES = 40;
    private static VolleySingleton instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private VolleySingleton(Context context) {
        // The application context is used, so the queue does not keep the first caller's activity
        // alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts every entry as 1, so the limit is 40 bitmaps
            // whatever their size, and the least recently used one is dropped first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(CACHE_IMAGES);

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

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
