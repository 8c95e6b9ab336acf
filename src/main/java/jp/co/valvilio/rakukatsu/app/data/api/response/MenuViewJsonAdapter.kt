/*
 * Converts MenuView to and from a JSON object with one required key, menuCategories, which holds a
 * list of Category read by the list adapter Moshi builds for that type. Other keys are skipped,
 * and a null or absent list throws.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MenuViewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuView>() {
  private val options: JsonReader.Options = JsonReader.Options.of("menuCategories")

  /**
   * Each list element is handed to the adapter Moshi holds for Category.
   */
  private val listOfCategoryAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "menuCategories")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MenuView").append(')') }

  override fun fromJson(reader: JsonReader): MenuView {
    var menuCategories: List<Category>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list. Only a JSON null is rejected here.
        0 -> menuCategories = listOfCategoryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("menuCategories", "menuCategories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here, after the object has been fully read.
    return MenuView(
        menuCategories = menuCategories ?: throw Util.missingProperty("menuCategories",
            "menuCategories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MenuView?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuCategories")
    listOfCategoryAdapter.toJson(writer, value_.menuCategories)
    writer.endObject()
  }
}
