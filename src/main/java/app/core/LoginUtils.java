/*
 * Static helpers: one throws if called on the main thread, one builds a slash-separated token
 * cache key.
 */
package app.core;

import android.os.Looper;

import java.util.Locale;

import app.auth.token.RaeTokenProvider;
import app.auth.token.TokenProvider;

@Deprecated
public class LoginUtils {

    public static void ensureNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new MainThreadException();
        }
    }

    public static String buildKey(String userId, TokenProvider<?> provider, String audience) {
        // Works only when provider is a RaeTokenProvider; for example, user u1, cache key k and
        // audience a give u1/k/a.
        return String.format(Locale.ENGLISH, "%s/%s/%s", userId, ((RaeTokenProvider) provider).cacheKey, audience);
    }
}
