package app.ui.screens

import androidx.fragment.app.Fragment
import app.data.enums.BelveTixStatus
import app.data.enums.BelveTixType

/** Builds the page that lists the rallies of one category and one time type. */
object CheckTypeFragmentFactory {
    fun create(category: BelveTixType, timeType: BelveTixStatus): Fragment =
        BelveTixTimeTypeFragment.newInstance(category, timeType)
}
