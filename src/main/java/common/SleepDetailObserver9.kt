package common

import androidx.lifecycle.Observer
import com.kaopiz.kprogresshud.KProgressHUD
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * The progress HUD shows while the page waits for an answer.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class SleepDetailObserver9(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> if (value == true) {
                val hud = owner.progressHud ?: owner.context?.let { KProgressHUD.create(it).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE) }
                owner.progressHud = hud
                hud?.show()
            } else {
                owner.progressHud?.dismiss()
            }
            else -> dispatchIndexedValue(owner, SleepDetailObserver9::class.java, index, value)
        }
    }
}
