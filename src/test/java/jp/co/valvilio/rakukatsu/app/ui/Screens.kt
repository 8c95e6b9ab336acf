package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.LoginManager
import app.core.LoginManagerImpl
import app.core.account.AccountStoreImpl
import jp.co.valvilio.rakukatsu.app.Stub
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The non-blank texts of the shown text views under [view], in layout order. */
internal fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

internal fun Activity.shows(text: String) = texts(window.decorView).any { it.contains(text) }

internal fun Activity.waitToShow(text: String) = try {
    Stub.waitFor { shows(text) }
} catch (e: IllegalStateException) {
    throw AssertionError("\"$text\" not in ${texts(window.decorView)}")
}

/** Taps the first shown view labelled [text] that reacts to taps, itself or a parent of it. */
internal fun Activity.tapText(text: String) {
    fun find(v: View): List<View> = when {
        !v.isShown -> emptyList()
        v is TextView && v.text.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
        else -> emptyList()
    }
    val target = find(window.decorView).firstNotNullOfOrNull { label ->
        generateSequence(label) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it.isClickable }
    } ?: error("nothing to tap for $text in ${texts(window.decorView)}")
    target.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets the stub answer, then runs what its answers posted to the main looper. */
internal fun settle() {
    Stub.waitFor { true }
    Thread.sleep(300)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the view [id] and settles. */
internal fun Activity.tap(id: Int) {
    findViewById<View>(id)!!.performClick()
    settle()
}

/** Logs [user] in on the stub (its token is the user's name) and in the app's session store. */
internal fun logInAs(user: String) {
    RuntimeEnvironment.getApplication()
    Stub.logIn(user)
    (GlobalContext.get().get<LoginManager>().sessionStore as AccountStoreImpl).login(user, "pw")
}

/**
 * Signs in as the stub's hanako through the login SDK (the app's login gate) and keeps [token], or
 * else the SDK's access token, as the session secret.
 */
internal fun logIn(token: String? = null) {
    Stub.startProviders()
    val client = (GlobalContext.get().get<LoginManager>() as LoginManagerImpl).apiClient
    var done: Result<Unit>? = null
    Thread { done = runCatching { client.login("hanako", "hanako-pass") } }.start()
    Stub.waitFor { done != null }
    done!!.getOrThrow()
    Stub.logIn(token ?: client.accessToken!!)
}
