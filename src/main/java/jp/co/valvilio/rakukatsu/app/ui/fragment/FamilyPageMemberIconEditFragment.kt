/*
 * Lets the user pick an icon for a family member and save it. The view model comes from Koin,
 * scoped to this fragment and built from the family, preselected icon and member ids in the
 * navigation arguments. onViewCreated adds an IconSelector to the layout, starts loading icons and
 * then reacts to the view model's LiveData. The selection drives the register button and the
 * selector's highlight, errors show as a toast, and a finished update closes the screen.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.co.valvilio.rakukatsu.app.App
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ViewModelOwner
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import ui.BaseFragment2
import ui.FamilyPageMemberIconEditFragmentArgs
import viewmodel.BaseViewModel
import viewmodel.FamilyPageMemberIconEditViewModel
import widget.IconSelector

class FamilyPageMemberIconEditFragment : BaseFragment2(R.layout.fragment_family_page_member_icon_edit) {
    private val navArgs by navArgs<FamilyPageMemberIconEditFragmentArgs>()

    // The view model is scoped to this screen
    val viewModel: FamilyPageMemberIconEditViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(this) }
    ) {
        // Koin passes these by position, so the order must match the view model's parameters.
        // Because the instance is scoped to this screen, each opening gets its own values.
        parametersOf(navArgs.familyId, navArgs.selectedIconId, navArgs.memberId)
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel
    /**
     * Null until onViewCreated builds it; it is kept here so the selectedIcon observer can redraw
     * it later.
     */
    var iconSelector: IconSelector? = null

    override fun getScreenName(): String {
        return "5.5.3_family_page_member_icon_edit_screen"
    }

    override fun getScreenTitle(): String =
        App.getContext().getString(R.string.family_page_member_edit_user_icon_title)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icons to choose from, above the register button.
        iconSelector = IconSelector(requireContext()) { viewModel.select(it) }.also { (view as ViewGroup).addView(it, 0) }
        viewModel.launch(true) {
            viewModel.loadIcons()
        }

        viewModel.selectedIcon.observe(getViewLifecycleOwner()) { icon ->
            requireView().findViewById<Button>(R.id.registerButton)!!.isEnabled = icon != null
            // setIcons is called only here, so the selector is redrawn with the current list and
            // highlight each time the selection changes. A list that is not yet set draws as
            // empty.
            iconSelector?.setIcons(viewModel.icons.value.orEmpty(), icon)
        }
        viewModel.errorEvent.observeEvent(getViewLifecycleOwner()) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        viewModel.updateCompletedEvent.observeEvent(getViewLifecycleOwner()) {
            // Once the update has finished, this screen removes itself from the back stack.
            findNavController().popBackStack()
        }

        requireView().findViewById<Button>(R.id.registerButton)!!.setOnClickListener {
            viewModel.updateIcon()
        }
    }
}
