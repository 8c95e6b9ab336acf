package app.data.repository

import app.coroutines.r0_2
import jp.co.valvilio.rakukatsu.app.data.api.SeniorBlobApi
import jp.co.valvilio.rakukatsu.app.data.api.response.AppConfigResponse
import kotlinx.coroutines.withContext

class AppConfigRepository(val seniorBlobApi: SeniorBlobApi) {

    /**
     * The request runs on r0_2.b; the result resumes in the caller's context.
     */
    suspend fun fetchAppConfig(): AppConfigResponse = withContext(r0_2.b) {

        seniorBlobApi.appConfig().await()
    }
}
