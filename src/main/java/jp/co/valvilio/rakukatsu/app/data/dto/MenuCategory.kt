/*
 * Menu entry built from an API category, using strings for every field.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import jp.co.valvilio.rakukatsu.app.data.api.response.Category

data class MenuCategory(
    val name: String,
    val image: String,
    val link: String
) : InitContentCategory() {
    companion object {
        /**
         * Copies the three fields unchanged.
         */
        fun toCategoryDefault(category: Category) =
            MenuCategory(category.name, category.image, category.link)
    }
}
