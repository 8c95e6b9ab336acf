/*
 * Edits the family's name. onCreateView inflates the layout and builds the binding by hand,
 * throwing if any of the three required children is missing, and onDestroyView clears it again.
 * onViewCreated seeds the view model's familyName from familyStore.family, observes the view
 * model's streams, and wires a text watcher and a register button listener that both report to
 * this fragment. onIndexedValue then routes the results. The observed name is written to the
 * familyName text view, the toggle value enables the button, and the action value pops the back
 * stack. Text edits go to onNameChanged, clicks go to save, and a non-null error shows a toast.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.navArgs
import base.BaseFragment2
import base.FamilyNameEditArgs
import base.FamilyNameEditTextWatcher
import databinding.FamilyPageFamilyNameEditBinding
import extension.setupFilter
import extension.setupPaste
import extension.setupSelection
import handler.FamilyNameEditClickListener
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import event.IndexedValueHandler
import jp.co.valvilio.senior.app.R
import listener.ActionObserver
import listener.EmptyStateObserver
import listener.ErrorObserver2
import listener.FriendCodeInputObserver
import listener.RefreshObserver
import listener.ToggleObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.BaseViewModel
import viewmodel.FamilyNameEditViewModel

/**
 * Family Page Family Name Edit Fragment.
 */
class FamilyPageFamilyNameEditFragment :
    BaseFragment2(), IndexedValueHandler {
    /**
     * View binding, set between onCreateView and onDestroyView.
     */
    var binding: FamilyPageFamilyNameEditBinding? = null

    /**
     * {@inheritDoc}
     */
    override val title: String
        get() = getString(R.string.family_page_family_name_edit_title)

    /**
     * {@inheritDoc}
     */
    override val screenName: String
        get() = ANALYTICS_SCREEN_NAME

    /**
     * View model of this screen.
     */
    val viewModel: FamilyNameEditViewModel by viewModel {
        // This lambda runs only on the first access of viewModel, after construction. By then
        // navArgs, declared below, is initialized, and reading familyId needs the fragment's
        // arguments to be present.
        parametersOf(navArgs.familyId)
    }

    /**
     * {@inheritDoc}
     */
    override val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * Navigation arguments.
     */
    private val navArgs by navArgs<FamilyNameEditArgs>()

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the view itself and the framework
        // attaches it.
        val view = inflater.inflate(R.layout.fragment_family_page_family_name_edit, container, false)
        // id of the first required child view that is not found
        var missingId = R.id.familyName
        // findChildViewById searches the inflated view's descendants and yields null when the id
        // is absent. A view of another type would make the cast throw ClassCastException.
        val familyName = ViewBindings.findChildViewById<View>(view, R.id.familyName) as TextView?
        if (familyName != null) {
            missingId = R.id.familyNameInput
            val familyNameInput = ViewBindings.findChildViewById<View>(view, R.id.familyNameInput) as EditText?
            if (familyNameInput != null) {
                missingId = R.id.registerButton
                val registerButton = ViewBindings.findChildViewById<View>(view, R.id.registerButton) as Button?
                if (registerButton != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    binding = FamilyPageFamilyNameEditBinding(root, familyName, familyNameInput, registerButton)
                    return root
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding?. calls in onIndexedValue do nothing, so late events cannot touch
        // views of a destroyed layout.
        binding = null
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // set input fields
            familyName.value = familyStore.family.familyName
            // observe
            familyName.observe(viewLifecycleOwner, FriendCodeInputObserver(this@FamilyPageFamilyNameEditFragment, 16))
            errorEvent.observe(viewLifecycleOwner, ErrorObserver2(this@FamilyPageFamilyNameEditFragment, 16))
            refreshEvent.observe(viewLifecycleOwner, RefreshObserver(this@FamilyPageFamilyNameEditFragment, 15))
            toggleEvent.observe(viewLifecycleOwner, ToggleObserver(this@FamilyPageFamilyNameEditFragment, 13))
            actionEvent.observe(viewLifecycleOwner, ActionObserver(this@FamilyPageFamilyNameEditFragment, 13))
            emptyStateEvent.observe(viewLifecycleOwner, EmptyStateObserver(this@FamilyPageFamilyNameEditFragment, 12))
        }
        // binding is non-null here because onCreateView either assigns it or throws, so this block
        // runs on every view creation.
        binding?.run {
            familyNameInput.run {
                tag = 10
                // Each text change reaches onIndexedValue, where value as String is passed to
                // onNameChanged. A null or non-String value would throw ClassCastException.
                addTextChangedListener(FamilyNameEditTextWatcher(this, 10, this@FamilyPageFamilyNameEditFragment))
                setupPaste()
                setupSelection()
                setupFilter()
            }
            // Unlike the watcher, this listener also receives the binding. Its clicks lead to
            // viewModel.save() in onIndexedValue.
            registerButton.setOnClickListener(FamilyNameEditClickListener(this, this@FamilyPageFamilyNameEditFragment, 2))
        }
    }

    companion object {
        /**
         * Analytics screen name.
         */
        private const val ANALYTICS_SCREEN_NAME = "5.5.1_family_page_family_name_edit_screen"

        /**
         * Default integer.
         */
        const val DEFAULT_INT = 0
    }

    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            FriendCodeInputObserver::class.java -> binding?.familyName?.text = value as? String
            ErrorObserver2::class.java -> if (value != null) {
                Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
            }
            // The button is enabled only when the value equals true.
            ToggleObserver::class.java -> binding?.registerButton?.isEnabled = value == true
            // Popping the back stack returns to the previous screen.
            ActionObserver::class.java -> findNavController().popBackStack()
            FamilyNameEditTextWatcher::class.java -> viewModel.onNameChanged(value as String)
            FamilyNameEditClickListener::class.java -> viewModel.save()
        }
    }
}
