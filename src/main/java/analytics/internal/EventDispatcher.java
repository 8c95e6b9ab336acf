/*
 * Moves serialized events from a store to the collector. enqueue stores an event on the executor
 * and schedules a flush on the main-thread handler after the current backoff. flushTask hands send
 * to the executor. send loads up to 16 events, joins them into a JSON array and posts it through
 * Volley. On success the sent events are removed, the backoff resets and another batch is
 * scheduled at once if events remain. On failure the events stay and the next try comes after one
 * minute. The flags scheduled and sending are guarded by this object's monitor, so at most one
 * flush is pending and one request is in flight.
 */
package analytics.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.concurrent.ExecutorService;

/**
 * Keeps serialized events in the store and sends them to the collector in batches: a POST of a JSON
 * array of up to 16 events. Sent events leave the store; after a failed send the next try waits for
 * the backoff (one minute).
 */
public final class EventDispatcher implements EventSink {

    public static final int MAX_BATCH = 16;

    public final Logger logger = new Logger();
    public final String endpoint;
    public final Store<String> store;
    public final ExecutorService executor;
    public final RequestQueue requestQueue;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ClampedSeconds backoff = ClampedSeconds.ZERO;
    public boolean scheduled;
    public boolean sending;

    public final Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            send();
        }
    };

    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            executor.execute(sendTask);
        }
    };

    public EventDispatcher(String endpoint, Store<String> store, ExecutorService executor, RequestQueue requestQueue) {
        this.endpoint = endpoint;
        this.store = store;
        this.executor = executor;
        this.requestQueue = requestQueue;
    }

    /**
     * Stores the event, then sends once the current backoff has passed.
     */
    public void enqueue(String eventJson) {
        executor.execute(new StoreEventTask(this, eventJson));
        schedule(backoff);
    }

    public synchronized void setBackoff(ClampedSeconds backoff) {
        this.backoff = backoff;
    }

    /**
     * At most one send is pending; a later call while one is waiting changes nothing.
     */
    public synchronized void schedule(ClampedSeconds delay) {
        if (scheduled) {
            return;
        }
        scheduled = true;
        // Seconds become milliseconds in long arithmetic, so a delay of 60 s becomes 60000 ms.
        handler.postDelayed(flushTask, delay.getClampedSeconds() * 1000L);
    }

    public final void send() {
        synchronized (this) {
            // scheduled is cleared first, so an enqueue arriving during this send can post the
            // next flush. A send that finds a request already in flight just returns, and its
            // events wait for the success or failure path to reschedule.
            scheduled = false;
            if (sending) {
                return;
            }
            sending = true;
        }
        final Collection<String> events = store.load(MAX_BATCH);
        if (events.isEmpty()) {
            synchronized (this) {
                sending = false;
            }
            return;
        }
        StringBuilder body = new StringBuilder("[");
        for (String event : events) {
            // A comma goes before every event except the first, since the length passes 1 only
            // after the first append.
            if (body.length() > 1) {
                body.append(',');
            }
            body.append(event);
        }
        body.append(']');
        // Only the count is kept, because store.remove drops the oldest items, which are the ones
        // this load returned.
        final int count = events.size();
        requestQueue.add(new BatchRequest(endpoint, body.toString(), new Response.Listener<Void>() {
            @Override
            public void onResponse(Void response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        store.remove(count);
                        logger.log(Log.DEBUG, null, "Sent %d events", count);
                        synchronized (EventDispatcher.this) {
                            sending = false;
                            backoff = ClampedSeconds.ZERO;
                        }
                        // Drains the queue: leftover events are sent right away, without waiting
                        // for a new enqueue.
                        if (!store.load(1).isEmpty()) {
                            schedule(ClampedSeconds.ZERO);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The events stay in the store. The one-minute backoff delays both this retry and
                // the flushes that later enqueues schedule.
                logger.log(Log.WARN, error, "Sending %d events failed", count);
                synchronized (EventDispatcher.this) {
                    sending = false;
                    backoff = ClampedSeconds.ONE_MINUTE;
                }
                schedule(ClampedSeconds.ONE_MINUTE);
            }
        }));
    }

    /**
     * A POST of a JSON array whose answer body is not read.
     */
    public static final class BatchRequest extends Request<Void> {
        public final String body;
        public final Response.Listener<Void> listener;

        public BatchRequest(String url, String body, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.body = body;
            this.listener = listener;
            // The POST response is not cached by Volley.
            setShouldCache(false);
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            return body.getBytes(Charset.forName("UTF-8"));
        }

        @Override
        protected Response<Void> parseNetworkResponse(NetworkResponse response) {
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Void response) {
            listener.onResponse(response);
        }
    }
}
