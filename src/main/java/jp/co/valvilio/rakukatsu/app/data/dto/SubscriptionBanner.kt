/*
 * Banner value and its link; either one may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class SubscriptionBanner(val banner: String?, val link: String?)
