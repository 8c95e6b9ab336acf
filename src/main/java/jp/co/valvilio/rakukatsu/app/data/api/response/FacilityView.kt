package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * The only field is the InitFacilityList entries read from the key list; the list and its
 * entries may be null.
 */
data class FacilityView (
        val list: List<InitFacilityList?>?
)
