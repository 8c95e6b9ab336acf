/*
 * Converts FriendListResponse to and from JSON with a single data key that holds an array of
 * friends. fromJson records in a bit mask which defaulted parameters were supplied. If data is
 * present, it calls the primary constructor. Otherwise it calls the defaults constructor through
 * reflection, so the empty-list default applies. The constructor it looks up is cached across
 * calls.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FriendListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FriendListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
  
    private val listOfFriendResponseAdapter: JsonAdapter<List<FriendResponse>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, FriendResponse::class.java),
        emptySet(), "data")

    /**
     * Volatile, so a constructor found by one thread is visible to other threads. At worst, a race
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FriendListResponse>? = null

    override fun fromJson(reader: JsonReader): FriendListResponse {
      var data__: List<FriendResponse>? = null
      // When every bit is set, each defaulted parameter is still missing. Bit 0 stands for data.
      var mask0 = -1
  
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {data__ = listOfFriendResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
              // Clearing bit 0 marks data as supplied and turns -1 into 0xfffffffe. The check
              // after endObject compares against that value.
              mask0 = mask0 and 0xfffffffe.toInt()}
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      if (mask0 == 0xfffffffe.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return FriendListResponse(
            data__ as List<FriendResponse>
          )
      } else {
        // Reflectively invoke the synthetic defaults constructor (cached)
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<FriendListResponse> = this.constructorRef ?: 
          FriendListResponse::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passing mask0 = -1 with data__ null tells the defaults constructor to substitute
        // listOf(). The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            data__,
            mask0,
            null
            )
      }
    }

    override fun toJson(writer: JsonWriter, value_: FriendListResponse?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name(
          "data")
      listOfFriendResponseAdapter.toJson(writer, value_.data)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FriendListResponse)"
}
