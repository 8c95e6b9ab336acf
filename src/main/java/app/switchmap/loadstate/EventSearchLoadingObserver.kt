/*
 * Shows one spinning HUD while loading is true and dismisses it otherwise.
 */
package app.switchmap.loadstate

import androidx.lifecycle.Observer
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity

/** Shows a spinner while the GPS agreement text is fetched. */
class EventSearchLoadingObserver(private val activity: EventSearchActivity) : Observer<Boolean> {

    private var progressHud: KProgressHUD? = null

    override fun onChanged(loading: Boolean?) {
        if (loading == true) {
            // The HUD is built on the first true and then reused, so repeated true values do not
            // stack HUDs. A false or null value only dismisses it.
            progressHud = progressHud ?: KProgressHUD.create(activity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            progressHud?.show()
        } else {
            progressHud?.dismiss()
        }
    }
}
