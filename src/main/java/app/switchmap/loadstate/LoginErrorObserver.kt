package app.switchmap.loadstate

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity

/** Shows the progress HUD of [LoginActivity] while the login runs. */
class LoginErrorObserver(private val activity: LoginActivity) : Observer<Boolean> {
    override fun onChanged(isLoading: Boolean?) {
        if (isLoading == true) activity.progressHud?.show() else activity.progressHud?.dismiss()
    }
}
