package listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import databinding.FilterPriceBinding
import jp.co.valvilio.rakukatsu.app.data.dto.PriceFilter
import jp.co.valvilio.rakukatsu.app.ui.fragment.FilterPriceFragment

/**
 * The save button of the price screen: the prices entered become the price filter, unless the
 * lower one is above the upper one.
 */
class PriceClickListener(
    private val fragment: FilterPriceFragment,
    private val binding: FilterPriceBinding,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val min = binding.minPrice.text.toString().toIntOrNull()
        val max = binding.maxPrice.text.toString().toIntOrNull()
        if (min != null && max != null && min > max) {
            binding.maxPrice.error = "\u2265 $min"
            return
        }
        fragment.navController.setPriceFilter(PriceFilter(min, max))
        fragment.findNavController().popBackStack()
    }
}
