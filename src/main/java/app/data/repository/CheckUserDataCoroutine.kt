/*
 * Invoking runs the user-data check on the repository's API and returns its awaited response
 * unchanged.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.InfoCheckResponse

class CheckUserDataCoroutine(private val userRepository: UserRepository) {

    suspend operator fun invoke(): InfoCheckResponse {
        return userRepository.seniorApi.checkUserData().await()
    }
}
