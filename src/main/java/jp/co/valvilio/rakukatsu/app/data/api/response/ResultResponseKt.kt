/*
 * Defines the shared OK and NG result strings, which Java callers reach through the class
 * ResultResponseKt.
 */
@file:JvmName("ResultResponseKt")

package jp.co.valvilio.rakukatsu.app.data.api.response

const val OK = "OK"
const val NG = "NG"
