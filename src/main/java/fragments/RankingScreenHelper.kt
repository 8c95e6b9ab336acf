package fragments

import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import i.UiHelper
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.senior.app.R

/** What a ranking screen shows for a value of its view model. */
enum class RankingValue { SUMMARY, DATE, EMPTY, ERROR, LOGIN_REQUIRED, NONE }

/** Shows [value] on the ranking screen [fragment] as [kind] says. */
fun showRankingValue(fragment: Fragment, kind: RankingValue, value: Any?) {
    val view = fragment.view ?: return
    when (kind) {
        RankingValue.SUMMARY -> view.findViewById<TextView>(R.id.info)?.text = value as? String
        RankingValue.DATE -> view.findViewById<TextView>(R.id.date)?.text = value as? String
        RankingValue.EMPTY -> view.findViewById<View>(R.id.empty_text)?.visibility = if (value == true) View.VISIBLE else View.GONE
        RankingValue.ERROR -> if (value != null) {
            Toast.makeText(fragment.requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
        }
        RankingValue.LOGIN_REQUIRED -> LoginActivity.start(fragment)
        RankingValue.NONE -> Unit
    }
}

/** Opens the page that explains the rankings. */
fun openRankingInformation(fragment: Fragment) {
    UiHelper.openUri(fragment.requireContext(), Uri.parse("https://app.example/ranking/about/"))
}
