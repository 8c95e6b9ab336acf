/*
 * Pairs each reward outcome constant with the lowercase string held in value.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

enum class RewardResult(val value: String) {
    SUCCESS("success"),
    COMPLETED("completed"),
    FAILED("failed")

}
