/*
 * Connects MineFragment to its inflated layout. The constructor finds each view by id in the given
 * root and stores it into the fragment's fields. For 21 of those views it also attaches a click
 * listener that forwards the clicked view to the fragment's single onViewClicked method, so that
 * one method receives clicks from all of them. It keeps its own reference to each clickable view,
 * including the nine the fragment never stores, so that unbind can later remove every listener.
 * The constructor must run on the UI thread after inflation, and unbind may run only once: a
 * second call throws.
 */
package com.zensazo.youche.Fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.zensazo.youche.view.SupportYListenerScrollView;

/**
 * Implements Unbinder so whoever creates this binding can release all views and listeners through
 * one unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and a null value is how unbind detects a
     * second call.
     */
    private MineFragment target;

    /**
     * Each field from here down holds a view that was given a click listener. It is kept only so
     * unbind can detach that listener; the fragment's own view fields are cleared separately.
     */
    private View viewIvHead;
    private View viewTvAuthenticateState;
    private View viewTvLookOrderForms;
    private View viewFlGuaranteeMoneyManager;
    private View viewFlMyCreditCard;
    private View viewFlPayOrderForm;
    private View viewFlMyFollowCarSource;
    private View viewFlMyClientManager;
    private View viewFlSellCarManager;
    private View viewFlMyFinanceOrderForm;
    private View viewFlBusinessRule;
    private View viewFlContactCustomerService;
    private View viewIvMessage;
    private View viewIvSetting;
    private View viewIvAlreadyOffer;
    private View viewIvAuctionSuccess;
    private View viewIvWaitPay;
    private View viewIvBusinessDone;
    private View viewIvHeadMessage;
    private View viewIvHeadSetting;
    private View viewIvWaitGive;

    /**
     * Every lookup below is required. If an id is absent from source, or a view has the wrong
     * type, the library throws, and the quoted description becomes part of that error message.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: the view is found once, cast into the
        // fragment field, remembered in this object and given its listener.
        View view;
        // Views that have no click handler are found and type-checked in one call, so a layout
        // with the wrong view type fails here rather than at first use.
        target.llMineHead = Utils.findRequiredViewAsType(source, R.id.ll_mine_head, "field 'llMineHead'", LinearLayout.class);
        target.svMine = Utils.findRequiredViewAsType(source, R.id.sv_mine, "field 'svMine'", SupportYListenerScrollView.class);
        // Fetched first as a plain View so the same instance can be cast into the fragment field
        // and also receive the listener.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        viewIvHead = view;
        // The anonymous listener captures the final target, so the view keeps the fragment
        // reachable until unbind removes the listener. The debouncing base class drops a rapid
        // repeat tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through unchanged, so onViewClicked has to branch on the
                // view's id to tell the 21 sources apart.
                target.onViewClicked(v);
            }
        });
        target.tvClickLogin = Utils.findRequiredViewAsType(source, R.id.tv_click_login, "field 'tvClickLogin'", TextView.class);
        target.tvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_authenticate_state, "field 'tvAuthenticateState' and method 'onViewClicked'");
        target.tvAuthenticateState = Utils.castView(view, R.id.tv_authenticate_state, "field 'tvAuthenticateState'", TextView.class);
        viewTvAuthenticateState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look_order_forms, "field 'tvLookOrderForms' and method 'onViewClicked'");
        target.tvLookOrderForms = Utils.castView(view, R.id.tv_look_order_forms, "field 'tvLookOrderForms'", TextView.class);
        viewTvLookOrderForms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_guarantee_money_manager, "field 'flGuaranteeMoneyManager' and method 'onViewClicked'");
        target.flGuaranteeMoneyManager = Utils.castView(view, R.id.fl_guarantee_money_manager, "field 'flGuaranteeMoneyManager'", FrameLayout.class);
        viewFlGuaranteeMoneyManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_my_credit_card, "field 'flMyCreditCard' and method 'onViewClicked'");
        target.flMyCreditCard = Utils.castView(view, R.id.fl_my_credit_card, "field 'flMyCreditCard'", FrameLayout.class);
        viewFlMyCreditCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_pay_order_form, "field 'flPayOrderForm' and method 'onViewClicked'");
        target.flPayOrderForm = Utils.castView(view, R.id.fl_pay_order_form, "field 'flPayOrderForm'", FrameLayout.class);
        viewFlPayOrderForm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_my_follow_car_source, "field 'flMyFollowCarSource' and method 'onViewClicked'");
        target.flMyFollowCarSource = Utils.castView(view, R.id.fl_my_follow_car_source, "field 'flMyFollowCarSource'", FrameLayout.class);
        viewFlMyFollowCarSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_my_client_manager, "field 'flMyClientManager' and method 'onViewClicked'");
        target.flMyClientManager = Utils.castView(view, R.id.fl_my_client_manager, "field 'flMyClientManager'", FrameLayout.class);
        viewFlMyClientManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sell_car_manager, "field 'flSellCarManager' and method 'onViewClicked'");
        target.flSellCarManager = Utils.castView(view, R.id.fl_sell_car_manager, "field 'flSellCarManager'", FrameLayout.class);
        viewFlSellCarManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // flMyFinance is stored but gets no listener, unlike the flMyFinanceOrderForm binding that
        // follows it.
        target.flMyFinance = Utils.findRequiredViewAsType(source, R.id.fl_my_finance, "field 'flMyFinance'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_my_finance_order_form, "field 'flMyFinanceOrderForm' and method 'onViewClicked'");
        target.flMyFinanceOrderForm = Utils.castView(view, R.id.fl_my_finance_order_form, "field 'flMyFinanceOrderForm'", FrameLayout.class);
        viewFlMyFinanceOrderForm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_business_rule, "field 'flBusinessRule' and method 'onViewClicked'");
        target.flBusinessRule = Utils.castView(view, R.id.fl_business_rule, "field 'flBusinessRule'", FrameLayout.class);
        viewFlBusinessRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_contact_customer_service, "field 'flContactCustomerService' and method 'onViewClicked'");
        target.flContactCustomerService = Utils.castView(view, R.id.fl_contact_customer_service, "field 'flContactCustomerService'", FrameLayout.class);
        viewFlContactCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views are display-only and get no listener, so unbind only nulls the fragment
        // fields for them.
        target.ivMessageTip = Utils.findRequiredViewAsType(source, R.id.iv_message_tip, "field 'ivMessageTip'", ImageView.class);
        target.ivHeadMessageTip = Utils.findRequiredViewAsType(source, R.id.iv_head_message_tip, "field 'ivHeadMessageTip'", ImageView.class);
        target.ivHeadVip = Utils.findRequiredViewAsType(source, R.id.iv_head_vip, "field 'ivHeadVip'", ImageView.class);
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        // From here on, views are bound for clicks only. The fragment has no field for them, so
        // this object's field is the only reference kept here.
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
        viewIvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_already_offer, "method 'onViewClicked'");
        viewIvAlreadyOffer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_auction_success, "method 'onViewClicked'");
        viewIvAuctionSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wait_pay, "method 'onViewClicked'");
        viewIvWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_business_done, "method 'onViewClicked'");
        viewIvBusinessDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The header message and setting icons call the same onViewClicked as iv_message and
        // iv_setting; only their ids differ.
        view = Utils.findRequiredView(source, R.id.iv_head_message, "method 'onViewClicked'");
        viewIvHeadMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head_setting, "method 'onViewClicked'");
        viewIvHeadSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding. Each view that gets a listener in this constructor must also have its
        // listener removed in unbind, or that view keeps the fragment alive after unbinding.
        view = Utils.findRequiredView(source, R.id.iv_wait_give, "method 'onViewClicked'");
        viewIvWaitGive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copies target to a local before clearing the field, so the rest of the method still works on
     * the fragment while any later call fails at the null check.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind call throws IllegalStateException instead of trying to clear fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields, so the destroyed view tree is no longer referenced
        // through the fragment while the fragment object lives on.
        target.llMineHead = null;
        target.svMine = null;
        target.ivHead = null;
        target.tvClickLogin = null;
        target.tvLoginPhone = null;
        target.ivVip = null;
        target.tvAuthenticateState = null;
        target.tvLookOrderForms = null;
        target.flGuaranteeMoneyManager = null;
        target.flMyCreditCard = null;
        target.flPayOrderForm = null;
        target.flMyFollowCarSource = null;
        target.flMyClientManager = null;
        target.flSellCarManager = null;
        target.flMyFinance = null;
        target.flMyFinanceOrderForm = null;
        target.flBusinessRule = null;
        target.flContactCustomerService = null;
        target.ivMessageTip = null;
        target.ivHeadMessageTip = null;
        target.ivHeadVip = null;
        target.tvHeadTitle = null;

        // Removing each listener drops the view's link to the captured fragment, and nulling the
        // field drops this object's link to the view. Both steps are repeated for all 21 clickable
        // views.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewTvAuthenticateState.setOnClickListener(null);
        viewTvAuthenticateState = null;
        viewTvLookOrderForms.setOnClickListener(null);
        viewTvLookOrderForms = null;
        viewFlGuaranteeMoneyManager.setOnClickListener(null);
        viewFlGuaranteeMoneyManager = null;
        viewFlMyCreditCard.setOnClickListener(null);
        viewFlMyCreditCard = null;
        viewFlPayOrderForm.setOnClickListener(null);
        viewFlPayOrderForm = null;
        viewFlMyFollowCarSource.setOnClickListener(null);
        viewFlMyFollowCarSource = null;
        viewFlMyClientManager.setOnClickListener(null);
        viewFlMyClientManager = null;
        viewFlSellCarManager.setOnClickListener(null);
        viewFlSellCarManager = null;
        viewFlMyFinanceOrderForm.setOnClickListener(null);
        viewFlMyFinanceOrderForm = null;
        viewFlBusinessRule.setOnClickListener(null);
        viewFlBusinessRule = null;
        viewFlContactCustomerService.setOnClickListener(null);
        viewFlContactCustomerService = null;
        viewIvMessage.setOnClickListener(null);
        viewIvMessage = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewIvAlreadyOffer.setOnClickListener(null);
        viewIvAlreadyOffer = null;
        viewIvAuctionSuccess.setOnClickListener(null);
        viewIvAuctionSuccess = null;
        viewIvWaitPay.setOnClickListener(null);
        viewIvWaitPay = null;
        viewIvBusinessDone.setOnClickListener(null);
        viewIvBusinessDone = null;
        viewIvHeadMessage.setOnClickListener(null);
        viewIvHeadMessage = null;
        viewIvHeadSetting.setOnClickListener(null);
        viewIvHeadSetting = null;
        viewIvWaitGive.setOnClickListener(null);
        viewIvWaitGive = null;
    }
}
