/*
 * Holds the image for one onboarding entry, which may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class OnBoardingData(
  val image: String?
)
