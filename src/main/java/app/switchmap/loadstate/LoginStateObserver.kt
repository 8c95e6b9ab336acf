package app.switchmap.loadstate

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.senior.app.R

/** A failed login: [LoginActivity] says so and closes without RESULT_OK. */
class LoginStateObserver(private val activity: LoginActivity) : Observer<Throwable> {
    override fun onChanged(error: Throwable?) {
        Toast.makeText(activity, R.string.user__error_title, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
