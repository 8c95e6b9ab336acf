/*
 * Holds a category's name, image and link as plain strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class Category(
    val name: String,
    val image: String,
    val link: String)
