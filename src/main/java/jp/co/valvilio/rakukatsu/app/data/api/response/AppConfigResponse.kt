package jp.co.valvilio.rakukatsu.app.data.api.response

import app.deeplink.UpdateLevel

data class AppConfigResponse (
    val ios: OS,
    val android: OS,
) {
    /**
     * The older config gives isMentenance, the newer one gives maintenance; each stays at its
     * default when a config leaves it out.
     */
    data class OS @JvmOverloads constructor(
        val forceUpdate: List<ForceUpdate?>,
        val isMentenance: Boolean = false,
        val maintenance: Maintenance? = null
    ) {
        /**
         * message may be null.
         */
        data class Maintenance(val isMaintenance: Boolean, val message: String?)

        /**
         * type falls back to OPTIONAL when a constructor call omits it; appId may be null.
         */
        data class ForceUpdate(val version: String, val type: UpdateLevel = UpdateLevel.OPTIONAL, val message: String, val appId: String?)
    }
}
