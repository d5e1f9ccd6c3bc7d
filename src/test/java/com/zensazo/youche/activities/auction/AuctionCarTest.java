package com.zensazo.youche.activities.auction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineManageCashDepositActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A real-time auction against the backend's seed sessions: 3001 still quoting, 3003 sold to the VIP dealer,
 * 3004 running (car 1 passed, car 2 bidding, car 3 next up, car 4 further back).
 */
@RunWith(AppTestRunner.class)
public class AuctionCarTest {

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
    }

    /** Opens the car as the auction list, home page and messages do (AuctionCarActivity.start). */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        StartApp.settle();
        return controller.get();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Closes the screens a test opened, which ends their polling (it lives until the screen is destroyed). */
    @After
    public void closeScreens() {
        closeOpened();
    }

    static void closeOpened() {
        for (ActivityController<?> c : OPENED) {
            c.pause().stop().destroy();
        }
        OPENED.clear();
        // runs the frames the closed windows still asked for, inside this test rather than in the next one's set-up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the car and lets its 1 s polling answer once more (the bid and wait panels come from the polls). */
    static AuctionCarActivity car(String carId, String auctionId) {
        AuctionCarActivity a = open(AuctionCarActivity.class, "carId", carId, "auctionId", auctionId);
        StartApp.settle();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        assertTrue(v.isEnabled());
        v.performClick();
        StartApp.settle();
    }

    /** Logs in afresh as this dealer (the session of an earlier test or step is dropped first). */
    static void as(String phone) throws Exception {
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
        LoginSteps.logIn(phone);
        StartApp.settle();
        assertEquals(phone, UserSession.getInstance().loadLoginResult(RuntimeEnvironment.getApplication()).getPhone());
    }

    static String startedScreen(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** A dealer short of deposit taps the quote button: the recharge dialog asks, and its 确定 opens the deposit screen. */
    static void quoteLeadsToRecharge(Activity a) {
        click(a.findViewById(R.id.tv_quote_price));
        Dialog recharge = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保证金不足，是否立即充值？", text(recharge, R.id.tv_phone_number));
        click(recharge.findViewById(R.id.tv_sure));
        assertEquals(MineManageCashDepositActivity.class.getName(), startedScreen(a));
    }

    @Test
    public void quoteBookAViewingAndSeeMyQuote() throws Exception {
        as(LoginSteps.CERTIFIED);
        AuctionCarActivity a = car("20001", "3001");
        assertEquals("正在报价", text(a, R.id.tv_title));
        assertEquals("10.00万", text(a, R.id.tv_max_price));

        click(a.findViewById(R.id.tv_see_car));
        assertEquals("预约看车成功，工作人员将与您联系", ShadowToast.getTextOfLatestToast());
        assertEquals("已预约看车", text(a, R.id.tv_see_car));

        click(a.findViewById(R.id.tv_quote_price));
        Dialog quote = ShadowDialog.getLatestDialog();
        assertEquals("10.10", text(quote, R.id.tv_my_price));
        assertFalse("no offer below start + 1000", quote.findViewById(R.id.iv_jian).isEnabled());
        click(quote.findViewById(R.id.iv_add));
        click(quote.findViewById(R.id.iv_add));
        click(quote.findViewById(R.id.iv_jian));
        assertEquals("10.20", text(quote, R.id.tv_my_price));
        click(quote.findViewById(R.id.tv_commit_price));
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我的报价", text(a, R.id.tv_quote_price));

        // the quote stays with the car: opened again, the page offers my quote from the backend
        AuctionCarActivity again = car("20001", "3001");
        assertEquals("已预约看车", text(again, R.id.tv_see_car));
        click(again.findViewById(R.id.tv_quote_price));
        Dialog mine = ShadowDialog.getLatestDialog();
        assertEquals("10.20万", text(mine, R.id.tv_my_quote));
        assertEquals("剩余报价次数：2次", text(mine, R.id.tv_has_auction_timer));
    }

    @Test
    public void withoutDepositQuotingAndBiddingLeadToRecharge() throws Exception {
        as("13900001201");
        quoteLeadsToRecharge(car("20002", "3001"));

        AuctionCarActivity bidding = car("20012", "3004");
        assertTrue(bidding.findViewById(R.id.tv_go_recharge).isShown());
        click(bidding.findViewById(R.id.tv_go_recharge));
        assertEquals(MineManageCashDepositActivity.class.getName(), startedScreen(bidding));
    }

    @Test
    public void bidAtTheTopPricePlusTheStep() throws Exception {
        as(LoginSteps.CERTIFIED);
        AuctionCarActivity a = car("20012", "3004");
        assertTrue(text(a, R.id.tv_title), text(a, R.id.tv_title).matches("\\d\\d:\\d\\d:\\d\\d"));
        BigDecimal top = new BigDecimal(text(a, R.id.tv_current_price).replace("万", ""));
        BigDecimal next = top.add(new BigDecimal("0.10"));
        assertEquals("加价￥1000   以" + next + "万提交竞价", text(a, R.id.tv_commit_price));
        click(a.findViewById(R.id.tv_commit_price));
        assertEquals("竞价成功", ShadowToast.getTextOfLatestToast());
        StartApp.settle();
        assertEquals(next + "万", text(a, R.id.tv_current_price));
        assertEquals(next + "万", text(a, R.id.tv_max_price));
        assertEquals("最高竞价：", text(a, R.id.tv_price_des));

        // another dealer outbids before the next poll: the price on the button is stale and the backend refuses it
        BigDecimal other = next.add(new BigDecimal("0.10")).multiply(new BigDecimal(10000));
        new java.net.URL("http://localhost:" + StartApp.startBackend().port() + "/auct/auctionlimit/limitBiddingPrice.do?userId=100002"
                + "&auctionId=3004&carId=20012&placeBiddingPrice=" + other.longValue()).openStream().close();
        click(a.findViewById(R.id.tv_commit_price));
        assertEquals("竞价失败", ShadowToast.getTextOfLatestToast());
        StartApp.settle();
        assertEquals(next.add(new BigDecimal("0.10")) + "万", text(a, R.id.tv_current_price));
    }

    @Test
    public void waitingCarsShowTheCountDownOrTheirPlaceInTheSession() throws Exception {
        as(LoginSteps.CERTIFIED);
        AuctionCarActivity next = car("20013", "3004");
        assertEquals("待竞价", text(next, R.id.tv_title));
        assertTrue(text(next, R.id.tv_count_down), text(next, R.id.tv_count_down).matches("\\d+s"));

        AuctionCarActivity later = car("20014", "3004");
        assertEquals("当前车辆竞价次序：4", text(later, R.id.tv_current_car_num));
        assertEquals("场次竞价车辆总数：4", text(later, R.id.tv_car_count));
        assertEquals("12.00万", text(later, R.id.tv_my_quote));
    }

    @Test
    public void resultsShowLostAndPassedThenTheNextCar() throws Exception {
        as(LoginSteps.CERTIFIED);
        AuctionCarActivity lost = car("20010", "3003");
        assertEquals("竞价已结束", text(lost, R.id.tv_title));
        assertEquals("9.50万", text(lost, R.id.tv_top_price));
        assertEquals("您的竞价 0.00万，未竞得车源", text(lost, R.id.tv_auction_success_des));
        assertTrue(lost.findViewById(R.id.ll_other_auction_success).isShown());

        AuctionCarActivity passed = car("20001", "3003");
        assertEquals("竞价已结束", text(passed, R.id.tv_title));
        assertFalse("no bid: no top price", passed.findViewById(R.id.tv_top_price).isShown());
        assertFalse("last car of its session", passed.findViewById(R.id.ll_count_down).isShown());

        // a passed car whose session goes on: the page moves itself to the car now bidding
        AuctionCarActivity session = car("20011", "3004");
        assertEquals("宝马 3系 2016款 320Li 时尚型", text(session, R.id.tv_car_name));
        assertTrue(session.findViewById(R.id.tv_commit_price).isShown());
    }

    @Test
    public void theBuyerSeesTheCarWon() throws Exception {
        as(LoginSteps.VIP);
        AuctionCarActivity won = car("20010", "3003");
        assertEquals("恭喜您，竞价成功，工作人员将会尽快联系您办理相关手续", text(won, R.id.tv_auction_success_des));
        assertTrue(won.findViewById(R.id.own_auction_success).isShown());
    }
}
