/*
 * Pairs a sub-genre filter's id with its display name.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class SubGenreFilter(val id: Int, val name: String)
