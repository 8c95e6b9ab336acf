/*
 * Lets the user enter a minimum and a maximum price for the event search. The layout is inflated
 * and bound by hand in onCreateView, and the binding lives until onDestroyView. Two mutable Price
 * holders are shared with the focus listeners and text watchers. The watcher on each field gets
 * the other field and that field's holder. The view model is scoped to the nav_graph_event_search
 * store owner, so every fragment in that graph shares it. Its priceEvent fills both fields through
 * onIndexedValue. onViewCreated force-unwraps binding, so it depends on onCreateView having set it
 * first.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.findNavController
import databinding.FilterPriceBinding
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.data.dto.PriceFilter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import fragments.BaseFragment
import fragments.MinPriceFocusListener
import fragments.PriceEditorActionListener
import fragments.PriceTextWatcher
import fragments.PriceTouchListener
import jp.co.valvilio.senior.app.R
import listeners.PriceClickListener
import ug.ObserverAction20
import yg.EventSearchViewModel2

class FilterPriceFragment : BaseFragment(), IndexedValueHandler {

    /**
     * The binding is non-null only between onCreateView and onDestroyView.
     */
    internal var binding: FilterPriceBinding? = null
    /**
     * Despite its name, this is an EventSearchViewModel2 tied to the nav_graph_event_search back
     * stack entry. Resolving it needs that graph on the back stack, and it is first read in
     * onViewCreated.
     */
    internal val navController: EventSearchViewModel2 by lazy {
        getViewModel<EventSearchViewModel2>(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_event_search)) }
        )
    }
    /**
     * These are mutable boxes, not plain Ints, so the objects given to the listeners are the same
     * ones onIndexedValue writes to. A null value is shown as an empty field.
     */
    internal var minPriceFilter = Price(null)
    internal var maxPriceFilter = Price(null)

    /**
     * Acts only when the field has focus. It clears the focus, then hides the soft keyboard using
     * the field's window token.
     */
    internal fun hideKeyboard(editText: EditText) {
        when {
            editText.hasFocus() -> {
                editText.clearFocus()
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            editText.hasFocus() -> {
                editText.clearFocus()
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout parameters. The root of the
        // layout must be a ConstraintLayout, or the cast throws.
        val view = inflater.inflate(R.layout.fragment_filter_price, container, false)
        val root = view as ConstraintLayout
        // id of the first required child view that is not found
        var missingId = R.id.max_price
        // The views are looked up in a fixed order, and missingId is set before each lookup, so
        // the error names the first view that is absent. For example, if max_price and min_price
        // are found but price_area is not, missingId stays price_area and the exception reports
        // that id's resource name.
        val maxPrice = ViewBindings.findChildViewById<View>(view, R.id.max_price) as EditText?
        if (maxPrice != null) {
            missingId = R.id.min_price
            val minPrice = ViewBindings.findChildViewById<View>(view, R.id.min_price) as EditText?
            if (minPrice != null) {
                missingId = R.id.price_area
                val priceArea = ViewBindings.findChildViewById<View>(view, R.id.price_area) as ConstraintLayout?
                if (priceArea != null) {
                    missingId = R.id.price_twiddle
                    val priceTwiddle = ViewBindings.findChildViewById<View>(view, R.id.price_twiddle) as TextView?
                    if (priceTwiddle != null) {
                        missingId = R.id.save_filter
                        val saveFilter = ViewBindings.findChildViewById<View>(view, R.id.save_filter) as Button?
                        if (saveFilter != null) {
                            missingId = R.id.select_price_title
                            val selectPriceTitle = ViewBindings.findChildViewById<View>(view, R.id.select_price_title) as TextView?
                            if (selectPriceTitle != null) {
                                this.binding = FilterPriceBinding(
                                    root, root, maxPrice, minPrice, priceArea, priceTwiddle, saveFilter, selectPriceTitle
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form used in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding view references after its view is
        // destroyed.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // focus change
        binding?.minPrice?.setOnFocusChangeListener(MinPriceFocusListener(binding?.minPrice!!, minPriceFilter, this))
        // Both fields use MinPriceFocusListener, and each one is paired with its own field and
        // holder.
        binding?.maxPrice?.setOnFocusChangeListener(MinPriceFocusListener(binding?.maxPrice!!, maxPriceFilter, this))
        // min price text change
        binding?.minPrice?.addTextChangedListener(PriceTextWatcher(this, binding?.maxPrice!!, maxPriceFilter))
        // max price text change
        binding?.maxPrice?.addTextChangedListener(PriceTextWatcher(this, binding?.minPrice!!, minPriceFilter))
        // save price
        binding?.saveFilter?.setOnClickListener(PriceClickListener(this, binding!!, 2))
        // Bind ViewModel
        navController.priceEvent.observe(viewLifecycleOwner, ObserverAction20(this, 13))

        // The root view's touch listener and the max field's editor action both get this fragment,
        // which gives them access to hideKeyboard and the holders.
        view.setOnTouchListener(PriceTouchListener(view, this))
        binding?.maxPrice?.setOnEditorActionListener(PriceEditorActionListener(view, this, binding!!))
    }

    /** The price filter already chosen (13) fills the fields. */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        // A null value or a value that is not a PriceFilter is ignored. The holders are updated
        // before setText, so the text watchers that setText fires see the new values. For example,
        // min=1000 and max=null set the holders to 1000 and null, and the fields to "1000" and "".
        val price = value as? PriceFilter ?: return
        minPriceFilter.value = price.min
        maxPriceFilter.value = price.max
        binding?.minPrice?.setText(price.min?.toString().orEmpty())
        binding?.maxPrice?.setText(price.max?.toString().orEmpty())
    }

    data class Price(var value: Int?)

    companion object {
        const val defaultIndex = 0
    }
}
