package app.data.repository

import app.model.DispatchersProvider
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI

/**
 * ネットワークのデータ層とのインターフェイス
 */
class MenuRepository(
    val staticAPI: StaticAPI,
    val userPreference: UserPrefs,
    val dispatchersProvider: DispatchersProvider
)
