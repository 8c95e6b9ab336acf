package app.ui.screens

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.databinding.ResourceIds
import app.model.ImageLoader

/** Shows the first image of the event being paid for. */
class PaymentStateObserver(private val fragment: PaymentDetailFragment) : Observer<List<String>?> {
    override fun onChanged(urls: List<String>?) {
        val imageView = fragment.findCachedView(ResourceIds.paymentEventsDiaporama) as? ImageView ?: return
        ImageLoader.load(imageView, urls?.firstOrNull())
    }
}
