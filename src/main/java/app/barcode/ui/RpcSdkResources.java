/*
 * Republishes the layout ids of the point-card SDK's screens from the app's generated R class. The
 * activity layouts come first, then the layouts of fragments, modals, list items and pager pages.
 */
package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * Layout resources of the point-card SDK screens and views.
 */
public final class RpcSdkResources {

  /**
   * Layouts of the activities: setup, messages, the card itself, campaigns, user guide and web
   * view.
   */
  public static final int rpcsdk_activity_init = R.layout.rpcsdk_activity_init;
  public static final int rpcsdk_activity_message = R.layout.rpcsdk_activity_message;
  public static final int rpcsdk_activity_mycard = R.layout.rpcsdk_activity_mycard;
  public static final int rpcsdk_activity_services_campaigns = R.layout.rpcsdk_activity_services_campaigns;
  public static final int rpcsdk_activity_userguide = R.layout.rpcsdk_activity_userguide;
  public static final int rpcsdk_activity_webview = R.layout.rpcsdk_activity_webview;
  /**
   * Layouts of the banner fragment, the introduction modal, list rows, the point card view and one
   * image page of a view pager.
   */
  public static final int rpcsdk_fragment_banner = R.layout.rpcsdk_fragment_banner;
  public static final int rpcsdk_layout_introduction_modal = R.layout.rpcsdk_layout_introduction_modal;
  public static final int rpcsdk_layout_list_item_limited_point = R.layout.rpcsdk_layout_list_item_limited_point;
  public static final int rpcsdk_layout_service_campaign_item = R.layout.rpcsdk_layout_service_campaign_item;
  public static final int rpcsdk_pointcard_layout = R.layout.rpcsdk_pointcard_layout;
  public static final int rpcsdk_viewpager_image = R.layout.rpcsdk_viewpager_image;
}
