package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable

import model.FamilyRole

import kotlinx.parcelize.Parcelize

/**
 * 家族ユーザ情報
 */
@Parcelize
data class FamilyUsersFamilyUserDetail(
    /** 家族ID */
    val id: Long,
    /** 家族役割 */
    val role: FamilyRole,
    /** 家族名 */
    val userName: String,
    /** プロフィール画像 */
    val iconImageUrl: String,
    /** 編集可否フラグ */
    val editFlag: Boolean
) : Parcelable
