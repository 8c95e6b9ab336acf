package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.SeniorBlobApi
import jp.co.valvilio.rakukatsu.app.data.api.response.AppConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppConfigRepository(val seniorBlobApi: SeniorBlobApi) {

    /**
     * The request runs on Dispatchers.IO; the result resumes in the caller's context.
     */
    suspend fun fetchAppConfig(): AppConfigResponse = withContext(Dispatchers.IO) {

        seniorBlobApi.appConfig().await()
    }
}
