package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 血圧削除APIのレスポンスモデル
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BloodPressureDeleteResponse(

    /**
     * APIの実行結果
     */
    val result: Boolean,
) : Parcelable
