package util

import app.core.LoginManager

/** What the home screen reads about the member: whether someone is logged in. */
class HomeRepository(private val loginManager: LoginManager) {

    fun isLoggedIn(): Boolean = loginManager.isLoggedIn()

    /** Whether the walking mission offers its Google Fit refresh: to a logged-in user. */
    fun isEnabled(): Boolean = loginManager.isLoggedIn()
}
