/*
 * A suspend action that ignores its CoroutineScope and runs loadFriendDetail with friendUserId; a
 * null id loads nothing.
 */
package yg

import kotlinx.coroutines.CoroutineScope

/** Loads the friend [friendUserId] into [viewModel]. */
class LoadFriendDetailAction(
    private val viewModel: FriendDetailViewModel,
    private val friendUserId: String?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadFriendDetail(friendUserId)
}
