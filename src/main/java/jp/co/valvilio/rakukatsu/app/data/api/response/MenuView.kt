package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * The menu part of InitContentsResponse.
 */
@JsonClass(generateAdapter = true)
data class MenuView(
    val menuCategories: List<Category>
)
