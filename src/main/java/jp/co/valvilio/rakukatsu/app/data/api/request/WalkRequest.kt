/*
 * Request body holding a step count and its walking_on value, both sent as strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class WalkRequest(val step_cnt: String, val walking_on: String)
