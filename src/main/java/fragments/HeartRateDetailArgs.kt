package fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateResponse

/**
 * Safe Args arguments of HeartRateDetailFragment, in the generator's form: the record to show, or
 * a record with no id and only its date for a new one.
 */
data class HeartRateDetailArgs(val heartRate: HeartRateResponse) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("heartRate", heartRate) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HeartRateDetailArgs {
            bundle.classLoader = HeartRateDetailArgs::class.java.classLoader
            val heartRate = bundle.getParcelable<HeartRateResponse>("heartRate")
                ?: throw IllegalArgumentException("Argument \"heartRate\" is marked as non-null but was passed a null value.")
            return HeartRateDetailArgs(heartRate)
        }
    }
}
