/*
 * Abstract Moshi adapter factory whose companion holds one shared default instance, built once on
 * first use.
 */
package app.base

import com.squareup.moshi.JsonAdapter

abstract class BaseState : JsonAdapter.Factory {
    companion object {
        private val defaultState: BaseState = GeneratedJsonAdapterFactory()
        fun getDefaultState() = defaultState
    }
}
