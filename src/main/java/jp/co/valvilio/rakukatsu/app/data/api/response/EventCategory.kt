package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.Json

data class EventCategory @JvmOverloads constructor(
    val name: String,
    val image: String,
    @Json(name ="genreId")val id: Int,
    val list: List<EventCategoryInfoResponse>? = null
)
