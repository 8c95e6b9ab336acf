/*
 * Declares the views a PointHistoryViewModel binding writes to. Of the thirty-two views its
 * constructor receives, it keeps five in public final fields and only receives the others. The
 * model sits in mViewModel, and a subclass assigns it through setViewModel.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.PointHistoryViewModel;

public abstract class HomeBindingBase extends ViewDataBinding {
  public final RelativeLayout headerLayout;

  public final TextView campaignTitle;

  public final TextView clearEventTitle;

  public final TextView eventTitle;

  public final TextView pointsCardTitle;

  public PointHistoryViewModel mViewModel;

  /**
   * Each field takes the argument named on its line. clearEventTitle is the tvCurrentJoinedEvent
   * argument and pointsCardTitle is the tvPandaPointLabel argument, while icons, barrier, rows and
   * divider views are received but not stored.
   */
  public HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierPoints, ImageView imageView, ImageView imageViewRakutenPointsCard,
      ImageView ivCampaignIcon, ImageView ivClearEventIcon, ImageView ivEventIcon, ImageView ivPanda,
      LinearLayout llCampaign, LinearLayout llEvent, LinearLayout llWalking,
      LinearLayout llCampaignPoint, LinearLayout llClearPoint, LinearLayout llEventPoint,
      RelativeLayout rlPandaHeader, ConstraintLayout rlPandaTotal, RelativeLayout rlRakutenPointsCard,
      RelativeLayout rlTotalPointHeader, TextView tvCampaignTitle, TextView tvClearEventTitle,
      TextView tvClearEventTitleDesc, TextView tvCurrentJoinedEvent, TextView tvEventTitle,
      TextView tvNextPageName, TextView tvPandaComment, TextView tvPandaPoint, TextView tvPandaPointLabel,
      TextView tvRakutenPointsCard, TextView tvTotalPoint, TextView tvTotalPointColumnName,
      View vBottomCampaignLine, View vBottomEventLine, View vBottomLine) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; HomeBinding passes 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = rlPandaHeader;
    this.campaignTitle = tvCampaignTitle;
    this.clearEventTitle = tvCurrentJoinedEvent;
    this.eventTitle = tvEventTitle;
    this.pointsCardTitle = tvPandaPointLabel;
  }

  /**
   * In HomeBinding this stores the model, sets dirty bit 16, notifies variable id 2 and requests a
   * rebind.
   */
  public abstract void setViewModel(PointHistoryViewModel viewModel);
}
