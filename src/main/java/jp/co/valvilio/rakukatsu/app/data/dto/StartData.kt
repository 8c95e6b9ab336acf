package jp.co.valvilio.rakukatsu.app.data.dto

class StartData {

    /**
     * Setters are private, so code outside this class can only read these.
     */
    var group: Group? = null
        private set
    var grouping_name: String? = null
        private set
    val booking: List<StartDateDetail> = emptyList()
    /**
     * Starts at 0, not null.
     */
    val point: Int? = 0
}
