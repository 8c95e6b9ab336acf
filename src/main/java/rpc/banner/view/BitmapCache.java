package rpc.banner.view;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.collection.LruCache;

/**
 * Bitmap LRU cache whose size is measured in kilobytes.
 */
public class BitmapCache extends LruCache<String, Bitmap> {
    //The LRU cache
    public BitmapCache(final int maxSize) {
        // maxSize is in kilobytes, because sizeOf reports kilobytes.
        super(maxSize);
    }

    /**
     * Method to use custom function to get the size of the bitmap in Kb.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public int sizeOf(final String key, final Bitmap value) {
        // Integer division: a 400x300 ARGB_8888 bitmap is 480000 bytes, so it counts as 468 KB. A
        // bitmap under 1024 bytes counts as 0.
        return value.getByteCount() / 1024;
    }
}
