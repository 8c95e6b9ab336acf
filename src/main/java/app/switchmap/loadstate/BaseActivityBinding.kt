package app.switchmap.loadstate

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * [BaseActivity] whose layout is a data-binding layout; subclasses cast [binding] to the layout's
 * binding class to set its variables.
 */
abstract class BaseActivityBinding : BaseActivity() {

    lateinit var binding: ViewDataBinding

    override fun setContentView(layoutResID: Int) {
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }
}
