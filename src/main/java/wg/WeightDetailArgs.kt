package wg

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.valvilio.rakukatsu.app.data.api.response.WeightResponse

/**
 * Safe Args arguments of WeightDetailFragment, in the generator's form: the weight record to show,
 * or one with no id and only its date for a new one.
 */
data class WeightDetailArgs(val weight: WeightResponse) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("weight", weight) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightDetailArgs {
            bundle.classLoader = WeightDetailArgs::class.java.classLoader
            val weight = bundle.getParcelable<WeightResponse>("weight")
                ?: throw IllegalArgumentException("Argument \"weight\" is marked as non-null but was passed a null value.")
            return WeightDetailArgs(weight)
        }
    }
}
