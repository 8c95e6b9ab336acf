/*
 * Binds a PointHistoryViewModel to a layout of 33 mapped views. Four ObservableField values from
 * the model are shown in four text views, and a tap on the header view calls the model's
 * triggerLoading. State lives in one dirty-bit mask: invalidateAll sets the full-rebind bit,
 * setViewModel sets the model bit, and each field change sets its own bit through onFieldChange.
 * executeBindings then takes and clears the mask, re-reads and re-registers only the fields whose
 * masks match, and writes their text.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.generated.callback.OnClickListener;
import app.ui.viewmodel.PointHistoryViewModel;

import jp.co.valvilio.senior.app.R;

public class HomeBinding extends HomeBindingBase implements OnClickListener.Listener {
  /**
   * Maps layout view ids to slots in the array built by mapBindings. Slots 0 to 5 are not listed
   * here; mapBindings fills them from the views' binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_panda_header, 6);
    sViewsWithIds.put(R.id.ivPanda, 7);
    sViewsWithIds.put(R.id.tvPandaComment, 8);
    sViewsWithIds.put(R.id.barrier_points, 9);
    sViewsWithIds.put(R.id.tvPandaPointLabel, 10);
    sViewsWithIds.put(R.id.rl_total_point_header, 11);
    sViewsWithIds.put(R.id.tv_total_point_column_name, 12);
    sViewsWithIds.put(R.id.ll_walking, 13);
    sViewsWithIds.put(R.id.iv_clear_event_icon, 14);
    sViewsWithIds.put(R.id.tv_clear_event_title, 15);
    sViewsWithIds.put(R.id.rl_clear_point, 16);
    sViewsWithIds.put(R.id.v_bottom_line, 17);
    sViewsWithIds.put(R.id.ll_event, 18);
    sViewsWithIds.put(R.id.iv_event_icon, 19);
    sViewsWithIds.put(R.id.tv_event_title, 20);
    sViewsWithIds.put(R.id.rl_event_point, 21);
    sViewsWithIds.put(R.id.v_bottom_event_line, 22);
    sViewsWithIds.put(R.id.ll_campaign, 23);
    sViewsWithIds.put(R.id.iv_campaign_icon, 24);
    sViewsWithIds.put(R.id.tv_campaign_title, 25);
    sViewsWithIds.put(R.id.rl_campaign_point, 26);
    sViewsWithIds.put(R.id.v_bottom_campaign_line, 27);
    sViewsWithIds.put(R.id.tv_next_page_name, 28);
    sViewsWithIds.put(R.id.imageView, 29);
    sViewsWithIds.put(R.id.rlRakutenPointsCard, 30);
    sViewsWithIds.put(R.id.tv_rakuten_points_card, 31);
    sViewsWithIds.put(R.id.imageView_rakuten_points_card, 32);
  }
  // views
  public final LinearLayout mboundView0;
  public final View.OnClickListener mCallback1;
  // data binding
  public long mDirtyFlags = -1L;

  public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 33 is the size of the slot array, one more than the highest slot (32) in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
  }

  // the views are mapped once and then handed to the base class
  private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observable fields this binding tracks, matching registration ids 0 to 3
    // in executeBindings. Through the base constructor, headerLayout is slot 5, campaignTitle slot
    // 4, clearEventTitle slot 2, eventTitle slot 3 and pointsCardTitle slot 1.
    super(bindingComponent, root, 4,
        (Barrier) bindings[9], (ImageView) bindings[29], (ImageView) bindings[32], (ImageView) bindings[24],
        (ImageView) bindings[14], (ImageView) bindings[19], (ImageView) bindings[7], (LinearLayout) bindings[23],
        (LinearLayout) bindings[18], (LinearLayout) bindings[13], (LinearLayout) bindings[26],
        (LinearLayout) bindings[16], (LinearLayout) bindings[21], (RelativeLayout) bindings[5],
        (ConstraintLayout) bindings[6], (RelativeLayout) bindings[30], (RelativeLayout) bindings[11],
        (TextView) bindings[4], (TextView) bindings[25], (TextView) bindings[15], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[20], (TextView) bindings[28], (TextView) bindings[8],
        (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[31], (TextView) bindings[12],
        (View) bindings[27], (View) bindings[22], (View) bindings[17]);
    // These views were found by their tags, and the tags are cleared once each view is held in a
    // field.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.headerLayout.setTag(null);
    this.campaignTitle.setTag(null);
    this.clearEventTitle.setTag(null);
    this.eventTitle.setTag(null);
    this.pointsCardTitle.setTag(null);
    // Storing the binding under the dataBinding tag on the root lets the library find this binding
    // again from the view, as DataBindingUtil.getBinding does.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Replaces the -1 start value of mDirtyFlags with the full-rebind bit and queues the first
    // pass.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 32 (0x20) alone forces a full pass, because every mask tested in executeBindings
        // includes it. It is also the bit that installs the click listener.
        mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the -1 start value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(PointHistoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 16 (0x10) makes all four fields be re-read from the new model. This also moves the
        // observer registrations off the old model's fields.
        mDirtyFlags |= 16L;
    }
    // Tells property-change listeners on this binding that variable id 2 changed, before the
    // rebind is queued.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 2 is the viewModel, the id setViewModel notifies.
    if (variableId == 2) {
      setViewModel((PointHistoryViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration id passed to updateRegistration in executeBindings: 0 for
    // getWalking, 1 for getBooking, 2 for getCampaign and 3 for getTotal. The return value tells
    // the caller whether a rebind is needed, and unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle(fieldId);
      case 1 :
        return onChangeViewModelSubtitle(fieldId);
      case 2 :
        return onChangeViewModelPoints(fieldId);
      case 3 :
        return onChangeViewModelFooter(fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelTitle(int fieldId) {
    // Only field id 0, which an ObservableField reports when its value is set, marks bit 1 (0x1);
    // any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelSubtitle(int fieldId) {
    // Same rule, using bit 2 (0x2) for the getBooking field.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelPoints(int fieldId) {
    // Same rule, using bit 4 (0x4) for the getCampaign field.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelFooter(int fieldId) {
    // Same rule, using bit 8 (0x8) for the getTotal field.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock. A change that arrives while this pass runs
    // then sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // mViewModel is read once into a local, so the whole pass works on a single model even if
    // setViewModel runs meanwhile.
    app.ui.viewmodel.PointHistoryViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField viewModelTitle = null;
    androidx.databinding.ObservableField viewModelSubtitle = null;
    androidx.databinding.ObservableField viewModelPoints = null;
    androidx.databinding.ObservableField viewModelFooter = null;
    java.lang.String viewModelTitleGet = null;
    java.lang.String viewModelSubtitleGet = null;
    java.lang.String viewModelPointsGet = null;
    java.lang.String viewModelFooterGet = null;

    // 0x3f covers all six bits. When none is set, all reads are skipped, and so is every text
    // write below.
    if ((dirtyFlags & 0x3fL) != 0) {



        // 0x31 is bit 1 plus the model bit 16 and the full bit 32. The getWalking field is
        // therefore re-read when it changes, when the model is replaced, or on invalidateAll. For
        // example, a change to only the getCampaign field gives dirtyFlags 4, which passes 0x34
        // but none of the other three masks.
        if ((dirtyFlags & 0x31L) != 0) {
            // read viewModel.title
            viewModelTitle = (viewModel != null) ? viewModel.getWalking() : null;
            // Points observer slot 0 at the current field, or drops it when the field is null.
            // Later changes of this field then reach onFieldChange with localFieldId 0.
            updateRegistration(0, viewModelTitle);


            // With a null model or field the text stays null, and the TextView is set to null
            // below.
            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleGet = (java.lang.String) viewModelTitle.get();
            }
        }
        // 0x32 is bit 2 plus bits 16 and 32, covering the getBooking field in slot 1.
        if ((dirtyFlags & 0x32L) != 0) {
            // read viewModel.subtitle
            viewModelSubtitle = (viewModel != null) ? viewModel.getBooking() : null;
            updateRegistration(1, viewModelSubtitle);


            if (viewModelSubtitle != null) {
                // read viewModel.subtitle.get()
                viewModelSubtitleGet = (java.lang.String) viewModelSubtitle.get();
            }
        }
        // 0x34 is bit 4 plus bits 16 and 32, covering the getCampaign field in slot 2.
        if ((dirtyFlags & 0x34L) != 0) {
            // read viewModel.points
            viewModelPoints = (viewModel != null) ? viewModel.getCampaign() : null;
            updateRegistration(2, viewModelPoints);


            if (viewModelPoints != null) {
                // read viewModel.points.get()
                viewModelPointsGet = (java.lang.String) viewModelPoints.get();
            }
        }
        // 0x38 is bit 8 plus bits 16 and 32, covering the getTotal field in slot 3.
        if ((dirtyFlags & 0x38L) != 0) {
            // read viewModel.footer
            viewModelFooter = (viewModel != null) ? viewModel.getTotal() : null;
            updateRegistration(3, viewModelFooter);


            if (viewModelFooter != null) {
                // read viewModel.footer.get()
                viewModelFooterGet = (java.lang.String) viewModelFooter.get();
            }
        }
    }
    // invalidateAll is the method here that sets bit 32, so the listener is installed on the first
    // pass and is not reset when the model changes. The callback reads mViewModel at click time
    // instead.
    if ((dirtyFlags & 0x20L) != 0) {
        this.headerLayout.setOnClickListener(mCallback1);
    }
    // Each view is written under the same mask as its read, so a view whose value was not re-read
    // keeps its text. campaignTitle shows getCampaign, clearEventTitle shows getWalking,
    // eventTitle shows getBooking and pointsCardTitle shows getTotal.
    if ((dirtyFlags & 0x34L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignTitle, viewModelPointsGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clearEventTitle, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTitle, viewModelSubtitleGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsCardTitle, viewModelFooterGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    app.ui.viewmodel.PointHistoryViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);

    // A click with no model set does nothing.
    if (viewModelJavaLangObjectNull) {
      viewModel.triggerLoading();
    }
  }
}
