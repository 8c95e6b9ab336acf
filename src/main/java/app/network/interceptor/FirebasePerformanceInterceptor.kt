/*
 * Wraps each request in an HTTP metric: records URL, method and request size, starts a trace, runs
 * the rest of the chain, then records response code and size. Attribute updates and the final call
 * on the metric run only when the feature check near the start passes; the response is returned
 * unchanged either way.
 */
package app.network.interceptor

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import q0.d.a.d.h.g.g
import q0.d.a.d.h.g.h0_2
import q0.d.a.d.h.g.s1
import q0.d.a.d.h.g.u0_2

class FirebasePerformanceInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The chain call is passed as a lambda so the trace starts before the request runs and the
        // response values are read after it.
        return performHttpRequest(request) { chain.proceed(request) }
    }

    @Throws(IOException::class)
    private fun performHttpRequest(request: Request, proceed: () -> Response): Response {
        FirebasePerformance.getInstance()
        val url = request.url.toUrl()
        // Zero when there is no body; a body of unknown length reports -1.
        val requestPayload = request.body?.contentLength() ?: 0L
        val httpMethod = request.method
        val transportManager = q0.d.c.s.b.f.e()
        val trace = u0_2()
        val urlString = url.toString()
        val metricAttributes: MutableMap<String, String> = ConcurrentHashMap()
        val httpMetric = h0_2(transportManager)
        httpMetric.a(urlString)
        httpMetric.b(httpMethod)
        httpMetric.f = true
        var isMetricFeatureDisabled = false
        // When this check fails, only an info log is written and the later attribute step is
        // skipped; sizes and code are still set.
        if (!g.f().c()) {
            val message = String.format("HttpMetric feature is disabled. URL %s", urlString)
            Log.i("FirebasePerformance", message)
            isMetricFeatureDisabled = true
        }
        httpMetric.b(requestPayload)
        trace.r()
        httpMetric.c(trace.a)
        val response = proceed()
        val rawResponseCode = response.code
        // Reads the declared length without consuming the body, so the caller can still read it.
        val responsePayload = response.body?.contentLength() ?: 0L
        httpMetric.a(rawResponseCode)
        httpMetric.b(responsePayload)
        if (!isMetricFeatureDisabled) {
            //Decorate metrics with attributes
            httpMetric.e(trace.s())
            val builder = httpMetric.d
            if (builder.c) {
                builder.e()
                builder.c = false
            }
            val clearedMessage = builder.b as s1
            val oldAttributes = clearedMessage.zzit
            if (!oldAttributes.a) {
                clearedMessage.zzit = oldAttributes.a()
            }
            clearedMessage.zzit.clear()
            if (builder.c) {
                builder.e()
                builder.c = false
            }
            val filledMessage = builder.b as s1
            val newAttributes = filledMessage.zzit
            if (!newAttributes.a) {
                filledMessage.zzit = newAttributes.a()
            }
            filledMessage.zzit.putAll(metricAttributes)
            httpMetric.r()
        }
        return response
    }
}
