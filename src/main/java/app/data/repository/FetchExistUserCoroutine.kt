/*
 * Invoking calls the existing-user fetch on the repository's API and returns its awaited response
 * unchanged.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.DefaultResponse

class FetchExistUserCoroutine(private val userRepository: UserRepository) {

    suspend operator fun invoke(): DefaultResponse {
        return userRepository.seniorApi.fetchExistUser().await()
    }

}
