/*
 * Builds the family page's tabs in code. Each subclass's load fetches from SeniorApi and appends
 * rows to one vertical column through addText and addButton. The base class reloads on every
 * resume, clearing the column first, and turns any failure of load into a log entry and a toast.
 * Taps run their own coroutines, so a failed like or approval is only logged. The settings tab
 * saves the family it fetches into FamilyStore, which the familyStart getter then prefers.
 */
package screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.PutFamilyRequestApproveRequest
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUsers
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUsersFamilyUserDetail
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import model.FamilyRole
import org.koin.android.ext.android.inject
import timber.log.Timber
import viewmodel.FamilyStore
import viewmodel.loadFamilyStart

/**
 * A tab of the family's page: a scrolling column of rows that [load] fills each time the tab
 * shows. The family comes in the "familyStart" argument.
 */
abstract class FamilyTabFragment : BaseFragment() {

    protected val seniorApi: SeniorApi by inject()
    protected val familyStore: FamilyStore by inject()
    /**
     * Set in onCreateView; addText and addButton append to it, so they must not run before the
     * view exists.
     */
    protected lateinit var column: LinearLayout

    /**
     * FamilyStore's copy wins once set; otherwise the "familyStart" argument is used, and the
     * result is null when neither is there.
     */
    protected val familyStart: FamilyStart?
        get() = familyStore.familyStart ?: arguments?.getParcelable("familyStart")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        column = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return ScrollView(inflater.context).apply { addView(column) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the view's lifecycle scope, so a load still running when the view is destroyed
        // is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Clearing first keeps a second resume from stacking a second copy of every row.
                column.removeAllViews()
                load()
            } catch (e: Exception) {
                Timber.e(e)
                context?.let { Toast.makeText(it, R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    protected abstract suspend fun load()

    protected fun addText(text: CharSequence?, size: Float = 18f, onClick: (() -> Unit)? = null): TextView =
        TextView(requireContext()).apply {
            this.text = text
            textSize = size
            setPadding(0, 12, 0, 12)
            onClick?.let { click -> setOnClickListener { click() } }
        }.also { column.addView(it) }

    protected fun addButton(text: String, onClick: () -> Unit): Button =
        Button(requireContext()).apply {
            this.text = text
            setOnClickListener { onClick() }
        }.also { column.addView(it) }

    /**
     * Logs instead of crashing when no installed app takes the intent.
     */
    protected fun startSafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}

/** The family's members; a tap opens the member's edit screen. */
class FamilyMembersTabFragment : FamilyTabFragment() {
    override suspend fun load() {
        // A null edit_flag counts as false.
        val members = seniorApi.fetchFamilyUsers().await().data.map {
            FamilyUsersFamilyUserDetail(it.id, FamilyRole.fromValue(it.role), it.user_name, it.icon_image_url, it.edit_flag ?: false)
        }
        // The whole list goes with each tap, so the edit screen gets every member and not only the
        // one tapped.
        val users = FamilyUsers(members)
        val roles = resources.getStringArray(R.array.family_page_roles)
        // The role label is the array entry at the role's ordinal; an ordinal past the array's end
        // shows an empty label.
        members.forEach { member ->
            addText("${member.userName}  (${roles.getOrElse(member.role.ordinal) { "" }})") {
                findNavController().navigate(
                    R.id.familyPageMemberEditFragment,
                    bundleOf("familyStart" to familyStart, "memberId" to member.id, "familyUsers" to users)
                )
            }
        }
    }
}

/** The family's timeline (steps, records and events of its members); a tap likes an item. */
class FamilyTasksTabFragment : FamilyTabFragment() {
    override suspend fun load() {
        // Null parts of an item (user, text, steps, time) are dropped before the rest are joined
        // with two spaces.
        seniorApi.fetchFamilyTimeline(1).await().data.forEach { item ->
            val line = listOfNotNull(item.family_user?.user_name, item.timeline_text, item.walking?.step_cnt?.toString(), item.posted_at)
                .joinToString("  ")
            val likes = item.timeline_like?.likes_count ?: 0
            // Declared first so the click lambda can refer to the row it belongs to.
            lateinit var view: TextView
            view = addText("$line  ♥$likes", 16f) {
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        val like = seniorApi.putFamilyTimelineLike(item.id).await()
                        // The row shows the count the server returns, not the old count plus one.
                        view.text = "$line  ♥${like.likes_count}"
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }
}

/**
 * The family's settings: its name (to edit), inviting by LINE or mail, and the applications
 * waiting for approval (a tap approves one).
 */
class FamilySettingsTabFragment : FamilyTabFragment() {
    override suspend fun load() {
        // Saved into FamilyStore, whose value familyStart prefers over the argument from then on.
        val start = seniorApi.loadFamilyStart().also { familyStore.familyStart = it }
        addText(start.family.familyName, 20f)
        addButton(getString(R.string.family_page_family_name_edit_title)) {
            findNavController().navigate(R.id.familyPageFamilyNameEditFragment, bundleOf("familyId" to start.family.id))
        }
        // The code row appears only when the family has one.
        start.family.invitationCode?.let { code -> addText(code) }
        // If this fetch fails, load stops here and shows the error toast, leaving only the rows
        // above.
        val invitation = seniorApi.fetchFamilyInvitation().await()
        addButton("LINE") {
            // The invitation text is URL-encoded into the share link's query.
            startSafely(Intent(Intent.ACTION_VIEW, Uri.parse("https://line.me/R/msg/text/?" + Uri.encode(invitation.line.body))))
        }
        addButton("Mail") {
            // A mailto: URI with no address leaves the recipient to the user.
            startSafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
                putExtra(Intent.EXTRA_SUBJECT, invitation.mail.subject)
                putExtra(Intent.EXTRA_TEXT, invitation.mail.body)
            })
        }
        start.familyRequests.forEach { request ->
            lateinit var view: TextView
            view = addText("${request.name}  ✓") {
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        seniorApi.putFamilyRequestApprove(request.id, PutFamilyRequestApproveRequest(true)).await()
                        // On success the row hides; on failure it stays and the error is only
                        // logged.
                        view.visibility = View.GONE
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }
}
