/*
 * Declares the views a detail layout's binding over a HomeViewModel works with, and leaves the
 * binding logic to a subclass. The constructor receives every view of the layout but keeps only
 * seven of them in public final fields and drops the rest. The model sits in the public mViewModel
 * slot, and a subclass supplies setViewModel.
 */
package app.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.HomeViewModel;

public abstract class DetailBindingBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final LinearLayout firstSection;

  public final LinearLayout secondSection;

  public final LinearLayout thirdSection;

  public final LinearLayout fourthSection;

  public final ScrollView scrollView;

  public final TextView titleText;

  public HomeViewModel mViewModel;

  /**
   * Each stored field takes the argument named on its line, not the argument with the matching
   * name: rootLayout gets buttonLayout, secondSection gets rowOne, thirdSection gets rowTwo and
   * titleText gets secondContent.
   */
  public DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonLayout, ImageView helpIcon, TextView home, TextView info, TextView infoHead,
      TextView login, TextView loginHead, TextView menu, ConstraintLayout myLayout,
      ImageView notProgressIcon, ImageView passport, ImageView passportResult, ImageView ticket,
      ImageView ticketResult, ImageView trophy, ImageView progressIcon, ImageView progressBack,
      ImageView titleIcon, ImageView welcomeIcon, ImageView welcomeIconPasport, LinearLayout firstSection,
      LinearLayout rowOne, LinearLayout rowTwo, LinearLayout secondSection, LinearLayout thirdSection,
      ConstraintLayout pandasLayout, Button personTypeButtonHead, TextView progressBarHead, ImageView progressBarIcon,
      ConstraintLayout progressLayout, LinearLayout fourthSection, ScrollView scrollView,
      TextView secondContent, TextView thirdContent, TextView titleText) {
    // The component, root and local field count go straight to ViewDataBinding, which uses the
    // count to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = buttonLayout;
    this.firstSection = firstSection;
    this.secondSection = rowOne;
    this.thirdSection = rowTwo;
    this.fourthSection = fourthSection;
    this.scrollView = scrollView;
    this.titleText = secondContent;
  }

  public abstract void setViewModel(HomeViewModel viewModel);
}
