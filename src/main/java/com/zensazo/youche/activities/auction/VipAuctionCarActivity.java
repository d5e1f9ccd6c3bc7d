/*
 * Shows a VIP auction lot's car list with a bottom bar that follows the lot's state, and lets the
 * user place a single bid, book a viewing, or top up the deposit. Each onResume asks the presenter
 * for the lot detail; getVipDetailInfo fills the list, waits out the remaining time with a
 * countdown, then polls the presenter every second. When vipAuctionIsOver reports the end, polling
 * stops and the result is requested once; auctionResult then redraws the bar as won or passed. The
 * callbacks share combinationState, auctionDetail, cautionMoneyFull and auctionOverInfo, and every
 * bottom-bar change goes through applyCombinationState.
 */
package com.zensazo.youche.activities.auction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.VipAuctionListAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.activities.mine.MineManageCashDepositActivity;
import com.zensazo.youche.activities.mine.MineRealNameApproveActivity;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.auction.bean.VipAuctionDetailInfoBean;
import com.zensazo.youche.moduel.auction.bean.VipAuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.VipQuoteBean;
import com.zensazo.youche.moduel.auction.presenter.VipAuctionCarPresenter;
import com.zensazo.youche.moduel.auction.view.VipAuctionCarView;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.CommonDialog;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class VipAuctionCarActivity extends BaseTitleActivity implements VipAuctionCarView {

    /**
     * State codes matched against the server state in getVipDetailInfo and auctionResult; any
     * other value draws no bar in applyCombinationState.
     */
    public static final int STATE_IN_PROGRESS = 0;//还没成交
    public static final int STATE_SUCCESS = 1;//已成交
    public static final int STATE_PASSED = 2;//流拍
    @BindView(R.id.auction_recycler)
    RecyclerView auctionRecycler;
    @BindView(R.id.v_space)
    View vSpace;
    @BindView(R.id.fr_bottow_layout)
    FrameLayout frBottowLayout;
    /**
     * Both ids come from the start intent and are sent with every presenter request.
     */
    private String auctionId;
    private String combinationId;
    private VipAuctionListAdapter auctionAdapter;
    /**
     * Created anew on each detail load that still has time left, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Handle of the one-second polling subscription, set in onSubscribe and disposed once the
     * auction is reported over.
     */
    private Disposable jobDisposable;
    private View quoteBottomView;
    private CommonDialog myQuoteDialog;
    private CommonDialog bidProgressDialog;
    private TextView commitPriceText;
    /**
     * Bid amount being edited in the bid dialog, in the start price's unit; it starts at the start
     * price plus 1000 and moves in steps of 1000.
     */
    private float currentBidPrice = 0;
    private String walletId;
    private boolean cautionMoneyFull;
    private TextView quotePriceText;
    private TextView seeCarText;
    /**
     * Last known state; set to STATE_IN_PROGRESS only while time remains, and overwritten by
     * auctionResult.
     */
    private int combinationState;
    private VipAuctionDetailInfoBean auctionDetail;
    private VipAuctionOverBean auctionOverInfo;
    private TextView otherSuccessDesText;
    private TextView ownSuccessDesText;
    private View otherSuccessLayout;
    private View ownSuccessLayout;
    private View hiddenView;
    private TextView hiddenText;
    /**
     * Lets vipAuctionIsOver handle the end of the auction once, even if more polling replies
     * arrive.
     */
    private boolean auctionOverHandled;
    @BindView(R.id.bottow_top_view_tran)
    View bottowTopViewTran;

    /**
     * Opens the screen for one lot; readIntentExtras reads both ids back under the same extra
     * keys.
     */
    public static void start(Context context, String id, String mCombinationId) {
        Intent intent = new Intent(context, VipAuctionCarActivity.class);
        intent.putExtra("auctionId", id);
        intent.putExtra("combinationId", mCombinationId);
        context.startActivity(intent);
    }

    @Override
    protected VipAuctionCarPresenter createPresenter() {
        return new VipAuctionCarPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_vip_auction_car);
        // Binding must run before initRecyclerView, which uses the bound RecyclerView; the ids are
        // read here but first used in onResume.
        ButterKnife.bind(this);
        initRecyclerView();
        readIntentExtras();
    }


    private void initRecyclerView() {
        setTitle("正在出价");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        auctionRecycler.setLayoutManager(layoutManager);//绑定RecyclerView的布局
        // The adapter starts with no items; getVipDetailInfo supplies them through setItems.
        auctionAdapter = new VipAuctionListAdapter(this, null, R.layout.vip_auction_item);
        auctionRecycler.setAdapter(auctionAdapter);
        // Tapping a row opens the car detail screen for that row's carId within this auction.
        auctionAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                //查看车辆详情
                AuctionCarActivity.start(VipAuctionCarActivity.this, ((VipAuctionDetailInfoBean.ListBean) auctionAdapter.getItems().get(position)).getCarId(), auctionId, true);
            }
        });
    }

    private void readIntentExtras() {

        String usrId = UserSession.getInstance().getLoginResult().usrId;
        // walletId is kept for the bid request sent from showQuoteDialog.
        walletId = UserSession.getInstance().getLoginResult().walletId;
        auctionId = getIntent().getStringExtra("auctionId");
        combinationId = getIntent().getStringExtra("combinationId");
    }


    @Override
    protected void onResume() {
        super.onResume();
        //获取当前车拍品详情
        loadAuctionInfo();
    }

    /**
     * Reloads the lot detail, whose reply arrives in getVipDetailInfo; it also runs after a
     * successful bid.
     */
    private void loadAuctionInfo() {
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        ((VipAuctionCarPresenter) presenter).searchListAuctCombnationVO(auctionId, combinationId, usrId);
    }

    @Override
    public void getVipDetailInfo(VipAuctionDetailInfoBean bean) {
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (bean != null) {
            // Remaining time is endTime minus the server's currentDate, so the device clock plays
            // no part; e.g. 90000 ms left gives a 90 s countdown whose per-second ticks do
            // nothing.
            if ((bean.getEndTime() - bean.getCurrentDate()) > 0) {
                this.combinationState = STATE_IN_PROGRESS;
                //倒计时结束后开始轮询
                countDownTimer = new CountDownTimer((bean.getEndTime() - bean.getCurrentDate()), 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        startJobInfoPolling();
                    }
                };
                countDownTimer.start();
            } else {
                // With no time left, polling starts at once.
                startJobInfoPolling();
            }
            // States 1 and 2 are drawn directly; otherwise the bar waits for the deposit check,
            // whose reply cautionMoneyIsFull draws it.
            if (bean.getVehCombinationState() > 0) {
                applyCombinationState(bean.getVehCombinationState());
            } else {
                //判断是否支付保证金
                ((VipAuctionCarPresenter) presenter).checkOfferBondVip(combinationId, auctionId, usrId);
            }
            // The detail is stored after the state is applied above, so a bar drawn in that call
            // sees the detail from the previous load, if any.
            this.auctionDetail = bean;
            auctionAdapter.setItems(bean.getList());
        }
    }

    private void startJobInfoPolling() {
        // Ticks every 1000 ms after a first 1000 ms delay, delivered on the main thread;
        // bindToLifecycle ends the stream with the activity, and each tick requests the job info.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        jobDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        ((VipAuctionCarPresenter) presenter).getAuctVipJobInfo(auctionId, combinationId);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void vipAuctionIsOver(boolean isOver) {
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        // auctionOverHandled makes this run once; later "over" replies are ignored.
        if (isOver && !auctionOverHandled) {
            auctionOverHandled = true;
            // Polling is stopped before the result request so no further job-info requests go out.
            jobDisposable.dispose();
            //获取拍卖结果
            ((VipAuctionCarPresenter) presenter).getAuctVipJobOverInfo(usrId, auctionId, combinationId);
        }
    }

    /**
     * Replaces the bottom bar for the given state, then gives the spacer vSpace the bar's measured
     * height.
     */
    private void applyCombinationState(int vehCombinationState) {
        switch (vehCombinationState) {
            case STATE_IN_PROGRESS:
                //尚未成交，显示状态
                showQuoteBottomBar();
                break;
            case STATE_SUCCESS:
                //已成交
                setTitle("出价已结束");
                showSuccessBottomBar();
                break;
            case STATE_PASSED:
                //流拍
                setTitle("出价已结束");
                showPassBottomBar();
                break;
        }
        // UNSPECIFIED specs measure the bar at its natural size regardless of the screen; e.g. a
        // bar that wants 120 px gives the spacer 120 px.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        frBottowLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int height = frBottowLayout.getMeasuredHeight();
        vSpace.setVisibility(View.VISIBLE);
        vSpace.getLayoutParams().height = height;
    }

    /**
     * A fresh bar is inflated on every call, so labels and listeners are rebound from
     * auctionDetail each time; without auctionDetail the buttons keep the layout's defaults and
     * get no listeners.
     */
    private void showQuoteBottomBar() {
        bottowTopViewTran.setVisibility(View.GONE);
        quoteBottomView = LayoutInflater.from(this).inflate(R.layout.auction_quote_bottow, null);
        seeCarText = (TextView) quoteBottomView.findViewById(R.id.tv_see_car);
        quotePriceText = (TextView) quoteBottomView.findViewById(R.id.tv_quote_price);
        frBottowLayout.removeAllViews();
        //控制出价的底部栏
        frBottowLayout.addView(quoteBottomView);
        if (auctionDetail != null) {
            bindQuoteButton(auctionDetail.isHaveBided());
            bindAppointmentButton(auctionDetail.isHaveSubscribe());
        }
    }

    /**
     * haveBid is captured by the listener: a past bidder sees their bid, and anyone else gets the
     * bid dialog if the deposit is full or the top-up prompt if not.
     */
    private void bindQuoteButton(final boolean haveBid) {
        final String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (haveBid) {
            quotePriceText.setText("我的出价");
        } else {
            quotePriceText.setText("我要出价");
        }
        quotePriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (haveBid) {
                    //查看我的出价详情
                    ((VipAuctionCarPresenter) presenter).getMyVipBiddingPrice(usrId, auctionId, combinationId);
                    //埋点统计
                    GrowingIO.getInstance().track(ServiceCodes.MY_VIP_BID);
                } else {
                    // cautionMoneyFull comes from the latest cautionMoneyIsFull reply and stays
                    // false until then.
                    if (cautionMoneyFull) {
                        showQuoteDialog();
                    } else {
                        showRechargeDialog();
                    }
                }
            }
        });

    }

    /**
     * The booking request is sent only when not yet booked; once booked, the click does nothing.
     */
    private void bindAppointmentButton(final boolean haveSubscribe) {
        final String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        if (haveSubscribe) {
            seeCarText.setText("已预约看车");
        } else {
            seeCarText.setText("预约看车");
        }
        seeCarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!haveSubscribe) {
                    //申请预约看车
                    ((VipAuctionCarPresenter) presenter).saveAppointmentInfo(combinationId, auctionId, usrId);
                    //埋点统计
                    GrowingIO.getInstance().track(ServiceCodes.VIP_APPOINTMENT);
                }
            }
        });
    }

    @Override
    public void showQuoteCarToast(String msg) {
        ToastUtils.showShortMessage(msg);
        // Any message here rebinds the button as booked, so this bar cannot send a second request.
        bindAppointmentButton(true);
    }

    /**
     * Prompt shown when bidding without enough deposit; confirming opens the deposit screen and
     * records a tracking event.
     */
    private void showRechargeDialog() {

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null);
        TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) v.findViewById(R.id.tv_sure);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(v).create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击确认跳转至保证金充值
                MineManageCashDepositActivity.start(VipAuctionCarActivity.this);
                //埋点统计
                GrowingIO.getInstance().track(ServiceCodes.CASH_DEPOSIT_RECHARGE);
            }
        });
        dialog.show();
        // The width is applied to the window after show, using the x500 dimension.
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        int width = (int) getResources().getDimension(R.dimen.x500);
        attrs.width = width;
        dialog.getWindow().setAttributes(attrs);
    }

    @Override
    public void cautionMoneyIsFull(boolean full) {
        cautionMoneyFull = full;
        if (auctionDetail != null) {
            applyCombinationState(combinationState);
        }
    }

    @Override
    public void showMyQuotePriceDialog(VipQuoteBean bean) {
        //显示我的出价
        ViewGroup underCarLayout = (ViewGroup) LayoutInflater.from(VipAuctionCarActivity.this).inflate(R.layout.dialog_bottow_my_quote, null);
        TextView myQuotePriceText = (TextView) underCarLayout.findViewById(R.id.tv_my_quote);
        TextView quoteTitle = (TextView) underCarLayout.findViewById(R.id.tv_my_quote_des);
        TextView remainDes = (TextView) underCarLayout.findViewById(R.id.tv_has_auction_timer);
        TextView remindText = (TextView) underCarLayout.findViewById(R.id.tv_auction_start_timer);
        TextView noticeText = (TextView) underCarLayout.findViewById(R.id.tv_server_price);
        quoteTitle.setText("我的出价");
        View auctionStatusIcon = underCarLayout.findViewById(R.id.iv_auction_status);
        auctionStatusIcon.setVisibility(View.GONE);
        // Remaining bids are bidTimes minus one, floored at zero: bidTimes 3 shows 2, and bidTimes
        // 1 or 0 shows 0.
        remainDes.setText(String.format("剩余出价次数：%s次", auctionDetail.getBidTimes() - 1 > 0 ? auctionDetail.getBidTimes() - 1 : 0));
        //设置我的出价
        myQuotePriceText.setText(new BigDecimal(bean.getMyBiddingPrice()).divide(new BigDecimal(10000))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
        //不含%s元服务费
        noticeText.setText(String.format("不含%s元服务费", auctionDetail.getAuctCost()));
        remindText.setVisibility(View.INVISIBLE);

        // A type 3 dialog whose negative button only closes it.
        myQuoteDialog = new CommonDialog.CommonDialogBuilder(this)
                .setType(3)
                .setTitle("我的出价")
                .setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which, Object arg) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setContentView(underCarLayout)
                .create();
        myQuoteDialog.show();
    }

    /*
   * 显示出价的弹出框
   * */
    private void showQuoteDialog() {
        // Builds the bid dialog; the amount can range from start+1000 to start+990000 in steps of
        // 1000, and submit sends it only when the deposit is full.
        final String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        //继续出价的布局
        ViewGroup quoteBottowLayout = (ViewGroup) LayoutInflater.from(VipAuctionCarActivity.this).inflate(R.layout.dialog_quote_bottow, null);
        final ImageView statusImg = (ImageView) quoteBottowLayout.findViewById(R.id.iv_auction_status);
        final TextView startPrice = (TextView) quoteBottowLayout.findViewById(R.id.tv_start_price);
        final TextView myPrice = (TextView) quoteBottowLayout.findViewById(R.id.tv_my_price);
        final ImageView jian = (ImageView) quoteBottowLayout.findViewById(R.id.iv_jian);
        final ImageView add = (ImageView) quoteBottowLayout.findViewById(R.id.iv_add);
        commitPriceText = (TextView) quoteBottowLayout.findViewById(R.id.tv_commit_price);
        TextView tishiMessage = (TextView) quoteBottowLayout.findViewById(R.id.tv_tishi_message);
        tishiMessage.setText(String.format("起拍价不包含%s元服务费，VIP拍拍卖过程中仅可出价一次，请慎重出价", auctionDetail.getAuctCost()));
        statusImg.setVisibility(View.GONE);
        //设置起拍价
        startPrice.setText(new BigDecimal(auctionDetail.getStartPrice()).divide(new BigDecimal(10000))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "");
        // The minus button starts disabled because the first amount is already the lowest allowed.
        jian.setEnabled(false);
        //设置我的出价
        final float startPriceNum = auctionDetail.getStartPrice();
        // Example: a start price of 50000 gives 51000, shown as 5.10.
        myPrice.setText(new BigDecimal(startPriceNum).add(new BigDecimal(Integer.parseInt("1000"))).divide(new BigDecimal(10000))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "");
        currentBidPrice = startPriceNum + (Float.parseFloat("1000"));

        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus disables itself once the gap to the start price is 1000 or less, and
                // re-enables plus below 990000: with a 50000 start, one press from 52000 gives
                // 51000 and disables minus.
                currentBidPrice = currentBidPrice - 1000;
                if ((currentBidPrice - startPriceNum) <= 1000) {
                    view.setEnabled(false);
                }
                myPrice.setText(new BigDecimal(currentBidPrice).divide(new BigDecimal(10000))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "");
                if ((currentBidPrice - startPriceNum) < 990000) {
                    add.setEnabled(true);
                }

            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus disables itself at a gap of 990000 or more and re-enables minus once the
                // gap exceeds 1000: one press from 51000 gives 52000 and enables minus.
                currentBidPrice = currentBidPrice + 1000;
                if ((currentBidPrice - startPriceNum) >= 990000) {
                    view.setEnabled(false);
                }
                myPrice.setText(new BigDecimal(currentBidPrice).divide(new BigDecimal(10000))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "");
                if ((currentBidPrice - startPriceNum) > 1000) {
                    jian.setEnabled(true);
                }

            }
        });
        commitPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the deposit flag is false at submit time, the user is sent to top up instead
                // of bidding.
                if (!cautionMoneyFull) {
                    MineManageCashDepositActivity.start(VipAuctionCarActivity.this);
                    //埋点统计
                    GrowingIO.getInstance().track(ServiceCodes.CASH_DEPOSIT_RECHARGE);
                } else {
                    //附加出价逻辑
                    bidProgressDialog.dismiss();
                    ((VipAuctionCarPresenter) presenter).vipBiddingPrice(usrId, combinationId, auctionId, walletId, "" + currentBidPrice);
                    //埋点统计
                    GrowingIO.getInstance().track(ServiceCodes.VIP_BID_SUBMIT);
                }
            }
        });
        bidProgressDialog = new CommonDialog.CommonDialogBuilder(this)
                .setType(3)
                .setTitle("正在出价")
                .setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which, Object arg) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setContentView(quoteBottowLayout)
                .create();
        bidProgressDialog.show();
    }

    @Override
    public void addPriceIsSuccess(boolean isSuccess) {
        // On success the bar is refreshed through a new detail load, which rebinds the quote
        // button from the new haveBided value.
        if (isSuccess) {
            //加价成功
            ToastUtils.showShortMessage("出价成功");
            if (bidProgressDialog != null && bidProgressDialog.isShowing()) {
                commitPriceText.setEnabled(false);
            }
            //刷新拍品信息
            loadAuctionInfo();
        } else {
            ToastUtils.showShortMessage("出价失败");
        }
    }

    /**
     * 竟得车辆逻辑
     */
    private void showSuccessBottomBar() {
        // Any open bid or my-bid dialog is closed first, since the lot can no longer take bids.
        String usrId = UserSession.getInstance().loadLoginResult(this).usrId;
        bottowTopViewTran.setVisibility(View.GONE);
        if (myQuoteDialog != null && myQuoteDialog.isShowing()) {
            myQuoteDialog.dismiss();
        }
        if (bidProgressDialog != null && bidProgressDialog.isShowing()) {
            bidProgressDialog.dismiss();
        }
        //竞拍成功
        View auctionSuccessView = LayoutInflater.from(this).inflate(R.layout.vip_dialog_bottow_auction_success, null);
        frBottowLayout.removeAllViews();
        //控制出价的底部栏
        frBottowLayout.addView(auctionSuccessView);
        otherSuccessLayout = auctionSuccessView.findViewById(R.id.ll_other_auction_success);
        ownSuccessLayout = auctionSuccessView.findViewById(R.id.own_auction_success);
        ownSuccessDesText = (TextView) auctionSuccessView.findViewById(R.id.tv_own_auction_success_des);
        otherSuccessDesText = (TextView) auctionSuccessView.findViewById(R.id.tv_other_auction_success_des);
        // Without a result from auctionResult the win/lose texts stay unset; with one, the user id
        // parsed as a long is compared with the top bidder id, and a non-numeric id throws
        // NumberFormatException.
        if (auctionOverInfo != null) {
            if (Long.parseLong(usrId) == auctionOverInfo.getTopBidId()) {
                //显示竞拍成功 的UI
                ownSuccessLayout.setVisibility(View.VISIBLE);
                otherSuccessLayout.setVisibility(View.GONE);
                ownSuccessDesText.setText("恭喜您，竞价成功，工作人员将会尽快联系您办理相关手续");
            } else {
                //显示你出价 xxx 但被了其他人出了更高的价
                ownSuccessLayout.setVisibility(View.GONE);
                otherSuccessLayout.setVisibility(View.VISIBLE);
                // The user's losing bid is shown in units of 10000, e.g. 98765 as 9.88.
                otherSuccessDesText.setText(String.format("您的出价 %s万，未竞得车源", new BigDecimal(auctionOverInfo.getMyBidPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
            }
        }
    }


    /**
     * Passed lot: closes open dialogs and shows the passed bar, with the top overlay view made
     * visible, unlike the other two states.
     */
    private void showPassBottomBar() {
        //未成交的流拍
        bottowTopViewTran.setVisibility(View.VISIBLE);
        if (myQuoteDialog != null && myQuoteDialog.isShowing()) {
            myQuoteDialog.dismiss();
        }
        if (bidProgressDialog != null && bidProgressDialog.isShowing()) {
            bidProgressDialog.dismiss();
        }
        //竞拍失败
        View auctionSuccessView = LayoutInflater.from(this).inflate(R.layout.dialog_bottow_vip_pass_auction, null);
        frBottowLayout.removeAllViews();
        //控制出价的底部栏
        frBottowLayout.addView(auctionSuccessView);
    }

    @Override
    public void auctionResult(VipAuctionOverBean bean) {
        // States other than 1 and 2 leave combinationState as it was before it is reapplied.
        if (bean != null) {
            this.auctionOverInfo = bean;
            switch (bean.getCombinationState()) {
                case STATE_SUCCESS:
                    combinationState = STATE_SUCCESS;
                    break;
                case STATE_PASSED:
                    combinationState = STATE_PASSED;
                    break;
            }
            applyCombinationState(combinationState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps its onFinish from starting polling after the screen is
        // destroyed; the polling stream itself ends through bindToLifecycle.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
    /**
     * 实名认证
     */
    public void showRealNameDialog(final Context context) {
        // Reuses the deposit prompt layout with its title changed; confirming opens the real-name
        // screen, and both buttons close the dialog.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        //获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        TextView titlenName = (TextView) view.findViewById(R.id.tv_phone_number);
        titlenName.setText("请先完成实名认证");
        final TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setText( "取消");
        final TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        sure.setText( "确定");
        //设置dialog布局
        builder.setView(view);
        //显示dialog
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(attrs);
        //取消按钮
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        //确定按钮
        sure.setOnClickListener(v -> {
            MineRealNameApproveActivity.start(context);
            dialog.dismiss();
        });
    }

}
