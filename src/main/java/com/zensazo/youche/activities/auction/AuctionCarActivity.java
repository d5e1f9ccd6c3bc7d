/*
 * Shows one car of a timed auction and drives its bottom action panel through the car's stages:
 * quoting, waiting, live bidding, sold and passed. Detail and detection data arrive from
 * AuctionCarPresenter through the AuctionCarView callbacks, and cautionMoneyIsFull hands the stage
 * to handleAuctionState, which starts a one-second poll either at once or when a countdown to the
 * start time ends. Each poll result goes through auctionLooper, which settles the current and
 * previous LooperBean and then refreshes the bottom panel, the title and the price, in that order.
 * Many fields are shared across these steps: per-panel init flags decide whether a layout is
 * inflated or reused, first-entry flags decide whether countdown timers start, and
 * remainingSeconds is written by timers and read by the title. When a round ends with a next car,
 * a countdown resets those flags, swaps carId and reloads through refreshData.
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
import com.growingio.android.sdk.collection.GrowingIO;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.PhotoActivity;
import com.zensazo.youche.activities.mine.MineManageCashDepositActivity;
import com.zensazo.youche.activities.mine.MineRealNameApproveActivity;
import com.zensazo.youche.adapter.CarDetectScoreAdapter;
import com.zensazo.youche.adapter.BaseInfoAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.share.SinglePlatformShare;
import com.zensazo.youche.moduel.auction.bean.AuctionCarDetailBean;
import com.zensazo.youche.moduel.auction.bean.AuctionDetailBaseInfoBean;
import com.zensazo.youche.moduel.auction.bean.AuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.bean.CurrentCarNOBean;
import com.zensazo.youche.moduel.auction.bean.LooperBean;
import com.zensazo.youche.moduel.auction.bean.MyQuoteBean;
import com.zensazo.youche.moduel.auction.bean.PicCarNo;
import com.zensazo.youche.moduel.auction.presenter.AuctionCarPresenter;
import com.zensazo.youche.moduel.auction.view.AuctionCarView;
import com.zensazo.youche.utils.DateUtils;
import com.zensazo.youche.utils.DensityUtils;
import com.zensazo.youche.utils.FastClickGuard;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.SoundUtils;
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
 * Implements AuctionCarView so the presenter can push results back into this screen. Every
 * presenter call in the class casts the inherited presenter field to AuctionCarPresenter, so
 * createPresenter must keep returning that type.
 */
public class AuctionCarActivity extends BaseTitleActivity implements AuctionCarView {


    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreate and stay null
     * until that call, so no method may touch them earlier.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Root view that serves only as the anchor the share sheet is shown against.
     */
    @BindView(R.id.all_layout)
    View all_layout;
    @BindView(R.id.rl_business_rule)
    RelativeLayout rlBusinessRule;
    @BindView(R.id.ll_auction_rule)
    LinearLayout llAuctionRule;
    /**
     * Price row, hidden in bindCarDetail when the screen was opened from a VIP entry.
     */
    @BindView(R.id.rl_price)
    View rl_price;
    /**
     * Read from the launch intent. When true, the star and share icons are hidden, the title is
     * left blank, the price row is hidden and the deposit check is skipped.
     */
    private boolean isFromVipAuction;
    public static final int AUCTION_TYPE_REALTIME = 1;
    public static final int AUCTION_TYPE_LONG = 2;
    // 车辆拍卖状态
    public static final int STATE_QUOTE = 0;
    public static final int STATE_WAIT = 1;
    public static final int STATE_AUCTION = 2;
    /**
     * The values do not follow the order in which stages end: success is 3 and passed is 4. A test
     * such as state < STATE_SUCCESS therefore covers quote, wait and auction (0 to 2), and state >
     * STATE_QUOTE && state < STATE_SUCCESS covers only wait and auction.
     */
    public static final int STATE_PASSED = 4;
    public static final int STATE_SUCCESS = 3;
    public static final int QUOTE_TYPE_WAIT = 1;

