/*
 * Genre tree node whose children are further SubGenre nodes, each with a depth.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class SubGenre(val id: Int, val genreName: String, val depth: Int, val children: List<SubGenre>)
