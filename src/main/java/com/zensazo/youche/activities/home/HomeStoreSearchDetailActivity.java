/*
 * Shows one store's name, address and phone, centers a Baidu map on its address, and offers
 * calling and route navigation. The store arrives as the parcelable extra "storeLocation" that
 * start puts in the intent. After the views are bound, initData reads that extra and sets up the
 * map and loading animation, and initView then fills in the texts. The route button either
 * launches navigation at once or opens a popup of installed map apps. Either way it logs an
 * analytics event for the choice and shows a loading overlay, which onPause hides.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.location.MapHelper;
import com.zensazo.youche.moduel.main.bean.StoreLocation;
import com.zensazo.youche.moduel.main.presenter.HomeStoreSearchDetailPresenter;
import com.zensazo.youche.moduel.main.view.HomeStoreSearchDetailView;

import org.json.JSONObject;

public class HomeStoreSearchDetailActivity extends BaseTitleActivity
    implements HomeStoreSearchDetailView {
  Unbinder unbinder;

  @BindView(R.id.mv_test)
  MapView mvTest;
  @BindView(R.id.tv_msg_01)
  TextView tvMsg01;
  @BindView(R.id.tv_msg_02)
  TextView tvMsg02;
  @BindView(R.id.tv_store_phone)
  TextView tvStorePhone;
  @BindView(R.id.bt_store_route)
  Button btStoreRoute;
  @BindView(R.id.tv_store_name)
  TextView tvStoreName;
  @BindView(R.id.tv_store_location)
  TextView tvStoreLocation;
  @BindView(R.id.iv_loading)
  ImageView ivLoading;
  @BindView(R.id.ll_store_detail)
  FrameLayout llStoreDetail;
  @BindView(R.id.fl_loading)
  FrameLayout flLoading;
  @BindView(R.id.ib_loc_reset)
  ImageButton ibLocReset;

  /**
   * Animation of the loading image; it is cast from ivLoading's drawable, so the layout must give
   * that image an AnimationDrawable.
   */
  AnimationDrawable loadingAnimation;
  StoreLocation.ResultListBean storeLocation;
  /**
   * The map chooser is kept as a field so the option listeners and onDestroy can dismiss it.
   */
  PopupWindow popupWindow;

  BaiduMap baiduMap;

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_store_search_detail);
    unbinder = ButterKnife.bind(this);
    initData();
    initView();
  }

  @Override
  protected void onDestroy() {
    // A popup that is still showing is dismissed first, so its window is not left attached to a
    // finishing activity.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    baiduMap.setMyLocationEnabled(false);
    // The MapView gets its destroy call before unbind nulls mvTest.
    mvTest.onDestroy();
    super.onDestroy();
    unbinder.unbind();
  }

  public void initData() {
    // This depends on views bound in onCreate, because ivLoading and mvTest are used directly.
    loadingAnimation = (AnimationDrawable) ivLoading.getDrawable();
    // The extra is null if the activity was started without start, and initView would then fail on
    // its first getter.
    storeLocation = getIntent().getParcelableExtra("storeLocation");
    baiduMap = mvTest.getMap();
    // Turns on the my-location layer; onDestroy switches it off again.
    if (!baiduMap.isMyLocationEnabled()) {
      baiduMap.setMyLocationEnabled(true);
    }
    // The location layer follows the device in FOLLOWING mode and draws the red location icon as
    // its marker.
    MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(
        MyLocationConfiguration.LocationMode.FOLLOWING, false, BitmapDescriptorFactory.
        fromResource(R.drawable.icon_location_red));
    baiduMap.setMyLocationConfiguration(locationConfiguration);
  }

  public void initView() {
    tvStoreName.setText(storeLocation.getStoreTitle());
    tvStoreLocation.setText(storeLocation.getAreaAddress());
    tvStorePhone.setText(storeLocation.getStorePhone());

    // Centers the map on the store's address text; the reset button repeats this.
    MapHelper.locateAddressOnMap(baiduMap, "", storeLocation.getAreaAddress());
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Leaving the screen, for example when the map app opens, hides the loading overlay.
    dismissLoading();
  }

  /**
   * Supplies the presenter that createPresenter hands to the base class.
   */
  protected HomeStoreSearchDetailPresenter newPresenter() {
    return new HomeStoreSearchDetailPresenter(this);
  }

  @OnClick({R.id.tv_msg_02, R.id.tv_store_phone, R.id.bt_store_route, R.id.ib_loc_reset})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Both the message text and the phone text open the call confirmation for the store's phone.
      case R.id.tv_msg_02:
      case R.id.tv_store_phone:
        callPhone(this, storeLocation.getStorePhone());
        break;
      case R.id.ib_loc_reset:
        MapHelper.locateAddressOnMap(baiduMap, "", storeLocation.getAreaAddress());
        break;
      case R.id.bt_store_route:
        navigateToStore();
        break;
      default:
        break;
    }
  }

  /**
   * The store must be parcelable to travel as the "storeLocation" extra that initData reads.
   */
  public static void start(Context context, StoreLocation.ResultListBean storeLocation) {
    Intent intent = new Intent(context, HomeStoreSearchDetailActivity.class);
    intent.putExtra("storeLocation", storeLocation);
    context.startActivity(intent);
  }

  public void navigateToStore() {
    // If neither map package is installed, navigation starts at once with type 1 and the same
    // event value as the first popup option. Otherwise the user chooses among the installed apps.
    if (!MapHelper.isPackageInstalled("com.baidu.BaiduMap")
        && !MapHelper.isPackageInstalled("com.autonavi.minimap")) {
      JSONObject jsonObject = new JSONObject();
      // JSONObject.put declares a checked JSONException; with this fixed key and string value it
      // is not thrown, so the catch is left empty.
      try {
        jsonObject.put("MapType", "百度地图");
      } catch (Exception e) {
      }
      EventTracker.trackEvent(ServiceCodes.MAP_NAVIGATION, jsonObject);
      MapHelper.navigateToAddressWithType(getApplicationContext(), "", storeLocation.getAreaAddress(), 1);
      showLoading();
    } else {
      View mapSetView = LayoutInflater.from(this).inflate(R.layout.layout_map_select, null);
      LinearLayout ll_blank = (LinearLayout) mapSetView.findViewById(R.id.ll_blank);
      FrameLayout fl_openBaiDu = (FrameLayout) mapSetView.findViewById(R.id.fl_open_bai_du);
      FrameLayout fl_openGaoDe = (FrameLayout) mapSetView.findViewById(R.id.fl_open_gao_de);
      FrameLayout fl_mapCancel = (FrameLayout) mapSetView.findViewById(R.id.fl_map_cancel);

      // The popup fills the screen so the blank area around the options can take the taps that
      // close it.
      popupWindow = new PopupWindow(mapSetView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      popupWindow.showAtLocation(llStoreDetail, Gravity.BOTTOM, 0, 0);
      VdsAgent.showAtLocation(popupWindow, llStoreDetail, Gravity.BOTTOM, 0, 0);

      // Each option is shown only when its package is installed, so at least one is visible in
      // this branch.
      fl_openBaiDu.setVisibility(MapHelper.isPackageInstalled("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
      fl_openBaiDu.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("MapType", "百度地图");
          } catch (Exception e) {
          }
          EventTracker.trackEvent(ServiceCodes.MAP_NAVIGATION, jsonObject);
          // Each option closes the popup before it starts navigation and shows the loading
          // overlay.
          if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
          MapHelper.navigateToAddressWithType(getApplicationContext(), "", storeLocation.getAreaAddress(), 1);
          showLoading();
        }
      });
      fl_openGaoDe.setVisibility(MapHelper.isPackageInstalled("com.autonavi.minimap") ? View.VISIBLE : View.GONE);
      fl_openGaoDe.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("MapType", "高德地图");
          } catch (Exception e) {
          }
          EventTracker.trackEvent(ServiceCodes.MAP_NAVIGATION, jsonObject);
          if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
          MapHelper.navigateToAddressWithType(getApplicationContext(), "", storeLocation.getAreaAddress(), 2);
          showLoading();
        }
      });

      fl_mapCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }
      });

      // Tapping the blank area acts like cancel.
      ll_blank.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }
      });
    }
  }

  public void showLoading() {
    // The null checks cover calls made after unbind has cleared the views.
    if (flLoading != null) {
      flLoading.setVisibility(View.VISIBLE);
    }
    if (loadingAnimation != null) {
      loadingAnimation.start();
    }
  }

  public void dismissLoading() {
    if (flLoading != null) {
      flLoading.setVisibility(View.GONE);
    }
    if (loadingAnimation != null) {
      loadingAnimation.stop();
    }
  }

  /**
   * Shows a confirmation dialog with the number. Only the sure button opens the dialer, prefilled
   * through a tel: URI, and it does not place the call itself.
   */
  public void callPhone(Context context, String phone) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_contact_customer_service, null);
    TextView tvPhoneNumber = (TextView) dialogView.findViewById(R.id.tv_phone_number);
    TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
    TextView tvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
    tvPhoneNumber.setText(phone);
    builder.setView(dialogView);
    AlertDialog dialog = builder.create();
    dialog.show();
    VdsAgent.showDialog(dialog);

    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    // The width is set from the x500 dimension after the dialog is shown, overriding the default
    // dialog width.
    lp.width = (int) context.getResources().getDimension(R.dimen.x500);
    dialog.getWindow().setAttributes(lp);

    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
      }
    });
    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
        dialog.dismiss();
      }
    });
  }
}
