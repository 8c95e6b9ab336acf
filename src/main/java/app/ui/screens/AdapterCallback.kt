package app.ui.screens

import android.content.Intent
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import jp.co.valvilio.rakukatsu.app.ui.activity.FacilityDetailActivity

/** Opens the detail of the facility tapped in the list. */
class AdapterCallback(private val fragment: FacilityListFragment) : (FacilityData) -> Unit {
    override fun invoke(facility: FacilityData) {
        fragment.startActivity(
            Intent(fragment.activity, FacilityDetailActivity::class.java).putExtra("facilityCode", facility.id)
        )
    }
}
