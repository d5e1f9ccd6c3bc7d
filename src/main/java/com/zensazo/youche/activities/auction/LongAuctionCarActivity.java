/*
 * Shows one car in a long-running auction and drives its bidding lifecycle on one screen.
 * LongAuctionCarPresenter does the network work and reports back through the LongAuctionCarView
 * callbacks here. Every resume cancels timers and polling and re-requests the car detail.
 * refreshCarDetail then asks about the deposit, cautionMoneyIsFull requests the first auction
 * poll, and auctionLooper takes each poll result. auctionLooper orders the currentLooper,
 * previousLooper and pendingLooper snapshots, starts RxJava interval polling once per state, and
 * redraws the bottom bar, title and price label. Countdown timers write remainingSeconds, which
 * the title and the parameters page read.
 */
package com.zensazo.youche.activities.auction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.collection.GrowingIO;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.share.SinglePlatformShare;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.PhotoActivity;
import com.zensazo.youche.activities.mine.MineManageCashDepositActivity;
import com.zensazo.youche.activities.mine.MineRealNameApproveActivity;
import com.zensazo.youche.adapter.BaseInfoAdapter;
import com.zensazo.youche.adapter.CarDetectScoreAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.auction.bean.AuctionCarDetailBean;
import com.zensazo.youche.moduel.auction.bean.AuctionDetailBaseInfoBean;
import com.zensazo.youche.moduel.auction.bean.AuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.bean.LongLooperBean;
import com.zensazo.youche.moduel.auction.bean.PicCarNo;
import com.zensazo.youche.moduel.auction.presenter.LongAuctionCarPresenter;
import com.zensazo.youche.moduel.auction.view.LongAuctionCarView;
import com.zensazo.youche.utils.DensityUtils;
import com.zensazo.youche.utils.FastClickGuard;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.PageTracker;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.CommonDialog;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LongAuctionCarView, so every public callback below is invoked by the presenter once a
 * request it started completes.
 */
public class LongAuctionCarActivity extends BaseTitleActivity implements LongAuctionCarView {

    /**
     * Its vertical scroll offset drives the toolbar fade in setScrollListener.
     */
    @BindView(R.id.v_scrollview)
    NestedScrollView vScrollView;

