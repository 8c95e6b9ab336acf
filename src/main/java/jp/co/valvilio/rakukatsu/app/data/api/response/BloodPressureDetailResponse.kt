package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 血圧情報のレスポンスモデル
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BloodPressureDetailResponse(

    /**
     * 血圧ID
     */
    val id: Int,

    /**
     * ユーザーID
     */
    val user_id: Int,

    /**
     * 収縮期
     */
    val systolic: Int,

    /**
     * 拡張期
     */
    val diastolic: Int,


    /**
     * 編集可能判定フラグ
     */
    val editable_flag: Boolean?,

    /**
     * 血圧測定日
     */
    val measured_at: String,

) : Parcelable
