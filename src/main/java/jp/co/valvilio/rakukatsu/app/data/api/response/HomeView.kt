package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * Both messages may be null, but pandaRandomMessages is a non-null list, possibly empty.
 */
data class HomeView (
    val pandaFixMessage: String?,
    val pandaRandomMessages: List<String>,
    val noLoginMessage: String?
)
