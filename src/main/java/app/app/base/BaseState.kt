package app.base

import q0.i.a.p

/**
 * One shared default instance, created once and always returned by getDefaultState.
 */
abstract class BaseState : p.g {
    companion object {
        private val defaultState: BaseState = BaseStateImpl()
        fun getDefaultState() = defaultState
    }
}
