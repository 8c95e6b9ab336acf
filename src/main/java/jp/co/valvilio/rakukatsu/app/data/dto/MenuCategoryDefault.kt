/*
 * Menu entry variant holding resource IDs for name and image, not strings.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class MenuCategoryDefault(
    val nameResId: Int,
    val imageResId: Int,
    val link: String
) : InitContentCategory()
