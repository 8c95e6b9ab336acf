/*
 * Describes one notification as parsed by Moshi, with Json annotations mapping snake_case keys to
 * camelCase properties.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import app.base.ApiScope
import com.squareup.moshi.Json
import java.util.Date

/**
 * Only iconImageUrl and deeplink are nullable; the delivery date is a non-null Date marked with
 * ApiScope.
 */
data class NotificationDataResponse(
    val id: String,
    val title: String,
    val description: String,
    @Json(name = "is_new") val isNew: Boolean,
    @Json(name = "icon_image_url") val iconImageUrl: String?,
    @Json(name = "delivery_start_date") @ApiScope val date: Date,
    val deeplink: String?,
)
