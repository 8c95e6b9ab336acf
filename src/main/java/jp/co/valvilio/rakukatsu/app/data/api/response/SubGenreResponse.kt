/*
 * One genre node with optional id, name and depth, plus child nodes of the same type, which forms
 * a tree.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class SubGenreResponse(
        val id: Int?,
        val genre_name: String? ,
        val depth: Int?,
        val children: List<SubGenreResponse>?
)
