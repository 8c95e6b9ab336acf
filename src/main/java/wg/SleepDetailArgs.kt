package wg

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeResponse

/**
 * Safe Args arguments of SleepDetailFragment, in the generator's form: the record to show, or one
 * with no id and only its date for a new one.
 */
data class SleepDetailArgs(val sleepRecordType: SleepTimeResponse) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("sleepRecordType", sleepRecordType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SleepDetailArgs {
            bundle.classLoader = SleepDetailArgs::class.java.classLoader
            val record = bundle.getParcelable<SleepTimeResponse>("sleepRecordType")
                ?: throw IllegalArgumentException("Argument \"sleepRecordType\" is marked as non-null but was passed a null value.")
            return SleepDetailArgs(record)
        }
    }
}
