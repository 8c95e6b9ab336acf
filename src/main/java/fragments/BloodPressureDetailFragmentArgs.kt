package fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureResponse

/**
 * Safe Args arguments of BloodPressureDetailFragment, in the generator's form: the reading to show,
 * or one with no id and only its date for a new one.
 */
data class BloodPressureDetailFragmentArgs(val healthData: BloodPressureResponse) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("healthData", healthData) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BloodPressureDetailFragmentArgs {
            bundle.classLoader = BloodPressureDetailFragmentArgs::class.java.classLoader
            val healthData = bundle.getParcelable<BloodPressureResponse>("healthData")
                ?: throw IllegalArgumentException("Argument \"healthData\" is marked as non-null but was passed a null value.")
            return BloodPressureDetailFragmentArgs(healthData)
        }
    }
}