    /**
     * Photo carousel filled in bindCarDetail. Tapping an image opens the full-size gallery at the
     * same position.
     */
    @BindView(R.id.xb_car)
    XBanner xbCar;
    @BindView(R.id.tv_detect_name)
    TextView tvDetectName;
    @BindView(R.id.tv_detect_offic)
    TextView tvDetectOffic;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_car_detect_point)
    TextView tvCarDetectPoint;
    @BindView(R.id.ll_car_detect_item)
    LinearLayout llCarDetectItem;
    @BindView(R.id.tv_car_detect_des)
    TextView tvCarDetectDes;
    @BindView(R.id.rv_car_basic)
    RecyclerView rvCarBasic;
    @BindView(R.id.rv_car_procedure)
    RecyclerView rvCarProcedure;
    @BindView(R.id.tv_car_des)
    TextView tvCarDes;
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.tv_price_des)
    TextView tvPriceDes;
    /**
     * Four-column grid of detection items for one chosen template, filled in refreshDetectReport.
     */
    @BindView(R.id.rv_car_detect)
    RecyclerView rvCarDetect;
    /**
     * Its scroll offset drives the toolbar colours and icons in initScrollListener.
     */
    @BindView(R.id.v_scrollview)
    NestedScrollView vScrollView;
    /**
     * Host for the stage-specific bottom panel. Each show method clears it and adds its own
     * inflated layout, and updateBottomView then measures it to size v_space.
     */
    @BindView(R.id.fr_bottow_layout)
    FrameLayout fr_bottow_layout;
    /**
     * Strip above the bottom panel. Only the wait-for-another-car countdown shows it; every other
     * panel hides it.
     */
    @BindView(R.id.bottow_top_view_tran)
    View bottowTopViewTran;
    @BindView(R.id.bottow_layout)
    LinearLayout bottowLayout;
    /**
     * Spacer at the end of the scroll content. Its height is set to the measured bottom panel
     * height plus DensityUtils.dpToPx(20), so the last content can scroll clear of the panel that
     * overlays it.
     */
    @BindView(R.id.v_space)
    View v_space;
    private View quoteBottomView;// 报价状态底部view
    private TextView commitQuoteButton;// 报价弹窗上的提交报价
    private CommonDialog quoteDialog;// 报价弹窗
    private TextView myQuoteText;// 我的报价
    private TextView currentCarNumText;// 当前车辆竞价次序
    private TextView carCountText;// 场次竞价车辆总数
    private TextView waitClosePriceText;// 待竞价收起状态的价格
    private View waitCountDownView;// 等待竞价的底部视图
    private TextView countDownText;// 等待竞价的倒计时
    private View rechargeView;// 充值视图
    private TextView goRechargeButton;// 交保证金去充值按钮
    private View otherSuccessLayout;// 别人竞得车源
    private View ownSuccessLayout;// 自己竞得车源展现的布局
    private TextView successTopPrice;// 竞拍结束的最高竞价
    private TextView successDes;// 竞拍结束显示的描述，是你的还是别人的
    private View successCountDownLayout;// 距下一辆车竞价的倒计时布局
    private TextView successCountDown;// 距下一辆车竞价的倒计时
    private TextView depositPriceDes;// 流拍后的价格描述
    private TextView depositTopPrice;// 流拍后的最高竞价
    private LinearLayout depositCountDownLayout;// 流拍后距下一辆车竞价的倒计时布局
    private TextView depositCountDown;// 流拍后距下一辆车竞价的倒计时
    /**
     * Replaced by the next car's id when the next-car countdown finishes. Every later request then
     * targets the new car, while auctionId stays the same.
     */
    private String carId;
    private String auctionId;
    /**
     * Read from the stored login result and sent with every quote and bid request.
     */
    private String walletId;
    /**
     * Set by cautionMoneyIsFull. It chooses between the quote dialog and the recharge dialog, and
     * between the bidding panel and the recharge panel during the auction stage.
     */
    private boolean moneyFull;
    private boolean haveQuoted;// 报价状态 -已报价
    /**
     * Starts from the detail response and is overwritten by each poll. An empty poll status
     * becomes -1, which no switch in this class handles, so such a poll changes no panel, title or
     * price.
     */
    private int auctState;// 车辆拍卖状态
    private LooperBean currentLooper;// 当前轮询结果
    /**
     * Assigned from currentLooper at the end of every auctionLooper call. The next result is
     * compared with it to spot replies that arrive out of order and to spot changes to the end
     * time. It is cleared when moving to the next car.
     */
    private LooperBean lastLooper;// 上一次轮询结果
    private AuctionCarDetailBean auctionDetail;
    /**
     * Disposed in refreshData, and once a poll reports that a sale or pass is over.
     */
    private Disposable disposable;// 轮询订阅
    /**
     * auctionStarted and waitStarted record that a poll in that stage was already handled, so
     * needAuctionTimer and needWaitTimer are true only for the first poll of a stage. refreshData
     * clears auctionStarted, and the next-car countdown clears both.
     */
    private boolean auctionStarted;
    private boolean waitStarted;
    private boolean auctionViewInited;// 竞价视图初始化
    private boolean waitViewInited;// 待竞价视图初始化
    private boolean waitBottomInited;// 等待当前车辆竞价的倒计时视图初始化
    private boolean needPoll;// 是否要轮询
    /**
     * passViewInited and successViewInited keep the result panels from being inflated again on
     * every poll. The next-car countdown resets the flag of the panel it ran from.
     */
    private boolean passViewInited;
    private boolean successViewInited;
    private CountDownTimer startTimer;// 报价阶段到开始时间的计时器
    private CountDownTimer waitTimer;// 等待竞价阶段的计时器
    private CountDownTimer auctionTimer;// 竞价阶段的倒计时
    private CountDownTimer endTimer;// 竞价截止时间变化后重新开始的倒计时
    private CountDownTimer depositTimer;// 竞价收起状态的倒计时
    private CountDownTimer nextCarTimer;// 距下一辆车竞价的倒计时
    /**
     * Written on every tick of auctionTimer or endTimer, with whole seconds left. It is read by
     * updateTitle for the clock, by the "look more" click and by the green-light rule in the last
     * seconds.
     */
    private long remainingSeconds;
    private boolean needAuctionTimer;// 是否首次进入竞价阶段
    private boolean needWaitTimer;// 是否首次进入待竞价阶段
    /**
     * Computed on the first auction-stage poll as end time minus the server's current date. For
     * example, 1,000,180,000 minus 1,000,000,000 gives 180,000 ms, so auctionTimer runs for 180
     * seconds.
     */
    private long auctionDurationMillis = 0;
    private boolean followed;// 收藏状态
    /**
     * Holds the end-time timer that is running so the next end-time change can cancel it. Each
     * restart cancels the entries, clears the list and adds one new timer.
     */
    private List<CountDownTimer> endTimers = new ArrayList<>();
    /**
     * Holds the collapsed-panel countdown so the next poll can cancel it before starting a fresh
     * one from timerText.
     */
    private List<CountDownTimer> depositTimers = new ArrayList<>();
    /**
     * Passed whole to DetectInfoActivity along with the tapped row's index. It is replaced only
     * when a report carries a non-empty list.
     */
    private List<CarDetectBean.ScoreRecListBean> scoreRecList = new ArrayList<>();
    /**
     * Each addItemDecoration call stacks another spacing, so these flags let each grid receive its
     * decoration once across repeated detail refreshes.
     */
    private boolean basicFirstDecor = true;// 车辆基本信息第一次装饰
    private boolean procedureFirstDecor = true;// 车辆手续信息第一次装饰
    /**
     * -1 when the launch intent lacks the extra. It is forwarded unchanged to the detail request.
     */
    private int carDetailType ;
    /**
     * When non-empty, the deposit check is skipped and the sold panel is filled directly from the
     * detail as the user's own win.
     */
    private String orderId ;

    private TextView currentPriceText;// 当前最高出价
    private TextView commitPriceText;// 提交竞价
    private TextView closeCountDownText;// 竞价收起状态的倒计时
    private TextView closePriceText;// 竞价收起状态的价格
    private TextView closeAddPriceText;// 竞价收起状态的加价按钮
    /**
     * Shows the remaining seconds as plain digits. Its text is parsed back to decide whether the
     * bid buttons are enabled and to seed the collapsed-panel countdown, so it must hold only an
     * integer.
     */
    private TextView timerText;
    /**
     * Selected states of these lights encode the rule in the tip popup. Both lit means the car
     * sells at the top bid. Only green lit means it sells at the top quote.
     */
    private ImageView yellowLight;
    private ImageView greenLight;
    private TextView myPriceLabel;// 底部我的竞拍信息的状态描述
    private TextView closeDesText;// 待竞价收起状态的价格描述
    private TextView closeStatusText;// 待竞价收起状态的状态描述
    private View auctionSelectorView;// 正常竞价阶段底部view
    private View auctionOpenView;// 正常竞价阶段底部view 开启控制
    private View auctionCloseView;// 正常竞价阶段底部view 关闭控制
    private View waitView;// 待竞价阶段底部view
    private View waitSelectorView;// 待竞价阶段底部展开收起切换
    private View openWaitView;// 待竞价阶段底部view 开启控制
    private View closeWaitView;// 待竞价阶段底部view 关闭控制
    private ImageView titleIconView;
    private ImageView isMeView;// 最高竞价是否是我


    /**
     * The extra keys used here must match the ones read in initData. Without carDetailType the
     * detail request receives -1, and without orderId it receives null.
     */
    public static void start(Context context, String carId, String auctionId, boolean isFromVipAuction) {
        Intent intent = new Intent(context, AuctionCarActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("auctionId", auctionId);
        intent.putExtra("isFromVipAuction", isFromVipAuction);
        context.startActivity(intent);
    }

    /**
     * Same launch as start, plus a car-detail-view analytics event. The source value goes only
     * into that event, not into the intent.
     */
    public static void startWithSource(Context context, String carId, String auctionId, boolean isFromVipAuction, String source) {
        Intent intent = new Intent(context, AuctionCarActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("auctionId", auctionId);
        intent.putExtra("isFromVipAuction", isFromVipAuction);
        context.startActivity(intent);
        // 车辆详情来源埋点
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject properties = new JSONObject();
            properties.put("CarDetailsSource", source);
            properties.put("AuctionType", "实时拍");
            growingIO.track(ServiceCodes.CAR_DETAIL_VIEW, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds carDetailType and orderId to the intent. A non-empty orderId makes the screen show the
     * won-result panel directly.
     */
    public static void startWithDetail(Context context, String carId, String auctionId, boolean isFromVipAuction, String source, int carDetailType,String orderId) {
        Intent intent = new Intent(context, AuctionCarActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("auctionId", auctionId);
        intent.putExtra("isFromVipAuction", isFromVipAuction);
        intent.putExtra("carDetailType", carDetailType);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
        // 车辆详情来源埋点
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject properties = new JSONObject();
            properties.put("CarDetailsSource", source);
            properties.put("AuctionType", "实时拍");
            growingIO.track(ServiceCodes.CAR_DETAIL_VIEW, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Delegates to the overridable newPresenter. The object returned becomes the presenter field
     * that every call in this class casts to AuctionCarPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_auction_car);
        // Binding must come before initData, because initData hides ivStar and ivShare for VIP
        // entries. SoundUtils is prepared here, before any bid button can play its click sound.
        ButterKnife.bind(this);
        initData();
        initViews();
        SoundUtils.init(this);
    }

    /**
     * Reads identity and launch extras, then requests the detection report, which comes back
     * through refreshDetectReport. onRetry calls it again, so it must tolerate repeated runs.
     */
    private void initData() {
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        walletId = UserSession.getInstance().loadLoginResult(this).walletId;
        auctionId = getIntent().getStringExtra("auctionId");
        carId = getIntent().getStringExtra("carId");
        isFromVipAuction = getIntent().getBooleanExtra("isFromVipAuction", false);
        carDetailType=getIntent().getIntExtra("carDetailType",-1);
        orderId=getIntent().getStringExtra("orderId");
        ((AuctionCarPresenter) presenter).getDetectionDetailList(carId,auctionId);
        if (isFromVipAuction) {
            ivStar.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses can override this to supply a different AuctionCarPresenter.
     */
    protected AuctionCarPresenter newPresenter() {
        return new AuctionCarPresenter(this);
    }

    private void initViews() {
        // Making the bottom host clickable lets it consume taps, so touches on the panel do not
        // fall through to the scroll content beneath it.
        fr_bottow_layout.setClickable(true);
        initScrollListener();
        // The finance link row is shown unless the stored "isShowFinance" flag is false. The flag
        // defaults to true when it has never been stored.
        boolean isShowFinance = new SpHelper("app").getBoolean("isShowFinance", true);
        llAuctionRule.setVisibility(isShowFinance?View.VISIBLE:View.GONE);

    }

    /**
     * Reloads on every resume. Returning from the recharge screen therefore re-runs the deposit
     * check and picks the right bottom panel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Stops the poll and the auction-clock timers, then requests the detail again. The new detail
     * flows through refreshCarDetail into the deposit check and restarts polling there. The wait,
     * start, deposit and next-car timers are left as they are.
     */
    private void refreshData() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (auctionTimer != null) {
            auctionTimer.cancel();
            auctionTimer = null;
        }
        if (endTimers != null && endTimers.size() > 0) {
            for (int i = 0; i < endTimers.size(); i++) {
                endTimers.get(i).cancel();
            }
            endTimers.clear();
        }
        // Clearing auctionStarted makes the first auction-stage poll after the reload recompute
        // auctionDurationMillis and start a fresh auctionTimer. Clearing currentLooper makes price
        // code fall back to detail values until a poll arrives.
        auctionStarted = false;
        currentLooper = null;
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        ((AuctionCarPresenter) presenter).searchAuctionCarDetail(carId, auctionId, usrId,carDetailType,orderId);
    }

    private void initScrollListener() {
        // The toolbar starts transparent over the photo carousel. The listener below switches it
        // to the dark-on-light style once the content scrolls.
        setToolbarVisible(false);
        vScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 0) {
                    // This white is at once replaced by the blend below. The colour fades in over
                    // the status-bar height: with a 72 px status bar and scrollY 36, scale is 0.5,
                    // halfway from transparent to colorPrimary. Past 72 px it is fully
                    // colorPrimary.
                    toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_back));
                    tvTitle.setTextColor(Color.parseColor("#111111"));
                    ivShare.setBackgroundResource(R.drawable.fenxiangback);
                    if (auctionDetail != null) {
                        // A followed car keeps the filled star at any scroll offset. Otherwise
                        // only the selected state flips between scrolled (true) and top (false).
                        if (auctionDetail.isFlow()) {
                            ivStar.setBackgroundResource(R.drawable.xing1);
                        } else {
                            ivStar.setSelected(true);
                        }
                    }

                    if (scrollY <= ImmersionBar.getStatusBarHeight(AuctionCarActivity.this)) {
                        float scale = (float) scrollY / ImmersionBar.getStatusBarHeight(AuctionCarActivity.this);
                        toolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(AuctionCarActivity.this, R.color.colorPrimary), scale));
                    } else {
                        toolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(AuctionCarActivity.this, R.color.colorPrimary), 1.0F));
                    }
                } else {
                    // At offset 0 the gradient background, the light back arrow, white title and
                    // light share icon come back.
                    toolbar.setBackgroundResource(R.drawable.jianbian_max);
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.backw));
                    tvTitle.setTextColor(Color.parseColor("#ffffff"));
                    ivShare.setBackgroundResource(R.drawable.fenxiang);
                    if (auctionDetail != null) {
                        if (auctionDetail.isFlow()) {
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
        // Declares the toolbar as the title bar so ImmersionBar pads it under the status bar, with
        // light status icons and keyboard-aware resizing.
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarEnable(true).statusBarDarkFont(false).keyboardEnable(true).init();
    }

    /**
     * Appends one detection row to llCarDetectItem; each call adds a row and nothing here removes
     * earlier ones. A null entry adds nothing.
     */
    private void addDetectItem(CarDetectBean.ScoreRecListBean scoreRecListBean, int position) {
        if (scoreRecListBean != null) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.detect_item, null);
            llCarDetectItem.addView(itemView);
            TextView detectNameText = itemView.findViewById(R.id.tv_detect_name);
            TextView badCountText = itemView.findViewById(R.id.tv_bad_count);
            TextView goodCountText = itemView.findViewById(R.id.tv_good_count);
            detectNameText.setText(scoreRecListBean.getPraName());
            // The problem count is hidden when exNum is 0. For example, exNum 2 shows "2项", while
            // the good count is always written.
            if (scoreRecListBean.getExNum() > 0) {
                badCountText.setVisibility(View.VISIBLE);
                badCountText.setText(scoreRecListBean.getExNum() + "项");
            } else {
                badCountText.setVisibility(View.GONE);
            }
            goodCountText.setText(scoreRecListBean.getSuccNum() + "项");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FastClickGuard drops rapid repeat taps, so one tap opens a single
                    // DetectInfoActivity at this row's index within scoreRecList.
                    if (!FastClickGuard.isFastClick()) {
                        DetectInfoActivity.start(AuctionCarActivity.this, scoreRecList, position);
                    }
                }
            });
        }
    }

    @Override
    public void refreshDetectReport(CarDetectBean carDetectBean) {
        if (carDetectBean != null) {
            if (carDetectBean.getScoreRecList() != null && carDetectBean.getScoreRecList().size() > 0) {
                scoreRecList = carDetectBean.getScoreRecList();
            }
            // Stays null unless a template matches below, in which case the grid adapter receives
            // that template's item list.
            List<CarDetectBean.ScoreRecListBean.PraListBean> detailList = null;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            rvCarDetect.setLayoutManager(gridLayoutManager);
            if (carDetectBean.getScoreRecList() != null && carDetectBean.getScoreRecList().size() > 0) {
                for (int i = 0; i < carDetectBean.getScoreRecList().size(); i++) {
                    addDetectItem(carDetectBean.getScoreRecList().get(i),i);
                    // Only the entry whose template id equals this fixed value feeds the grid.
                    // When several match, the last one wins, and when none match, the adapter is
                    // given null.
                    if("1801580007".equals(carDetectBean.getScoreRecList().get(i).getTmpId())){
                        detailList = carDetectBean.getScoreRecList().get(i).getPraList();
                    }
                }

                CarDetectScoreAdapter detectScoreAdapter = new CarDetectScoreAdapter(this, detailList, R.layout.car_detection_image_item);
                rvCarDetect.setAdapter(detectScoreAdapter);
            }
            // An empty or null condition becomes an empty string, so the label still shows its
            // prefix with nothing after it.
            String condition = TextUtils.isEmpty(carDetectBean.getCondition()) ? "" : carDetectBean.getCondition();
            tvCarDetectPoint.setText(String.format("车况事故评级：%s", condition));
            tvDetectName.setText(carDetectBean.getSurveyorNm());
            tvDetectOffic.setText("高级商用车检测师");
            tvCarDetectDes.setText(carDetectBean.getSurDesc());



        }
    }

    @Override
    public void refreshCarDetail(AuctionCarDetailBean auctionCarDetailBean) {
        auctionDetail = auctionCarDetailBean;
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (auctionCarDetailBean != null) {
            auctState = auctionCarDetailBean.getAucInfo().getAuctState();
            // The deposit check runs only for non-VIP entries without an orderId. Its answer,
            // cautionMoneyIsFull, is what starts polling, so screens opened from VIP or with an
            // orderId do not start it here.
            if (!isFromVipAuction) {
                if(TextUtils.isEmpty(orderId)){
                    ((AuctionCarPresenter) presenter).checkOfferBond(carId, auctionId, usrId);
                }
            }

            updateTitle(auctionCarDetailBean.getAucInfo().getAuctState());
            updatePrice(auctionCarDetailBean.getAucInfo().getAuctState());
            bindCarDetail(auctionCarDetailBean);
            // followed decides which request the star click sends: "0" when already followed and
            // "1" otherwise.
            followed = auctionCarDetailBean.isFlow();
            if (auctionCarDetailBean.isFlow()) {
                ivStar.setBackgroundResource(R.drawable.xing1);
            } else {
                ivStar.setSelected(false);
                ivStar.setBackgroundResource(R.drawable.xing);
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_star, R.id.ll_auction_rule, R.id.rl_business_rule, R.id.tv_look_more})
    public void onViewClicked(View view) {
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The shared link carries carId, auctionId and the current user id. The card text
                // is the car name as currently shown.
                showShareDialog(this, AppConfig.ServerUrl + "/mobile-web/carsource-details.html?carId=" + carId + "&auctionId=" + auctionId+"&userId="+usrId, "星途有好车，等您\"拍\"回家!", tvCarName.getText().toString().trim(), R.mipmap.ic_launcher1);
                break;
            case R.id.iv_star:
                ((AuctionCarPresenter) presenter).requestUpdateCarFollowState(followed ? "0" : "1", carId, auctionId, usrId);
                break;
            case R.id.ll_auction_rule:
                CommonWebViewActivity.startWithOptions(this,"",AppConfig.ServerUrl + "/mobile-web/partner-banking.html?isNative=1",CommonWebViewActivity.TYPE_URL,true,AppConfig.ServerUrl + "/mobile-web/partner-banking.html","",false);
                break;
            case R.id.rl_business_rule:

                JSONObject tranRules = new JSONObject();
                try {
                    tranRules.put("TransactionRulesSource", "车辆详情页");
                } catch (Exception e) {

                }
                // The rules-click event is sent before the web page opens. A failed put leaves the
                // property out but still sends the event.
                EventTracker.track(ServiceCodes.TRANSACTION_RULES_CLICK, tranRules);

                CommonWebViewActivity.start(this,"",AppConfig.ServerUrl + "/mobile-web/trading-rules.html?isNative=1",CommonWebViewActivity.TYPE_URL);
                break;
            case R.id.tv_look_more:
                // During live bidding the parameters screen receives the remaining seconds; in
                // other stages it receives the current title text, such as the stage label.
                if( auctState ==STATE_AUCTION){
                    CarAllParametersActivity.start(this,carId,auctionId,"" + remainingSeconds,auctState);
                }else{
                    CarAllParametersActivity.start(this,carId,auctionId,tvTitle.getText().toString(),auctState);
                }

                break;
            default:
                break;
        }
    }

    private void bindCarDetail(AuctionCarDetailBean auctionCarDetailBean) {
        // Fills the body from the detail: carousel, base-info grid, procedures grid and
        // description. It then stores analytics page variables gathered along the way. The four
        // strings stay empty when their named fields are absent.
        String carType = "";
        String cityOfDomicile = "";
        String cityOfStationing = "";
        String buyDate = "";
        if (auctionCarDetailBean.getAucInfo() != null) {
            if (isFromVipAuction) {
                rl_price.setVisibility(View.GONE);
            } else {
                // For non-VIP entries with an orderId, the sold panel is shown at once, because
                // refreshCarDetail skipped the deposit check that would otherwise choose the
                // panel.
                if(!TextUtils.isEmpty(orderId)){
                    updateBottomView(STATE_SUCCESS);
                }
            }

            tvCarName.setText(auctionCarDetailBean.getAucInfo().getStyleName());
            tvServicePrice.setText(String.format("需额外支付%s元服务费", auctionCarDetailBean.getAuctionCost()));
            // One banner model per image, each titled with the same car number. Full-size paths
            // and file names are collected in parallel for PhotoActivity, so the index positions
            // line up.
            List<PicCarNo> beans = new ArrayList<>();
            ArrayList<String> summaries = new ArrayList<>();
            ArrayList<String> bigImgUrl = new ArrayList<>();
            for (int i = 0; i < auctionCarDetailBean.getImglist().size(); i++) {
                PicCarNo picCarNo = new PicCarNo();
                picCarNo.setXBannerTitle(String.format("车源编号:%s", auctionCarDetailBean.getAucInfo().getCarNo()));
                beans.add(picCarNo);
                bigImgUrl.add(auctionCarDetailBean.getImglist().get(i).getFilePathO());
                summaries.add(auctionCarDetailBean.getImglist().get(i).getFileNm());
            }

            xbCar.setBannerData(beans);
            xbCar.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // The banner shows the medium-size path for its position, with the same
                    // placeholder used while loading and on error.
                    Glide.with(AuctionCarActivity.this).load(auctionCarDetailBean.getImglist().get(position).getFilePathM())
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.jpgx)
                                    .error(R.drawable.jpgx).centerCrop())
                            .into((ImageView) view);
                }
            });

            xbCar.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // Opens the gallery with the full-size list at the tapped position.
                    PhotoActivity.start(AuctionCarActivity.this, bigImgUrl, summaries, position);
                }
            });

            // Vertical scrolling is turned off so the grid lays out all rows and the outer
            // NestedScrollView does all scrolling.
            GridLayoutManager baseInfoLayoutManager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            List<AuctionDetailBaseInfoBean> baseInfoBeans;
            // Names and values are parallel lists paired by index. If the sizes differ, the whole
            // section is skipped and the grid keeps its previous adapter.
            if (auctionCarDetailBean.getBaseInfo() != null && auctionCarDetailBean.getBaseInfo().getName().size() == auctionCarDetailBean.getBaseInfo().getValue().size()) {
                baseInfoBeans = new ArrayList<>();
                for (int i = 0; i < auctionCarDetailBean.getBaseInfo().getName().size(); i++) {
                    AuctionDetailBaseInfoBean baseInfoBean = new AuctionDetailBaseInfoBean();
                    baseInfoBean.name = auctionCarDetailBean.getBaseInfo().getName().get(i);
                    baseInfoBean.value = auctionCarDetailBean.getBaseInfo().getValue().get(i);
                    baseInfoBeans.add(baseInfoBean);
                    // Car type and parking place are picked out of the grid entries for the
                    // analytics variables below.
                    if ("车辆类型".equals(baseInfoBean.name)) {
                        carType = baseInfoBean.value;
                    }
                    if ("车辆停放地".equals(baseInfoBean.name)) {
                        cityOfStationing = baseInfoBean.value;
                    }
                }

                BaseInfoAdapter baseInfoAdapter = new BaseInfoAdapter(this, baseInfoBeans, R.layout.auction_detail_base_info_item);
                // GridSpacingDecoration is an inner class, so a throwaway adapter instance is
                // needed to create it: three columns, spacing 30, no edge spacing.
                BaseInfoAdapter.GridSpacingDecoration gridSpacingDecoration = new BaseInfoAdapter(this, null, 1).new GridSpacingDecoration(3, 30, false);//GridView间距
                if (basicFirstDecor) {
                    rvCarBasic.addItemDecoration(gridSpacingDecoration);
                    basicFirstDecor = false;
                }
                rvCarBasic.setLayoutManager(baseInfoLayoutManager);
                rvCarBasic.setAdapter(baseInfoAdapter);
            }
            // Same pairing rule as the base-info section. Here the place of registration and the
            // first-registration date are picked out for analytics.
            if (auctionCarDetailBean.getProceduresInfo() != null && auctionCarDetailBean.getProceduresInfo().getName().size() == auctionCarDetailBean.getProceduresInfo().getValue().size()) {
                baseInfoBeans = new ArrayList<>();
                for (int i = 0; i < auctionCarDetailBean.getProceduresInfo().getName().size(); i++) {
                    AuctionDetailBaseInfoBean baseInfoBean = new AuctionDetailBaseInfoBean();
                    baseInfoBean.name = auctionCarDetailBean.getProceduresInfo().getName().get(i);
                    baseInfoBean.value = auctionCarDetailBean.getProceduresInfo().getValue().get(i);
                    baseInfoBeans.add(baseInfoBean);
                    if ("户籍所在地".equals(baseInfoBean.name)) {
                        cityOfDomicile = baseInfoBean.value;
                    }
                    if ("上牌时间".equals(baseInfoBean.name)) {
                        buyDate = baseInfoBean.value;
                    }
                }

                GridLayoutManager procedureLayoutManager = new GridLayoutManager(this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                BaseInfoAdapter baseInfoAdapter = new BaseInfoAdapter(this, baseInfoBeans, R.layout.auction_detail_base_info_item);
                BaseInfoAdapter.GridSpacingDecoration gridSpacingDecoration = new BaseInfoAdapter(this, null, 1).new GridSpacingDecoration(3, 30, false);//GridView间距
                if (procedureFirstDecor) {
                    rvCarProcedure.addItemDecoration(gridSpacingDecoration);
                    procedureFirstDecor = false;
                }
                rvCarProcedure.setLayoutManager(procedureLayoutManager);
                rvCarProcedure.setAdapter(baseInfoAdapter);

            }

            tvCarDes.setText(auctionCarDetailBean.getCarDesc());

        }

        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject properties = new JSONObject();
            properties.put("CarUse", carType);
            properties.put("Type", auctionCarDetailBean.getAucInfo().getStyleName());
            properties.put("placeofdomicile", cityOfDomicile);
            properties.put("StayCity", cityOfStationing);
            properties.put("age", buyDate);
            // This page shows real-time cars, or VIP cars when opened from a VIP combination.
            properties.put("auctiontype", isFromVipAuction ? "VIP拍" : "实时拍");
            // Records the stage as held in auctState at this moment, which is the detail's stage
            // when called from refreshCarDetail.
            properties.put("auctionstage", auctState);
            growingIO.setPageVariable(this, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void handleAuctionState(int type) {
        // Starts work for the detail's stage. For quote it arms a countdown to the start time and
        // shows the quote panel. Wait and auction start polling at once, and success and pass only
        // set needPoll to false. In the quote case needPoll keeps whatever value an earlier call
        // left.
        switch (type) {
            case STATE_QUOTE:
                // Uses the server's current date rather than the device clock. For example, start
                // 1,000,060,000 minus current 1,000,000,000 gives 60,000 ms, so polling begins
                // about a minute later.
                long countDown = auctionDetail.getAucInfo().getStartTm() - auctionDetail.getAucInfo().getCurrentDate();
                // Cancels an earlier start timer so that repeated calls, for example after
                // onResume, leave only one pending start of polling.
                if (startTimer != null) {
                    startTimer.cancel();
                }
                // When the start time is already reached or past, no timer is scheduled here.
                if (countDown > 0) {
                    startTimer = new CountDownTimer(countDown, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            LogUtils.log("报价阶段轮训开始========" + millisUntilFinished / 1000);
                        }

                        @Override
                        public void onFinish() {
                            startPolling();
                        }
                    }.start();
                }
                updateBottomView(STATE_QUOTE);

                break;
            case STATE_WAIT:
                // Wait and auction both poll, because the server decides when the stage changes
                // and what the prices and end time are.
                needPoll = true;
                break;
            case STATE_AUCTION:
                needPoll = true;
                break;
            case STATE_SUCCESS:
                needPoll = false;
                break;
            case STATE_PASSED:
                needPoll = false;
                break;
        }
        if (needPoll) {
            startPolling();
        }
    }

    @Override
    public void auctionLooper(LooperBean looperBean) {
        currentLooper = looperBean;
        // An empty status maps to -1, which no case below handles. A non-numeric status would make
        // parseInt throw.
        auctState = Integer.parseInt(TextUtils.isEmpty(looperBean.getAuctStatus()) ? "-1" : looperBean.getAuctStatus());
        // A smaller server date than last time means this reply is older than the one already
        // shown. It is only treated as stale when both results exist.
        if (lastLooper != null && currentLooper != null && lastLooper.getCurrentDate() > currentLooper.getCurrentDate()) {
            if (auctState != STATE_SUCCESS && auctState != STATE_PASSED) {
                if (auctState == STATE_AUCTION) {
                    // In the auction stage the previous result stays current. When the end times
                    // differ, lastLooper is pointed at the stale reply so that showAuctionBottom
                    // still sees an end-time change and restarts the clock from the newer values.
                    if (lastLooper.getEndTime() != currentLooper.getEndTime()) {
                        currentLooper = lastLooper;
                        lastLooper = looperBean;
                    } else {
                        currentLooper = lastLooper;
                    }
                }
            } else {
                // After a sale or pass, a stale reply replaces the current one only when both
                // report the round as over.
                if (currentLooper.isOver() && lastLooper.isOver()) {
                    currentLooper = null;
                    currentLooper = lastLooper;
                }
            }
        }


        switch (auctState) {
            case STATE_QUOTE:
                LogUtils.log("报价====阶段轮训开始========");
                break;
            case STATE_WAIT:
                // Only the first wait-stage poll sets needWaitTimer, so the wait countdown and the
                // rank request run once per wait stage.
                if (!waitStarted) {
                    waitStarted = true;
                    needWaitTimer = true;
                } else {
                    needWaitTimer = false;
                }
                LogUtils.log("待竞价====阶段轮训开始========");
                break;
            case STATE_AUCTION:
                if (!auctionStarted) {
                    auctionStarted = true;
                    needAuctionTimer = true;
                    // Captured once per auction stage from the first poll. Later end-time changes
                    // are handled by endTimer, not by this value.
                    auctionDurationMillis = currentLooper.getEndTime() - currentLooper.getCurrentDate();
                } else {
                    needAuctionTimer = false;
                }
                LogUtils.log("竞价=====阶段轮训开始========");
                break;
            case STATE_SUCCESS:
                LogUtils.log("竞价结束=======阶段轮训开始========");
                // Polling stops only when the server marks the round over; until then polls
                // continue in the sold stage so the result can settle.
                if (currentLooper.isOver()) {
                    if (disposable != null) {
                        disposable.dispose();
                        LogUtils.log("竞价结束=======阶段轮训开始========");
                    }
                }
                break;
            case STATE_PASSED:
                LogUtils.log("流拍=====阶段轮训开始========");
                if (currentLooper.isOver()) {
                    if (disposable != null) {
                        disposable.dispose();
                        LogUtils.log("流拍===over===阶段轮训开始========");
                    }
                }
                break;
        }


        // The bottom panel runs first because its timers write remainingSeconds, which updateTitle
        // reads next. lastLooper is updated last because showAuctionBottom compares against the
        // previous result.
        updateBottomView(auctState);
        updateTitle(auctState);
        updatePrice(auctState);
        lastLooper = currentLooper;

    }

    private void startPolling() {
        // Emits 0, 1, 2 and so on every second, the first after one second. Values are produced on
        // the io scheduler and handled on the main thread, so the UI updates in the callbacks are
        // made on the main thread.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        pollLimitJobInfo((Long) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("onError===onError");
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.log("onError===onComplete");
                    }
                });
    }

    private void pollLimitJobInfo(Long aLong) {
        ((AuctionCarPresenter) presenter).getAuctLimitJobInfo(carId, auctionId);
    }

    private void updateTitle(int type) {
        // VIP entries keep a blank title. Otherwise the title shows the stage, or during bidding a
        // clock built from remainingSeconds.
        if (isFromVipAuction) {
            tvTitle.setText("");
        } else {
            switch (type) {
                case STATE_QUOTE:
                    tvTitle.setText("正在报价");
                    break;
                case STATE_WAIT:
                    tvTitle.setText("待竞价");
                    break;
                case STATE_AUCTION:
                    String hourText = "";

                    String minuteText = "";

                    String secondText = "";


                    long hours;
                    long minutes;
                    long seconds;
                    // 超过1小时只显示小时
                    if (remainingSeconds >= 3600) {
                        // At one hour or more only hours are shown: 3725 seconds gives "01:00:00".
                        // Under an hour, 125 seconds gives "00:02:05", and 42 seconds gives
                        // "00:00:42".
                        hours = remainingSeconds / 3600;
                        minutes = 0;
                        seconds = 0;
                    } else if (remainingSeconds >= 60) {
                        minutes = remainingSeconds / 60;
                        seconds = remainingSeconds % 60;
                        hours = 0;
                    } else {
                        minutes = 0;
                        seconds = remainingSeconds % 60;
                        hours = 0;
                    }

                    // Each part is zero-padded to two digits. Values above 99, such as 120 hours,
                    // print in full.
                    if (hours > 9) {
                        hourText = hours + "";
                    } else {
                        hourText = "0" + hours;
                    }
                    if (minutes > 9) {
                        minuteText = minutes + "";
                    } else {
                        minuteText = "0" + minutes;
                    }

                    if (seconds > 9) {
                        secondText = seconds + "";
                    } else {
                        secondText = "0" + seconds;
                    }

                    tvTitle.setText(hourText + ":" + minuteText + ":" + secondText);
                    break;
                case STATE_SUCCESS:
                    tvTitle.setText("竞价已结束");
                    break;
                case STATE_PASSED:
                    tvTitle.setText("竞价已结束");
                    break;
            }
        }
    }

    private void updatePrice(int type) {
        // Prices arrive in yuan and are shown in units of ten thousand with two decimals. Dividing
        // by 10000 always terminates, so BigDecimal.divide cannot throw here.
        switch (type) {
            case STATE_QUOTE:
                // For example, a start price of 85000 becomes 8.5, then "8.50万"; 123456 becomes
                // 12.3456, rounded half-up to "12.35万".
                tvMaxPrice.setText(new BigDecimal(auctionDetail.getAucInfo().getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP) + "万");
                tvPriceDes.setText("起拍价：");
                break;
            case STATE_WAIT:
                tvMaxPrice.setText(new BigDecimal(auctionDetail.getAucInfo().getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP) + "万");
                tvPriceDes.setText("起拍价：");
                break;
            case STATE_AUCTION:
                // Once a poll reports a positive top bid, the label switches to the top-bid
                // wording. Before that the start price is shown, but only when it is positive.
                if (currentLooper != null && currentLooper.getTopBidPrice() > 0) {
                    tvPriceDes.setText("最高竞价：");
                    tvMaxPrice.setText(new BigDecimal(currentLooper.getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                } else {
                    tvPriceDes.setText("起拍价：");
                    if (auctionDetail != null && auctionDetail.getAucInfo() != null && auctionDetail.getAucInfo().getStartPrice() > 0) {
                        tvMaxPrice.setText(new BigDecimal(auctionDetail.getAucInfo().getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                    }
                }

                break;
            case STATE_SUCCESS:
                // The sold and passed stages change only the label; auctionResult writes the
                // figure.
                tvPriceDes.setText("成交价：");
                break;
            case STATE_PASSED:
                tvPriceDes.setText("最高竞价：");
                break;

        }
    }

    private void updateBottomView(int type) {
        // Swaps in the panel for the given stage, then re-measures the host and resizes the
        // spacer. This runs on every poll so the spacer follows panels that change height.
        switch (type) {
            case STATE_QUOTE:
                showWaitingQuoteBottom();
                break;
            case STATE_WAIT:
                showWaitQuoteBottom(currentLooper);
                break;
            case STATE_AUCTION:
                showAuctionBottom();
                break;
            case STATE_SUCCESS:
                showSuccessBottom();
                break;
            case STATE_PASSED:
                showPassBottom();
                break;
        }

        // An UNSPECIFIED spec lets the panel report its natural height regardless of how it is
        // currently laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        fr_bottow_layout.measure(w, h);
        int height = fr_bottow_layout.getMeasuredHeight();

        v_space.setVisibility(View.VISIBLE);
        v_space.getLayoutParams().height = height + DensityUtils.dpToPx(20.0F);

    }

    /**
     * 报价状态底部视图
     */

    private void showWaitingQuoteBottom() {
        // The quote panel has no init flag, so each call inflates fresh buttons and rebinds them
        // from the current detail.
        bottowTopViewTran.setVisibility(View.GONE);
        quoteBottomView = LayoutInflater.from(this).inflate(R.layout.auction_quote_bottow, null);
        seeCarButton = quoteBottomView.findViewById(R.id.tv_see_car);
        quotePriceButton = quoteBottomView.findViewById(R.id.tv_quote_price);
        fr_bottow_layout.removeAllViews();
        fr_bottow_layout.addView(quoteBottomView);
        if (auctionDetail != null) {
            // Both buttons are bound only when a detail exists. Without one they keep their layout
            // defaults and have no click listeners.
            bindQuoteButton(auctionDetail.isHaveQuoted());
            bindAppointmentButton(auctionDetail.isHaveSubscribe());
        }

    }

    /**
     * Set by showWaitingQuoteBottom. addQuotePriceIsSuccess relabels quotePriceButton, so the
     * quote panel must already have been inflated by then.
     */
    private TextView seeCarButton;
    private TextView quotePriceButton;

    private void bindQuoteButton(boolean quoted) {
        // haveQuoted lives in a field so the click listener reads its latest value. After a
        // successful quote the same button opens the user's own quote instead of the quote dialog.
        haveQuoted = quoted;
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (haveQuoted) {
            quotePriceButton.setText("我的报价");
        } else {
            quotePriceButton.setText("我要报价");
        }

        quotePriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already quoted: requests the user's quote with flag 0. Not yet: a full deposit
                // opens the quote dialog, and a short deposit opens the recharge prompt.
                if (haveQuoted) {
                    ((AuctionCarPresenter) presenter).getMyLimitQuotePrice(usrId, auctionId, carId, 0);
                } else {
                    if (moneyFull) {
                        showQuoteDialog();
                        GrowingIO.getInstance().track(ServiceCodes.QUOTE_CLICK);
                    } else {
                        showRechargeDialog();
                    }
                }
            }
        });
    }

    private void bindAppointmentButton(boolean subscribed) {
        // Once subscribed, the button relabels and its click does nothing. showQuoteCarToast
        // rebinds it as subscribed after a successful booking.
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (subscribed) {
            seeCarButton.setText("已预约看车");
        } else {
            seeCarButton.setText("预约看车");
        }
        seeCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!subscribed) {
                    ((AuctionCarPresenter) presenter).saveAppointmentInfo(carId, auctionId, usrId);
                    GrowingIO.getInstance().track(ServiceCodes.APPOINTMENT_CLICK);
                }
            }
        });
    }

    @Override
    public void showQuoteCarToast(String msg) {
        ToastUtils.showShortMessage(msg);
        bindAppointmentButton(true);

    }


    private void showRechargeDialog() {
        // Prompt shown when quoting without a full deposit. Confirming opens the deposit screen
        // and records a recharge click.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null);
        TextView buttonCancel = view.findViewById(R.id.tv_cancel);
        TextView buttonSure = view.findViewById(R.id.tv_sure);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineManageCashDepositActivity.start(AuctionCarActivity.this);
                GrowingIO.getInstance().track(ServiceCodes.RECHARGE_CLICK);
                dialog.dismiss();
            }
        });
        dialog.show();
        // The width is applied after show(), because the dialog window's attributes are only
        // applied to a showing dialog; it is set to the x500 dimension.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.x500);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The pending offer in yuan, held as a float and shared by the plus, minus and submit
     * listeners of the quote dialog.
     */
    private float currentOffer = 0;

    private void showQuoteDialog() {
        // Builds the quote picker. The offer starts 1000 above the start price and moves in steps
        // of 1000. It can fall no lower than start plus 1000 and rise no higher than start plus
        // 90000.
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_quote_bottow, null);
        ImageView auctionStatusImage = viewGroup.findViewById(R.id.iv_auction_status);
        TextView auctionStartPriceText = viewGroup.findViewById(R.id.tv_start_price);
        TextView myPriceDesText = viewGroup.findViewById(R.id.tv_my_price_des);
        TextView myPriceText = viewGroup.findViewById(R.id.tv_my_price);
        ImageView jianImage = viewGroup.findViewById(R.id.iv_jian);
        ImageView addImage = viewGroup.findViewById(R.id.iv_add);
        commitQuoteButton = viewGroup.findViewById(R.id.tv_commit_price);

        myPriceDesText.setText("我的出价(万元)");
        commitQuoteButton.setText("提交报价");
        auctionStatusImage.setImageResource(R.drawable.zhengzaibaojiazt);

        auctionStartPriceText.setText("" + new java.math.BigDecimal(auctionDetail.getAucInfo().getStartPrice()).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString());
        jianImage.setEnabled(false);
        myPriceText.setText("" + new java.math.BigDecimal(auctionDetail.getAucInfo().getStartPrice() + Float.parseFloat("1000")).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString());
        float currentMin = (float) auctionDetail.getAucInfo().getStartPrice();
        // For example, with a start price of 50000 the offer starts at 51000 and shows "5.10",
        // with minus disabled. A plus makes 52000, and the difference of 2000 re-enables minus.
        currentOffer = (float) auctionDetail.getAucInfo().getStartPrice() + Float.parseFloat("1000");
        jianImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                currentOffer = currentOffer - 1000;
                // Minus disables itself when the offer is within 1000 of the start: from 52000,
                // one tap gives 51000 and a difference of 1000, so it disables.
                if (currentOffer - currentMin <= 1000) {
                    view.setEnabled(false);
                }
                myPriceText.setText("" + new java.math.BigDecimal(currentOffer).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString());
                if (currentOffer - currentMin < 90000) {
                    addImage.setEnabled(true);
                }

            }
        });

        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentOffer = currentOffer + 1000;
                // Plus disables itself at a difference of 90000: starting from 50000, the 89th tap
                // reaches 140000 and stops further raises.
                if (currentOffer - currentMin >= 90000) {
                    view.setEnabled(false);
                }
                myPriceText.setText("" + new java.math.BigDecimal(currentOffer).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString());
                if (currentOffer - currentMin > 1000) {
                    jianImage.setEnabled(true);
                }
            }
        });
        commitQuoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request is sent. The offer goes out as float text,
                // so 51000 is sent as "51000.0".
                quoteDialog.dismiss();
                ((AuctionCarPresenter) presenter).limitQuotePrice(usrId, carId, auctionId, walletId, "" + currentOffer);
                GrowingIO.getInstance().track(ServiceCodes.QUOTE_SUBMIT);
            }
        });

        quoteDialog = new CommonDialog.CommonDialogBuilder(this).setType(3).setTitle("正在报价").setTipText("报价结束后进入3分钟竞价，竞价开始前将短信通知您，所有出价均有效，价高者得。").setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, int which, Object data) {
                // Button code -2 only dismisses; submitting happens through the commit button
                // inside the content view.
                if (which == -2) {
                    dialog.dismiss();
                }
            }
        }).setContentView(viewGroup).create();
        quoteDialog.setCancelable(true);
        quoteDialog.show();
    }

    private CommonDialog myQuoteDialog;

    @Override
    public void showMyQuotePriceDialog(MyQuoteBean myQuoteBean) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_bottow_my_quote, null);
        TextView myQuoteText = viewGroup.findViewById(R.id.tv_my_quote);
        TextView hasAuctionTimerText = viewGroup.findViewById(R.id.tv_has_auction_timer);
        TextView auctionStartTimerText = viewGroup.findViewById(R.id.tv_auction_start_timer);
        TextView serverPriceText = viewGroup.findViewById(R.id.tv_server_price);
        if (auctionDetail != null) {
            auctionStartTimerText.setText(String.format("开始竞价时间  %s", DateUtils.formatDateTime(auctionDetail.getAucInfo().getStartTm())));
        }

        // The remaining count is the detail's quote count minus one, floored at 0: 3 shows 2, and
        // 1 or 0 shows 0.
        hasAuctionTimerText.setText(String.format("剩余报价次数：%s次", auctionDetail.getQuoteTimes() - 1 > 0 ? auctionDetail.getQuoteTimes() - 1 : 0));
        myQuoteText.setText(new java.math.BigDecimal(myQuoteBean.getMyQuotePrice()).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP) + "万");
        serverPriceText.setText(String.format("不含%s元服务费", auctionDetail.getAuctionCost()));

        myQuoteDialog = new CommonDialog.CommonDialogBuilder(this).setType(3).setTitle("我的报价").setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, int which, Object data) {
                if (which == -2) {
                    dialog.dismiss();
                }
            }
        }).setContentView(viewGroup).create();

        myQuoteDialog.show();
    }

    @Override
    public void cautionMoneyIsFull(boolean full) {
        moneyFull = full;
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        // Uses the detail's stage (1 or 2 passes this test), not the polled auctState field.
        if (auctionDetail != null && auctionDetail.getAucInfo().getAuctState() > STATE_QUOTE && auctionDetail.getAucInfo().getAuctState() < STATE_SUCCESS) {
            if (!full) {
                rechargeView = LayoutInflater.from(this).inflate(R.layout.wait_auction_recharge_bottow, null);
                goRechargeButton = rechargeView.findViewById(R.id.tv_go_recharge);
                fr_bottow_layout.removeAllViews();
                fr_bottow_layout.addView(rechargeView);
                goRechargeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineManageCashDepositActivity.start(AuctionCarActivity.this);
                        GrowingIO.getInstance().track(ServiceCodes.RECHARGE_CLICK);
                    }
                });
                // A short deposit in the wait stage shows the recharge panel and starts no
                // polling. In the auction stage polling still runs so the clock keeps going behind
                // the recharge panel.
                if (auctionDetail != null) {
                    if (auctionDetail.getAucInfo().getAuctState() == STATE_AUCTION) {
                        handleAuctionState(auctionDetail.getAucInfo().getAuctState());
                    }
                }
            } else {
                if (auctionDetail != null) {
                    handleAuctionState(auctionDetail.getAucInfo().getAuctState());
                }
            }
        } else {
            if (auctionDetail != null) {
                handleAuctionState(auctionDetail.getAucInfo().getAuctState());
                // auctState may already hold an ended stage from polls while the detail is older.
                // The result panel is shown, and the final figures are requested only when the
                // detail still says the round is live.
                if (auctState == STATE_SUCCESS || auctState == STATE_PASSED) {
                    updateBottomView(auctState);
                    if (auctionDetail.getAucInfo().getAuctState() < STATE_SUCCESS) {
                        ((AuctionCarPresenter) presenter).getAuctLimitJobOverInfo(carId, auctionId, usrId);
                    }
                }
            }
        }
    }

    @Override
    public void getMyQuotePrice(String myLimitQuotePrice) {
        myQuoteText.setText(new java.math.BigDecimal(myLimitQuotePrice).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString() + "万");
        waitClosePriceText.setText(new java.math.BigDecimal(myLimitQuotePrice).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString() + "万");
    }

    @Override
    public void setCarTaxis(CurrentCarNOBean currentCarNOBean) {
        currentCarNumText.setText(String.format("当前车辆竞价次序：%s", currentCarNOBean.getCarBatch()));
        carCountText.setText(String.format("场次竞价车辆总数：%s", currentCarNOBean.getCarTotalNum()));
    }

    private void showWaitQuoteBottom(LooperBean looperBean) {
        // Quote dialogs are closed because quoting has ended. If another car is currently being
        // bid, a countdown panel is shown; otherwise the wait panel shows the user's quote or the
        // start price.
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (quoteDialog != null && quoteDialog.isShowing()) {
            quoteDialog.dismiss();
        }
        if (myQuoteDialog != null && myQuoteDialog.isShowing()) {
            myQuoteDialog.dismiss();
        }
        if (looperBean != null && looperBean.isNotMe()) {//显示等待当前车辆竞价的底部视图
            bottowTopViewTran.setVisibility(View.VISIBLE);
            // Both wait panels inflate only once per wait stage; the next-car countdown resets
            // their flags.
            if (!waitBottomInited) {
                waitBottomInited = true;
                waitCountDownView = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_wait_auction_count_down, null);
                fr_bottow_layout.removeAllViews();
                fr_bottow_layout.addView(waitCountDownView);
                countDownText = waitCountDownView.findViewById(R.id.tv_count_down);
            }
            if (needWaitTimer) {
                // Starts only on the first wait-stage poll. For example, 45 seconds runs a 45,000
                // ms timer that counts the text down to "0s".
                waitTimer = new CountDownTimer(looperBean.getCountDownSeconds() * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countDownText.setText(String.format("%ss", millisUntilFinished / 1000 + ""));
                    }

                    @Override
                    public void onFinish() {
                        countDownText.setText("0s");
                    }
                }.start();
            }

        } else {//显示待竞价的底部视图
            bottowTopViewTran.setVisibility(View.GONE);

            // The open view starts visible. Its fields and the collapsed view's fields are looked
            // up once and reused by later polls and by getMyQuotePrice and setCarTaxis.
            if (!waitViewInited) {
                waitViewInited = true;
                waitView = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_wait_auction, null);
                fr_bottow_layout.removeAllViews();
                fr_bottow_layout.addView(waitView);

                waitSelectorView = waitView.findViewById(R.id.bottom_top_view_selector);
                openWaitView = waitView.findViewById(R.id.open_wait_quote);
                closeWaitView = waitView.findViewById(R.id.close_wait_quote);
                openWaitView.setVisibility(View.VISIBLE);
                myPriceLabel = openWaitView.findViewById(R.id.tv_my_price);
                myQuoteText = openWaitView.findViewById(R.id.tv_my_quote);//我的报价
                currentCarNumText = openWaitView.findViewById(R.id.tv_current_car_num);//名次
                carCountText = openWaitView.findViewById(R.id.tv_car_count);//车辆总数

                closeDesText = closeWaitView.findViewById(R.id.tv_wait_quote_close_price_des);
                waitClosePriceText = closeWaitView.findViewById(R.id.tv_wait_quote_close_price);
                closeStatusText = closeWaitView.findViewById(R.id.tv_wait_quote_close_status);
            }
            // The rank and total are requested once per wait stage; setCarTaxis writes them.
            if (needWaitTimer) {
                ((AuctionCarPresenter) presenter).selectAuctHouseCarNumAndBatch(carId, auctionId);//获取当前名次
            }
            // Reassigned on every poll, replacing the earlier listener. Each tap toggles between
            // the open and collapsed views, and the selected state records which one is showing.
            waitSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (waitSelectorView.isSelected()) {
                        openWaitView.setVisibility(View.VISIBLE);
                        closeWaitView.setVisibility(View.GONE);
                        waitSelectorView.setSelected(false);
                    } else {
                        openWaitView.setVisibility(View.GONE);
                        closeWaitView.setVisibility(View.VISIBLE);
                        waitSelectorView.setSelected(true);
                    }
                }
            });

            // With a quote, the figure is requested with flag 1 and getMyQuotePrice writes it into
            // both views. Otherwise the start price is written directly.
            if (auctionDetail != null && auctionDetail.isHaveQuoted()) {
                ((AuctionCarPresenter) presenter).getMyLimitQuotePrice(usrId, auctionId, carId, 1);
                myPriceLabel.setText("我的报价");

            } else {
                if (auctionDetail != null) {
                    myPriceLabel.setText("起拍价");
                    String startPrice = new java.math.BigDecimal(auctionDetail.getAucInfo().getStartPrice()).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString();
                    myQuoteText.setText(String.valueOf(startPrice + "万"));
                }
            }
            // The collapsed view mirrors the same choice: the user's quote label, or the start
            // price label with its figure.
            if (auctionDetail != null && auctionDetail.isHaveQuoted()) {
                closeDesText.setText("我的报价：");
            } else {
                closeDesText.setText("起拍价：");
                String startPrice = new java.math.BigDecimal(auctionDetail.getAucInfo().getStartPrice()).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString();
                waitClosePriceText.setText(startPrice + "万");
            }

            closeStatusText.setText("待竞价");

        }

    }

    /**
     * 竞拍阶段显示底部视图
     */

    private void showAuctionBottom() {
        // Draws the live-bidding panel on every auction poll. It builds or reuses the bidding or
        // recharge layout, keeps the countdown in step with the server end time, and refreshes
        // prices, lights and bid buttons.
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        bottowTopViewTran.setVisibility(View.GONE);
        // The star is shown again here; the result panels hide it.
        ivStar.setVisibility(View.VISIBLE);
        if (myQuoteDialog != null && myQuoteDialog.isShowing()) {
            myQuoteDialog.dismiss();
        }
        // The bidding layout inflates once, and only with a full deposit. The flag is set only in
        // that branch, so the recharge panel is rebuilt on each poll while the deposit is short.
        if (!auctionViewInited) {
            if (moneyFull) {
                auctionViewInited = true;
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_auction, null);
                fr_bottow_layout.removeAllViews();
                fr_bottow_layout.addView(view);
                auctionSelectorView = view.findViewById(R.id.bottom_top_view_selector);
                auctionOpenView = view.findViewById(R.id.auction_open);
                auctionCloseView = view.findViewById(R.id.auction_close);
                auctionOpenView.setVisibility(View.VISIBLE);
                titleIconView = auctionOpenView.findViewById(R.id.ds_dialog_title_icon_view);
                timerText = auctionOpenView.findViewById(R.id.tv_timer);
                currentPriceText = auctionOpenView.findViewById(R.id.tv_current_price);
                yellowLight = auctionOpenView.findViewById(R.id.yellow_light);
                greenLight = auctionOpenView.findViewById(R.id.green_light);
                commitPriceText = auctionOpenView.findViewById(R.id.tv_commit_price);
                isMeView = auctionOpenView.findViewById(R.id.iv_isMe);

                closeCountDownText = auctionCloseView.findViewById(R.id.tv_close_count_down_timer);
                closePriceText = auctionCloseView.findViewById(R.id.auction_close_price);
                closeAddPriceText = auctionCloseView.findViewById(R.id.auction_close_add_price);
            } else {
                rechargeView = LayoutInflater.from(this).inflate(R.layout.wait_auction_recharge_bottow, null);
                goRechargeButton = rechargeView.findViewById(R.id.tv_go_recharge);
                fr_bottow_layout.removeAllViews();
                fr_bottow_layout.addView(rechargeView);
                goRechargeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineManageCashDepositActivity.start(AuctionCarActivity.this);
                        GrowingIO.getInstance().track(ServiceCodes.RECHARGE_CLICK);
                    }
                });
            }

        }
        if (moneyFull) {
            // Everything from here on uses views looked up when the bidding layout was inflated,
            // so it is reached only when moneyFull is true.
            titleIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTipPopup("实时拍车源，报价再竞价。黄灯绿灯均亮，车辆按最高竞价成交。\n黄灯不亮，绿灯亮，车辆按最高报价成交。\n其他情况，均为车辆竞拍失败", titleIconView);
                }
            });

            // Each tap toggles between the open and collapsed bidding views and records a matching
            // expand or collapse event.
            auctionSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (auctionSelectorView.isSelected()) {
                        auctionSelectorView.setSelected(false);
                        auctionOpenView.setVisibility(View.VISIBLE);
                        auctionCloseView.setVisibility(View.GONE);
                        GrowingIO.getInstance().track(ServiceCodes.AUCTION_PANEL_EXPAND);
                    } else {
                        auctionSelectorView.setSelected(true);
                        auctionOpenView.setVisibility(View.GONE);
                        auctionCloseView.setVisibility(View.VISIBLE);
                        GrowingIO.getInstance().track(ServiceCodes.AUCTION_PANEL_COLLAPSE);
                    }
                }
            });

            if (needAuctionTimer) {
                // First auction poll only: counts down auctionDurationMillis and writes whole
                // seconds into remainingSeconds and timerText. For example, 180,000 ms shows 179
                // and so on down to 0 on finish.
                auctionTimer = new CountDownTimer(auctionDurationMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                        timerText.setText("" + remainingSeconds);
                        LogUtils.log("竞价======没有重置时间====="+remainingSeconds);
                    }

                    @Override
                    public void onFinish() {
                        remainingSeconds = 0;
                        timerText.setText("" + remainingSeconds);
                        LogUtils.log("竞价======没有重置时间===onFinish");

                    }
                }.start();
            } else {
                // 截止时间变化后重新倒计时
                if (lastLooper != null && lastLooper.getEndTime() != currentLooper.getEndTime()) {
                    // The server moved the end time, for example after a late bid. The original
                    // timer is cancelled and one endTimer is started from the new end minus the
                    // server date. For example, an end of 1,000,210,000 and a current date of
                    // 1,000,150,000 give a 60-second count.
                    if (auctionTimer != null) {
                        auctionTimer.cancel();
                        auctionTimer = null;
                    }
                    // An empty list starts the first end timer. Otherwise earlier end timers are
                    // cancelled first, so one of them is running after each change.
                    if (endTimers.size() == 0) {
                        endTimer = new CountDownTimer(currentLooper.getEndTime() - currentLooper.getCurrentDate(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                                timerText.setText("" + remainingSeconds);
                                LogUtils.log("竞价======重置时间===" + remainingSeconds);
                            }

                            @Override
                            public void onFinish() {
                                remainingSeconds = 0;
                                timerText.setText("" + remainingSeconds);
                                LogUtils.log("竞价======重置时间===onFinish");

                            }
                        }.start();
                        endTimers.add(endTimer);
                    } else {
                        if (endTimers.size() > 0) {
                            for (int i = 0; i < endTimers.size(); i++) {
                                endTimers.get(i).cancel();
                            }
                            endTimers.clear();
                        }
                        endTimer = new CountDownTimer(currentLooper.getEndTime() - currentLooper.getCurrentDate(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                                timerText.setText("" + remainingSeconds);
                                LogUtils.log("竞价======重置时间===" + remainingSeconds);
                            }

                            @Override
                            public void onFinish() {
                                remainingSeconds = 0;
                                timerText.setText("" + remainingSeconds);
                                LogUtils.log("竞价======重置时间===onFinish");

                            }
                        }.start();
                        endTimers.add(endTimer);
                    }
                }
            }

            // Zero or fewer seconds left disables both bid buttons and greys the collapsed one;
            // otherwise both are enabled and the collapsed one is orange. An empty timerText
            // counts as still open.
            if (!TextUtils.isEmpty(timerText.getText().toString()) && Integer.parseInt(timerText.getText().toString()) <= 0) {
                commitPriceText.setEnabled(false);
                closeAddPriceText.setBackgroundColor(Color.parseColor("#cccccc"));
                closeAddPriceText.setEnabled(false);
            } else {
                commitPriceText.setEnabled(true);
                closeAddPriceText.setBackgroundColor(Color.parseColor("#FF9812"));
                closeAddPriceText.setEnabled(true);
            }

            // When the user holds the top bid, the marker appears and the price turns red.
            isMeView.setVisibility(currentLooper.isTopBidderIsMe() ? View.VISIBLE : View.GONE);
            currentPriceText.setTextColor(Color.parseColor(currentLooper.isTopBidderIsMe() ? "#FF0000" : "#333333"));

            if (currentLooper != null) {
                // getDisplayPrice returns yuan, so the text is scaled to ten thousands. For
                // example, a top bid of 120000 with a price step of 500 shows 12.00 and
                // "以12.05万提交竞价".
                currentPriceText.setText(new java.math.BigDecimal(getDisplayPrice(currentLooper)).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString() + "万");
                commitPriceText.setText(String.format("加价￥%s   以%s万提交竞价", auctionDetail.getPriceRange() + "", new java.math.BigDecimal(getDisplayPrice(currentLooper)).add(new java.math.BigDecimal(auctionDetail.getPriceRange())).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString()));
                commitPriceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundUtils.play(1);
                        if (currentLooper != null) {
                            // With no bid yet, the first bid is start price plus one step;
                            // otherwise it is the current top bid plus one step. For example, a
                            // start of 100000 with a step of 1000 bids 101000.
                            if (currentLooper.getTopBidPrice() <= 0) {
                                ((AuctionCarPresenter) presenter).limitBiddingPrice(usrId, carId, auctionId, walletId, String.valueOf(auctionDetail.getAucInfo().getStartPrice() + auctionDetail.getPriceRange()));
                            } else {
                                ((AuctionCarPresenter) presenter).limitBiddingPrice(usrId, carId, auctionId, walletId, String.valueOf(currentLooper.getTopBidPrice() + auctionDetail.getPriceRange()));
                            }
                            GrowingIO.getInstance().track(ServiceCodes.BID_CLICK);
                            LogUtils.log("竞价======" + String.valueOf(currentLooper.getTopBidPrice() + auctionDetail.getPriceRange()));
                        }
                    }
                });

                // Green lights when the top bid reaches the reserve price. For example, a bid of
                // 150000 against a reserve of 150000 lights it.
                greenLight.setSelected(currentLooper.getTopBidPrice() >= currentLooper.getReservePrice());
                // 黄灯：最高竞价高于最高报价
                if (currentLooper != null && currentLooper.getTopQuotePrice() >= 0) {
                    // Yellow is judged only when the top quote is not negative, and lights when
                    // the top bid is strictly above the top quote.
                    yellowLight.setSelected(currentLooper.getTopBidPrice() > currentLooper.getTopQuotePrice());
                    if (currentLooper.getTopQuotePrice() >= currentLooper.getReservePrice()) {
                        // In the last three seconds (3, 2 or 1 left), a top quote at or above the
                        // reserve also lights green.
                        if (remainingSeconds <= 3 && remainingSeconds > 0) {
                            greenLight.setSelected(true);
                        }
                    }
                }
                LogUtils.log("竞价======" + currentLooper.getTopBidPrice() + "===心理价====" + currentLooper.getReservePrice() + "====最高报价===" + currentLooper.getTopQuotePrice());

                // The collapsed countdown restarts on every poll from the seconds in timerText.
                // The previous one is cancelled first, so the collapsed view tracks the main
                // clock.
                if (!TextUtils.isEmpty(timerText.getText().toString())) {
                    if (depositTimers.size() == 0) {
                        depositTimer = new CountDownTimer(Long.parseLong(timerText.getText().toString()) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                closeCountDownText.setText(millisUntilFinished / 1000 + "秒");
                            }

                            public void onFinish() {
                                closeCountDownText.setText("0" + "秒");
                            }
                        }.start();
                        depositTimers.add(depositTimer);
                    } else {
                        // Clearing inside the loop ends it after the first cancel; a single entry
                        // is all the list holds between polls.
                        for (int i = 0; i < depositTimers.size(); i++) {
                            depositTimers.get(i).cancel();
                            depositTimers.clear();
                        }
                        depositTimer = new CountDownTimer(Long.parseLong(timerText.getText().toString()) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                closeCountDownText.setText(millisUntilFinished / 1000 + "秒");
                            }

                            public void onFinish() {
                                closeCountDownText.setText("0" + "秒");
                            }
                        }.start();
                        depositTimers.add(depositTimer);
                    }

                }


                // The collapsed price and its add-price button mirror the open panel's figures and
                // the same bid rule.
                closePriceText.setText(String.format("%s万", new java.math.BigDecimal(getDisplayPrice(currentLooper)).divide(new java.math.BigDecimal(10000)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString()));
                closeAddPriceText.setText(String.format("加价￥%s", auctionDetail.getPriceRange()));
                closeAddPriceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundUtils.play(1);
                        if (currentLooper != null) {
                            if (currentLooper.getTopBidPrice() <= 0) {
                                ((AuctionCarPresenter) presenter).limitBiddingPrice(usrId, carId, auctionId, walletId, String.valueOf(auctionDetail.getAucInfo().getStartPrice() + auctionDetail.getPriceRange()));
                            } else {
                                ((AuctionCarPresenter) presenter).limitBiddingPrice(usrId, carId, auctionId, walletId, String.valueOf(currentLooper.getTopBidPrice() + auctionDetail.getPriceRange()));
                            }
                            GrowingIO.getInstance().track(ServiceCodes.BID_CLICK);

                        }
                    }
                });

            }
        } else {
            // Without a full deposit there is no bidding panel, but the same timers still run.
            // remainingSeconds therefore keeps feeding the title clock behind the recharge panel.
            if (needAuctionTimer) {
                auctionTimer = new CountDownTimer(auctionDurationMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                        LogUtils.log("竞价======没有重置时间=====" + remainingSeconds);
                    }

                    @Override
                    public void onFinish() {
                        remainingSeconds = 0;
                        LogUtils.log("竞价======没有重置时间===onFinish");

                    }
                }.start();
            } else {
                // Same end-time restart as with a full deposit, minus the writes to the bidding
                // panel's timer text.
                if (lastLooper != null && lastLooper.getEndTime() != currentLooper.getEndTime()) {
                    if (auctionTimer != null) {
                        auctionTimer.cancel();
                    }
                    if (endTimers.size() == 0) {
                        endTimer = new CountDownTimer(currentLooper.getEndTime() - currentLooper.getCurrentDate(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                                LogUtils.log("竞价======重置时间===" + remainingSeconds);
                            }

                            @Override
                            public void onFinish() {
                                remainingSeconds = 0;
                                LogUtils.log("竞价======重置时间===onFinish");

                            }
                        }.start();
                        endTimers.add(endTimer);
                    } else {
                        if (endTimers.size() > 0) {
                            for (int i = 0; i < endTimers.size(); i++) {
                                endTimers.get(i).cancel();
                            }
                            endTimers.clear();
                        }
                        endTimer = new CountDownTimer(currentLooper.getEndTime() - currentLooper.getCurrentDate(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                remainingSeconds = (long) Math.floor(millisUntilFinished / 1000);
                                LogUtils.log("竞价======重置时间===" + remainingSeconds);
                            }

                            @Override
                            public void onFinish() {
                                remainingSeconds = 0;
                                LogUtils.log("竞价======重置时间===onFinish");

                            }
                        }.start();
                        endTimers.add(endTimer);
                    }
                }

            }

        }


    }


    @Override
    public void addQuotePriceIsSuccess(String msg) {
        toast(msg);
        quotePriceButton.setText("我的报价");
        commitQuoteButton.setEnabled(false);
        haveQuoted = true;
    }

    @Override
    public void addAuctionPriceIsSuccess(String msg) {
        toast(msg);
    }

    private void showPassBottom() {
        // Shows the passed panel. The tip popup is closed, the star is hidden, and the final
        // figures are requested for auctionResult.
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ivStar.setVisibility(View.GONE);
        // Inflated once per passed stage; the next-car countdown resets the flag.
        if (!passViewInited) {
            bottowTopViewTran.setVisibility(View.GONE);
            passViewInited = true;
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_pass_auction, null);
            fr_bottow_layout.removeAllViews();
            fr_bottow_layout.addView(view);
            depositPriceDes = view.findViewById(R.id.tv_price_des);
            depositTopPrice = view.findViewById(R.id.tv_top_price);

            depositCountDownLayout = view.findViewById(R.id.ll_count_down);
            depositCountDown = view.findViewById(R.id.tv_count_down);

        }

        // When the detail still says live, the final figures are requested only once a poll
        // reports the round over. When the detail already shows an ended stage, they are requested
        // on every call.
        if (auctionDetail != null && auctionDetail.getAucInfo().getAuctState() < STATE_SUCCESS) {
            if (currentLooper != null && currentLooper.isOver()) {
                ((AuctionCarPresenter) presenter).getAuctLimitJobOverInfo(carId, auctionId, usrId);
            }
        } else {
            ((AuctionCarPresenter) presenter).getAuctLimitJobOverInfo(carId, auctionId, usrId);
        }
    }


    private void showSuccessBottom() {
        // Shows the sold panel. Without an orderId it inflates once and requests final figures
        // under the same rule as the passed panel. With an orderId it fills the user's own win
        // directly from the detail.
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ivStar.setVisibility(View.GONE);
        if(TextUtils.isEmpty(orderId)){
            if (!successViewInited) {
                bottowTopViewTran.setVisibility(View.GONE);
                successViewInited = true;
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_auction_success, null);
                fr_bottow_layout.removeAllViews();
                fr_bottow_layout.addView(view);
                otherSuccessLayout = view.findViewById(R.id.ll_other_auction_success);
                ownSuccessLayout = view.findViewById(R.id.own_auction_success);
                successTopPrice = view.findViewById(R.id.tv_top_price);
                successDes = view.findViewById(R.id.tv_auction_success_des);

                successCountDownLayout = view.findViewById(R.id.ll_count_down);
                successCountDown = view.findViewById(R.id.tv_count_down);

            }
            if (auctionDetail != null && auctionDetail.getAucInfo().getAuctState() < STATE_SUCCESS) {
                if (currentLooper != null && currentLooper.isOver()) {
                    ((AuctionCarPresenter) presenter).getAuctLimitJobOverInfo(carId, auctionId, usrId);
                }
            } else {
                ((AuctionCarPresenter) presenter).getAuctLimitJobOverInfo(carId, auctionId, usrId);
            }

        }else{// 带订单号进入时直接显示竞得结果
            // This branch inflates on every call, requests nothing, hides the next-car countdown
            // and takes the top bid from the detail.
            bottowTopViewTran.setVisibility(View.GONE);
            successViewInited = true;
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_auction_success, null);
            fr_bottow_layout.removeAllViews();
            fr_bottow_layout.addView(view);
            otherSuccessLayout = view.findViewById(R.id.ll_other_auction_success);
            ownSuccessLayout = view.findViewById(R.id.own_auction_success);
            successTopPrice = view.findViewById(R.id.tv_top_price);
            successDes = view.findViewById(R.id.tv_auction_success_des);

            successCountDownLayout = view.findViewById(R.id.ll_count_down);
            successCountDown = view.findViewById(R.id.tv_count_down);

            ownSuccessLayout.setVisibility(View.VISIBLE);
            otherSuccessLayout.setVisibility(View.GONE);
            successCountDownLayout.setVisibility(View.INVISIBLE);
            successTopPrice.setTextColor(Color.parseColor("#FF0000"));
            successDes.setText("恭喜您，竞价成功，工作人员将会尽快联系您办理相关手续");
            // For example, a top bid of 98000 in the detail shows "9.80万".
            successTopPrice.setText(String.format("%s万", new BigDecimal(auctionDetail.getAucInfo().getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
        }

    }

    @Override
    public void auctionResult(AuctionOverBean auctionOverBean) {
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        // The stage comes from the latest poll when there is one; otherwise from the detail, or -1
        // when neither exists, which matches no case below.
        int successState = auctionDetail != null && auctionDetail.getAucInfo() != null ? auctionDetail.getAucInfo().getAuctState() : -1;
        // Without a poll result, the countdown row of the panel that matches the detail's stage is
        // hidden: passed picks the passed row, and anything else picks the sold row.
        if (currentLooper == null) {
            (successState == STATE_PASSED ? depositCountDownLayout : successCountDownLayout).setVisibility(View.GONE);
        } else {
            successState = Integer.parseInt(TextUtils.isEmpty(currentLooper.getAuctStatus()) ? "-1" : currentLooper.getAuctStatus());
        }
        switch (successState) {
            case STATE_SUCCESS:
                // The user won when the server's top bidder id equals the stored user id; the
                // price then turns red and the congratulation text shows.
                if (auctionOverBean != null && auctionOverBean.getTopBidId().equals(usrId)) {
                    ownSuccessLayout.setVisibility(View.VISIBLE);
                    otherSuccessLayout.setVisibility(View.GONE);
                    successTopPrice.setTextColor(Color.parseColor("#FF0000"));
                    successDes.setText("恭喜您，竞价成功，工作人员将会尽快联系您办理相关手续");
                } else {
                    ownSuccessLayout.setVisibility(View.GONE);
                    otherSuccessLayout.setVisibility(View.VISIBLE);
                    successTopPrice.setTextColor(Color.parseColor("#333333"));
                    successDes.setText(String.format("您的竞价 %s万，未竞得车源", new BigDecimal(auctionOverBean.getMyBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
                }
                successTopPrice.setText(String.format("%s万", new BigDecimal(auctionOverBean.getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
                // A positive next-car id shows the countdown; otherwise the row stays INVISIBLE so
                // the panel keeps its height.
                if (auctionOverBean != null && auctionOverBean.getNextBiddingCarId() > 0) {
                    successCountDownLayout.setVisibility(View.VISIBLE);
                    // Cancels an earlier next-car timer so two countdowns cannot both switch cars.
                    if (nextCarTimer != null) {
                        nextCarTimer.cancel();
                    }
                    // For example, 10 seconds gives a 10,000 ms timer counting down to "0s".
                    nextCarTimer = new CountDownTimer(auctionOverBean.getCountDownSeconds() * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            successCountDown.setText(String.format("%ss", millisUntilFinished / 1000 + ""));
                        }

                        @Override
                        public void onFinish() {
                            // Resets every first-entry and init flag so the next car's panels
                            // inflate fresh and its first polls start new timers. lastLooper is
                            // cleared so the previous car's end time is not compared.
                            successCountDown.setText("0s");
                            auctionStarted = false;
                            auctionViewInited = false;
                            successViewInited = false;
                            waitStarted = false;
                            waitViewInited = false;
                            waitBottomInited = false;
                            if (lastLooper != null) {
                                lastLooper = null;
                            }
                            // Only carId changes; the same auctionId and detail type are reused by
                            // refreshData.
                            carId = auctionOverBean.getNextBiddingCarId() + "";
                            refreshData();
                        }
                    }.start();
                } else {
                    successCountDownLayout.setVisibility(View.INVISIBLE);
                }
                // The header price is overwritten with the final top bid in units of ten thousand.
                tvMaxPrice.setText(new BigDecimal(auctionOverBean.getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                break;
            case STATE_PASSED:
                // A positive top bid shows its label and figure; otherwise both are made
                // INVISIBLE.
                if (auctionOverBean != null && auctionOverBean.getTopBidPrice() > 0) {
                    depositPriceDes.setVisibility(View.VISIBLE);
                    depositPriceDes.setText("最高竞价");
                    depositTopPrice.setVisibility(View.VISIBLE);
                    depositTopPrice.setText(new BigDecimal(auctionOverBean.getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP) + "万");
                } else {
                    depositPriceDes.setVisibility(View.INVISIBLE);
                    depositTopPrice.setVisibility(View.INVISIBLE);
                }

                // Same next-car handling as the sold case; this one resets passViewInited instead.
                if (auctionOverBean != null && auctionOverBean.getNextBiddingCarId() > 0) {
                    depositCountDownLayout.setVisibility(View.VISIBLE);
                    if (nextCarTimer != null) {
                        nextCarTimer.cancel();
                    }
                    nextCarTimer = new CountDownTimer(auctionOverBean.getCountDownSeconds() * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            depositCountDown.setText(String.format("%ss", millisUntilFinished / 1000 + ""));
                        }

                        @Override
                        public void onFinish() {
                            depositCountDown.setText("0s");
                            auctionStarted = false;
                            auctionViewInited = false;
                            passViewInited = false;
                            waitStarted = false;
                            waitViewInited = false;
                            waitBottomInited = false;
                            if (lastLooper != null) {
                                lastLooper = null;
                            }
                            carId = auctionOverBean.getNextBiddingCarId() + "";
                            refreshData();
                        }
                    }.start();
                } else {
                    depositCountDownLayout.setVisibility(View.INVISIBLE);
                }
                tvMaxPrice.setText(new BigDecimal(auctionOverBean.getTopBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                break;
        }


    }

    /**
     * Returns yuan text with two decimals: the top bid when positive, else the start price. For
     * example, 120000 gives "120000.00". Callers scale by 10000 themselves.
     */
    private String getDisplayPrice(LooperBean looperBean) {
        if (looperBean != null) {
            if (looperBean.getTopBidPrice() > 0) {
                return new BigDecimal(looperBean.getTopBidPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                if (auctionDetail != null && auctionDetail.getAucInfo() != null) {
                    return new BigDecimal(auctionDetail.getAucInfo().getStartPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                }
            }
        }
        // Also reached with a non-null result when there is no bid and no detail, giving "0",
        // which displays as 0.00.
        return "0";
    }


    @Override
    public void updateCarSourceFollowState(String followState, boolean carSourceFollowState) {
        if (carSourceFollowState) {
            ivStar.setBackgroundResource(R.drawable.xing1);
            followed = true;
        } else {
            ivStar.setBackgroundResource(R.drawable.auc_toolbar_star_selector);
            ivStar.setSelected(ivStar.isSelected());
            followed = false;
        }
        ToastUtils.showShortMessage(carSourceFollowState ? "关注成功" : "取消关注");
    }

    @Override
    public void finishView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (startTimer != null) {
            startTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (auctionTimer != null) {
            auctionTimer.cancel();
        }
        if (endTimer != null) {
            endTimer.cancel();
        }
        if (depositTimer != null) {
            depositTimer.cancel();
        }
        if (nextCarTimer != null) {
            nextCarTimer.cancel();
        }
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindow.dismiss();
        }
    }

    @Override
    protected void onRetry() {
        initData();
        refreshData();
    }


    /**
     * Kept as a field so the share targets and onDestroy can dismiss the sheet.
     */
    PopupWindow shareWindow;

    /**
     * Shows a full-screen share sheet. Two targets share a web card with the given link, title,
     * description and icon; another copies the link; and cancel or a tap on the blank area closes
     * the sheet. Each outcome records a share event.
     */
    public void showShareDialog(final Activity activity, final String shareUrl, final String title, final String desc, final int icon) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ument_share, null);
        final LinearLayout llBlank = view.findViewById(R.id.ll_blank);
        LinearLayout llWXshare = view.findViewById(R.id.ll_wx_share);
        LinearLayout llCircleShare = view.findViewById(R.id.ll_share_circle);
        LinearLayout llCopyShare = view.findViewById(R.id.ll_share_copy);
        FrameLayout cancelIsClick = view.findViewById(R.id.fl_share_cancel);
        // MATCH_PARENT in both directions makes the blank area cover the screen, so tapping
        // outside the options reaches llBlank.
        shareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareWindow.showAtLocation(all_layout, Gravity.BOTTOM, 0, 0);

        llWXshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SinglePlatformShare singlePlatformShare = new SinglePlatformShare(SHARE_MEDIA.WEIXIN);
                // Success and cancel record analytics with the share mode; an error only shows a
                // message. The sheet is closed right after share() is called, without waiting for
                // the result.
                singlePlatformShare.shareWeb(activity, shareUrl, title, desc, new UMImage(activity, icon), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享成功");

                        try {
                            GrowingIO growingIO = GrowingIO.getInstance();
                            JSONObject properties = new JSONObject();
                            properties.put("SharingType", "车辆详情页");
                            properties.put("SharingMode", "微信好友");
                            growingIO.track(ServiceCodes.SHARE_SUCCESS, properties);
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

                        try {
                            GrowingIO growingIO = GrowingIO.getInstance();
                            JSONObject properties = new JSONObject();
                            properties.put("SharingType", "车辆详情页");
                            growingIO.track(ServiceCodes.SHARE_CANCEL, properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }).share();
                if (shareWindow != null && shareWindow.isShowing()) {
                    shareWindow.dismiss();

                }
            }
        });

        // Same flow as the single-chat target but aimed at WEIXIN_CIRCLE, with its own mode value
        // in the success event.
        llCircleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinglePlatformShare singlePlatformShare = new SinglePlatformShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                singlePlatformShare.shareWeb(activity, shareUrl, title, desc, new UMImage(activity, icon), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享成功");

                        try {
                            GrowingIO growingIO = GrowingIO.getInstance();
                            JSONObject properties = new JSONObject();
                            properties.put("SharingType", "车辆详情页");
                            properties.put("SharingMode", "朋友圈");
                            growingIO.track(ServiceCodes.SHARE_SUCCESS, properties);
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
                        try {
                            GrowingIO growingIO = GrowingIO.getInstance();
                            JSONObject properties = new JSONObject();
                            properties.put("SharingType", "车辆详情页");
                            growingIO.track(ServiceCodes.SHARE_CANCEL, properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }).share();
                if (shareWindow != null && shareWindow.isShowing()) {
                    shareWindow.dismiss();

                }
            }
        });


        // Copying tracks a share success, then dismisses the sheet if it is still showing.
        llCopyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain link goes to the system clipboard under the label "text".
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("链接已复制");


                try {
                    GrowingIO growingIO = GrowingIO.getInstance();
                    JSONObject properties = new JSONObject();
                    properties.put("SharingType", "车辆详情页");
                    properties.put("SharingMode", "复制链接");
                    growingIO.track(ServiceCodes.SHARE_SUCCESS, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (shareWindow != null && shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
            }
        });

        // A cancel event is recorded only if the sheet was still showing, so a second tap records
        // nothing.
        cancelIsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareWindow != null && shareWindow.isShowing()) {
                    shareWindow.dismiss();

                    try {
                        GrowingIO growingIO = GrowingIO.getInstance();
                        JSONObject properties = new JSONObject();
                        properties.put("SharingType", "车辆详情页");

                        growingIO.track(ServiceCodes.SHARE_CANCEL, properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        llBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareWindow != null && shareWindow.isShowing()) {
                    shareWindow.dismiss();

                    try {
                        GrowingIO growingIO = GrowingIO.getInstance();
                        JSONObject properties = new JSONObject();
                        properties.put("SharingType", "车辆详情页");

                        growingIO.track(ServiceCodes.SHARE_CANCEL, properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void showRealNameDialog(final Context context) {
        // Reuses the recharge dialog layout with its texts replaced. Confirming opens the
        // real-name verification screen and closes the dialog.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        TextView tvTip = view.findViewById(R.id.tv_phone_number);
        tvTip.setText("请先完成实名认证");
        TextView buttonCancel = view.findViewById(R.id.tv_cancel);
        buttonCancel.setText("取消");
        TextView buttonSure = view.findViewById(R.id.tv_sure);
        buttonSure.setText("确定");
        builder.setView(view);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        // The window attributes are read and written back unchanged after show().
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineRealNameApproveActivity.start(context);
                dialog.dismiss();
            }
        });
    }
    /**
     * Set by showTipPopup. The sold and passed panels dismiss it when they appear.
     */
    private PopupWindow popupWindow;
    /**
     * Shows the light-rules tip above its anchor, with its right edge pulled inward from the
     * anchor's right edge.
     */
    private void showTipPopup(String tipText, View view) {
        View tipView = LayoutInflater.from(this).inflate(R.layout.string_pop_layout, null);
        TextView tvSure = tipView.findViewById(R.id.tv_title_tishi);
        ImageView ivClose = tipView.findViewById(R.id.iv_close_tishi);
        tvSure.setText(tipText);
        popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and a background drawable, the popup can also be dismissed by the back key or
        // an outside tap, not only by its close icon.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.tishi));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Passing 0 for both specs equals UNSPECIFIED with size 0, so the tip reports its natural
        // size for the offsets below.
        tipView.measure(0, 0);

        int pWidth = view.getMeasuredWidth();
        int pHeight = view.getMeasuredHeight();
        int OWidth = tipView.getMeasuredWidth();
        int Oheight = tipView.getMeasuredHeight();
        int xOff = 0;
        int yOff = 0;

        // Anchor 60x60 and tip 500x200 give xOff -470 and yOff -330. The tip's right edge then
        // sits 30 px inside the anchor's right edge, and its bottom sits 70 px above the anchor's
        // top.
        xOff = (pWidth - OWidth) - 30;
        yOff = -(pHeight + Oheight) - 70;

        popupWindow.showAsDropDown(view, xOff, yOff);
    }
}
