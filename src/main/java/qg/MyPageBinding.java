/*
 * View binding of fragment_mypage, written by hand in the form the view-binding generator gives:
 * the root and the views the my-page screen uses.
 */
package qg;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import jp.co.valvilio.rakukatsu.app.ui.view.AutoScrollDiaporama;
import jp.co.valvilio.senior.app.R;

public final class MyPageBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, and bind casts the passed root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final AdManagerAdView adManagerAdView;

  /**
   * Typed as the app's own AutoScrollDiaporama, so the view under adsBanner_area must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoScrollDiaporama adsBannerArea;

  @NonNull
  public final TextView imageLabelText;

  @NonNull
  public final LinearLayout loginArea;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginMessage;

  @NonNull
  public final RecyclerView memberMenuList;

  @NonNull
  public final RecyclerView settingMenuList;

  @NonNull
  public final TextView toolbarTitleView;

  @NonNull
  public final RecyclerView toolMenuList;

  /**
   * Private, so bind is the only way to create a binding. The caller inflates fragment_mypage
   * itself and passes the root to bind.
   */
  private MyPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad,
      @NonNull AdManagerAdView adManagerAdView, @NonNull AutoScrollDiaporama adsBannerArea,
      @NonNull TextView imageLabelText, @NonNull LinearLayout loginArea,
      @NonNull Button loginButton, @NonNull TextView loginMessage,
      @NonNull RecyclerView memberMenuList, @NonNull RecyclerView settingMenuList,
      @NonNull TextView toolbarTitleView, @NonNull RecyclerView toolMenuList) {
    this.rootView = rootView;
    this.ad = ad;
    this.adManagerAdView = adManagerAdView;
    this.adsBannerArea = adsBannerArea;
    this.imageLabelText = imageLabelText;
    this.loginArea = loginArea;
    this.loginButton = loginButton;
    this.loginMessage = loginMessage;
    this.memberMenuList = memberMenuList;
    this.settingMenuList = settingMenuList;
    this.toolbarTitleView = toolbarTitleView;
    this.toolMenuList = toolMenuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the eleven views by id among the children of rootView and returns a binding holding all
   * of them. It throws NullPointerException naming the first id that is not found.
   */
  @NonNull
  public static MyPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block, skipping the return. id keeps the failed id
    // for the message built after the block.
    missingId: {
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.adManagerAdView;
      AdManagerAdView adManagerAdView = ViewBindings.findChildViewById(rootView, id);
      if (adManagerAdView == null) {
        break missingId;
      }

      // The id mixes camel and snake case as adsBanner_area; the field takes the name
      // adsBannerArea.
      id = R.id.adsBanner_area;
      AutoScrollDiaporama adsBannerArea = ViewBindings.findChildViewById(rootView, id);
      if (adsBannerArea == null) {
        break missingId;
      }

      id = R.id.image_label_text;
      TextView imageLabelText = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelText == null) {
        break missingId;
      }

      id = R.id.login_area;
      LinearLayout loginArea = ViewBindings.findChildViewById(rootView, id);
      if (loginArea == null) {
        break missingId;
      }

      // This id is in camel case, unlike login_area and login_message around it, so the lookup
      // uses R.id.loginButton.
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_message;
      TextView loginMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginMessage == null) {
        break missingId;
      }

      id = R.id.member_menu_list;
      RecyclerView memberMenuList = ViewBindings.findChildViewById(rootView, id);
      if (memberMenuList == null) {
        break missingId;
      }

      id = R.id.setting_menu_list;
      RecyclerView settingMenuList = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuList == null) {
        break missingId;
      }

      // toolbarTitleView is also looked up among the children of rootView, so the layout must
      // contain it below this root and not in a separate toolbar outside it.
      id = R.id.toolbarTitleView;
      TextView toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all eleven views exist and the constructor call
      // follows.
      id = R.id.tool_menu_list;
      RecyclerView toolMenuList = ViewBindings.findChildViewById(rootView, id);
      if (toolMenuList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_mypage does not have a LinearLayout at
      // its top.
      return new MyPageBinding((LinearLayout) rootView, ad, adManagerAdView, adsBannerArea,
          imageLabelText, loginArea, loginButton, loginMessage, memberMenuList, settingMenuList,
          toolbarTitleView, toolMenuList);
    }
    // Converts the failed id into its full resource name, so the exception text ends in a name
    // such as id/tool_menu_list rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
