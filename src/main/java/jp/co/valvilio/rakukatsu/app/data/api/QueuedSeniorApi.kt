/*
 * Declares a Retrofit POST that sends a list of walking records as one request body, with a
 * no-cache header, returning a Deferred to await.
 */
package jp.co.valvilio.rakukatsu.app.data.api

import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface QueuedSeniorApi {

    @Headers(value = ["Cache-Control: no-cache"])
    @POST("v1/front/auth/walking")
    fun postWalking(
        @Body body: List<WalkRequest>
    ): Deferred<ResultResponse>

}
