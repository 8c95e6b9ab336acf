/*
 * Per-category point counts; total is stored, and smart and premium may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class TotalPointData(
    val walking: Int,
    val booking: Int,
    val campaign: Int,
    val weight: Int,
    val smart: Int?,
    val premium: Int?,
    val total: Int
)
