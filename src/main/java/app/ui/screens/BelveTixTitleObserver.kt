/*
 * Writes the list name into the title view. For any rally type other than NO_STAMP_RALLY, it also
 * sets the separator text and hides both total-count views. Whatever the type, it then stores the
 * type in fragment.rallyState, which StampCountObserver reads when deciding on the confetti.
 */
package app.ui.screens

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.databinding.ResourceIds
import jp.co.valvilio.rakukatsu.app.data.dto.BelveTixListData
import app.deeplink.BelveTixType
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixFragment

class BelveTixTitleObserver<T>(
    private val fragment: BelveTixFragment,
) : Observer<T> {
    override fun onChanged(data: T) {

        // The value must be a BelveTixListData, or this cast throws ClassCastException.
        val listData = data as BelveTixListData

        // requireView throws when the fragment has no view, so this observer must only receive
        // values while the view exists.
        val tvStampRallytitle = fragment.requireView().findViewById<TextView>(ResourceIds.tvStampRallytitle)!!
        tvStampRallytitle.text = listData.name

        if (listData.rally_type != BelveTixType.NO_STAMP_RALLY) {
            val pad = fragment.requireView().findViewById<TextView>(ResourceIds.numberStampsSeparatorText)!!
            pad.text = "個"

            val numberStampsTotal = fragment.requireView().findViewById<TextView>(ResourceIds.numberStampsTotal)!!
            numberStampsTotal.visibility = View.GONE

            val numberStampsTotalEnd = fragment.requireView().findViewById<TextView>(ResourceIds.numberStampsTotalEnd)!!
            numberStampsTotalEnd.visibility = View.GONE
        }
        // The type is stored for every value, so later stamp-count checks compare against the most
        // recent type.
        fragment.rallyState = listData.rally_type
    }
}
