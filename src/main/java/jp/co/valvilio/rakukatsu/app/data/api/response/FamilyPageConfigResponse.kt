/*
 * Response body holding one flag, isForceStop, for the family page config.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyPageConfigResponse(
    val isForceStop: Boolean
)
