/*
 * Base for Volley requests that build their URL, query, form body and headers from mutable parts,
 * and choose per request how the response is cached. Callers set the URL pieces and parameters,
 * then queue the request. Volley then calls getUrl, getHeaders and getBody to send it, and
 * parseNetworkResponse to read the reply. That method decodes the body with the response charset,
 * hands the text to the subclass's parseResponse, and pairs the result with the cache entry from
 * parseCache. The listener gets the parsed value through deliverResponse.
 */
package jp.co.valvilio.api.core;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;

import com.google.gson.JsonSyntaxException;

public abstract class BaseRequest<T> extends Request<T> {
    /**
     * Seconds in a day, an hour and a minute. Lifetimes are kept in seconds and multiplied by 1000
     * in parseCache.
     */
    public static final long DAY = 86400;
    public static final long HOUR = 3600;
    public static final long MIN = 60;
    public final Response.Listener<T> mListener;
    /**
     * Built lazily by getCacheKey unless it is set explicitly with setCacheKey.
     */
    public String mCacheKey;
    public String mCacheKeySuffix;
    public CachingStrategy mCachingStrategy;
    /**
     * ETag written into manually built cache entries.
     */
    public String mETag;
    /**
     * When set, getUrl returns this instead of the built URL, but the cache key still uses the
     * built URL.
     */
    public String mRedirectUrl;
    public Request.Priority mPriority;
    /**
     * Soft and hard lifetimes in seconds for manual caching. Both zero with no ETag means no entry
     * is made.
     */
    public long mSoftTtl;
    public long mTtl;
    /**
     * Simple name of the runtime subclass, used as the log tag.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Only setMethod assigns this field. The method number passed to the constructor goes to the
     * Volley superclass, while getMethod and the cache key read this field.
     */
    public int mMethod;
    public Uri mUrl = Uri.EMPTY;
    public Map<String, String> mHeaderParams = new HashMap();
    /**
     * Lists, so a name may repeat: set* replaces every same-named pair, while append* adds another
     * one.
     */
    public List<NameValuePair> mQueryParams = new ArrayList();
    public List<NameValuePair> mBodyParams = new ArrayList();

    /**
     * NEVER skips caching, SERVER follows the response headers, and MANUAL uses the lifetimes and
     * ETag set on the request.
     */
    public enum CachingStrategy {
        NEVER,
        SERVER,
        MANUAL
    }

    public static class NameValuePair {
        public final String name;
        public final String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Caching defaults to SERVER, with normal priority, no lifetimes and an empty key suffix.
     */
    public BaseRequest(int i, String str, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(i, str, errorListener);
        this.mRedirectUrl = null;
        this.mTtl = 0;
        this.mSoftTtl = 0;
        this.mETag = null;
        this.mCachingStrategy = CachingStrategy.SERVER;
        this.mPriority = Request.Priority.NORMAL;
        this.mCacheKeySuffix = "";
        this.mListener = listener;
    }

    /**
     * Form-encodes each pair as name=value followed by '&' in the given charset. For example,
     * [(a,1),(b,x y)] in UTF-8 gives "a=1&b=x+y&". An unknown charset name becomes a
     * RuntimeException.
     */
    public static byte[] encodeParameters(List<NameValuePair> list, String str) {
        StringBuilder sb = new StringBuilder();
        try {
            for (NameValuePair nameValuePair : list) {
                sb.append(URLEncoder.encode(nameValuePair.name, str));
                sb.append('=');
                sb.append(URLEncoder.encode(nameValuePair.value, str));
                sb.append('&');
            }
            return sb.toString().getBytes(str);
        } catch (UnsupportedEncodingException e) {
            StringBuilder message = new StringBuilder("Encoding not supported: ");
            message.append(str);
            throw new RuntimeException(message.toString(), e);
        }
    }

