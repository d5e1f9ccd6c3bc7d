/*
 * Wires the push SDK's PushAgent into the app. init registers the device, keeps and reports the
 * returned token, and installs one handler for arriving notifications and one for taps on them.
 * When a notification arrives, two EventBus events are posted, and the ringer mode decides whether
 * the phone vibrates and, if ringtoneEnabled is set, plays the default notification sound. A tap
 * whose custom payload parses as a PushMessage opens one of three auction screens through
 * startTargetActivity. refreshPushToken sends the token with user, app version and device id to
 * the server, but only while a user is logged in.
 */
package com.zensazo.youche.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

import io.reactivex.functions.Consumer;

import com.google.gson.Gson;
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.activities.auction.LongAuctionCarActivity;
import com.zensazo.youche.activities.auction.VipAuctionCarActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;
import com.zensazo.youche.moduel.main.bean.PushMessage;
import com.zensazo.youche.moduel.main.bean.UpdateMessage;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.network.util.ResultCode;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.ut.device.UTDevice;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UmengPushHelper {
    private static final String TAG = "UMengPush";
    /**
     * Read on every arriving notification, but only in normal ringer mode; it is false by default,
     * so only vibration happens until something sets it.
     */
    public static boolean ringtoneEnabled = false;
    /**
     * Last token given by a successful registration, and empty until then; the same value is also
     * saved under "pushToken" in the "push" preferences.
     */
    public static String pushToken = "";


    /**
     * 初始化
     */
    public static void init(PushAgent pushAgent){
        // 通知消息是否前台显示
        pushAgent.setNotificaitonOnForeground(false);
        // 注册推送服务
        pushAgent.register(new IUmengRegisterCallback() {
            // A successful registration keeps the token in memory, persists it and reports it to
            // the server; a failed one is ignored, so pushToken keeps whatever it held before.
            @Override
            public void onSuccess(String deviceToken) {
                pushToken = deviceToken;
                new SpHelper("push").put("pushToken", deviceToken);
                // Returns without a request when nobody is logged in, so a token received before
                // login is only stored locally at this point.
                refreshPushToken(AppUtils.getContext(), deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {

            }
        });
        pushAgent.setMessageHandler(new UmengMessageHandler(){
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);

            }

            @Override
            public Notification getNotification(Context context, final UMessage uMessage) {
                // Both events are posted for every notification the SDK builds, before the ringer
                // mode is checked, so listeners can refresh message views even when the phone is
                // silent.
                EventBus.getDefault().post(new MessageUpdate());
                EventBus.getDefault().post(new UpdateMessage());
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Silent mode does nothing, vibrate mode only vibrates, and normal mode vibrates
                // and also rings when ringtoneEnabled is true; any other ringer mode matches no
                // case and does nothing.
                switch (audio.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        try {
                            vibrate(context);
                        } catch (Exception e) {
                            vibrate(context);
                        }finally {
                        }
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        try {
                            // 震动，开启响铃时同时响铃
                            vibrate(context);
                            if (ringtoneEnabled)
                                playRingtone(context);
                        } catch (Exception e) {
                            vibrate(context);
                            if (ringtoneEnabled)

                                playRingtone(context);
                        }finally {
                        }
                        break;
                }
                // The sound and vibration above are extra effects, and the notification itself is
                // still the one the SDK builds by default.
                return super.getNotification(context, uMessage);
            }
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
            }
        });
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                // Keeps the SDK's default handling and only logs the custom payload afterwards.
                super.openActivity(context, uMessage);
                LogUtils.debug(uMessage.custom);
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
                LogUtils.debug(uMessage.img + "\n" + uMessage.url);
            }

            // custom is JSON mapped to PushMessage. When custom is null or empty, the super launch
            // opens the app.
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                /**
                 * 自定消息 custom
                 * actionType 2=短拍  1=长拍 3=VIP竞拍
                 */
                if(!CommonUtils.isNullOrEmpty(uMessage.custom)){
                    // The custom JSON is parsed into a PushMessage, and its carId, actionId,
                    // actionType and combinatorialId decide the screen; for example, actionType
                    // "1" opens LongAuctionCarActivity.
                    PushMessage pushMessage = new Gson().fromJson(uMessage.custom, PushMessage.class);
                    String carId = pushMessage.getCarId();
                    String actionId = pushMessage.getActionId();
                    String actionType = pushMessage.getActionType();
                    pushMessage.getUrl();
                    startTargetActivity(context, actionType, carId, actionId, pushMessage.getCombinatorialId());
                } else {
                    // An empty or null custom payload falls back to the SDK's default launch.
                    super.launchApp(context, uMessage);
                }
                LogUtils.debug(uMessage.custom);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // Uses the same parse and dispatch as launchApp, but with no fallback, so an empty
                // custom payload opens nothing here.
                if(!CommonUtils.isNullOrEmpty(uMessage.custom)){
                    PushMessage pushMessage = new Gson().fromJson(uMessage.custom, PushMessage.class);
                    String carId = pushMessage.getCarId();
                    String actionId = pushMessage.getActionId();
                    String actionType = pushMessage.getActionType();
                    pushMessage.getUrl();
                    startTargetActivity(context, actionType, carId, actionId, pushMessage.getCombinatorialId());
                }
                LogUtils.debug(uMessage.img + "\n" + uMessage.url);
            }
        });
        pushAgent.setNoDisturbMode(0, 0, 0, 0);
        pushAgent.setMuteDurationSeconds(5);
        // 设置通知显示的条数
        pushAgent.setDisplayNotificationNumber(10);
        // 设置是否发出声音
        pushAgent.setNotificationPlaySound(0);
        // 设置是否亮灯
        pushAgent.setNotificationPlayLights(1);
        // 设置是否振动
        pushAgent.setNotificationPlayVibrate(1);
    }

    /**
     * Chooses the screen from actionType. "2" opens AuctionCarActivity with carId, auctionId and
     * isFromVipAuction=false, "1" opens LongAuctionCarActivity with carId and auctionId, and "3"
     * opens VipAuctionCarActivity with auctionId and combinationId but no carId; any other value
     * starts nothing. actionId is always passed under the extra key "auctionId".
     */
    private static void startTargetActivity(Context context, String actionType, String carId, String actionId, String combinatorialId) {
        if(actionType.equals("2")){
            Intent intent = new Intent(context, AuctionCarActivity.class);
            intent.putExtra("carId",carId);
            intent.putExtra("auctionId",actionId);
            intent.putExtra("isFromVipAuction",false);
            // The context passed in by the push handler need not be an Activity, and Android
            // refuses to start an activity from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(actionType.equals("1")){
            Intent intent = new Intent(context, LongAuctionCarActivity.class);
            intent.putExtra("carId",carId);
            intent.putExtra("auctionId",actionId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(actionType.equals("3")){
            Intent intent = new Intent(context, VipAuctionCarActivity.class);
            intent.putExtra("auctionId",actionId);
            intent.putExtra("combinationId",combinatorialId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 震动提示
     **/
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator are skipped.
        if (vibrator.hasVibrator()) {
            // The pattern waits 500 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms
            // again, for 3000 ms in all; repeat index -1 plays it once.
            vibrator.vibrate(new long[]{500, 1000, 500, 1000}, -1);
        }
    }

    public static void playRingtone(Context context) {
        // Each call creates its own player, which is released either on a setup IOException or
        // when playback completes, so no player is shared between notifications.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // prepare() is synchronous and loads the default notification sound on the calling
            // thread before start().
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return;
        }
        // Releases the player once the sound finishes; without this, every notification would
        // leave a player holding its resources.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * warning about it.
     */
    @SuppressLint("CheckResult")
    public static void refreshPushToken(Context context, String pushToken) {
        if(!UserSession.getInstance().isLoggedIn()){
            return;
        }
        //刷新PushToken
        Map<String, String> map = new HashMap();
        // The payload carries the user id, a fixed opTypCd of "2", the version code as a string,
        // the version name, the push token as pushId and the device's utdid as en.
        map.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
        map.put("opTypCd", "2");
        map.put("verId", AppUtils.getCurrentVersionCode() + "");
        map.put("verNo", AppUtils.getCurrentVersionName());
        map.put("pushId", pushToken);
        map.put("en", UTDevice.getUtdid(context));
        // The request runs on the io scheduler and its result is handled on the main thread; a
        // success is only logged, and any other result code is ignored.
        RetrofitClient
                .createService(YoucheApiService.class)
                .refreshLoginInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<Object>>() {
                    @Override
                    public void accept(HttpResult<Object> objectHttpResult) throws Exception {
                        if(objectHttpResult.getSuccess() == ResultCode.RESULT_OK){
                            LogUtils.info("pushToken 刷新成功");
                        }
                    }
                });
    }

}
