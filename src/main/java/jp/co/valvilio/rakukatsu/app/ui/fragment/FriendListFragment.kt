/*
 * Shows the friend list with an empty-state text, a progress HUD and alert dialogs, plus buttons
 * that lead to the invitation and code input screens. onViewCreated builds a navigator whose
 * listener finishes the host activity or opens login. It then attaches the adapter, binds
 * observers on f through k to the view lifecycle and calls load. The adapter and HUD are kept in
 * fields until onDestroyView clears them, so each new view gets fresh ones. An OK result for
 * request code 5 in onActivityResult copies e into h, and h's observer then redraws the list.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import vg.FriendListAdapter
import wg.BaseFragment
import wg.FriendCodeNavigator
import wg.FriendListViewHolder
import yg.FriendListViewModel
import app.model.AnalyticsTracker

class FriendListFragment : BaseFragment(R.layout.fragment_friend_list) {

    private val analytics by inject<AnalyticsTracker>()
    private val viewModel: FriendListViewModel by viewModel()
    private var navigator: FriendCodeNavigator? = null
    private var adapter: FriendListAdapter? = null
    private var progressHud: KProgressHUD? = null

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "2.7.1_friend_list_screen")
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or a non-OK result leaves the list as it is. Writing h fires its
        // observer below, which swaps the adapter items.
        if (requestCode == 5
            && resultCode == Activity.RESULT_OK) {
            viewModel.h.value = viewModel.e.value
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        navigator = FriendCodeNavigator()
        // onFinish does nothing once the fragment is detached, because activity is then null.
        navigator?.listener = object : FriendCodeNavigator.Listener {
            override fun onFinish() {
                activity?.finish()
            }

            override fun onLogin() {
                LoginActivity.start(this@FriendListFragment)
            }
        }

        // onDestroyView sets adapter to null, so each new view gets an adapter built around its
        // own FriendListViewHolder.
        if (adapter == null) {
            adapter = FriendListAdapter(FriendListViewHolder(view))
        }
        view.findViewById<RecyclerView>(R.id.friend_list)!!
            .adapter = adapter

        viewModel.run {
            f.observe(viewLifecycleOwner) {
                navigator?.navigateToLogin(it)
            }
            g.observe(viewLifecycleOwner){ show ->
                if (show) {
                    // The HUD is made on the first true and reused after that. A false that
                    // arrives before any true does nothing, because progressHud is still null.
                    if (progressHud == null) {
                        progressHud = KProgressHUD.create(requireContext())
                    }
                    progressHud?.show()
                } else {
                    progressHud?.dismiss()
                }
            }
            h.observe(viewLifecycleOwner) { friends ->
                adapter?.run {
                    // The whole list is replaced and every row is redrawn, with no diffing.
                    items = friends
                    notifyDataSetChanged()
                }
            }
            i.observe(viewLifecycleOwner) { message ->
                AlertDialogFragment.create(
                    message = message,
                    title = "",
                    hasCancel = false
                ).show(parentFragmentManager, null)
            }
            j.observe(viewLifecycleOwner) { isEmpty ->
                requireView().findViewById<View>(R.id.empty_text)?.visibility =
                    if (isEmpty) View.VISIBLE else View.GONE
            }
            k.observe(viewLifecycleOwner) { message ->
                AlertDialogFragment.create(
                    message = message,
                    title = "",
                    hasCancel = false
                ).show(parentFragmentManager, null)
            }
        }

        view.findViewById<Button>(R.id.btn_invite_friend)!!
            .setOnClickListener {
                view.findNavController().navigate(R.id.friendInvitationFragment)
            }
        view.findViewById<Button>(R.id.btn_input_code)!!
            .setOnClickListener {
                view.findNavController().navigate(R.id.friendCodeInputFragment)
            }

        // A view made again when the code input or a friend's page closes shows the list anew.
        viewModel.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still reachable here, so the RecyclerView drops the adapter before the field
        // is cleared.
        view?.findViewById<RecyclerView>(R.id.friend_list)?.adapter = null
        adapter = null
        progressHud?.dismiss()
        progressHud = null
    }
}
