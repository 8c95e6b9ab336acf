/*
 * One stamp slot: its number, whether it is stamped, and an optional date.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class Stamps(val stampNumber: Int, val stamped: Boolean, val stampDate: String?)
