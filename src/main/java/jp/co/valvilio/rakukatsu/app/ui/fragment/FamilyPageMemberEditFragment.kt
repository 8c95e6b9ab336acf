/*
 * Edits one member of a family, using a view model shared across the family page navigation graph.
 * onCreate resets that view model's form state, and onViewCreated loads the member and binds its
 * LiveData and one-shot events to observer objects. It also wires click, text and spinner
 * listeners, and every one of these reports back through onIndexedValue. That method dispatches on
 * the reporting class: it updates views, navigates, shows toasts or dialogs, or forwards user
 * actions to the view model. A visible label stands in for the role picker, and a hidden spinner
 * provides the dropdown.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import handlers.GpsSettingsClickListener
import input.autoSelectOnTap
import input.disableEnableShortcut
import input.disableEnterKeyPress
import jp.co.valvilio.rakukatsu.app.App
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyUsersFamilyUserDetail
import org.koin.androidx.viewmodel.ViewModelOwner
import jp.co.valvilio.senior.app.R
import listeners.DatesObserver
import listeners.DetailObserver
import listeners.EmptyStateObserver
import listeners.ErrorObserver
import listeners.ErrorObserver2
import listeners.FilterObserver
import listeners.FilterSaveObserver
import listeners.FilterSubGenreClickListener
import listeners.FriendCodeInputObserver
import listeners.FriendCodeNavigationObserver
import listeners.FriendCodeStatusObserver
import listeners.FriendCodeSuccessObserver
import listeners.FriendDetailCloseObserver
import listeners.FriendDetailDeleteClickListener
import listeners.FriendDetailErrorObserver
import listeners.FriendDetailObserver
import listeners.ObserverAction20Refresh
import listeners.ResultObserver
import listeners.SelectionClickListener
import listeners.StatusObserver
import model.FamilyRole
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import screens.BaseFragment2
import screens.FamilyPageMemberEditArgs
import screens.NameTextWatcher
import screens.RoleSpinnerItemSelectedListener
import viewmodels.BaseViewModel
import viewmodels.FamilyPageMemberEditViewModel

/**
 * 家族ページのメンバー編集画面
 */
class FamilyPageMemberEditFragment: BaseFragment2(R.layout.fragment_family_page_member_edit), IndexedValueHandler {

    companion object { const val initialIndex: Int = 0}

    /**
     * Gives memberId, familyUsers and familyStart; familyStart is also the parameter used to
     * create the shared view model.
     */
    private val args by navArgs<FamilyPageMemberEditArgs>()

