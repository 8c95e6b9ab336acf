/*
 * Binds a summary grid layout to a StepHistoryViewModel, copying its clear-count text into
 * titleText and its average-step text into subtitleText. setViewModel and changes in either
 * observable set bits in dirtyFlags and request a rebind. executeBindings then re-reads only the
 * values whose bits are set. Bit 0x1 is the average step, 0x2 the clear count, 0x4 a new view
 * model and 0x8 a full rebind.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodel.StepHistoryViewModel;

import jp.co.valvilio.senior.app.R;

public class SubtitleGridBinding extends SummaryBaseBinding {

    /**
     * Slots 3 to 6 come from these ids. Slots 0 to 2 (the root layout and the two bound text
     * views) are found through binding tags, which makes up the 7 slots passed to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_subtitle_clear_cnt, 3);
        VIEW_IDS.put(R.id.vi_flashing_bar1, 4);
        VIEW_IDS.put(R.id.tv_subtitle_avg_step, 5);
        VIEW_IDS.put(R.id.gridview_list, 6);
    }

    // views
    public final LinearLayout rootLayout;

    // variables
    public long dirtyFlags = -1L;

    public SubtitleGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
    private SubtitleGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes subtitleText and slot 2 becomes titleText. The 2 passed first is the
        // registration count: slot 0 is for the average step and slot 1 for the clear count.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[4]
        );
        // The root is kept in this class, because the base binding declares no field for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof StepHistoryViewModel) {
            setViewModel((StepHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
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

    public final boolean onChangeClearCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAverageStep(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAverageStep(fieldId);
            case 1 :
                return onChangeClearCount(fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(StepHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String clearCountB = null;
        StepHistoryViewModel ViewModel = this.viewModel;
        String averageStepB = null;
        androidx.databinding.ObservableField averageStep = null;
        androidx.databinding.ObservableField clearCount = null;


        // 0xd is 0x8|0x4|0x1 and 0xe is 0x8|0x4|0x2. A new view model or a full rebind therefore
        // refreshes both texts, while a change in one observable refreshes only its own; for
        // example, flags 0x2 run only the clear-count branch.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {


                    if (ViewModel != null) {
                        // read viewModel.averageStep
                        averageStep = ViewModel.getAverageStep();
                    }


                // Registering even a null field detaches the listener from the previous view
                // model's observable, so only current values trigger onChangeAverageStep.
                updateRegistration(0, averageStep);


                if (averageStep != null) {
                    // read viewModel.averageStep.value
                    averageStepB = (String) averageStep.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (ViewModel != null) {
                        // read viewModel.clearCount
                        clearCount = ViewModel.getClearCount();
                    }


                updateRegistration(1, clearCount);


                if (clearCount != null) {
                    // read viewModel.clearCount.value
                    clearCountB = (String) clearCount.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The clear count goes to titleText and the average step to subtitleText; a null view
            // model or field sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, clearCountB);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, averageStepB);
        }
    }
}
