/*
 * Reads the app configuration file app-config.json from the base URL as one Deferred response.
 */
package jp.co.valvilio.rakukatsu.app.data.api

import retrofit2.http.GET

import kotlinx.coroutines.Deferred

import jp.co.valvilio.rakukatsu.app.data.api.response.AppConfigResponse

interface SeniorBlobApi {
    @GET("app-config.json")
    fun appConfig(): Deferred<AppConfigResponse>
}