    // 家族ページのナビゲーショングラフ単位で共有する ViewModel
    private val viewModel: FamilyPageMemberEditViewModel by sharedViewModel(owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_family_page)) }) { parametersOf(args.familyStart) }

    /**
     * Read when the fragment is constructed; the array index is the spinner position and the role
     * index used throughout this fragment.
     */
    private val roles: Array<String> = App.getContext().resources.getStringArray(R.array.family_page_roles)

    override fun baseViewModel(): BaseViewModel = viewModel

    /**
     * The view model outlives this fragment because it is scoped to the navigation graph, so each
     * new screen resets the form first; otherwise values from an earlier edit would show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before loadMember runs in onViewCreated.
        viewModel.memberId = args.memberId
        viewModel.hasChanges = false
        viewModel.isFormValid.value = false
        viewModel.nameInput.value = ""
        viewModel.roleLabel.value = ""
        viewModel.iconEditEnabled.value = true
        // 現在のユーザーのロールからロール選択の初期位置を決める
        viewModel.firstRoleIndex.value = when (viewModel.currentUser.role) {
            // Any role other than PARENT, including null, gives 1.
            FamilyRole.PARENT -> 0
            else -> 1
        }
        // Holds a string resource ID, which onIndexedValue turns into the activity title with
        // getString.
        viewModel.titleText.value = R.string.family_page_member_edit_title_empty
        viewModel.familyUsers = args.familyUsers
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are attached after this call, but LiveData still delivers the latest value
        // when each observer starts.
        viewModel.loadMember()
        // The adapter is set before the observers because the selected-role observer calls
        // setSelection on this spinner.
        view.findViewById<Spinner>(R.id.hiddenRoleDropDown)!!.run { adapter = RoleSpinnerAdapter() }
        // Each observer is given this fragment and a number; onIndexedValue picks what to do by
        // the observer's class, not by that number.
        viewModel.run {
            roleLabel.observe(viewLifecycleOwner, DetailObserver(this@FamilyPageMemberEditFragment, 13))
            iconEditEnabled.observe(viewLifecycleOwner, FriendCodeNavigationObserver(this@FamilyPageMemberEditFragment, 17))
            // A new index moves the hidden spinner and also rewrites the visible role label.
            selectedRoleIndex.observe(viewLifecycleOwner, FilterObserver(this@FamilyPageMemberEditFragment, 18))
            nameInput.observe(viewLifecycleOwner, DatesObserver(this@FamilyPageMemberEditFragment, 18))
            firstRoleIndex.observe(viewLifecycleOwner, FriendCodeInputObserver(this@FamilyPageMemberEditFragment, 18))
            // Enables or disables the register button.
            isFormValid.observe(viewLifecycleOwner, ErrorObserver2(this@FamilyPageMemberEditFragment, 18))
            titleText.observe(viewLifecycleOwner, ObserverAction20Refresh(this@FamilyPageMemberEditFragment, 17))
            // Carries the member whose icon should be edited; it leads to navigation to the icon
            // edit screen.
            navigateToIcon.observeEvent(viewLifecycleOwner, FriendCodeStatusObserver(this@FamilyPageMemberEditFragment, 15))
            showError.observeEvent(viewLifecycleOwner, ResultObserver(this@FamilyPageMemberEditFragment, 15))
            showRoleMenu.observeEvent(viewLifecycleOwner, EmptyStateObserver(this@FamilyPageMemberEditFragment, 13))
            showRegisterSuccess.observeEvent(viewLifecycleOwner, FriendDetailErrorObserver(this@FamilyPageMemberEditFragment, 10))
            showLeaveConfirm.observeEvent(viewLifecycleOwner, FriendDetailObserver(this@FamilyPageMemberEditFragment, 14))
            showDeleteError.observeEvent(viewLifecycleOwner, FriendDetailCloseObserver(this@FamilyPageMemberEditFragment, 17))
            showDeleteSuccess.observeEvent(viewLifecycleOwner, ErrorObserver(this@FamilyPageMemberEditFragment, 13))
            showLeaveFailure.observeEvent(viewLifecycleOwner, StatusObserver(this@FamilyPageMemberEditFragment, 15))
            showLeaveCompleted.observeEvent(viewLifecycleOwner, FilterSaveObserver(this@FamilyPageMemberEditFragment, 16))
            showSaveError.observeEvent(viewLifecycleOwner, FriendCodeSuccessObserver(this@FamilyPageMemberEditFragment, 15))
        }
        // The icon button calls onIconEditClick and the register button calls save, both through
        // onIndexedValue.
        view.findViewById<Button>(R.id.iconEditButton)!!.setOnClickListener(GpsSettingsClickListener(this, 8))
        view.findViewById<Button>(R.id.registerButton)!!.setOnClickListener(FilterSubGenreClickListener(this, 8))
        // 名前入力欄（最大文字数 10）
        view.findViewById<EditText>(R.id.userNameInput)!!.also { it.tag = 10; it.addTextChangedListener(NameTextWatcher(it, 10, this)) }
        // Applied after the length-limiting text watcher has been attached.
        view.findViewById<EditText>(R.id.userNameInput)!!.run { disableEnterKeyPress(); disableEnableShortcut(); autoSelectOnTap() }
        view.findViewById<Button>(R.id.leaveGroupButton)!!.setOnClickListener(FriendDetailDeleteClickListener(this, 6))
        // A tap calls onRoleClick; the view model's showRoleMenu event then makes the hidden
        // spinner performClick, which opens its dropdown.
        view.findViewById<TextView>(R.id.displaySelectedRoleText)!!.setOnClickListener(SelectionClickListener(this, 6))
        // A choice reaches selectRole with the position as index and the role label as value.
        view.findViewById<Spinner>(R.id.hiddenRoleDropDown)!!.onItemSelectedListener = RoleSpinnerItemSelectedListener(this)
    }

    /**
     * ロール選択用ドロップダウンのアダプター
     */
    inner class RoleSpinnerAdapter: BaseAdapter(){

        /**
         * A recycled view is reused through the RoleViewHolder stored in its tag. The layout is
         * chosen only when a view is inflated, so a recycled view keeps the layout it was first
         * inflated with.
         */
        private fun getRoleItemView(position: Int, convertView: View?, parent: ViewGroup?): RoleViewHolder {
            val viewHolder = convertView?. let{ it.tag as RoleViewHolder } ?: run {
                // 先頭と末尾でレイアウトを切り替える
                val resource = when(position) {
                    0 -> R.layout.list_item_family_page_role_first
                    else -> R.layout.list_item_family_page_role_last
                }
                val view = LayoutInflater.from(requireActivity()). inflate(resource, parent, false)
                RoleViewHolder(view).also{ view.tag = it }
            }
            // The text is set on every call, so a reused holder always shows the role for the
            // current position.
            viewHolder.textLazy.value.text = roles[position]
            return viewHolder
        }

        override fun getCount(): Int = roles.size

        override fun getItem(position: Int): Any = roles[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /** ドロップダウン表示。選択中の項目は選択状態の背景にする */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // This adapter is not told which item is selected, so the choice is read from the
            // spinner in the fragment's view each time; requireView throws if that view is gone.
            val viewHolder = getRoleItemView(position, convertView, parent)
            val selected = requireView().findViewById<Spinner>(R.id.hiddenRoleDropDown)!!.selectedItemPosition
            // Example: with item 1 selected, position 1 gets the last_selected background and
            // position 0 gets the plain first background.
            if (selected == position) {
                when (position) {
                    0 -> viewHolder.itemView.setBackgroundResource(R.drawable.selector_family_page_role_first_selected)
                    else -> viewHolder.itemView.setBackgroundResource(R.drawable.selector_family_page_role_last_selected)
                }
            } else {
                when (position) {
                    0 -> viewHolder.itemView.setBackgroundResource(R.drawable.selector_family_page_role_first)
                    else -> viewHolder.itemView.setBackgroundResource(R.drawable.selector_family_page_role_last)
                }
            }
            return viewHolder.itemView
        }

        /**
         * The closed spinner always uses the unselected backgrounds; only the dropdown marks the
         * current selection.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder = getRoleItemView(position, convertView, parent)
            when (position) {
                0 -> viewHolder.itemView.setBackgroundResource(R.drawable.selector_family_page_role_first)
                else -> viewHolder.itemView.setBackgroundResource(R.drawable.selector_family_page_role_last)
            }
            return viewHolder.itemView
        }

        inner class RoleViewHolder(val itemView: View) {
            /**
             * The TextView is looked up once per holder, on its first use.
             */
            val textLazy = lazy<TextView> {itemView.findViewById(R.id.text)!! }
        }

    }

    /**
     * Shared by every error event in onIndexedValue.
     */
    private fun showError() = Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()

    /**
     * Receives every observer and listener callback. The value is cast according to its source,
     * and index is used only for spinner selections.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        // After the view is destroyed, late callbacks return here and do nothing.
        val view = view ?: return
        when (source) {
            DetailObserver::class.java -> view.findViewById<TextView>(R.id.displaySelectedRoleText)?.text = value as? String
            FriendCodeNavigationObserver::class.java -> view.findViewById<Button>(R.id.iconEditButton)?.isEnabled = value == true
            // Example: value 1 selects spinner position 1 and sets the label to roles[1]; an index
            // outside the array sets the label text to null.
            FilterObserver::class.java -> (value as? Int)?.let { position ->
                view.findViewById<Spinner>(R.id.hiddenRoleDropDown)?.setSelection(position)
                view.findViewById<TextView>(R.id.displaySelectedRoleText)?.text = roles.getOrNull(position)
            }
            // setText only runs when the text differs, because setText would fire NameTextWatcher
            // and send the same name back to the view model again.
            DatesObserver::class.java -> view.findViewById<EditText>(R.id.userNameInput)?.let { input ->
                if (input.text.toString() != value) input.setText(value as? String)
            }
            ErrorObserver2::class.java -> view.findViewById<Button>(R.id.registerButton)?.isEnabled = value == true
            ObserverAction20Refresh::class.java -> (value as? Int)?.let { activity?.title = getString(it) }
            // familyId falls back to 0L when familyStart or its family is null.
            FriendCodeStatusObserver::class.java -> (value as? FamilyUsersFamilyUserDetail)?.let { member ->
                findNavController().navigate(
                    R.id.familyPageMemberIconEditFragment,
                    bundleOf("familyId" to (args.familyStart?.family?.id ?: 0L), "selectedIconId" to member.iconImageUrl, "memberId" to member.id)
                )
            }
            // The error events from the view model's error LiveData all show the same toast.
            ResultObserver::class.java, FriendDetailCloseObserver::class.java, StatusObserver::class.java,
            FriendCodeSuccessObserver::class.java -> showError()
            EmptyStateObserver::class.java -> view.findViewById<Spinner>(R.id.hiddenRoleDropDown)?.performClick()
            // A successful register or delete closes this screen.
            FriendDetailErrorObserver::class.java, ErrorObserver::class.java -> findNavController().popBackStack()
            // Leaving is confirmed first.
            FriendDetailObserver::class.java -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_confirmation_dialog_message)
                .setPositiveButton(R.string.delete_confirmation_dialog_ok_button) { _, _ -> viewModel.leave() }
                .setNegativeButton(R.string.delete_confirmation_dialog_cancel_button, null)
                .show()
            // Left the family: the family page starts again.
            FilterSaveObserver::class.java -> findNavController().navigate(
                R.id.familyPageStartFragment, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph_family_page, true).build()
            )
            // The lines below forward user actions from the click, text and spinner listeners to
            // the view model.
            GpsSettingsClickListener::class.java -> viewModel.onIconEditClick()
            FilterSubGenreClickListener::class.java -> viewModel.save()
            FriendDetailDeleteClickListener::class.java -> viewModel.onLeaveClick()
            SelectionClickListener::class.java -> viewModel.onRoleClick()
            // The value from NameTextWatcher is expected to be a String; any other type makes this
            // cast throw.
            NameTextWatcher::class.java -> viewModel.onNameChanged(value as String)
            // index is the spinner position; a value that is not a String is passed on as "".
            RoleSpinnerItemSelectedListener::class.java -> viewModel.selectRole(index, value as? String ?: "")
        }
    }

    override fun screenCategory(): String { return "" }

    /**
     * Returned to the base fragment as this screen's name.
     */
    override fun screenName(): String { return  "5.5.2_family_page_member_edit_screen"}
}
