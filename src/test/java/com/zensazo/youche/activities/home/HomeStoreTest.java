/*
 * Robolectric tests for the store search reached from the home shortcut: the list and its paging,
 * the call dialog leading to a dial Intent, the store detail with its map location, and the route
 * chooser that lists only installed map apps. openStores reaches the list through
 * HomeFinanceTest.tapHomeIcon and StartApp.follow. The route test installs a package through the
 * shadow package manager before opening the screens, so the detail screen sees it when the chooser
 * is shown.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.R;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zensazo.youche.activities.home.HomeFinanceTest.row;
import static com.zensazo.youche.activities.home.HomeFinanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store list from the home icon, the call dialog, the store on the map and the route chooser. */
@RunWith(AppTestRunner.class)
public class HomeStoreTest {

    /**
     * Used to install a package in the shadow package manager and to read the route Intent started
     * on the application.
     */
    private Application app;

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fails at once if the shortcut leads anywhere but the store list.
     */
    private Activity openStores() {
        Activity stores = StartApp.follow(HomeFinanceTest.tapHomeIcon("门店查询"));
        assertTrue(stores instanceof HomeStoreSearchActivity);
        return stores;
    }

    @Test
    public void dealerFindsAStoreCallsItAndSeesItOnTheMap() {
        Activity stores = openStores();
        RecyclerView list = stores.findViewById(R.id.rv_store_search);
        assertEquals(4, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) stores.findViewById(R.id.srl_refresh_load)).autoLoadMore();
        StartApp.settle();
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(stores, R.id.rv_store_search, 0);
        assertEquals("优车北京朝阳店", text(first, R.id.tv_store_name));
        assertEquals("北京市朝阳区望京街10号", text(first, R.id.tv_store_location));

        // Confirming the call dialog starts an ACTION_DIAL Intent with the tel: number and closes
        // the dialog; the number is dialled only through that Intent.
        first.findViewById(R.id.tv_call).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("010-88880001", text(dialog.getWindow().getDecorView(), R.id.tv_phone_number));
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent dial = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-88880001", dial.getDataString());
        assertFalse(dialog.isShowing());

        first.findViewById(R.id.ll_store_location).performClick();
        Activity detail = StartApp.follow(stores);
        assertTrue(detail instanceof HomeStoreSearchDetailActivity);
        assertEquals("优车北京朝阳店", text(detail, R.id.tv_store_name));
        assertEquals("010-88880001", text(detail, R.id.tv_store_phone));
        // The map's location data must carry the latitude the location library reports, within
        // 1e-6.
        MyLocationData located = ((MapView) detail.findViewById(R.id.mv_test)).getMap().getLocationData();
        assertEquals(com.baidu.location.StandInLocation.latitude(), located.latitude, 1e-6);
    }

    @Test
    public void routeChooserOffersOnlyTheInstalledMapApp() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        Activity stores = openStores();
        row(stores, R.id.rv_store_search, 1).findViewById(R.id.ll_store_location).performClick();
        HomeStoreSearchDetailActivity detail = (HomeStoreSearchDetailActivity) StartApp.follow(stores);

        detail.findViewById(R.id.bt_store_route).performClick();
        // popupWindow is read straight from the detail activity to reach the chooser's content
        // view.
        View chooser = detail.popupWindow.getContentView();
        assertTrue(detail.popupWindow.isShowing());
        assertEquals(View.GONE, chooser.findViewById(R.id.fl_open_bai_du).getVisibility());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.fl_open_gao_de).getVisibility());
        chooser.findViewById(R.id.fl_open_gao_de).performClick();
        assertFalse(detail.popupWindow.isShowing());
        assertTrue(detail.findViewById(R.id.fl_loading).isShown());
        StartApp.settle();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/"));
        // The destination is the address of row 1, the store opened here.
        assertEquals("上海市嘉定区曹安公路200号", route.getData().getQueryParameter("dname"));
    }
}
