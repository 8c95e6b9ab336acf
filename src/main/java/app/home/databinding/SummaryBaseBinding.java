/*
 * Abstract base for the step summary binding. The constructor takes the grid, four text views and
 * a bar view, but keeps only titleText and subtitleText as fields. Subclasses supply setViewModel
 * to fill the StepHistoryViewModel field that their executeBindings reads.
 */
package app.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodel.StepHistoryViewModel;

public abstract class SummaryBaseBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final TextView subtitleText;

    // variables
    public StepHistoryViewModel viewModel;

    public SummaryBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView gridView, TextView titleText, TextView subtitleText, TextView subtitleAvgStep, TextView subtitleClearCnt, View subtitleFlashingBar1) {super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;this.subtitleText = subtitleText;}

    public abstract void setViewModel(StepHistoryViewModel ViewModel);
}
