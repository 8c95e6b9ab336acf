package jp.co.valvilio.rakukatsu.app.data.api.response

import app.deeplink.UpdateLevel

data class AppConfigResponse (
    val ios: OS,
    val android: OS,
) {
    data class OS(
        val forceUpdate: List<ForceUpdate>,
        val isMentenance: Boolean
    ) {
        /**
         * type falls back to OPTIONAL when a constructor call omits it; appId may be null.
         */
        data class ForceUpdate(val version: String, val type: UpdateLevel = UpdateLevel.OPTIONAL, val message: String, val appId: String?)
    }
}
