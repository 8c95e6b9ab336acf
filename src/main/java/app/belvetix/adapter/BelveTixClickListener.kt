package app.belvetix.adapter

import android.view.View
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixResponse

class BelveTixClickListener(
    val belveTix: BelveTixResponse,
    holder: BelveTixViewHolder,
    other: BelveTixResponse,
    private val listener: (BelveTixResponse) -> Unit
) : View.OnClickListener {
    /**
     * Every tap reports the belveTix passed in at construction.
     */
    override fun onClick(view: View) {
        listener(belveTix)
    }
}
