package common

import androidx.lifecycle.Observer
import android.widget.Toast
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * A message of the page is shown briefly.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class SleepDetailObserver8(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> owner.context?.let { Toast.makeText(it, value.toString(), Toast.LENGTH_SHORT).show() }
            else -> dispatchIndexedValue(owner, SleepDetailObserver8::class.java, index, value)
        }
    }
}
