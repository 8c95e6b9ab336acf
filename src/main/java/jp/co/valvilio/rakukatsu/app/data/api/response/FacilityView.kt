package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * The only field is a required InitFacilityList read from the key list.
 */
data class FacilityView (
        val list: InitFacilityList
)