    @BindView(R.id.all_layout)
    View all_layout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.xb_car)
    XBanner xbCar;
    @BindView(R.id.tv_price_des)
    TextView tvPriceDes;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.rv_car_basic)
    RecyclerView rvCarBasic;//基本信息
    @BindView(R.id.rv_car_procedure)
    RecyclerView rvCarProcedure;//手续信息
    @BindView(R.id.tv_car_des)
    TextView tvCarDes;
    @BindView(R.id.tv_detect_name)
    TextView tvDetectName;
    @BindView(R.id.tv_detect_offic)
    TextView tvDetectOffic;
    @BindView(R.id.ll_car_detect_item)
    LinearLayout llCarDetectItem;//车辆状态


    @BindView(R.id.rv_car_detect)
    RecyclerView rvCarDetect;//车辆状态
    @BindView(R.id.tv_car_detect_des)
    TextView tvCarDetectDes;
    @BindView(R.id.tv_car_detect_point)
    TextView tvCarDetectPoint;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.ll_auction_rule)
    LinearLayout llAuctionRule;
    /**
     * Holder for the bidding bottom layout, which the state-specific bottom bars replace when
     * fr_bottow_layout is cleared and refilled.
     */
    @BindView(R.id.bottow_layout)
    LinearLayout bottowLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_star)
    ImageView ivStar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds exactly one state-specific bottom bar at a time. Every show*Bottom method and
     * cautionMoneyIsFull call removeAllViews before adding their own inflated view.
     */
    @BindView(R.id.fr_bottow_layout)
    FrameLayout fr_bottow_layout;

    /**
     * Spacer at the end of the scrolling content. updateBottomByStatus sets its height to the
     * bottom bar's measured height plus 20dp.
     */
    @BindView(R.id.v_space)
    View v_space;

    @BindView(R.id.rl_business_rule)
    RelativeLayout rlBusinessRule;

    /**
     * Hidden as soon as the countdown, sold or unsold bar is shown.
     */
    @BindView(R.id.bottow_top_view_tran)
    View bottowTopViewTran;

    /**
     * Inflated once by showQuoteBottom. appointmentText and quoteButton are looked up inside it
     * and rebound on every bidding poll.
     */
    private View quoteBottomView;

    private TextView appointmentText;
    private TextView quoteButton;
    private View rechargeView;
    private TextView goRechargeText;

    private TextView detectNameText;
    private TextView detectOfficeText;
    private TextView extraTextView;

    //是否缴纳保证金栏位
    private boolean isCautionMoneyFull;
    private boolean hasDepositChecked;
    /**
     * Free-bid dialog, rebuilt on every tap of the bid button. auctionLooper dismisses it when the
     * status turns to passed or unsold, and showQuoteBottom dismisses it when a poll reports
     * isOver.
     */
    private CommonDialog quoteDialog;
    /**
     * Reference price for the bid stepper: the current top bid, or the car's start price while
     * nobody has bid. It is fixed when the dialog opens.
     */
    private float currentPrice;
    /**
     * Created at most once per activity instance by showSecondStepDialog; later calls only re-show
     * it.
     */
    private CommonDialog secondStepDialog;
    /**
     * Countdown inside the second-step dialog. It is kept only so onDestroy can cancel it.
     */
    private CountDownTimer stepCountDown;
    //下一次出价金额
    private float nextBidPrice = 0;
    /**
     * True only on the first passed-state poll since the last resume. That first result then
     * starts the one-second poll.
     */
    private boolean shouldRetryLooper;
    /**
     * True only on the first bidding-state poll since the last resume. That first result then
     * starts the five-second poll, so repeated results don't stack subscriptions.
     */
    private boolean shouldRescheduleLooper;
    /**
     * Last known auction status, compared against the STATE_* codes. bindCarDetail sets it from
     * the detail and every poll overwrites it.
     */
    private int auctionState;
    /**
     * Each *Shown flag lets the matching bar be inflated only on its first call. Later polls
     * update the same views instead of rebuilding them. The flags are not reset on resume.
     */
    private boolean quoteBottomShown;
    private boolean openBottomShown;
    private boolean passBottomShown;
    private boolean successBottomShown;
    /**
     * Written only by the countdown timers' ticks and finish callbacks. It is read by
     * updateTitleByStatus and passed as text to the parameters page.
     */
    private long remainingSeconds;//剩余秒数
    /**
     * Countdown started from pendingLooper on the first passed-state poll. onResume cancels it,
     * and a change of top bid replaces it.
     */
    private CountDownTimer mainCountDown;
    /**
     * Countdown restarted from the newest poll whenever the top bid differs from the previous
     * poll's, because a higher bid moves the end time.
     */
    private CountDownTimer secondCountDown;
    /**
     * Per-second mirror of the open view's timer, shown in the collapsed view as "N秒".
     */
    private CountDownTimer thirdCountDown;

    /**
     * Wallet id of the logged-in user. It is read once in initData and sent with every bid.
     */
    private String walletId;
    /**
     * Becomes true on the first passed-state poll and is reset in onResume. It makes later
     * passed-state polls clear pendingLooper.
     */
    private boolean hasAuctionEnded;
    /**
     * Becomes true on the first bidding-state poll and is reset in onResume.
     */
    private boolean hasBiddingStarted;
    /**
     * Set once an appointment succeeds. showQuoteBottom then stops rebinding the button from the
     * detail's stale isHaveSubscribe flag.
     */
    private boolean appointmentSaved;
    /**
     * Snapshot from the first passed-state poll. It is non-null only for that one redraw, so
     * showOpenAuctionBottom starts mainCountDown from it only once.
     */
    private LongLooperBean pendingLooper;
    /**
     * Result shown by the previous auctionLooper call. It is used to drop out-of-order responses
     * and to detect a changed top bid.
     */
    private LongLooperBean previousLooper;
    /**
     * Result being shown now. Most redraw code reads prices, flags and times from it.
     */
    private LongLooperBean currentLooper;
    /**
     * Share sheet created by showShareDialog. onDestroy dismisses it if it is still showing.
     */
    PopupWindow sharePopup;

    private String carId;
    private String auctionId;
    private AuctionCarDetailBean carDetail;

    public static final int TYPE_REAL_TIME = 1;
    public static final int TYPE_LONG_TIME = 2;

    /**
     * bindCarDetail runs after every resume, and item decorations accumulate on a RecyclerView.
     * These flags give each list its spacing decoration only once.
     */
    private boolean isFirstBaseInfoDecor = true;
    private boolean isFirstProcedureDecor = true;

    /**
     * Set when the second-step dialog's countdown ends. From then on, passed-state polls no longer
     * start another one-second poll, because that countdown has already started one.
     */
    private boolean countDownFinished;
    /**
     * Latest polling subscription. Every subscription is also collected in disposables so it can
     * be disposed as a group.
     */
    private Disposable disposable;
    /**
     * Holds the running secondCountDown so it can be cancelled the next time the top bid changes.
     */
    private List<CountDownTimer> runningTimers = new ArrayList<>();
    /**
     * Holds the running thirdCountDown so each redraw of the countdown bar cancels the old mirror
     * before starting a new one.
     */
    private List<CountDownTimer> pendingTimers = new ArrayList<>();
    /**
     * Current favourite state. It picks the "0" or "1" sent when the star is tapped.
     */
    private boolean isFollowed;//是否收藏

    /**
     * Every interval subscription from scheduleLooper. onResume and the sold or unsold states
     * dispose all of them to stop polling.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * -1 unless the page was opened through startWithOrder. It is passed through to the detail
     * request.
     */
    private int carDetailType;
    /**
     * Non-empty only through startWithOrder. When present, the page shows the won-auction bar
     * straight away and skips the deposit check.
     */
    private String orderId;
    /**
     * Views of the countdown bar, looked up once in showOpenAuctionBottom. auctionOpenView and
     * auctionCloseView are two faces of it, toggled by bottomTopSelector.
     */
    private View bottomTopSelector;
    private View auctionOpenView;
    private View auctionCloseView;
    private TextView openDialogTitle;
    private ImageView openTitleIcon;
    private TextView closeCountDownText;
    private TextView closePrice;
    private TextView closeAddPrice;
    private ImageView openStatusIcon;
    private TextView openCurrentPrice;
    private View yellowLightLayout;
    private ImageView greenLight;
    private TextView openCommitPrice;
    private ImageView isMeIcon;
    private TextView timerText;
    private View otherSuccessLayout;

    /**
     * Full inspection score list, handed whole to DetectInfoActivity together with the tapped
     * index.
     */
    private List<CarDetectBean.ScoreRecListBean> scoreRecordList = new ArrayList<>();

    /**
     * Views of the sold bar. showSuccessBottom fills them, and auctionResult completes them.
     */
    private ImageView successStatusIcon;
    private TextView successTopPrice;
    private TextView successDesc;
    private View successCountDownView;
    private View ownSuccessLayout;

    /**
     * Views of the unsold bar. showPassAuctionBottom fills them, and auctionResult completes them.
     */
    private LinearLayout passCountDownLayout;
    private ImageView passStatusIcon;
    private TextView passPriceDesc;
    private TextView passTopPrice;

    /**
     * Status codes compared with getAuctState and getAuctStatus. updateBottomByStatus and
     * auctionResult switch on the raw values 0, 2, 3 and 4, which equal these constants.
     */
    public static final int STATE_BIDDING = 0;//正在出价
    public static final int STATE_OPENING = 1;
    public static final int STATE_PASSED = 2;
    public static final int STATE_SOLD = 3;
    public static final int STATE_UNSOLD = 4;


    /**
     * Delegates to newPresenter. The presenter it builds is always a LongAuctionCarPresenter,
     * which every cast in this class relies on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Plain launch with only the car and auction ids. No tracking event is sent.
     */
    public static void start(Context context, String carId, String auctionId) {
        Intent intent = new Intent(context, LongAuctionCarActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("auctionId", auctionId);
        context.startActivity(intent);
    }

    /***
     * @param context
     * carId 车源id
     * auctionId  专场id
     *
     */
    public static void startWithSource(Context context, String carId, String auctionId, String str) {
        // Same launch as start, then a GrowingIO event records where the user came from. The extra
        // string only feeds that event.
        Intent intent = new Intent(context, LongAuctionCarActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("auctionId", auctionId);
        context.startActivity(intent);
        // The tracking runs after startActivity, so a JSONException here is only printed and does
        // not affect the launch.
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CarDetailsSource", str);
            jsonObject.put("AuctionType", "长时拍");
            growingIO.track(ServiceCodes.ServiceCode00130, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param context
     * @param carId
     * @param auctionId
     * @param str
     * @param type      车辆详情类型
     * @param orderId   订单编号
     */

    public static void startWithOrder(Context context, String carId, String auctionId, String str, int type, String orderId) {
        // Adds carDetailType and orderId to the ids. A non-empty orderId later makes
        // refreshCarDetail show the won-auction bar directly.
        Intent intent = new Intent(context, LongAuctionCarActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("auctionId", auctionId);
        intent.putExtra("carDetailType", type);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CarDetailsSource", str);
            jsonObject.put("AuctionType", "长时拍");
            growingIO.track(ServiceCodes.ServiceCode00130, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initViews touches them. initData reads the intent ids that
        // onResume's detail request needs, and onResume runs after onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_auction_car);
        ButterKnife.bind(this);
        initViews();
        initData();
        PageTracker.trackPage(this);
    }


    @Override
    protected void onResume() {
        // Runs on every return to the page, so a fresh detail request always follows the teardown
        // below.
        super.onResume();
        // usrId comes from the stored login result and goes into the detail request so the
        // response can reflect this user.
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;

        // Stops every polling subscription; otherwise old intervals would keep requesting
        // alongside the ones the reload starts.
        if (disposables.size() > 0) {
            for (int i = 0; i < disposables.size(); i++) {
                disposables.get(i).dispose();
            }
        }
        // The main countdown is nulled as well as cancelled, because showOpenAuctionBottom checks
        // it before cancelling again.
        if (mainCountDown != null) {
            mainCountDown.cancel();
            mainCountDown = null;
        }
        if (runningTimers != null && runningTimers.size() > 0) {
            for (int i = 0; i < runningTimers.size(); i++) {
                CountDownTimer runningTimer = runningTimers.get(i);
                runningTimer.cancel();
            }
            runningTimers.clear();
        }
        // Clearing these flags lets the first poll after the reload start polling again and
        // rebuild the countdown from a fresh pendingLooper.
        hasBiddingStarted = false;
        hasAuctionEnded = false;
        countDownFinished = false;
        ((LongAuctionCarPresenter) presenter).searchAuctionCarDetail(carId, auctionId, userId, carDetailType, orderId);//查询车源信息
    }

    private void initData() {
        // Ids come only from the intent extras written by the start methods. They stay null if an
        // extra is missing.
        carId = getIntent().getStringExtra("carId");
        auctionId = getIntent().getStringExtra("auctionId");
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;
        // walletId is cached here and reused by every bid submission.
        walletId = UserSession.getInstance().loadLoginResult(this).walletId;
        // -1 marks a launch without startWithOrder.
        carDetailType = getIntent().getIntExtra("carDetailType", -1);
        orderId = getIntent().getStringExtra("orderId");
        ((LongAuctionCarPresenter) presenter).getDetectionDetailList(carId, auctionId);
    }


    protected LongAuctionCarPresenter newPresenter() {
        // Binds the presenter to this activity as its view.
        return new LongAuctionCarPresenter(this);
    }

    private void initViews() {
        // Sets the share icon as the right-hand toolbar icon.
        setRightRightIconResource(R.drawable.fenxiang);//分享
        // Makes the bottom container consume taps, so touches on its empty areas don't reach the
        // content behind it.
        fr_bottow_layout.setClickable(true);
        setScrollListener();
        // Reads isShowFinance from the "app" preferences, defaulting to true, and shows or hides
        // the auction-rule entry accordingly.
        SpHelper spHelper = new SpHelper("app");
        boolean isShowFinance = spHelper.getBoolean("isShowFinance", true);
        llAuctionRule.setVisibility(isShowFinance ? View.VISIBLE : View.GONE);
    }

    /****
     * 沉浸式状态栏的一些
     */
    private void setScrollListener() {
        // The star starts hidden and the base toolbar is turned off. The custom toolbar in this
        // layout takes its place and is restyled on scroll.
        ivStar.setVisibility(View.GONE);
        setToolbarVisible(false);
        vScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any offset below the top switches the toolbar to dark icons and text.
                if (scrollY > 0) {
                    toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_back));
                    tvTitle.setTextColor(Color.parseColor("#111111"));
                    ivShare.setBackgroundResource(R.drawable.fenxiangback);
                    if (carDetail != null) {
                        if (carDetail.isFlow()) {
                            ivStar.setBackgroundResource(R.drawable.xing1);
                        } else {
                            // When the car isn't a favourite, the star's selected state picks the
                            // variant that suits the opaque toolbar.
                            ivStar.setSelected(true);
                        }
                    }
                    // Within the status-bar height the toolbar colour is blended from transparent
                    // by scrollY / statusBarHeight. For example, a 30px scroll under a 60px status
                    // bar gives alpha 0.5. Beyond that, the colour is fully opaque.
                    if (scrollY <= immersionBar.getStatusBarHeight(LongAuctionCarActivity.this)) {
                        float alpha = (float) scrollY / immersionBar.getStatusBarHeight(LongAuctionCarActivity.this);
                        toolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(LongAuctionCarActivity.this, R.color.colorPrimary), alpha));
                    } else {
                        toolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(LongAuctionCarActivity.this, R.color.colorPrimary), 1f));
                    }
                } else {
                    // Back at the top, the gradient background and light icons return.
                    toolbar.setBackgroundResource(R.drawable.jianbian_max);
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.backw));
                    tvTitle.setTextColor(Color.parseColor("#ffffff"));
                    ivShare.setBackgroundResource(R.drawable.fenxiang);
                    if (carDetail != null) {
                        if (carDetail.isFlow()) {
                            ivStar.setBackgroundResource(R.drawable.xing1);
                        } else {
                            ivStar.setSelected(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar below the status bar, keeps light status-bar text and lets the keyboard
        // resize the content.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarEnable(true)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }


    @OnClick({R.id.tv_look_more, R.id.iv_back, R.id.iv_share, R.id.iv_star, R.id.rl_business_rule, R.id.ll_auction_rule})
    public void onViewClicked(View view) {
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;
        switch (view.getId()) {
            case R.id.iv_back://回退
                finish();
                break;
            case R.id.iv_share://分享
                // The shared link carries carId, auctionId and userId as query parameters. The car
                // name is the share description and the launcher icon is the thumbnail.
                showShareDialog(LongAuctionCarActivity.this, AppConfig.ServerUrl + "/youche-web/carsource-details.html?carId=" + carId + "&auctionId=" + auctionId + "&userId=" + userId,
                        "狮桥有好车，等您\"拍\"回家!", tvCarName.getText().toString().trim(), R.mipmap.ic_launcher1);


                break;
            case R.id.iv_star://收藏按钮
                ((LongAuctionCarPresenter) presenter).requestUpdateCarFollowState(isFollowed ? "0" : "1", carId, auctionId, userId);
                break;
            case R.id.tv_look_more://查看更多参数
                // In the passed state, the parameters page gets the remaining seconds as text;
                // otherwise it gets the current title text.
                if (auctionState == STATE_PASSED) {
                    CarAllParametersActivity.start(this, carId, auctionId, remainingSeconds + "", auctionState);
                } else {
                    CarAllParametersActivity.start(this, carId, auctionId, tvTitle.getText().toString(), auctionState);
                }

                break;
            case R.id.ll_auction_rule://拍卖规则
                // Opens the rule page in the in-app web view with a native-marker query; the extra
                // arguments are web-view options.
                CommonWebViewActivity.startWithOptions(this, "", AppConfig.ServerUrl + "/youche-web/shiqiao-banking.html?isNative=1", CommonWebViewActivity.TYPE_URL, true, AppConfig.ServerUrl + "/youche-web/shiqiao-banking.html", "", false);
                break;
            case R.id.rl_business_rule://交易规则
                //上报交易规则按钮点击事件
                JSONObject jsonObject = new JSONObject();
                // A failing put only leaves the JSON empty, and the event is still tracked.
                try {
                    jsonObject.put("TransactionRulesSource", "车辆详情页");
                } catch (Exception ex) {

                }
                EventTracker.track(ServiceCodes.ServiceCode00156, jsonObject);
                // Opens the trading-rules page after the tracking event.
                CommonWebViewActivity.start(this, "", AppConfig.ServerUrl + "/youche-web/trading-rules.html?isNative=1", CommonWebViewActivity.TYPE_URL);
                break;
            default:
                break;
        }
    }


    /**
     * Inflates one row into llCarDetectItem per score record. Rows are appended, not replaced, so
     * each call adds to the list.
     */
    private void addDetectItem(CarDetectBean.ScoreRecListBean praBean, int position) {
        if (praBean != null) {
            View detectView = LayoutInflater.from(this).inflate(R.layout.detect_item, null);
            llCarDetectItem.addView(detectView);
            TextView tvDetectName = (TextView) detectView.findViewById(R.id.tv_detect_name);
            TextView tvBadCount = (TextView) detectView.findViewById(R.id.tv_bad_count);
            TextView tvGoodCount = (TextView) detectView.findViewById(R.id.tv_good_count);
            tvDetectName.setText(praBean.getPraName());
            // The abnormal count is hidden when it is zero or less; the normal count is always
            // shown.
            if (praBean.getExNum() > 0) {
                tvBadCount.setVisibility(View.VISIBLE);
                tvBadCount.setText(praBean.getExNum() + "项");
            } else {
                tvBadCount.setVisibility(View.GONE);
            }
            tvGoodCount.setText(praBean.getSuccNum() + "项");
            // The tapped row opens DetectInfoActivity with the whole record list and this row's
            // index. FastClickGuard drops rapid repeat taps so only one page is launched.
            detectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickGuard.isFastClick()) {
                        DetectInfoActivity.start(LongAuctionCarActivity.this, scoreRecordList, position);
                    }
                }
            });
        }
    }

    @Override
    public void refreshDetectReport(CarDetectBean data) {
        if (data != null) {
            // scoreRecordList keeps its previous (initially empty) list when the response has no
            // records.
            if (data.getScoreRecList() != null && data.getScoreRecList().size() > 0) {
                scoreRecordList = data.getScoreRecList();
            }
            // The image grid uses four columns.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            rvCarDetect.setLayoutManager(layoutManager);
            if (data.getScoreRecList() != null && data.getScoreRecList().size() > 0) {
                List<CarDetectBean.ScoreRecListBean.PraListBean> detectImgBeanList = null;
                if (data.getScoreRecList().size() >= 4) {
                    for (int i = 0; i < data.getScoreRecList().size(); i++) {
                        addDetectItem(data.getScoreRecList().get(i), i);
                        // The record whose template id equals this fixed value supplies the image
                        // list for the grid. If several records match, the last one wins, and if
                        // none match, the adapter is given null.
                        if ("1801580007".equals(data.getScoreRecList().get(i).getTmpId())) {
                            detectImgBeanList = data.getScoreRecList().get(i).getPraList();
                        }
                    }
                } else {
                    for (int i = 0; i < data.getScoreRecList().size(); i++) {
                        addDetectItem(data.getScoreRecList().get(i), i);
                        if ("1801580007".equals(data.getScoreRecList().get(i).getTmpId())) {
                            detectImgBeanList = data.getScoreRecList().get(i).getPraList();
                        }
                    }
                }
                CarDetectScoreAdapter adapter = new CarDetectScoreAdapter(this, detectImgBeanList, R.layout.car_detection_image_item);
                rvCarDetect.setAdapter(adapter);
            }
            // A missing rating shows as an empty value after the label instead of the text "null".
            String condition = TextUtils.isEmpty(data.getCondition()) ? "" : data.getCondition();
            tvCarDetectPoint.setText(String.format("车况事故评级：%s", condition));
            tvDetectName.setText(data.getSurveyorNm());
            // The inspector title is a fixed string; only the name and description come from the
            // report.
            tvDetectOffic.setText("高级商用车检测师");
            tvCarDetectDes.setText(data.getSurDesc());
        }
    }

    @Override
    public void refreshCarDetail(AuctionCarDetailBean data) {
        carDetail = data;
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (data != null) {
            // Without an order, the deposit check answers through cautionMoneyIsFull, which in
            // turn starts the auction polling.
            if (TextUtils.isEmpty(orderId)) {
                ((LongAuctionCarPresenter) presenter).checkOfferBond(carId, auctionId, userId);//获取用户是否缴纳保证金
            } else {
                updateBottomByStatus(STATE_SOLD);
            }
            // Title and price label are drawn from the detail's state. updatePriceLabel does
            // nothing until the first poll has set currentLooper.
            int auctState = data.getAucInfo().getAuctState();
            updateTitleByStatus(auctState);
            updatePriceLabel(auctState);
            bindCarDetail(data);
            // isFollowed and the star drawable are both taken from the detail's isFlow.
            isFollowed = data.isFlow();
            if (data.isFlow()) {//车源收藏状态
                ivStar.setBackgroundResource(R.drawable.xing1);
            } else {
                ivStar.setSelected(false);
            }

        }
    }

    @Override
    public void cautionMoneyIsFull(boolean hasCautionMoney) {
        isCautionMoneyFull = hasCautionMoney;
        // Only in the passed state without a deposit is the bottom bar replaced by a recharge bar.
        // Because isCautionMoneyFull stays false, showOpenAuctionBottom never replaces that bar
        // with the bidding controls.
        if (carDetail != null && carDetail.getAucInfo().getAuctState() == STATE_PASSED) {
            if (!isCautionMoneyFull) {
                rechargeView = LayoutInflater.from(this).inflate(R.layout.wait_auction_recharge_bottow, null);
                goRechargeText = (TextView) rechargeView.findViewById(R.id.tv_go_recharge);
                fr_bottow_layout.removeAllViews();
                fr_bottow_layout.addView(rechargeView);
                goRechargeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the deposit page and tracks the tap.
                        MineManageCashDepositActivity.start(LongAuctionCarActivity.this);//跳转到缴纳保证金页面
                        GrowingIO.getInstance().track(ServiceCodes.ServiceCode00127);
                    }
                });
                if (carDetail != null) {
                    ((LongAuctionCarPresenter) presenter).getAuctLongJobInfo(carId, auctionId);
                }
            } else {
                if (carDetail != null) {
                    ((LongAuctionCarPresenter) presenter).getAuctLongJobInfo(carId, auctionId);
                }
            }
        } else {
            if (carDetail != null) {
                ((LongAuctionCarPresenter) presenter).getAuctLongJobInfo(carId, auctionId);
            }
        }
    }


    private void bindCarDetail(AuctionCarDetailBean data) {
        // carType, houseAddress, issueDate and carSaveArea start empty and are filled only when
        // the matching labels appear in the info lists. They feed the page variables at the end.
        String carType = "";
        String houseAddress = "";
        String issueDate = "";
        String carSaveArea = "";
        if (data.getAucInfo() != null) {
            // auctionState is set here first, so the parameters page and the page variables have a
            // state before any poll arrives.
            auctionState = data.getAucInfo().getAuctState();
            tvCarName.setText(data.getAucInfo().getStyleName());
            tvServicePrice.setText(String.format("需额外支付%s元服务费", data.getAuctionCost()));
            //图片
            List<PicCarNo> picCarNos = new ArrayList<>();
            ArrayList<String> pathList = new ArrayList<>();
            ArrayList<String> imgList = new ArrayList<>();
            // Builds one banner entry per image, all titled with the car number. Original-size
            // paths and file names are collected for the full-screen viewer.
            for (int j = 0; j < data.getImglist().size(); j++) {
                PicCarNo picCarNo = new PicCarNo();
                picCarNo.setXBannerTitle(String.format("车源编号:%s", data.getAucInfo().getCarNo()));
                picCarNos.add(picCarNo);
                pathList.add(data.getImglist().get(j).getFilePathO());
                imgList.add(data.getImglist().get(j).getFileNm());
            }
            xbCar.setBannerData(picCarNos);
            xbCar.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(LongAuctionCarActivity.this)
                            .load(data.getImglist().get(position).getFilePathM())
                            .apply(new RequestOptions().placeholder(R.drawable.jpgx).error(R.drawable.jpgx).centerCrop())
                            .into((ImageView) view);
                }
            });
            xbCar.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // A banner tap opens the photo viewer on the same index with the original-size
                    // paths.
                    PhotoActivity.start(LongAuctionCarActivity.this, pathList, imgList, position);
                }
            });
            //基础信息
            GridLayoutManager infoLayoutManager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Names and values are paired by index, so the section is filled only when both lists
            // have the same size. For example, 9 names with 8 values leave the section unbound.
            if (data.getBaseInfo() != null && data.getBaseInfo().getName().size() == data.getBaseInfo().getValue().size()) {
                List<AuctionDetailBaseInfoBean> baseInfoList = new ArrayList<>();
                for (int i = 0; i < data.getBaseInfo().getName().size(); i++) {
                    AuctionDetailBaseInfoBean baseInfoBean = new AuctionDetailBaseInfoBean();
                    baseInfoBean.name = data.getBaseInfo().getName().get(i);
                    baseInfoBean.value = data.getBaseInfo().getValue().get(i);
                    baseInfoList.add(baseInfoBean);
                    // Two labels are matched by exact text to pick values for the page variables.
                    if ("车辆类型".equals(baseInfoBean.name)) {
                        carType = baseInfoBean.value;
                    }
                    if ("车辆停放地".equals(baseInfoBean.name)) {
                        carSaveArea = baseInfoBean.value;
                    }
                }
                BaseInfoAdapter baseInfoAdapter = new BaseInfoAdapter(this, baseInfoList, R.layout.auction_detail_base_info_item);
                // GridSpacingDecoration is an inner class of BaseInfoAdapter, so an adapter
                // instance is needed just to create it.
                BaseInfoAdapter decorationOwner = new BaseInfoAdapter(this, null, 1);
                BaseInfoAdapter.GridSpacingDecoration decoration = decorationOwner.new GridSpacingDecoration(3, 30, false);
                // Only the first binding adds the decoration; later reloads reuse it.
                if (isFirstBaseInfoDecor) {
                    rvCarBasic.addItemDecoration(decoration);
                    isFirstBaseInfoDecor = false;
                }
                rvCarBasic.setLayoutManager(infoLayoutManager);
                rvCarBasic.setAdapter(baseInfoAdapter);
            }

            //手续信息
            if (data.getProceduresInfo() != null && data.getProceduresInfo().getName().size() == data.getProceduresInfo().getValue().size()) {
                // The procedure info is paired name to value the same way, and two more labels are
                // picked for the page variables.
                List<AuctionDetailBaseInfoBean> procedureInfoList = new ArrayList<>();
                for (int i = 0; i < data.getProceduresInfo().getName().size(); i++) {
                    AuctionDetailBaseInfoBean procedureInfoBean = new AuctionDetailBaseInfoBean();
                    procedureInfoBean.name = data.getProceduresInfo().getName().get(i);
                    procedureInfoBean.value = data.getProceduresInfo().getValue().get(i);
                    procedureInfoList.add(procedureInfoBean);
                    if ("户籍所在地".equals(procedureInfoBean.name)) {
                        houseAddress = procedureInfoBean.value;
                    }
                    if ("上牌时间".equals(procedureInfoBean.name)) {
                        issueDate = procedureInfoBean.value;
                    }
                }
                GridLayoutManager procedureLayoutManager = new GridLayoutManager(this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                BaseInfoAdapter baseInfoAdapter = new BaseInfoAdapter(this, procedureInfoList, R.layout.auction_detail_base_info_item);
                BaseInfoAdapter decorationOwner = new BaseInfoAdapter(this, null, 1);
                BaseInfoAdapter.GridSpacingDecoration decoration = decorationOwner.new GridSpacingDecoration(3, 30, false);
                // Guarded like the base-info decoration, so reloads don't add extra spacing.
                if (isFirstProcedureDecor) {
                    rvCarProcedure.addItemDecoration(decoration);//添加分割线
                    isFirstProcedureDecor = false;
                }
                rvCarProcedure.setLayoutManager(procedureLayoutManager);
                rvCarProcedure.setAdapter(baseInfoAdapter);
            }

            //描述
            tvCarDes.setText(data.getCarDesc());

            try {
                // Attaches the car's type, model, registration place, parking city, registration
                // date and auction stage to this page in GrowingIO. A JSONException only skips
                // this step.
                GrowingIO growingIO = GrowingIO.getInstance();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("CarUse", carType);//车辆用途
                jsonObject.put("Type", data.getAucInfo().getStyleName());//车型
                jsonObject.put("placeofdomicile", houseAddress);//户籍所在地
                jsonObject.put("StayCity", carSaveArea);//停车城市
                jsonObject.put("age", issueDate);//上牌时间
                jsonObject.put("auctiontype", "长时拍");//拍场类型
                jsonObject.put("auctionstage", auctionState);//所处拍卖阶段
                growingIO.setPageVariable(this, jsonObject);//车辆详情页面变量埋点
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /***
     * 轮询拍卖数据
     */
    @Override
    public void auctionLooper(LongLooperBean bean) {
        // The incoming bean is stored and its status read before the ordering check, so
        // auctionState always reflects the newest response even when an older snapshot is shown.
        currentLooper = bean;
        auctionState = currentLooper.getAuctStatus();
        // In the bidding state, a response whose server time is earlier than the shown one arrived
        // out of order, so the previous snapshot stays on screen.
        if (auctionState == STATE_BIDDING) {
            //丢弃比上一次更早的轮询结果
            if (previousLooper != null && currentLooper != null
                    && previousLooper.getCurrentDate() > currentLooper.getCurrentDate()) {
                currentLooper = previousLooper;
            }
        } else if (auctionState == STATE_PASSED) {
            // In the passed state, an older response is also dropped and the previous snapshot is
            // shown again. Whether or not the end times differ, previousLooper ends up equal to
            // that snapshot at the bottom of this method.
            if (previousLooper != null && currentLooper != null
                    && previousLooper.getCurrentDate() > currentLooper.getCurrentDate()) {
                if (previousLooper.getEndTime() != currentLooper.getEndTime()) {
                    currentLooper = previousLooper;
                    previousLooper = bean;
                } else currentLooper = previousLooper;
            }
        }

        // The switch and all redraws below read the status of the snapshot being shown.
        switch (currentLooper.getAuctStatus()) {
            case STATE_BIDDING:
                // Only the first bidding result since the last resume starts polling, so a single
                // five-second interval runs no matter how many results arrive.
                if (!hasBiddingStarted) {
                    hasBiddingStarted = true;
                    shouldRescheduleLooper = true;
                } else {
                    shouldRescheduleLooper = false;
                }
                if (shouldRescheduleLooper) {
                    scheduleLooper(5 * 1000);
                }
                break;
            case STATE_SOLD:
                // A sold result closes the tip popup and stops every polling subscription. The
                // bottom bar then switches to the result view.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (disposables.size() > 0) {
                    for (int i = 0; i < disposables.size(); i++) {
                        disposables.get(i).dispose();
                    }
                }

                break;
            case STATE_UNSOLD:
                // Unsold behaves like sold and also closes an open bid dialog.
                if (quoteDialog != null && quoteDialog.isShowing()) {
                    quoteDialog.dismiss();
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (disposables.size() > 0) {
                    for (int i = 0; i < disposables.size(); i++) {
                        disposables.get(i).dispose();
                    }
                }

                break;
            case STATE_PASSED:
                // Entering the countdown closes the second-step and bid dialogs, because the
                // bidding controls move into the countdown bar.
                if (secondStepDialog != null && secondStepDialog.isShowing()) {
                    secondStepDialog.dismiss();
                }
                if (quoteDialog != null && quoteDialog.isShowing()) {
                    quoteDialog.dismiss();
                }
                // The first passed-state result becomes pendingLooper, which showOpenAuctionBottom
                // uses for the main countdown. Later results clear it so that countdown isn't
                // restarted on every poll.
                if (!hasAuctionEnded) {
                    hasAuctionEnded = true;
                    pendingLooper = currentLooper;
                    shouldRetryLooper = true;
                } else {
                    pendingLooper = null;
                    shouldRetryLooper = false;
                }
                // Polling speeds up to one second, unless the second-step countdown already
                // started a one-second poll.
                if (shouldRetryLooper && !countDownFinished) {
                    scheduleLooper(1 * 1000);
                }
                break;
            default:
                break;
        }
        LogUtils.debug("status=====" + currentLooper.getAuctStatus());
        // pendingLooper and the flags are final before these redraws, because
        // showOpenAuctionBottom reads them.
        updateBottomByStatus(currentLooper.getAuctStatus());
        updateTitleByStatus(currentLooper.getAuctStatus());
        updatePriceLabel(currentLooper.getAuctStatus());
        // Saved after the redraws, so showOpenAuctionBottom still compares against the earlier top
        // bid.
        previousLooper = currentLooper;
    }

    /**
     * Starts an interval that first fires after the given delay and then repeats at the same
     * period, requesting a new poll each time. Results come back through auctionLooper.
     */
    private void scheduleLooper(long time) {
        // Ticks are produced off the main thread and handled on it. bindToLifecycle from the base
        // activity ends the stream with the lifecycle.
        Observable.interval(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is recorded so onResume and the final states can
                        // dispose it.
                        disposable = d;
                        disposables.add(disposable);
                        LogUtils.debug("disposable===" + d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives each tick as Object; the value is the tick
                        // count and isn't used for the request.
                        refreshJobInfo((Long) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.debug("onError===" + "onError");
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.debug("onError===" + "onComplete");
                    }

                    void refreshJobInfo(Long v) {
                        ((LongAuctionCarPresenter) presenter).getAuctLongJobInfo(carId, auctionId);
                    }
                });

    }

    /**
     * 更新Title
     *
     * @param auctState
     */
    private void updateTitleByStatus(int auctState) {
        // Only the four handled states change the title; any other status leaves it as it was.
        switch (auctState) {
            case STATE_BIDDING://竞价中
                tvTitle.setText("正在出价");
                break;
            case STATE_SOLD://成交
                tvTitle.setText("竞价已结束");
                break;
            case STATE_UNSOLD://流拍
                tvTitle.setText("竞价已结束");
                break;
            case STATE_PASSED://倒计时中
                // Formats remainingSeconds as hh:mm:ss. At an hour or more only the hour is
                // filled, so 3725 gives 01:00:00. 125 gives minute 2 and second 5, which is
                // 00:02:05, and 42 gives 00:00:42.
                long time = remainingSeconds;
                long hour = 0;
                long minute = 0;
                long second = 0;
                if (time >= 60 * 60) {
                    hour = time / (60 * 60);
                } else if (time >= 60) {
                    minute = time / 60;
                    second = time % 60;
                } else {
                    second = time % 60;
                }
                // Values below 10 get a leading zero.
                String hourStr = hour > 9 ? "" + hour : "0" + hour;
                String minuteStr = minute > 9 ? "" + minute : "0" + minute;
                String secondStr = second > 9 ? "" + second : "0" + second;
                tvTitle.setText(hourStr + ":" + minuteStr + ":" + secondStr);
                break;
        }
    }

    /**
     * 更新价格栏
     *
     * @param auctState
     */
    private void updatePriceLabel(int auctState) {
        // Does nothing until the first poll has set currentLooper.
        if (currentLooper != null) {
            switch (auctState) {
                case STATE_BIDDING://竞价中
                    // While bidding, the label reads as top bid once any bid exists and as start
                    // price before that.
                    if (currentLooper.getTopBidPrice() > 0) {
                        tvPriceDes.setText("最高出价：");
                    } else {
                        tvPriceDes.setText("起拍价：");
                    }
                    break;
                case STATE_SOLD://成交
                    tvPriceDes.setText("成交价：");
                    break;
                case STATE_UNSOLD://流拍
                    tvPriceDes.setText("最高竞价：");
                    break;
                case STATE_PASSED://倒计时中
                    tvPriceDes.setText("最高竞价：");
                    break;
            }

            // Prices are stored in yuan and shown in units of ten thousand. For example, 123456
            // becomes 12.3456 and rounds half-up to "12.35万". Dividing by 10000 always leaves a
            // finite decimal, so divide needs no scale.
            if (currentLooper != null && currentLooper.getTopBidPrice() > 0) {
                tvMaxPrice.setText(new BigDecimal(currentLooper.getTopBidPrice())
                        .divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
            } else {
                // With no bid yet, the start price is shown if positive; otherwise the price text
                // is left unchanged.
                if (carDetail != null) {
                    if (carDetail.getAucInfo() != null && carDetail.getAucInfo().getStartPrice() > 0) {
                        tvMaxPrice.setText(new BigDecimal(carDetail.getAucInfo().getStartPrice())
                                .divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                    }
                }
            }
        }
    }

    private void updateBottomByStatus(int state) {
        // Status 1 has no bar and leaves the current one in place.
        switch (state) {
            //正在出价
            case 0:
                showQuoteBottom();
                break;
            //倒计时中
            case 2:
                showOpenAuctionBottom();
                break;
            //成交
            case 3:
                showSuccessBottom();
                break;
            //流拍
            case 4:
                showPassAuctionBottom();
                break;
            default:
                break;
        }
        //动态适配
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // The bar is measured unconstrained to learn its natural height, because its layout may
        // not have run yet.
        fr_bottow_layout.measure(w, h);
        int height = fr_bottow_layout.getMeasuredHeight();
        v_space.setVisibility(View.VISIBLE);
        // The spacer gets the bar's height plus 20dp, so the end of the scrolling content can rise
        // above the overlaid bottom bar.
        v_space.getLayoutParams().height = height + DensityUtils.dpToPx(20);
    }

    /**
     * 竞价中
     */
    private void showQuoteBottom() {
        // The bar is inflated and swapped in only on the first bidding redraw; later polls just
        // rebind its buttons.
        if (!quoteBottomShown) {
            quoteBottomShown = true;
            quoteBottomView = LayoutInflater.from(this).inflate(R.layout.auction_quote_bottow, null);
            appointmentText = (TextView) quoteBottomView.findViewById(R.id.tv_see_car);
            quoteButton = (TextView) quoteBottomView.findViewById(R.id.tv_quote_price);
            fr_bottow_layout.removeAllViews();
            fr_bottow_layout.addView(quoteBottomView);
        }
        if (carDetail != null) {
            // The bid button is rebound on every poll, so its handler reads the latest deposit
            // flag.
            bindQuoteButton();
            // While the bid dialog is open, its current-price text follows the newest top bid,
            // using the same ten-thousand formatting.
            if (quoteDialog != null && quoteDialog.isShowing()) {
                if (currentLooper != null && currentLooper.getTopBidPrice() > 0) {
                    startPriceText.setText("" + new BigDecimal(currentLooper.getTopBidPrice())
                            .divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }
            // After a successful appointment, appointmentSaved stops the detail's older flag from
            // resetting the button.
            if (!appointmentSaved) {
                bindAppointmentButton(carDetail.isHaveSubscribe());//预约看车
            }
        }
        // When the poll flags the free-bid phase as over, the bid dialog closes and the
        // second-step dialog opens.
        if (currentLooper != null && currentLooper.isOver()) {
            if (quoteDialog != null && quoteDialog.isShowing()) {
                quoteDialog.dismiss();
            }
            showSecondStepDialog();
        }
    }

    /***
     * second dialog
     */
    private void showSecondStepDialog() {

        // Built once. Its countdown starts only if a poll snapshot exists, and later calls just
        // re-show the same dialog.
        if (secondStepDialog == null) {
            ViewGroup dialogView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.entry_second_step_auction_dialog, null);
            TextView timerText = (TextView) dialogView.findViewById(R.id.tv_timer);
            TextView countText = (TextView) dialogView.findViewById(R.id.tv_count_down_timer);
            if (currentLooper != null) {
                // getFreeQuotation is shown in minutes; for example, 600 gives "10分钟".
                timerText.setText(currentLooper.getFreeQuotation() / 60 + "分钟");
                countText.setText(currentLooper.getCountDownSeconds() + "s");

                // Counts down getCountDownSeconds at one tick per second, showing whole seconds
                // left.
                CountDownTimer countDownTimer = new CountDownTimer(currentLooper.getCountDownSeconds() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countText.setText(String.format("%ss", "" + millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, countDownFinished is set and a one-second poll
                        // starts, which moves the page into the countdown bar. That flag stops
                        // auctionLooper from starting a second one.
                        countText.setText("0s");
                        countDownFinished = true;
                        scheduleLooper(1 * 1000);
                    }
                };
                stepCountDown = countDownTimer.start();
            }
            // A button-less dialog of type 3 whose only content is the inflated layout.
            secondStepDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setType(3)
                    .setHideButtons(true)
                    .setContentView(dialogView)
                    .create();
            secondStepDialog.show();
        } else if (!secondStepDialog.isShowing()) {
            // A dismissed dialog is shown again instead of rebuilt, which keeps its countdown.
            secondStepDialog.show();
        }
    }

    private void bindQuoteButton() {
        // The label and click handler are reset on each poll.
        quoteButton.setText("我要出价");
        quoteButton.setGravity(Gravity.CENTER);
        quoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a deposit the bid dialog opens and the tap is tracked; without one the
                // recharge prompt opens.
                if (isCautionMoneyFull) {
                    showQuotePriceDialog();//开始出价
                    GrowingIO.getInstance().track(ServiceCodes.ServiceCode00124);
                } else {
                    showRechargeDialog();
                }
            }
        });
    }

    /**
     * haveAppointment is captured when the button is bound. The button keeps this value until the
     * next rebind, so rebinding with true turns the button into a no-op.
     */
    private void bindAppointmentButton(boolean haveAppointment) {
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (haveAppointment) {
            appointmentText.setText("已预约看车");
        } else {
            appointmentText.setText("预约看车");
        }
        appointmentText.setGravity(Gravity.CENTER);
        // Only an unbooked car sends the appointment request; the reply comes back through
        // showQuoteCarToast.
        appointmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否已经预约过了
                if (!haveAppointment) {
                    ((LongAuctionCarPresenter) presenter).saveAppointmentInfo(carId, auctionId, userId);
                    GrowingIO.getInstance().track(ServiceCodes.ServiceCode00122);
                }
            }
        });
    }

    /**
     * 预约看车成功
     *
     * @param msg
     */
    @Override
    public void showQuoteCarToast(String msg) {
        // Shows the server's message and marks the appointment as saved. The button is rebound as
        // booked and its taps do nothing from then on.
        ToastUtils.showShortMessage(msg);
        appointmentSaved = true;
        bindAppointmentButton(true);
    }


    /**
     * Asks the user to pay the deposit before bidding. Confirming opens the deposit page and is
     * tracked; both buttons close the dialog.
     */
    private void showRechargeDialog() {
        View rechargeView = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null);
        TextView cancelText = (TextView) rechargeView.findViewById(R.id.tv_cancel);
        TextView sureText = (TextView) rechargeView.findViewById(R.id.tv_sure);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(rechargeView)
                .create();
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineManageCashDepositActivity.start(LongAuctionCarActivity.this);
                GrowingIO.getInstance().track(ServiceCodes.ServiceCode00127);
                dialog.dismiss();
            }
        });
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog width is set from the x500 dimension on its window attributes.
        layoutParams.width = (int) this.getResources().getDimension(R.dimen.x500);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Tip popup from showTipPopup. auctionLooper dismisses it when the auction is sold or unsold.
     */
    private PopupWindow popupWindow;
    /**
     * Held in a field so showQuoteBottom can refresh the open dialog's current price.
     */
    private TextView startPriceText;

    private void showQuotePriceDialog() {
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;
        ViewGroup dialogView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_quote_bottow, null);
        ImageView statusIcon = (ImageView) dialogView.findViewById(R.id.iv_auction_status);
        TextView pricDesText = (TextView) dialogView.findViewById(R.id.tv_price1_des);
        startPriceText = (TextView) dialogView.findViewById(R.id.tv_start_price);
        TextView priceDesText = (TextView) dialogView.findViewById(R.id.tv_my_price_des);
        TextView priceText = (TextView) dialogView.findViewById(R.id.tv_my_price);
        ImageView subButton = (ImageView) dialogView.findViewById(R.id.iv_jian);
        ImageView addButton = (ImageView) dialogView.findViewById(R.id.iv_add);
        TextView commitButton = (TextView) dialogView.findViewById(R.id.tv_commit_price);
        TextView tishiMessage = (TextView) dialogView.findViewById(R.id.tv_tishi_message);
        // The service-fee hint uses a fixed amount of 2000.
        tishiMessage.setText("当前价不包含" + 2000 + "元服务费");

        priceDesText.setText("我的出价(万元)");
        pricDesText.setText("当前价(万元)");
        statusIcon.setImageResource(R.drawable.ziyouchujiazt);
        // With no bid yet and auction info present, the stepper starts from the start price.
        // Without a poll snapshot, currentPrice keeps its previous value.
        if (currentLooper != null) {
            if (currentLooper.getTopBidPrice() <= 0 && carDetail.getAucInfo() != null) {
                currentPrice = carDetail.getAucInfo().getStartPrice();
            } else currentPrice = currentLooper.getTopBidPrice();
        }
        startPriceText.setText("" + new BigDecimal(currentPrice).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        // The first suggested bid is current + 1000. For example, 50000 shows the current price as
        // "5.00" and the suggestion as "5.10".
        priceText.setText("" + new BigDecimal(currentPrice + Long.parseLong("1000")).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        // Minus starts disabled because the suggestion already sits at the lowest allowed step.
        subButton.setEnabled(false);
        nextBidPrice = currentPrice + Float.parseFloat("1000");
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each minus step takes 1000 off. Minus disables itself once the bid is within
                // 1000 of the current price, and plus is re-enabled once the bid is below the
                // 90000 ceiling.
                nextBidPrice = nextBidPrice - 1000;
                if (nextBidPrice - currentPrice <= Float.parseFloat("1000")) {
                    view.setEnabled(false);
                }
                priceText.setText("" + new BigDecimal(nextBidPrice).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                if (nextBidPrice - currentPrice < Float.parseFloat("9") * 10000) {
                    addButton.setEnabled(true);
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each plus step adds 1000 and disables plus at the 90000 ceiling. For example,
                // from 50000 the highest bid is 140000, shown as "14.00". Minus is re-enabled once
                // the bid is more than 1000 above current.
                nextBidPrice = nextBidPrice + 1000;
                if (nextBidPrice - currentPrice >= Float.parseFloat("9") * 10000) {
                    view.setEnabled(false);
                }
                priceText.setText("" + new BigDecimal(nextBidPrice).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                if (nextBidPrice - currentPrice > Float.parseFloat("1000")) {
                    subButton.setEnabled(true);
                }
            }
        });
        // Submits nextBidPrice as float text, for example "51000.0", with the user and wallet ids.
        // The result arrives in addPriceIsSuccess, and the dialog stays open.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LongAuctionCarPresenter) presenter).longBiddingPrice(userId, carId, auctionId, walletId, nextBidPrice + "");
                GrowingIO.getInstance().track(ServiceCodes.ServiceCode00165);
            }
        });
        String title = "正在出价";
        // Type 3 dialog with the bidding title and countdown hint, built around the stepper view.
        quoteDialog = new CommonDialog.CommonDialogBuilder(this)
                .setType(3)
                .setTitle(title)
                .setTipText("出价达到卖家心理价即进入10分钟倒计时")
                .setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which, Object extra) {
                        // Only the button code -2 dismisses the dialog; other codes are ignored.
                        if (which == -2) {
                            dialog.dismiss();
                        }
                    }
                })
                .setContentView(dialogView)
                .create();
        quoteDialog.show();
    }

    /**
     * 倒计时出价底栏
     */
    private void showOpenAuctionBottom() {
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;
        // The bidding controls exist only for users with a deposit. Without one, only the
        // countdowns run so that remainingSeconds and the title stay current.
        bottowTopViewTran.setVisibility(View.GONE);
        // The countdown bar is inflated once, and its views are cached in fields for the redraws
        // on later polls.
        if (!openBottomShown && isCautionMoneyFull) {
            openBottomShown = true;
            View openView = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_auction, null);
            fr_bottow_layout.removeAllViews();
            fr_bottow_layout.addView(openView);
            bottomTopSelector = openView.findViewById(R.id.bottom_top_view_selector);
            auctionOpenView = openView.findViewById(R.id.auction_open);
            auctionCloseView = openView.findViewById(R.id.auction_close);
            auctionOpenView.setVisibility(View.VISIBLE);
            openDialogTitle = (TextView) auctionOpenView.findViewById(R.id.ds_dialog_title_text_view);
            openTitleIcon = (ImageView) auctionOpenView.findViewById(R.id.ds_dialog_title_icon_view);
            openStatusIcon = (ImageView) auctionOpenView.findViewById(R.id.iv_auction_status);
            timerText = (TextView) auctionOpenView.findViewById(R.id.tv_timer);
            openCurrentPrice = (TextView) auctionOpenView.findViewById(R.id.tv_current_price);
            yellowLightLayout = auctionOpenView.findViewById(R.id.ll_yellow_light);
            yellowLightLayout.setVisibility(View.INVISIBLE);
            greenLight = (ImageView) auctionOpenView.findViewById(R.id.green_light);
            openCommitPrice = (TextView) auctionOpenView.findViewById(R.id.tv_commit_price);
            isMeIcon = (ImageView) auctionOpenView.findViewById(R.id.iv_isMe);
            closeCountDownText = (TextView) auctionCloseView.findViewById(R.id.tv_close_count_down_timer);
            closePrice = (TextView) auctionCloseView.findViewById(R.id.auction_close_price);
            closeAddPrice = (TextView) auctionCloseView.findViewById(R.id.auction_close_add_price);
        }

        // Listeners and texts are reset on every countdown poll so they use the newest snapshot.
        if (isCautionMoneyFull) {
            openTitleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //提示
                    showTipPopup("倒计时期间有更高出价将重新开始10分钟倒计时。", openTitleIcon);

                }
            });
            // Tapping the selector toggles between the expanded open view and the collapsed close
            // view. Each toggle is tracked with the same event code.
            bottomTopSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomTopSelector.isSelected()) {
                        bottomTopSelector.setSelected(false);
                        auctionOpenView.setVisibility(View.VISIBLE);
                        auctionCloseView.setVisibility(View.GONE);
                        GrowingIO.getInstance().track(ServiceCodes.ServiceCode00125);
                    } else {
                        bottomTopSelector.setSelected(true);
                        auctionOpenView.setVisibility(View.GONE);
                        auctionCloseView.setVisibility(View.VISIBLE);
                        GrowingIO.getInstance().track(ServiceCodes.ServiceCode00125);
                    }
                }
            });

            openDialogTitle.setText("正在出价");
            openStatusIcon.setImageResource(R.drawable.xianshichujiazt);
            // The main countdown starts only on the first passed-state redraw, when pendingLooper
            // is set, and runs from that snapshot's end time.
            if (pendingLooper != null) {
                // Remaining time comes from the server's end time minus its current time, not the
                // device clock. For example, an end time 600000ms after the server time gives a
                // ten-minute countdown.
                long millis = pendingLooper.getEndTime() - pendingLooper.getCurrentDate();
                mainCountDown = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left; the integer division already drops the fraction.
                        remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                        timerText.setText("" + remainingSeconds);
                        LogUtils.debug("竞价======没有重置时间=====" + remainingSeconds);
                    }

                    @Override
                    public void onFinish() {
                        remainingSeconds = 0;
                        timerText.setText("" + remainingSeconds);
                    }
                }.start();
            }
            if (currentLooper != null) {
                openCurrentPrice.setText(new BigDecimal(currentLooper.getTopBidPrice()).divide(new BigDecimal(10000))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
            }
            greenLight.setSelected(true);
            // The button offers the top bid plus the price step. For example, 120000 plus a step
            // of 500 reads "加价￥500 以12.05万提交竞价".
            if (carDetail != null && currentLooper != null) {
                openCommitPrice.setText(String.format("加价￥%s   以%s万提交竞价"
                        , carDetail.getPriceRange(), new BigDecimal(currentLooper.getTopBidPrice() + carDetail.getPriceRange())
                                .divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));

            }
            // Submits top bid plus step, computed from currentLooper when tapped, so it follows
            // the newest poll.
            openCommitPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageTracker.trackClick(1);
                    ((LongAuctionCarPresenter) presenter).longBiddingPrice(userId, carId, auctionId, walletId, String.valueOf(currentLooper.getTopBidPrice() + carDetail.getPriceRange()));
                    GrowingIO.getInstance().track(ServiceCodes.ServiceCode00128);
                }
            });

            // A new top bid moves the end time. All running countdowns are replaced by one
            // restarted from the newest snapshot's remaining time.
            if (previousLooper != null && previousLooper.getTopBidPrice() != currentLooper.getTopBidPrice()) {
                if (runningTimers.size() > 0) {
                    for (int i = 0; i < runningTimers.size(); i++) {
                        CountDownTimer runningTimer = runningTimers.get(i);
                        runningTimer.cancel();
                    }
                    runningTimers.clear();
                }
                if (mainCountDown != null) {
                    mainCountDown.cancel();
                    mainCountDown = null;
                }
                long millis = currentLooper.getEndTime() - currentLooper.getCurrentDate();
                secondCountDown = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                        timerText.setText("" + remainingSeconds);
                        LogUtils.debug("竞价======重置时间===" + remainingSeconds);

                    }

                    @Override
                    public void onFinish() {
                        remainingSeconds = 0;
                        timerText.setText("" + remainingSeconds);
                    }
                }.start();
                runningTimers.add(secondCountDown);
            }
            // The add-price actions stay enabled while the timer text is empty or above zero, and
            // turn grey and disabled once it reads 0.
            if (TextUtils.isEmpty(timerText.getText().toString()) || Integer.parseInt(timerText.getText().toString()) > 0) {
                openCommitPrice.setEnabled(true);
                closeAddPrice.setBackgroundColor(Color.parseColor("#FF9812"));
                closeAddPrice.setEnabled(true);
            } else {
                openCommitPrice.setEnabled(false);
                closeAddPrice.setBackgroundColor(Color.parseColor("#cccccc"));
                closeAddPrice.setEnabled(false);
            }
            // The "me" badge and red price show only when the current user holds the top bid.
            isMeIcon.setVisibility(currentLooper.isTopBidderIsMe() ? View.VISIBLE : View.GONE);
            openCurrentPrice.setTextColor(currentLooper.isTopBidderIsMe() ? Color.parseColor("#FF0000") : Color.parseColor("#333333"));

            // The old collapsed-view countdown is cancelled before a new one starts, so only one
            // updates the text.
            if (pendingTimers.size() > 0) {
                for (int i = 0; i < pendingTimers.size(); i++) {
                    CountDownTimer pendingTimer = pendingTimers.get(i);
                    pendingTimer.cancel();
                }
                pendingTimers.clear();
            }
            // Mirrors the open view's timer in the collapsed view. It starts from the seconds
            // shown there at this moment, or from zero when the text is empty.
            thirdCountDown = new CountDownTimer(TextUtils.isEmpty(timerText.getText().toString()) ? 0 : Integer.parseInt(timerText.getText().toString()) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    closeCountDownText.setText((millisUntilFinished / 1000) + "秒");
                }

                @Override
                public void onFinish() {
                    closeCountDownText.setText("0秒");
                }
            }.start();
            pendingTimers.add(thirdCountDown);

            // The collapsed view repeats the top price in ten-thousand units and offers the same
            // step-up bid.
            closePrice.setText(String.format("%s万", new BigDecimal(currentLooper.getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP)));
            closeAddPrice.setText(String.format("加价￥%s", carDetail.getPriceRange()));
            closeAddPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageTracker.trackClick(1);
                    ((LongAuctionCarPresenter) presenter).longBiddingPrice(userId, carId, auctionId, walletId, String.valueOf(currentLooper.getTopBidPrice() + carDetail.getPriceRange()));
                    GrowingIO.getInstance().track(ServiceCodes.ServiceCode00128);
                }
            });
        } else {
            // Without a deposit, no controls are drawn, but the same countdown logic keeps
            // remainingSeconds for the title.
            if (pendingLooper != null) {
                long millis = pendingLooper.getEndTime() - pendingLooper.getCurrentDate();
                mainCountDown = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        remainingSeconds = 0;
                    }
                }.start();
            }
            // This branch cancels the main countdown but leaves the field set, and it replaces the
            // running countdown when the top bid changes.
            if (previousLooper != null && previousLooper.getTopBidPrice() != currentLooper.getTopBidPrice()) {
                if (runningTimers.size() > 0) {
                    for (int i = 0; i < runningTimers.size(); i++) {
                        CountDownTimer runningTimer = runningTimers.get(i);
                        runningTimer.cancel();
                    }
                    runningTimers.clear();
                }
                if (mainCountDown != null) {
                    mainCountDown.cancel();
                }
                long millis = currentLooper.getEndTime() - currentLooper.getCurrentDate();
                secondCountDown = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        remainingSeconds = 0;
                    }
                }.start();
                runningTimers.add(secondCountDown);
            }
        }
    }

    /**
     * 流拍
     */
    private void showPassAuctionBottom() {
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;
        // Built once. The request for the final results is sent here, and auctionResult fills the
        // bar when they arrive.
        if (!passBottomShown) {
            bottowTopViewTran.setVisibility(View.GONE);
            passBottomShown = true;
            ((LongAuctionCarPresenter) presenter).getAuctLongJobOverInfo(carId, auctionId, userId);
            View passView = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_pass_auction, null);
            fr_bottow_layout.removeAllViews();
            fr_bottow_layout.addView(passView);

            passStatusIcon = (ImageView) passView.findViewById(R.id.iv_auction_status);
            passPriceDesc = (TextView) passView.findViewById(R.id.tv_price_des);
            passTopPrice = (TextView) passView.findViewById(R.id.tv_top_price);
            passCountDownLayout = (LinearLayout) passView.findViewById(R.id.ll_count_down);
        }
    }

    /**
     * 成功
     */
    private void showSuccessBottom() {
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;
        // A normal launch builds the sold bar once and requests the final results, which
        // auctionResult fills in.
        if (TextUtils.isEmpty(orderId)) {
            if (!successBottomShown) {
                bottowTopViewTran.setVisibility(View.GONE);
                successBottomShown = true;
                ((LongAuctionCarPresenter) presenter).getAuctLongJobOverInfo(carId, auctionId, userId);
                View successView = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_auction_success, null);
                fr_bottow_layout.removeAllViews();
                fr_bottow_layout.addView(successView);

                otherSuccessLayout = successView.findViewById(R.id.ll_other_auction_success);
                ownSuccessLayout = successView.findViewById(R.id.own_auction_success);

                successStatusIcon = (ImageView) successView.findViewById(R.id.iv_auction_status);
                successTopPrice = (TextView) successView.findViewById(R.id.tv_top_price);
                successDesc = (TextView) successView.findViewById(R.id.tv_auction_success_des);
                successCountDownView = successView.findViewById(R.id.ll_count_down);
            }
        } else {
            // An order launch always shows the user as the winner and uses the top bid from the
            // car detail. This branch rebuilds the bar on every call.
            bottowTopViewTran.setVisibility(View.GONE);
            successBottomShown = true;
            View successView = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_auction_success, null);
            fr_bottow_layout.removeAllViews();
            fr_bottow_layout.addView(successView);

            otherSuccessLayout = successView.findViewById(R.id.ll_other_auction_success);
            ownSuccessLayout = successView.findViewById(R.id.own_auction_success);

            successStatusIcon = (ImageView) successView.findViewById(R.id.iv_auction_status);
            successTopPrice = (TextView) successView.findViewById(R.id.tv_top_price);
            successDesc = (TextView) successView.findViewById(R.id.tv_auction_success_des);
            successCountDownView = successView.findViewById(R.id.ll_count_down);
            successStatusIcon.setImageResource(R.drawable.jingpaijieshuzt);
            ownSuccessLayout.setVisibility(View.VISIBLE);
            otherSuccessLayout.setVisibility(View.GONE);
            successCountDownView.setVisibility(View.INVISIBLE);
            successTopPrice.setTextColor(Color.parseColor("#FF0000"));
            successDesc.setText("恭喜您，竞价成功，工作人员将会尽快联系您办理相关手续");
            // The price uses the same ten-thousand formatting as the rest of the page.
            successTopPrice.setText(String.format("%s万", new BigDecimal(carDetail.getAucInfo().getTopBidPrice()).divide(new BigDecimal(10000))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
        }
    }

    @Override
    public void auctionResult(AuctionOverBean data) {
        //获取登录的用户ID
        String userId = UserSession.getInstance().loadLoginResult(this).usrId;

        switch (currentLooper.getAuctStatus()) {
            //成交
            case 3:
                successCountDownView.setVisibility(View.INVISIBLE);
                successStatusIcon.setImageResource(R.drawable.jingpaijieshuzt);
                // The winner view shows only when the top bidder id equals the logged-in user id.
                // Otherwise the user's own bid is shown as the losing amount.
                if (data != null && userId.equals(data.getTopBidId())) {
                    ownSuccessLayout.setVisibility(View.VISIBLE);
                    otherSuccessLayout.setVisibility(View.GONE);
                    successTopPrice.setTextColor(Color.parseColor("#FF0000"));
                    successDesc.setText("恭喜您，竞价成功，工作人员将会尽快联系您办理相关手续");
                } else {
                    ownSuccessLayout.setVisibility(View.GONE);
                    otherSuccessLayout.setVisibility(View.VISIBLE);
                    successTopPrice.setTextColor(Color.parseColor("#333333"));
                    successDesc.setText(String.format("您的竞价 %s万，未竞得车源", new BigDecimal(data.getMyBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
                }
                // The final price is written into both the bar and the header price.
                successTopPrice.setText(String.format("%s万", new BigDecimal(data.getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
                tvMaxPrice.setText(new BigDecimal(data.getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");

                break;
            //流拍
            case 4:
                // An unsold auction shows the highest bid only when it is positive; otherwise the
                // label and value are hidden.
                passCountDownLayout.setVisibility(View.INVISIBLE);
                passStatusIcon.setImageResource(R.drawable.jingpaijieshuzt);
                if (data != null && data.getTopBidPrice() > 0) {
                    passPriceDesc.setVisibility(View.VISIBLE);
                    passTopPrice.setVisibility(View.VISIBLE);
                    passTopPrice.setText(new BigDecimal(data.getTopBidPrice()).divide(new BigDecimal(10000))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                } else {
                    passPriceDesc.setVisibility(View.INVISIBLE);
                    passTopPrice.setVisibility(View.INVISIBLE);
                }
                // The header price is updated from the same data even when the bar hides it.
                tvMaxPrice.setText(new BigDecimal(data.getTopBidPrice()).divide(new BigDecimal(10000))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                break;
        }
    }

    @Override
    public void updateCarSourceFollowState(String carId, boolean isFollow) {
        if (isFollow) {//对车源收藏了
            this.ivStar.setBackgroundResource(R.drawable.xing1);
            isFollowed = true;
        } else {
            this.ivStar.setBackgroundResource(R.drawable.auc_toolbar_star_selector);
            // Unfollowing restores the selector drawable and keeps the star's current selected
            // state.
            this.ivStar.setSelected(ivStar.isSelected());
            isFollowed = false;
        }
    }

    /***
     * 延迟一秒后退出
     */
    @Override
    public void finishView() {
        // Waits one second on the main thread before closing the page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void addPriceIsSuccess(String msg) {
        // Shows the bid reply message. The screen itself changes only when a later poll arrives.
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancels every countdown this page started so no tick touches views after destruction,
        // and closes the share sheet if it is showing.
        super.onDestroy();
        if (mainCountDown != null) {
            mainCountDown.cancel();
        }
        if (secondCountDown != null) {
            secondCountDown.cancel();
        }
        if (thirdCountDown != null) {
            thirdCountDown.cancel();
        }
        if (stepCountDown != null) {
            stepCountDown.cancel();
        }
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }


    /**
     * Shows a full-screen share sheet with options for WeChat friends, WeChat moments, copying the
     * link, and cancel.
     */
    public void showShareDialog(final Activity activity, final String url, final String title, final String desc, final int drawable) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_ument_share, null);
        LinearLayout llBlank = (LinearLayout) v.findViewById(R.id.ll_blank);
        LinearLayout llWxShare = (LinearLayout) v.findViewById(R.id.ll_wx_share);
        LinearLayout llShareCircle = (LinearLayout) v.findViewById(R.id.ll_share_circle);
        LinearLayout llShareCopy = (LinearLayout) v.findViewById(R.id.ll_share_copy);
        FrameLayout llShareCancel = (FrameLayout) v.findViewById(R.id.fl_share_cancel);

        // The popup matches the parent size and is anchored at the bottom of the root layout.
        // Tapping the blank area closes it like cancel.
        sharePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.showAtLocation(all_layout, Gravity.BOTTOM, 0, 0);
        llWxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the link as a web card through the Umeng share wrapper. Success is tracked
                // with the sharing mode, while failure and cancel only show a toast.
                SinglePlatformShare singlePlatformShare = new SinglePlatformShare(SHARE_MEDIA.WEIXIN);
                singlePlatformShare.shareWeb(activity, url, title, desc, new UMImage(activity, drawable), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享成功");
                        //分享成功埋点
                        try {
                            GrowingIO growingIO = GrowingIO.getInstance();
                            JSONObject jsonObject = new JSONObject();
                            //分享类型
                            jsonObject.put("SharingType", "车辆详情页");
                            //分享方式
                            jsonObject.put("SharingMode", "微信好友");
                            growingIO.track(ServiceCodes.ServiceCode00162, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort("分享失败");
                    }


                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享取消");
                    }
                }).share();
                // The sheet closes right after the share starts, without waiting for the share
                // result.
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });
        llShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the friends option, but targets WeChat moments and tracks a different
                // sharing mode.
                SinglePlatformShare singlePlatformShare = new SinglePlatformShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                singlePlatformShare.shareWeb(activity, url, title, desc, new UMImage(activity, drawable), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享成功");
                        //分享成功埋点
                        try {
                            GrowingIO growingIO = GrowingIO.getInstance();
                            JSONObject jsonObject = new JSONObject();
                            //分享类型
                            jsonObject.put("SharingType", "车辆详情页");
                            //分享方式
                            jsonObject.put("SharingMode", "朋友圈");
                            growingIO.track(ServiceCodes.ServiceCode00162, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort("分享失败");
                    }


                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享取消");
                    }
                }).share();
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });
        llShareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the link as plain text to the system clipboard, shows a toast and tracks
                // the copy.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//获取剪贴板管理器
                ClipData mClipData = ClipData.newPlainText("text", url);
                // 将ClipData内容放到系统剪贴板里;
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("链接已复制");
                try {
                    GrowingIO growingIO = GrowingIO.getInstance();
                    JSONObject jsonObject = new JSONObject();
                    //分享类型
                    jsonObject.put("SharingType", "车辆详情页");
                    //分享方式
                    jsonObject.put("SharingMode", "复制链接");
                    growingIO.track(ServiceCodes.ServiceCode00162, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }

            }
        });
        // Cancel closes the sheet and tracks a share-abandoned event, but only when the sheet is
        // still showing.
        llShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                    try {
                        GrowingIO growingIO = GrowingIO.getInstance();
                        JSONObject jsonObject = new JSONObject();
                        //分享类型
                        jsonObject.put("SharingType", "车辆详情页");

                        growingIO.track(ServiceCodes.ServiceCode00163, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The blank area outside the options behaves like cancel.
        llBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                    try {
                        GrowingIO growingIO = GrowingIO.getInstance();
                        JSONObject jsonObject = new JSONObject();
                        //分享类型
                        jsonObject.put("SharingType", "车辆详情页");

                        growingIO.track(ServiceCodes.ServiceCode00163, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reuses the recharge dialog layout with new text to ask for real-name verification.
     * Confirming opens that page, and both buttons close the dialog.
     */
    public void showRealNameDialog(Context context) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        TextView phoneNumberTest = (TextView) view.findViewById(R.id.tv_phone_number);
        phoneNumberTest.setText("请先完成实名认证");
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        cancelText.setText("取消");
        TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
        sureText.setText("确定");
        builder.setView(view);
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(layoutParams);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineRealNameApproveActivity.start(context);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a tip bubble above the given icon. The popup is focusable, so it takes input while it
     * is open.
     */
    private void showTipPopup(String content, View tipIcon) {
        View v = LayoutInflater.from(this).inflate(R.layout.string_pop_layout, null);
        TextView tvTitleTishi = (TextView) v.findViewById(R.id.tv_title_tishi);
        ImageView llCloseTishi = (ImageView) v.findViewById(R.id.iv_close_tishi);
        tvTitleTishi.setText(content);
        // The popup is stored in the shared field, so auctionLooper can close it when the auction
        // ends.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.tishi));
        llCloseTishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Measuring with 0, 0 uses unspecified specs, which gives the popup's natural size before
        // it is shown.
        v.measure(0, 0);
        //获取tipIcon的宽和高
        int iconW = tipIcon.getMeasuredWidth();
        int iconH = tipIcon.getMeasuredHeight();
        //获取popupWindow的宽和高
        int gapw = v.getMeasuredWidth();
        int gaph = v.getMeasuredHeight();
        //在tipIcon上方显示
        int xoffet = iconW - gapw - 30;
        // showAsDropDown anchors at the icon's bottom-left. The x offset lines the popup's right
        // edge up 30px left of the icon's right edge, and the y offset lifts the popup by its own
        // height plus the icon's, plus 70px. For a 40x40 icon and a 300x120 popup, that gives
        // (-290, -230).
        int yoffot = -(gaph + iconH) - 70;
        popupWindow.showAsDropDown(tipIcon, xoffet, yoffot);
    }
}
