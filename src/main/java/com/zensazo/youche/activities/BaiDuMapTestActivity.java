/*
 * Test screen for the Baidu map and location SDK. It shows a MapView with the my-location layer in
 * follow mode, plus four buttons. Three of the buttons each create a fresh LocationClient per tap
 * and hand it to a LocationHelper start method with a listener. That listener stops its own client
 * when a result arrives and logs the result under the tag "test". The coordinate result is also
 * passed to MapHelper for the map, and the fourth button asks MapHelper to locate an address on
 * the map. The MapView receives the activity's resume, pause and destroy events by hand.
 */
package com.zensazo.youche.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.location.AddressLocationListener;
import com.zensazo.youche.location.CoordinateLocationListener;
import com.zensazo.youche.location.LocationDescribeListener;
import com.zensazo.youche.location.LocationHelper;
import com.zensazo.youche.location.MapHelper;

public class BaiDuMapTestActivity extends AppCompatActivity {

    /**
     * The BaiduMap controller is not cached; each handler fetches it from this view when it needs
     * it.
     */
    @BindView(R.id.mv_test)
    MapView mvTest;
    @BindView(R.id.bt_get_gps)
    Button btGetGps;
    @BindView(R.id.bt_get_address)
    Button btGetAddress;
    @BindView(R.id.bt_get_address_desc)
    Button btGetAddressDesc;
    @BindView(R.id.bt_get_new_location)
    Button btGetNewLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_du_map_test);
        // Fills the @BindView fields from the layout inflated just above; initMap and
        // bindClickListeners dereference those fields, so they must run after this call.
        ButterKnife.bind(this);

        initMap();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must be told about the host lifecycle; resume, pause and destroy are forwarded
        // here, each inside the matching activity method.
        mvTest.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvTest.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvTest.onDestroy();
    }

    public void initMap() {
        BaiduMap mBaiduMap = mvTest.getMap(); // 地图总控制器
        // The my-location layer must be on for a location fix to be drawn; it is switched on only
        // when it is currently off.
        if (!mBaiduMap.isMyLocationEnabled()) {
            mBaiduMap.setMyLocationEnabled(true); // 展示当前的地图位置
        }
        // FOLLOWING keeps the map centred on each new fix, false turns off the direction arrow,
        // and the marker uses the app's icon_location drawable instead of the SDK default.
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        mBaiduMap.setMyLocationConfiguration(locationConfiguration);
    }

    public void bindClickListeners() {
        btGetGps.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A new client is created on each tap and held in a final local so the listener
                // below can stop it; nothing else keeps a reference to it.
                final LocationClient locationClient = new LocationClient(getApplicationContext());
                LocationHelper.startCoordinateLocation(locationClient, new CoordinateLocationListener() {
                    @Override
                    public void onCoordinateLocated(int locType, String coorType, double longitude, double latitude, float radius) {
                        // Stopping the client inside its own callback ends this tap's query rather
                        // than leaving the client running.
                        if (locationClient != null && locationClient.isStarted()) {
                            locationClient.stop();
                        }
                        Log.i("test", locType + "\n" + coorType + "\n" + longitude + "\n" + latitude + "\n" + radius);
                        // Passes the fix to MapHelper together with the current map controller
                        // taken from mvTest.
                        MapHelper.setMyLocation(mvTest.getMap(), longitude, latitude);
                    }
                });
            }
        });

        btGetAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same one-client-per-tap pattern as the coordinate button, this time asking for a
                // structured address.
                final LocationClient locationClient = new LocationClient(getApplicationContext());
                LocationHelper.startAddressLocation(locationClient, new AddressLocationListener() {
                    @Override
                    public void onAddressLocated(int locType, String addStr, String country, String province, String city, String district, String street) {
                        if (locationClient != null && locationClient.isStarted()) {
                            locationClient.stop();
                        }
                        // Only the address fields are logged; unlike the coordinate handler,
                        // nothing is sent to the map.
                        Log.i("test", locType + "\n" + addStr + "\n" + country + "\n" + province + "\n" + city + "\n" + district + "\n" + street);
                    }

                    @Override
                    public void onCityCodes(String adCode, String cityCode, String cityCode2) {

                    }
                });
            }
        });

        btGetAddressDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                final LocationClient locationClient = new LocationClient(getApplicationContext());
                LocationHelper.startDescribeLocation(locationClient, new LocationDescribeListener() {
                    @Override
                    public void onLocationDescribed(int errorCode, String errorDescribe) {
                        if (locationClient != null && locationClient.isStarted()) {
                            locationClient.stop();
                        }
                        Log.i("test", errorCode + "\n" + errorDescribe);
                    }
                });
            }
        });

        btGetNewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Delegates entirely to MapHelper with the live map controller; this button
                // creates no LocationClient.
                MapHelper.locateAddressOnMap(mvTest.getMap(), "", "");
            }
        });
    }

}
