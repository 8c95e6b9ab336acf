package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * ヘルスケア利用規約情報クラス
 */
data class HealthCareTermsStatus(
    val isAccepted: Boolean,     // ユーザーによる規約情報同意フラグ
    val storagePath: String? // データ保管先
)
