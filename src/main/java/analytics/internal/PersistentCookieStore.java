/*
 * A java.net.CookieStore that forwards every operation to a delegate and also keeps the cookie
 * named "rp" (any case) with its URI in private SharedPreferences. The constructor restores that
 * saved cookie into the delegate. Each add of an rp cookie overwrites the same two keys, so only
 * the latest one is kept.
 */
package analytics.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

public final class PersistentCookieStore implements CookieStore {

    public final CookieStore delegate;
    public final Gson gson;
    public final SharedPreferences prefs;

    public PersistentCookieStore(CookieStore delegate, Context context) {
        this.delegate = delegate;
        this.gson = new Gson();

        prefs = context.getSharedPreferences("rakuten_analytics_cookie_store", Context.MODE_PRIVATE);
        // load already stored cookie into delegate store
        String cookieJson = prefs.getString("rp_cookie", null);
        String cookieUrl = prefs.getString("rp_cookie_URL", null);
        // Both the cookie JSON and its URL must be present; if either is missing, nothing is
        // restored.
        if (cookieJson != null && cookieUrl != null) {
            URI uri = URI.create(cookieUrl);
            Object cookie = gson.fromJson(cookieJson, HttpCookie.class);
            // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
            // HttpCookie cast of the object Gson rebuilt from its JSON fields.
            delegate.add(uri, (HttpCookie) Primitives.wrap(HttpCookie.class).cast(cookie));
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // persist the cookie
        if (cookie.getName().equalsIgnoreCase("rp")) {
            // The URI and the cookie JSON are written in one edit so they stay paired; apply
            // writes them asynchronously.
            prefs.edit()
                    .putString("rp_cookie_URL", uri.toString())
                    .putString("rp_cookie", gson.toJson(cookie))
                    .apply();
        }
        delegate.add(uri, cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return delegate.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return delegate.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return delegate.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // remove persisted cookies
        if (cookie.getName().equalsIgnoreCase("rp")) {
            // The persisted copy is cleared only when an rp cookie is removed; the delegate's
            // result is returned in every case.
            prefs.edit()
                    .remove("rp_cookie")
                    .remove("rp_cookie_URL")
                    .apply();
        }
        return delegate.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears the whole preferences file, then empties the delegate.
        prefs.edit().clear().apply();
        return delegate.removeAll();
    }

}
