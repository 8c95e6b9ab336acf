package screens

import android.view.View
import android.widget.AdapterView
import event.dispatchIndexedValue

/** Hands the role chosen in the member edit screen's drop-down to the screen (event.IndexedValueHandler). */
class RoleSpinnerItemSelectedListener(private val owner: Any) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
        dispatchIndexedValue(owner, RoleSpinnerItemSelectedListener::class.java, position, parent?.getItemAtPosition(position))

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
