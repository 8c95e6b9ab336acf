/*
 * Shows the weight input layout and passes its fragment a target date read from the intent's
 * TARGET_DATE long extra.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.os.Bundle
import app.model.DateHelper
import jp.co.valvilio.rakukatsu.app.ui.fragment.WeightInputFragment
import jp.co.valvilio.senior.app.R
import androidx.appcompat.app.AppCompatActivity

class WeightInputActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weight_input)
        // If the intent has no TARGET_DATE extra, getLongExtra returns the default,
        // DateHelper.nowDate().time, so the fragment gets that value instead.
        WeightInputFragment.setTargetDate(
            supportFragmentManager, intent.getLongExtra(
                "TARGET_DATE",
                DateHelper.nowDate().time
            )
        )
    }
}
