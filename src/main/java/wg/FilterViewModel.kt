package wg

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of FilterSubGenreFragment (the genre whose sub-genres are listed), in the generator's form. */
data class FilterViewModel(val genreId: Int = 0) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("genreId", genreId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterViewModel {
            bundle.classLoader = FilterViewModel::class.java.classLoader
            return FilterViewModel(bundle.getInt("genreId", 0))
        }
    }
}
