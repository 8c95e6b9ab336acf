package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Agreement text shown before GPS use; read by AgreementContentResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class AgreementContentResponse(
    val message: String
)
