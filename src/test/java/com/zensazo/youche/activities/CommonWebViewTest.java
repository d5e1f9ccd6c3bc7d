/*
 * Checks the shared web page screen, CommonWebViewActivity, in two ways. It is reached by tapping
 * through the main screen's Mine tab to the trading-rules row, where the loaded URL must be the
 * server base plus a fixed path. It is also opened directly from Intents, one carrying inline HTML
 * and one of URL type with no URL. Each test starts with the backend up and no stored login.
 * Assertions read the loaded URL or data from the shadow of the WebView found by systemWebView.
 */
package com.zensazo.youche.activities;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.R;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages the app opens (X5 falls back to the system WebView here). */
@RunWith(AppTestRunner.class)
public class CommonWebViewTest {

    /**
     * Clearing the stored login result makes each test start logged out, whatever an earlier test
     * left behind.
     */
    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    /**
     * Depth-first search that checks the view itself first, then its children in index order, and
     * returns the first WebView found. It returns null if there is none, and also for a null view,
     * since instanceof is false for null.
     */
    private static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view, so the
        // cast only ever runs on a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs what the taps left queued (the click bindings re-enable themselves there) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tradingRulesFromMineLoadFromTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        main.findViewById(R.id.ac_main_tab_mine).performClick();
        StartApp.settle();
        main.findViewById(R.id.fl_business_rule).performClick();
        Activity web = StartApp.follow(main);
        assertTrue(web instanceof CommonWebViewActivity);
        WebView page = systemWebView(web.findViewById(R.id.webView));
        // The exact string compare means any change to AppConfig.ServerUrl, the page path or the
        // isNative query fails this test.
        assertEquals(AppConfig.ServerUrl + "/youche-web/trading-rules.html?isNative=1", shadowOf(page).getLastLoadedUrl());
        // A GONE no_net_work view shows the page did not switch to its offline state.
        assertEquals(View.GONE, web.findViewById(R.id.no_net_work).getVisibility());
    }

    @Test
    public void contentIsShownAsHtmlAndAMissingUrlIsAParameterError() {
        // TYPE_CONTENT makes urlorCnt markup rather than an address. The test expects it passed
        // unchanged as the data of loadDataWithBaseURL, and the title extra shown in the toolbar.
        Intent content = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("urlorCnt", "<p>保证金说明</p>").putExtra("type", CommonWebViewActivity.TYPE_CONTENT).putExtra("title", "说明");
        Activity web = Robolectric.buildActivity(CommonWebViewActivity.class, content).setup().get();
        assertEquals("说明", ((TextView) web.findViewById(R.id.view_toolbar_title)).getText().toString());
        assertEquals("<p>保证金说明</p>", shadowOf(systemWebView(web.findViewById(R.id.webView))).getLastLoadDataWithBaseURL().data);

        // TYPE_URL with no urlorCnt extra must end in the error toast and no URL load at all, so
        // getLastLoadedUrl stays null.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("type", CommonWebViewActivity.TYPE_URL);
        web = Robolectric.buildActivity(CommonWebViewActivity.class, missing).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(systemWebView(web.findViewById(R.id.webView))).getLastLoadedUrl());
    }
}
