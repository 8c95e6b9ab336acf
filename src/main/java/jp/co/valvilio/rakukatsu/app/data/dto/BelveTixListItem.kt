/*
 * Carries the summary fields of one list entry, where only id is non-null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class BelveTixListItem(
    val id: Int,
    val image: String?,
    val name: String?,
    val description: String?,
    val start_date: String?,
    val end_date: String?,
)
