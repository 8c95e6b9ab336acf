/*
 * Binds a list layout to a SearchViewModel's loading flag and error message. Observable changes
 * set bits in dirtyFlags and request a rebind. executeBindings then turns the loading flag into
 * opposite visibilities for listView and titleText, and copies the error message into titleText.
 * Bits 0x1 and 0x2 mark the loading and message observables and 0x10 marks a full rebind; the
 * combined masks decide which parts run, and dirtyFlags is only touched inside synchronized(this).
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.SearchViewModel;

public class ListSectionBinding extends ListContentBinding {

    /**
     * No id table is needed: all three slots (0 root layout, 1 list, 2 title) are found through
     * binding tags.
     */
    public static final SparseIntArray VIEW_IDS = null;

    // variables
    public long dirtyFlags = -1L;

    public ListSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private ListSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two registration slots, 0 for the loading flag and 1 for the error message,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ListView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
        );
        this.listView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This accepts no variable and always returns false, so viewModel is not set through this
        // method.
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelErrorMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading(fieldId);
            case 1 :
                return onChangeViewModelErrorMessage(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingB0 = 0;
        SearchViewModel ViewModel = this.viewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingB = 0;
        String viewModelErrorMessageB = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableField viewModelErrorMessage = null;
        boolean viewModelLoadingB = false;

        // Example: if only the error message changed, dirtyFlags is 0x2. It passes 0x1b here but
        // fails 0x19, so the loading branch and the visibility calls are skipped, while the 0x1a
        // test below re-reads the message and sets the text.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = ViewModel.getLoading();
                }


                // Registering before reading, even with null, moves the listener to the current
                // loading observable so later changes reach onChangeViewModelLoading.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.value
                    viewModelLoadingB = viewModelLoading.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingB) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // list is shown while loading, the message text otherwise
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingB = viewModelLoadingB ? View.VISIBLE : View.GONE;

                // With a null view model or a null observable, loading stays false, so the title
                // is shown and the list is hidden.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingB0 = ((!viewModelLoadingB) ? (View.VISIBLE) : (View.GONE));
            }

        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (ViewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = ViewModel.getErrorMessage();
                }


            // titleText thus gets its visibility from the loading branch and its text from the
            // error message; a null message clears the text.
            updateRegistration(1, viewModelErrorMessage);


                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.value
                    viewModelErrorMessageB = (String) viewModelErrorMessage.get();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.listView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingB);
            this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingB0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelErrorMessageB);
        }
    }
}
