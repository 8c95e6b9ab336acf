/*
 * Loads member information through the API. The posting path also registers the returned email
 * with Appboy, and point summaries are delegated to PointSummaryCoroutine.
 */
package app.data.repository

import app.model.DispatchersProvider
import com.appboy.Appboy
import jp.co.valvilio.rakukatsu.app.data.api.MemberInformationApi
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData
import kotlinx.coroutines.withContext

class MemberInformationRepository(
    val memberInformationApi: MemberInformationApi,
    val appboy: Appboy,
    val dispatchersProvider: DispatchersProvider

) {
    suspend fun postUserInfo(): UserInfoData =
        withContext(dispatchersProvider.dispatcher) {

            val userInfoData = memberInformationApi.postUserInfo().await()

            // Switch users first so that currentUser refers to this email's user before setEmail;
            // a null currentUser skips the email.
            appboy.changeUser(userInfoData.emailAddress)
            val currentUser = appboy.currentUser
            currentUser?.setEmail(userInfoData.emailAddress)
            userInfoData
        }

    /**
     * Makes the same API call as postUserInfo, but in the caller's context and without touching
     * Appboy.
     */
    suspend fun fetchUserInfo(): UserInfoData = memberInformationApi.postUserInfo().await()

    suspend fun pointSummaryAsync() = PointSummaryCoroutine(this)()
}
