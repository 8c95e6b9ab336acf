/*
 * Fetches static JSON files with GET, each by a relative path: the GPS agreement text, the initial
 * contents (the default file or a group's file) and the default inquiry questions. Nothing is sent
 * but the path. The group value fills the first path segment and is percent-encoded.
 */
package jp.co.valvilio.rakukatsu.app.data.api

import retrofit2.http.GET
import retrofit2.http.Path

import kotlinx.coroutines.Deferred

import jp.co.valvilio.rakukatsu.app.data.api.response.AgreementContentResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.InitContentsResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.InquiryMailTemplateResponse

interface StaticAPI {
    @GET("gps/agreement-contents.json")
    fun fetchGpsAgreementContent(): Deferred<AgreementContentResponse>

    @GET("init-contents.json")
    fun initContentsAsync(): Deferred<InitContentsResponse>

    @GET("{group}/init-contents.json")
    fun initContentsAsyncFromGroup(@Path("group") group: String): Deferred<InitContentsResponse>

    @GET("inquiry/default-questions.json")
    fun fetchInquiryMailTemplateAsync(): Deferred<InquiryMailTemplateResponse>
}
