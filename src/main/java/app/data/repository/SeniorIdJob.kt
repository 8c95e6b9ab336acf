/*
 * Fetches a user's senior_id from the senior API and lets call errors propagate.
 */
package app.data.repository

class SeniorIdJob(private val repository: UserRepository, private val userId: String) {
    suspend operator fun invoke() = repository.seniorApi.fetchSeniorId(userId).await().senior_id
}
