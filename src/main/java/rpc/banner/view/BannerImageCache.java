package rpc.banner.view;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BannerImageCache implements ImageLoader.ImageCache {

	public final LruCache<String, Bitmap> bitmapCache;

	public BannerImageCache() {
		// Get the number of maximum available memory for the app.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 1/8th of the available memory of this memory cache.
		final int cacheSize = maxMemory / 8;
		// BitmapCache measures entries in KB, which matches the units of cacheSize.
		bitmapCache = new BitmapCache(cacheSize);

	}

	@Override
	public Bitmap getBitmap(String url) {
		return bitmapCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		bitmapCache.put(url, bitmap);
	}
}
