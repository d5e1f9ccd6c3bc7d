/*
 * Checks the push handling the app installs on PushAgent by calling the agent's register callback,
 * message handler and notification click handler directly, as the push SDK would. The test then
 * reads the effects: the token in the "push" preferences, in UmengPushHelper and on the in-process
 * backend, events on the default EventBus, vibration and a shown notification through Robolectric
 * shadows, and the activity each tap starts. setUp starts the backend and fetches the application
 * and agent before every test.
 */
package com.zensazo.youche.push;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.activities.auction.LongAuctionCarActivity;
import com.zensazo.youche.activities.auction.VipAuctionCarActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;
import com.zensazo.youche.moduel.main.bean.UpdateMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push as the SDK drives UmengPushHelper: the device token, an incoming notification, a tap on it. */
@RunWith(AppTestRunner.class)
public class UmengPushTest {

    private BackendServer backend;
    private Application app;
    private PushAgent agent;
    /**
     * Filled by both subscriber methods in posting order, so the notification test can check which
     * events came and in what order.
     */
    public final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        app = RuntimeEnvironment.getApplication();
        agent = PushAgent.getInstance(app);
    }

    /**
     * EventBus delivers here only while this instance is registered, which happens only inside the
     * notification test.
     */
    @Subscribe
    public void on(MessageUpdate e) {
        events.add(e);
    }

    @Subscribe
    public void on(UpdateMessage e) {
        events.add(e);
    }

    /**
     * Only the custom body is set; the handlers take actionType, carId, actionId and
     * combinatorialId from this JSON text.
     */
    private static UMessage message(String custom) {
        UMessage m = new UMessage();
        m.custom = custom;
        return m;
    }

    @Test
    public void deviceTokenIsKeptAndSentToTheServerOnlyWhenLoggedIn() throws Exception {
        // Logging out first makes the first token arrive with no session, the case where it must
        // be stored locally but not sent.
        UserSession.getInstance().clearLoginResult(app);
        agent.getRegisterCallback().onSuccess("token-logged-out");
        // Assertions come after StartApp.settle() so that work started by the callback has had its
        // chance to reach preferences and the backend.
        StartApp.settle();
        assertEquals("token-logged-out", app.getSharedPreferences("push", Context.MODE_PRIVATE).getString("pushToken", ""));
        // The backend must not hold the token received while logged out for this dealer.
        assertNotEquals("token-logged-out", backend.pushIdOf(LoginSteps.VIP));

        LoginSteps.logIn(LoginSteps.VIP);
        agent.getRegisterCallback().onSuccess("token-j17");
        StartApp.settle();
        // Once logged in, a new token must land both in the helper's static field and in the
        // backend's record for the phone.
        assertEquals("token-j17", UmengPushHelper.pushToken);
        assertEquals("token-j17", backend.pushIdOf(LoginSteps.VIP));
    }

    @Test
    public void notificationPostsTheMessageEventsAlertsAndIsShownThenTapped() {
        UMessage pushed = message("{\"actionType\":\"1\",\"carId\":\"c0\",\"actionId\":\"a0\"}");
        // The try/finally unregisters even if the handler throws; otherwise this instance would
        // stay subscribed to the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            agent.getMessageHandler().dealWithNotificationMessage(app, pushed);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly two events, MessageUpdate first and UpdateMessage second.
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof MessageUpdate);
        assertTrue(events.get(1) instanceof UpdateMessage);
        assertTrue(shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // Tapping the same message: actionType "1" must open the long-auction screen with its
        // carId.
        agent.getNotificationClickHandler().launchApp(app, pushed);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LongAuctionCarActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c0", opened.getStringExtra("carId"));
    }

    @Test
    public void tapOpensTheAuctionScreenOfItsActionType() {
        // actionType "2" opens the real-time auction screen with actionId passed as auctionId;
        // NEW_TASK is needed because the start comes from the application context.
        agent.getNotificationClickHandler().launchApp(app, message("{\"actionType\":\"2\",\"carId\":\"c1\",\"actionId\":\"a1\"}"));
        Intent real = shadowOf(app).getNextStartedActivity();
        assertEquals(AuctionCarActivity.class.getName(), real.getComponent().getClassName());
        assertEquals("c1", real.getStringExtra("carId"));
        assertEquals("a1", real.getStringExtra("auctionId"));
        assertTrue((real.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // dealWithCustomAction must route the same way as launchApp.
        agent.getNotificationClickHandler().dealWithCustomAction(app, message("{\"actionType\":\"1\",\"carId\":\"c2\",\"actionId\":\"a2\"}"));
        assertEquals(LongAuctionCarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // actionType "3" opens the VIP screen, with combinatorialId passed on as the combinationId
        // extra.
        agent.getNotificationClickHandler().launchApp(app, message("{\"actionType\":\"3\",\"actionId\":\"a3\",\"combinatorialId\":\"k3\"}"));
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(VipAuctionCarActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("k3", vip.getStringExtra("combinationId"));

        // Every earlier getNextStartedActivity call consumed its intent, so null here shows that
        // neither an empty body nor an unknown type started anything.
        agent.getNotificationClickHandler().launchApp(app, message(""));
        agent.getNotificationClickHandler().launchApp(app, message("{\"actionType\":\"9\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
