/*
 * Abstract base for the list layout binding: it holds the list view, root layout and title text
 * handed in by a subclass, plus a SearchViewModel field that the subclass's executeBindings reads.
 * localFieldCount is forwarded to ViewDataBinding unchanged.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.SearchViewModel;

public abstract class ListContentBinding extends ViewDataBinding {
    // views
    public final ListView listView;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    // variables
    public SearchViewModel viewModel;

    public ListContentBinding(Object bindingComponent, View root, int localFieldCount, ListView listView, ConstraintLayout rootLayout, TextView titleText) {super(bindingComponent, root, localFieldCount);
        this.listView = listView;this.rootLayout = rootLayout;this.titleText = titleText;}
}
