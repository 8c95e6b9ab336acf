package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * グループ紹介
 */
@Parcelize
data class GroupOverview(
    /** 画像 */
    var image: String,
    /** 見出し */
    var title: String,
    /** 本文 */
    var body: String
) : Parcelable
