/*
 * Click handler for the weight-input fragment's buttons, with one instance per button chosen by
 * id. Ids 0, 1, 2, 4, 5 and 6 read the current text of tv_input_value and pass it to the view
 * model as increase, decrease, reset, unit, unit again and submit. Ids 3 and 7 call close and skip
 * without reading the text. Because the text is read at click time, the value passed is whatever
 * the view shows at that moment. Any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.databinding.ResourceIds;
import app.ui.viewmodel.WeightInputViewModel;

import jp.co.valvilio.rakukatsu.app.ui.fragment.WeightInputFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WeightInputClickListener implements View.OnClickListener {

    public final int id;
    public final Object target;

    public WeightInputClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case returns, so no case falls through into the next.
        switch (this.id) {
            case 0:
                WeightInputViewModel viewModelOf = WeightInputFragment.viewModelOf((WeightInputFragment) this.target);
                // If the cached lookup finds no view, the check below fails with the view's name
                // before the view model is called.
                TextView tv_input_value = (TextView) ((WeightInputFragment) this.target).findCachedViewById(ResourceIds.tv_input_value);
                Intrinsics.checkExpressionValueIsNotNull(tv_input_value, "tv_input_value");
                CharSequence text = tv_input_value.getText();
                // getText is checked as well, so a null text also stops the click here instead of
                // reaching onIncreaseClick.
                Intrinsics.checkExpressionValueIsNotNull(text, "tv_input_value.text");
                viewModelOf.onIncreaseClick(text);
                return;
            case 1:
                WeightInputViewModel viewModelOf2 = WeightInputFragment.viewModelOf((WeightInputFragment) this.target);
                TextView tv_input_value2 = (TextView) ((WeightInputFragment) this.target).findCachedViewById(ResourceIds.tv_input_value);
                Intrinsics.checkExpressionValueIsNotNull(tv_input_value2, "tv_input_value");
                CharSequence text2 = tv_input_value2.getText();
                Intrinsics.checkExpressionValueIsNotNull(text2, "tv_input_value.text");
                // Decrease gets the same displayed text as increase; any change to the value is
                // left to the view model.
                viewModelOf2.onDecreaseClick(text2);
                return;
            case 2:
                WeightInputViewModel viewModelOf3 = WeightInputFragment.viewModelOf((WeightInputFragment) this.target);
                TextView tv_input_value3 = (TextView) ((WeightInputFragment) this.target).findCachedViewById(ResourceIds.tv_input_value);
                Intrinsics.checkExpressionValueIsNotNull(tv_input_value3, "tv_input_value");
                CharSequence text3 = tv_input_value3.getText();
                Intrinsics.checkExpressionValueIsNotNull(text3, "tv_input_value.text");
                // Reset also receives the displayed text rather than nothing.
                viewModelOf3.onResetClick(text3);
                return;
            case 3:
                // Close needs no input value, so the text view is not read.
                WeightInputFragment.viewModelOf((WeightInputFragment) this.target).onCloseClick();
                return;
            case 4:
                // Ids 4 and 5 both call onUnitClick with the displayed text, so two buttons share
                // one view model action.
                WeightInputViewModel viewModelOf4 = WeightInputFragment.viewModelOf((WeightInputFragment) this.target);
                TextView tv_input_value4 = (TextView) ((WeightInputFragment) this.target).findCachedViewById(ResourceIds.tv_input_value);
                Intrinsics.checkExpressionValueIsNotNull(tv_input_value4, "tv_input_value");
                CharSequence text4 = tv_input_value4.getText();
                Intrinsics.checkExpressionValueIsNotNull(text4, "tv_input_value.text");
                viewModelOf4.onUnitClick(text4);
                return;
            // Same action as id 4.
            case 5:
                WeightInputViewModel viewModelOf5 = WeightInputFragment.viewModelOf((WeightInputFragment) this.target);
                TextView tv_input_value5 = (TextView) ((WeightInputFragment) this.target).findCachedViewById(ResourceIds.tv_input_value);
                Intrinsics.checkExpressionValueIsNotNull(tv_input_value5, "tv_input_value");
                CharSequence text5 = tv_input_value5.getText();
                Intrinsics.checkExpressionValueIsNotNull(text5, "tv_input_value.text");
                viewModelOf5.onUnitClick(text5);
                return;
            case 6:
                WeightInputViewModel viewModelOf6 = WeightInputFragment.viewModelOf((WeightInputFragment) this.target);
                TextView tv_input_value6 = (TextView) ((WeightInputFragment) this.target).findCachedViewById(ResourceIds.tv_input_value);
                Intrinsics.checkExpressionValueIsNotNull(tv_input_value6, "tv_input_value");
                CharSequence text6 = tv_input_value6.getText();
                Intrinsics.checkExpressionValueIsNotNull(text6, "tv_input_value.text");
                // Submit passes the text as displayed; this listener does no parsing or
                // validation.
                viewModelOf6.onSubmitClick(text6);
                return;
            case 7:
                // Skip, like close, takes no value.
                WeightInputFragment.viewModelOf((WeightInputFragment) this.target).onSkipClick();
                return;
            default:
                // Ids outside 0 through 7 end here.
                throw null;
        }
    }
}