    /**
     * Removes every pair whose name equals the given one. It goes through the iterator so removal
     * during the loop is allowed.
     */
    public static void removeParam(List<NameValuePair> list, String str) {
        Iterator<NameValuePair> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().name.equals(str)) {
                it.remove();
            }
        }
    }

    /**
     * Values are stored through String.valueOf. A null name or null value throws here, whereas
     * setBodyParam treats a null value as removal.
     */
    public void appendBodyParam(String str, Object obj) {
        if (str == null) {
            throw new IllegalArgumentException("Name cannot be null");
        } else if (obj != null) {
            this.mBodyParams.add(new NameValuePair(str, String.valueOf(obj)));
        } else {
            throw new IllegalArgumentException("Value cannot be null");
        }
    }

    public void appendQueryParam(String str, Object obj) {
        if (str == null) {
            throw new IllegalArgumentException("Name cannot be null");
        } else if (obj != null) {
            this.mQueryParams.add(new NameValuePair(str, String.valueOf(obj)));
        } else {
            throw new IllegalArgumentException("Value cannot be null");
        }
    }

    @Override // com.android.volley.Request
    public void deliverResponse(T t) {
        // Skipped when no listener was given.
        Response.Listener<T> listener = this.mListener;
        if (listener != null) {
            listener.onResponse(t);
        }
    }

    @Override // com.android.volley.Request
    public byte[] getBody() {
        // With no body parameters the request sends no body at all, rather than an empty one.
        if (this.mBodyParams.isEmpty()) {
            return null;
        } else {
            return encodeParameters(this.mBodyParams, getParamsEncoding());
        }
    }

    @Override // com.android.volley.Request
    public synchronized String getCacheKey() {
        if (this.mCacheKey == null) {
            this.mCacheKey = this.mMethod + ":" + getOriginUrl() + ":" + this.mCacheKeySuffix;
        }
        return this.mCacheKey;
    }

    @Override // com.android.volley.Request
    public Map<String, String> getHeaders() {
        // Read-only view of the live header map. Headers change only through setHeader and
        // removeHeader.
        return Collections.unmodifiableMap(this.mHeaderParams);
    }

    @Override // com.android.volley.Request
    public int getMethod() {
        return this.mMethod;
    }

    public String getOriginUrl() {
        // Appends the query pairs in list order to the base Uri, which keeps any query it already
        // carries.
        Uri.Builder buildUpon = this.mUrl.buildUpon();
        for (NameValuePair nameValuePair : this.mQueryParams) {
            buildUpon.appendQueryParameter(nameValuePair.name, nameValuePair.value);
        }
        return buildUpon.build().toString();
    }

    @Override // com.android.volley.Request
    public Map<String, String> getParams() {
        // The body comes from getBody and mBodyParams, so the map-based parameter path is refused.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override // com.android.volley.Request
    public Request.Priority getPriority() {
        return this.mPriority;
    }

    public Charset getResponseCharset(NetworkResponse response) {
        // Takes the charset parameter from Content-Type, skipping the media type before the first
        // ';'. For example, 'text/html; charset="ISO-8859-1"' yields the pair charset and
        // "ISO-8859-1", the quotes are stripped, and ISO-8859-1 is returned. The name match is
        // case-sensitive.
        String str = response.headers.get("Content-Type");
        if (str != null) {
            String[] split = str.split(";");
            for (int i = 1; i < split.length; i++) {
                String[] split2 = split[i].trim().split("=");
                if (split2.length == 2 && split2[0].equals("charset")) {
                    try {
                        return Charset.forName(split2[1].replaceAll("\"", ""));
                    } catch (IllegalCharsetNameException unused) {
                        // A malformed or unsupported name is logged, and the scan continues with
                        // later parameters.
                        String str2 = this.TAG;
                        StringBuilder message = new StringBuilder("Provided charset ");
                        message.append(split2[1]);
                        message.append(" is invalid.");
                        Log.e(str2, message.toString());
                    } catch (UnsupportedCharsetException unused2) {
                        String str3 = this.TAG;
                        StringBuilder message2 = new StringBuilder("Provided charset ");
                        message2.append(split2[1]);
                        message2.append(" is not supported.");
                        Log.e(str3, message2.toString());
                    }
                }
            }
        }
        // Used when Content-Type is absent or has no usable charset.
        return Charset.forName("UTF-8");
    }

    @Override // com.android.volley.Request
    public String getUrl() {
        // A redirect target replaces the built URL for sending only.
        String str = this.mRedirectUrl;
        return str == null ? getOriginUrl() : str;
    }

    public abstract T parseResponse(String str) throws Exception;

    /**
     * A null result means Volley stores nothing. This happens for NEVER, or when the manual
     * settings are all empty. SERVER uses Volley's header parsing only when Expires, Cache-Control
     * or ETag is present; otherwise it falls through to the manual fields.
     */
    public Cache.Entry parseCache(NetworkResponse response) {
        CachingStrategy cachingStrategy = this.mCachingStrategy;
        if (cachingStrategy == CachingStrategy.NEVER) {
            return null;
        }
        // Server-driven caching applies only when the response carries caching headers.
        if (cachingStrategy == CachingStrategy.SERVER
                && (response.headers.get("Expires") != null || response.headers.get("Cache-Control") != null || response.headers.get("ETag") != null)) {
            return HttpHeaderParser.parseCacheHeaders(response);
        }
        if (this.mTtl == 0 && this.mSoftTtl == 0 && this.mETag == null) {
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = this.mETag;
        // Lifetimes convert from seconds to milliseconds from now. For example, an mTtl of HOUR
        // (3600) sets ttl to now plus 3,600,000 ms.
        entry.softTtl = (this.mSoftTtl * 1000) + currentTimeMillis;
        entry.ttl = (this.mTtl * 1000) + currentTimeMillis;
        // Server date is zero because the entry is built locally, not from response headers.
        entry.serverDate = 0;
        entry.responseHeaders = response.headers;
        return entry;
    }

    public BaseRequest<T> queue(RequestQueue requestQueue) {
        // Returns this, so queuing can end a chain of setters.
        requestQueue.add(this);
        return this;
    }

    public void removeBodyParam(String str) {
        if (str != null) {
            removeParam(this.mBodyParams, str);
            return;
        }
        throw new IllegalArgumentException("Name cannot be null");
    }

    public void removeHeader(String str) {
        if (str != null) {
            this.mHeaderParams.remove(str);
            return;
        }
        throw new IllegalArgumentException("Name cannot be null");
    }

    public void removeQueryParam(String str) {
        if (str != null) {
            removeParam(this.mQueryParams, str);
            return;
        }
        throw new IllegalArgumentException("Name cannot be null");
    }

    public void setBodyParam(String str, Object obj) {
        // Clears every existing pair of that name first, so a null value only removes the
        // parameter. A null name throws from removeBodyParam.
        removeBodyParam(str);
        if (obj != null) {
            appendBodyParam(str, String.valueOf(obj));
        }
    }

    public BaseRequest<T> setCacheKey(String str) {
        // Overrides the lazily built key; null is refused with NullPointerException.
        if (str != null) {
            this.mCacheKey = str;
            return this;
        }
        throw new NullPointerException();
    }

    public BaseRequest<T> setCacheKeySuffix(String str) {
        this.mCacheKeySuffix = str;
        return this;
    }

    public BaseRequest<T> setCachingETag(String str) {
        this.mETag = str;
        // Setting an ETag switches to MANUAL, so a later setCachingStrategy call overrides it.
        setCachingStrategy(CachingStrategy.MANUAL);
        return this;
    }

    public BaseRequest<T> setCachingStrategy(CachingStrategy cachingStrategy) {
        this.mCachingStrategy = cachingStrategy;
        return this;
    }

    public BaseRequest<T> setCachingTtl(long ttl) {
        // Uses one value for both the hard and the soft lifetime.
        setCachingTtl(ttl, ttl);
        return this;
    }

    public void setDomain(String str) {
        this.mUrl = this.mUrl.buildUpon().scheme(Uri.parse(str).getScheme()).authority(Uri.parse(str).getAuthority()).build();
    }

    public void setHeader(String str, String str2) {
        if (str != null) {
            // A null value removes the header; a null name throws.
            if (str2 == null) {
                removeHeader(str);
            } else {
                this.mHeaderParams.put(str, str2);
            }
        } else {
            throw new IllegalArgumentException("Name cannot be null");
        }
    }

    public void setMethod(int i) {
        this.mMethod = i;
    }

    public BaseRequest<T> setPriority(Request.Priority priority) {
        this.mPriority = priority;
        return this;
    }

    public void setQueryParam(String str, Object obj) {
        // Clears every pair of that name first, so a null value only removes the parameter.
        removeQueryParam(str);
        if (obj != null) {
            appendQueryParam(str, String.valueOf(obj));
        }
    }

    public void setRedirectUrl(String str) {
        this.mRedirectUrl = str;
    }

    public void setUrl(String str) {
        // Replaces the whole base URL, so call it before setDomain or setUrlPath, which edit parts
        // of it.
        this.mUrl = Uri.parse(str);
    }

    public BaseRequest<T> setCachingTtl(long ttl, long softTtl) {
        this.mTtl = ttl;
        this.mSoftTtl = softTtl;
        // Like setCachingETag, this forces MANUAL caching.
        setCachingStrategy(CachingStrategy.MANUAL);
        return this;
    }

    public void setUrlPath(String str) {
        // Replaces only the path of the base URL, keeping the scheme, authority and query.
        this.mUrl = this.mUrl.buildUpon().path(str).build();
    }

    @Override // com.android.volley.Request
    public final Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            T parseResponse = parseResponse(response);
            // The cache entry may be null, and then nothing is cached.
            return Response.success(parseResponse, parseCache(response));
        } catch (JsonSyntaxException e) {
            Log.e(this.TAG, "Json Exception", e);
            return Response.error(new ParseError(e));
        } catch (JSONException e2) {
            Log.e(this.TAG, "Json Exception", e2);
            return Response.error(new ParseError(e2));
        } catch (UnsupportedEncodingException e3) {
            Log.e(this.TAG, "Encoding Exception", e3);
            return Response.error(new ParseError(e3));
        } catch (VolleyError e4) {
            Log.e(this.TAG, e4.toString());
            return Response.error(e4);
        } catch (Exception e5) {
            String str = this.TAG;
            StringBuilder message = new StringBuilder("Uncaught exception: ");
            message.append(e5.toString());
            Log.e(str, message.toString());
            return Response.error(new VolleyError(e5));
        } catch (OutOfMemoryError e6) {
            Log.e(this.TAG, e6.toString());
            return Response.error(new VolleyError(e6));
        }
    }

    public T parseResponse(NetworkResponse response) throws Exception {
        // Decodes the raw bytes with the charset from getResponseCharset before the string parser
        // runs.
        return parseResponse(new String(response.data, getResponseCharset(response).name()));
    }

    @Override // com.android.volley.Request
    public BaseRequest<?> setRetryPolicy(RetryPolicy retryPolicy) {
        // Narrows the return type so setter chains keep access to BaseRequest methods.
        return (BaseRequest) super.setRetryPolicy(retryPolicy);
    }

    @Override // com.android.volley.Request
    public BaseRequest<T> setTag(Object obj) {
        return (BaseRequest) super.setTag(obj);
    }

    public BaseRequest(Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Passes method 0, Volley's GET, and an empty URL to the superclass; the URL parts are set
        // afterwards through setUrl.
        this(0, "", listener, errorListener);
    }
}
