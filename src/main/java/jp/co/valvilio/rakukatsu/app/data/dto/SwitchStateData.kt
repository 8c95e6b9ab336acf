package jp.co.valvilio.rakukatsu.app.data.dto

/**
 *　SwitchStateDataClass.
 */
data class SwitchStateData(
    val resId: Int,
    val isChecked: Boolean
)
