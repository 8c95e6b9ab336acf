/*
 * Binds the home screen layout to a HomeViewModel. The constructor resolves 35 view slots from the
 * inflated tree. setViewModel and changes in the points text observable set bits in dirtyFlags and
 * request a rebind. executeBindings later consumes those bits to put the points text into
 * titleText and, on a full rebind, to attach the click listeners. Clicks on five views come back
 * through onItemClick with a position number that picks the view model method; dirtyFlags is only
 * read or written inside synchronized(this).
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.HomeViewModel;

import jp.co.valvilio.senior.app.R;

import ui.click.PositionClickListener;

public class HomeBinding2 extends DetailBindingBase implements PositionClickListener.ClickCallback {

    /**
     * Maps each layout id to its slot in the bindings array built by mapBindings; slots 7 to 34
     * come from this table, and the numbers must match the casts in the private constructor, while
     * slots 0 to 6 are not listed here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.pandaContainer, 7);
        VIEW_IDS.put(R.id.ivPanda, 8);
        VIEW_IDS.put(R.id.tvPandaComment, 9);
        VIEW_IDS.put(R.id.login_area, 10);
        VIEW_IDS.put(R.id.login_message, 11);
        VIEW_IDS.put(R.id.login_button, 12);
        VIEW_IDS.put(R.id.iv_point_image, 13);
        VIEW_IDS.put(R.id.tv_point_text, 14);
        VIEW_IDS.put(R.id.iv_arrow_point, 15);
        VIEW_IDS.put(R.id.llWalkingAndPoint, 16);
        VIEW_IDS.put(R.id.home_next_event_area, 17);
        VIEW_IDS.put(R.id.home_event_calender_image, 18);
        VIEW_IDS.put(R.id.home_event_date, 19);
        VIEW_IDS.put(R.id.home_event_message, 21);
        VIEW_IDS.put(R.id.home_event_not_login_message, 22);
        VIEW_IDS.put(R.id.home_event_place, 23);
        VIEW_IDS.put(R.id.home_event_time, 24);
        VIEW_IDS.put(R.id.home_event_title, 20);
        VIEW_IDS.put(R.id.next_event_navigate_arrow_image, 25);
        VIEW_IDS.put(R.id.iv_search_image, 26);
        VIEW_IDS.put(R.id.iv_arrow1, 27);
        VIEW_IDS.put(R.id.ll_home_qr_code, 28);
        VIEW_IDS.put(R.id.iv_home_qr_code, 29);
        VIEW_IDS.put(R.id.iv_arrow2, 30);
        VIEW_IDS.put(R.id.iv_facility_content, 31);
        VIEW_IDS.put(R.id.iv_arrow3, 32);
        VIEW_IDS.put(R.id.iv_health_content, 33);
        VIEW_IDS.put(R.id.iv_arrow4, 34);
    }

    // listeners
    public final View.OnClickListener clickListener5;

    public final View.OnClickListener clickListener3;

    public final View.OnClickListener clickListener1;

    public final View.OnClickListener clickListener4;

    public final View.OnClickListener clickListener2;

    // variables
    // bit 0x1: points text changed, bit 0x2: view model set, bit 0x4: full rebind
    public long dirtyFlags = -1L;

    public HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, VIEW_IDS));
    }
    private HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable registration slots; executeBindings uses
        // slot 0 for the points text field, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[17]
            , (ImageView) bindings[27]
            , (ImageView) bindings[30]
            , (ImageView) bindings[32]
            , (ImageView) bindings[34]
            , (ImageView) bindings[15]
            , (ImageView) bindings[31]
            , (ImageView) bindings[33]
            , (ImageView) bindings[29]
            , (ImageView) bindings[8]
            , (ImageView) bindings[13]
            , (ImageView) bindings[26]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[16]
            , (ConstraintLayout) bindings[10]
            , (Button) bindings[12]
            , (TextView) bindings[11]
            , (ImageView) bindings[25]
            , (ConstraintLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (ScrollView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
        );
        // Clear the tags that mapBindings used to locate these views, so no leftover tag stays on
        // them once bound.
        this.rootLayout.setTag(null);
        this.firstSection.setTag(null);
        this.secondSection.setTag(null);
        this.thirdSection.setTag(null);
        this.fourthSection.setTag(null);
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        // Storing this binding under the data binding tag on the root lets the library look the
        // binding up from the root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.clickListener5 = new PositionClickListener(this, 5);

        this.clickListener3 = new PositionClickListener(this, 3);

        this.clickListener1 = new PositionClickListener(this, 1);

        this.clickListener4 = new PositionClickListener(this, 4);

        this.clickListener2 = new PositionClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: any HomeViewModel is accepted, and anything else, including
        // null, returns false without touching the binding.
        if (variable instanceof HomeViewModel) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * This assigns rather than ORs, replacing pending bits with the full-rebind bit; nothing is
     * lost, because 0x4 alone passes both the 0x7 and 0x4 tests in executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from the start because dirtyFlags begins at -1, and it turns false only
            // after executeBindings swaps the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelState(int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its value is set; any other id is
        // ignored and returns false, so no rebind follows.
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
                return onChangeViewModelState(fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelStatePointsTextValue = null;
        HomeViewModel ViewModel = this.mViewModel;
        androidx.databinding.ObservableField viewModelStatePointsText = null;
        HomeViewModel.EventTexts viewModelState = null;

        // Example: after setViewModel on an already bound screen, dirtyFlags is 0x2, which passes
        // this 0x7 test so the text is re-read, but fails the 0x4 test below, so the listeners are
        // not reattached.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.state
                    viewModelState = ViewModel.getEventTexts();
                }


                if (viewModelState != null) {
                    // read viewModel.state.pointsText
                    viewModelStatePointsText = viewModelState.getPointsText();
                }

            // Registering before the value is read, and also for null, moves the change listener
            // off any previous field, so only the current one reaches onChangeViewModelState; a
            // null anywhere in the chain ends in null text.
            updateRegistration(0, viewModelStatePointsText);


            if (viewModelStatePointsText != null) {
                // read viewModel.state.pointsText.value
                viewModelStatePointsTextValue = (String) viewModelStatePointsText.get();
            }
        }
        // The listeners are final and never change, so they are attached only on the full-rebind
        // bit.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener1);
            this.firstSection.setOnClickListener(this.clickListener3);
            this.secondSection.setOnClickListener(this.clickListener4);
            this.thirdSection.setOnClickListener(this.clickListener5);
            this.fourthSection.setOnClickListener(this.clickListener2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStatePointsTextValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int positionId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        HomeViewModel ViewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model, or with a position not listed below, the click does nothing.
        switch(positionId) {
            // The constructor maps positions to views as follows: 1 is rootLayout, 2 is
            // fourthSection, 3 is firstSection, 4 is secondSection and 5 is thirdSection.
            case 5: {

                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    (ViewModel).onCtaClicked();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    (ViewModel).onRetryClicked();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    (ViewModel).checkNoLogin();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    (ViewModel).onDetailClicked();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    (ViewModel).onRefreshClicked();
                }
                break;
            }
        }
    }
}
