package app.data.repository

import app.model.DispatchersProvider
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI

/**
 * The static contents (init-contents.json) for the user's group; fetchMyPageAd reads the my-page
 * part.
 */
class StaticDataRepository(
    val staticApi: StaticAPI,
    val userPreference: UserPrefs,
    val dispatchersProvider: DispatchersProvider
)
