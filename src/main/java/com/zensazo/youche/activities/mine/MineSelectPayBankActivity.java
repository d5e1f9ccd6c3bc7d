/*
 * Lists the user's bank cards for choosing a withdrawal method and tracks the chosen card. The
 * card handed to start arrives as the "bankCard" extra. The presenter loads the list and returns
 * it through updateBankCardList, and any UpdateBankCardList bus event reloads it. The activity
 * stays registered on EventBus from initData until onDestroy.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.WithdrawBankCardAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.UpdateBankCardList;
import com.zensazo.youche.moduel.mine.presenter.MineSelectPayBankPresenter;
import com.zensazo.youche.moduel.mine.view.MineSelectPayBankView;
import com.zensazo.youche.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSelectPayBankActivity extends BaseTitleActivity implements MineSelectPayBankView {

  Unbinder unbinder;
  @BindView(R.id.rv_bank_card_list)
  RecyclerView rvBankCardList;
  BankCardList.ResultListBean currentBankCard;
  LinearLayoutManager layoutManager;
  WithdrawBankCardAdapter adapter;

  @Override
  protected BasePresenter createPresenter() {
    return this.newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_select_pay_bank);
    unbinder = ButterKnife.bind(this);
    initData();
    initView();
    loadBankCardList();
  }

  public void initData() {
    // Registering before the first load means a list-change event posted while the screen is open
    // triggers a reload; onDestroy unregisters to balance this.
    EventBus.getDefault().register(this);
    // Reads the card that start stored under the same key; updateBankCardList checks its sign
    // number to decide whether a selection already exists.
    currentBankCard = (BankCardList.ResultListBean) getIntent().getParcelableExtra("bankCard");
    layoutManager = new LinearLayoutManager(this);
    // One blank card seeds the adapter, so the list shows a row under its header before the server
    // list arrives.
    List<BankCardList.ResultListBean> data = new ArrayList<>();
    data.add(new BankCardList.ResultListBean());
    adapter = new WithdrawBankCardAdapter(this, data, R.layout.item_mine_select_pay_bank);
    adapter.addHeader(R.layout.item_mine_select_bank_card_head);
  }

  public void initView() {
    setTitle("提现方式");
    rvBankCardList.setLayoutManager(layoutManager);
    rvBankCardList.setAdapter(adapter);
  }

  public void loadBankCardList(){
    ((MineSelectPayBankPresenter) presenter).requestBankCardList();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    unbinder.unbind();
  }

  protected MineSelectPayBankPresenter newPresenter() {
    return new MineSelectPayBankPresenter(this);
  }

  /**
   * The card travels as a Parcelable extra and is read back in initData under the same "bankCard"
   * key.
   */
  public static void start(Context context, BankCardList.ResultListBean bankCard) {
    Intent starter = new Intent(context, MineSelectPayBankActivity.class);
    starter.putExtra("bankCard", bankCard);
    context.startActivity(starter);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateBankCard(UpdateBankCardList event){
    loadBankCardList();
  }

  @Override
  public BankCardList.ResultListBean getCurrentBankCard() {
    return currentBankCard;
  }

  @Override
  public void updateBankCardList(List<BankCardList.ResultListBean> list) {
    // An empty result is given one blank card so the adapter still shows a row; this changes the
    // list the caller passed in.
    if (list.size() == 0) {
      list.add(new BankCardList.ResultListBean());
    }
    if (adapter != null) {
      // Only when no card is selected yet does the first real card (e.g. one just added) become
      // the selection and get posted; the blank placeholder is never posted.
      if (list.size() > 0 && CommonUtils.isNullOrEmpty(currentBankCard.getSignNo())
          && CommonUtils.isNotNullOrEmpty(list.get(0).getSignNo())) {
        currentBankCard = list.get(0);
        EventBus.getDefault().post(currentBankCard);
      }
      // The adapter always receives the full list, including any blank entry, whether or not the
      // selection changed.
      adapter.setItems(list);
    }
  }

}
