/*
 * Shows a car-loan application form where the user enters a name, picks a city and a car brand
 * with its series, and submits it through HomeFinanceApplyPresenter. The getters, clearInput and
 * skipToResultActivity implement HomeFinanceApplyView for that presenter. The chosen brand and
 * location are held in the brand and location fields. They are filled from intent extras (set by
 * startFromAssess) or from FinanceBrand and FinanceLocation events received on the default
 * EventBus. Five FAQ rows work as an accordion in which at most one answer panel is open at a
 * time. Views are bound in onCreate before initViews uses them and are released in onDestroy.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.activities.SelectBrandActivity;
import com.zensazo.youche.activities.SelectLoanCityActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessBrand;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessLocation;
import com.zensazo.youche.moduel.main.bean.FinanceApplyClose;
import com.zensazo.youche.moduel.main.bean.FinanceBrand;
import com.zensazo.youche.moduel.main.bean.FinanceLocation;
import com.zensazo.youche.moduel.main.presenter.HomeFinanceApplyPresenter;
import com.zensazo.youche.moduel.main.view.HomeFinanceApplyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 车贷线索
 */
public class HomeFinanceApplyActivity
        extends BaseTitleActivity
        implements CompoundButton.OnCheckedChangeListener, HomeFinanceApplyView {

    /**
     * Scrolled to its bottom each time an FAQ answer opens, so the newly shown panel comes into
     * view.
     */
    @BindView(R.id.sv_finance)
    ScrollView svFinance;
    @BindView(R.id.ll_finance)
    LinearLayout llFinance;

    @BindView(R.id.iv_title)
    ImageView ivTitle;

    // 姓名
    @BindView(R.id.et_input_name)
    EditText etInputName;
    // 城市
    @BindView(R.id.tv_city_input)
    TextView tvCityInput;
    // 汽车车型
    @BindView(R.id.tv_brand_input)
    TextView tvBrandInput;

    @BindView(R.id.bt_submit_apply)
    Button btSubmitApply;

    /**
     * Each cbFaqNN checkbox controls the visibility of the llResultNN panel with the same number;
     * onCheckedChanged pairs them.
     */
    @BindView(R.id.cb_faq_01)
    CheckBox cbFaq01;
    @BindView(R.id.ll_result_01)
    LinearLayout llResult01;

    @BindView(R.id.cb_faq_02)
    CheckBox cbFaq02;
    @BindView(R.id.ll_result_02)
    LinearLayout llResult02;

    @BindView(R.id.cb_faq_03)
    CheckBox cbFaq03;
    @BindView(R.id.ll_result_03)
    LinearLayout llResult03;

    @BindView(R.id.cb_faq_04)
    CheckBox cbFaq04;
    @BindView(R.id.ll_result_04)
    LinearLayout llResult04;

    @BindView(R.id.cb_faq_05)
    CheckBox cbFaq05;
    @BindView(R.id.ll_result_05)
    LinearLayout llResult05;

    /**
     * Returns the concrete presenter type for createPresenter, and onViewClicked later casts the
     * inherited presenter field back to this type.
     */
    protected HomeFinanceApplyPresenter buildPresenter() {
        return new HomeFinanceApplyPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    // 来源
    String fromSource;
    // 品牌
    FinanceBrand brand;
    // 城市
    FinanceLocation location;

    /**
     * Handle returned by ButterKnife.bind. Unbinding it nulls every view field, which is why
     * several methods below check the views for null.
     */
    Unbinder unbinder;

    @OnClick({R.id.bt_submit_apply, R.id.fl_city_input, R.id.fl_brand_input,
            R.id.rl_faq_01, R.id.rl_faq_02, R.id.rl_faq_03, R.id.rl_faq_04, R.id.rl_faq_05
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit_apply:
                // Builds the analytics payload from the city text, brand name and series name. If
                // brand is null, the NullPointerException from the CarBrand put is caught here, so
                // the event is still sent with only City.
                JSONObject object = new JSONObject();
                try {
                    object.put("City", tvCityInput.getText().toString().trim());
                    object.put("CarBrand", brand.getSelectedBrand().getMakeName());
                    object.put("CarSeries",brand.getSelectedBrandSecond().getModelName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker.track(ServiceCodes.ServiceCode00107,object);
                // 提交申请请求
                ((HomeFinanceApplyPresenter) presenter).requestSubmitFinanceApply();
                break;
            case R.id.fl_brand_input:
                // 选择品牌
                SelectBrandActivity.start(this, SelectBrandActivity.TYPE_FINANCE);
                break;
            case R.id.fl_city_input:
                // 选择城市
                SelectLoanCityActivity.start(this);
                break;
            case R.id.rl_faq_01:
                // Tapping anywhere on an FAQ row flips its checkbox. That change fires
                // onCheckedChanged, which opens or closes the matching answer.
                cbFaq01.setChecked(!cbFaq01.isChecked());
                break;
            case R.id.rl_faq_02:
                cbFaq02.setChecked(!cbFaq02.isChecked());
                break;
            case R.id.rl_faq_03:
                cbFaq03.setChecked(!cbFaq03.isChecked());
                break;
            case R.id.rl_faq_04:
                cbFaq04.setChecked(!cbFaq04.isChecked());
                break;
            case R.id.rl_faq_05:
                cbFaq05.setChecked(!cbFaq05.isChecked());
                break;
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The analytics agent is notified before the accordion logic runs.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        int id = buttonView.getId();
        switch (id) {
            case R.id.cb_faq_01:
                // Unchecking the other boxes fires this same method for each of them with
                // isChecked false, which hides their panels. For example, if answer 01 is open and
                // box 02 is checked, box 01 is set false, llResult01 goes GONE, and then
                // llResult02 becomes VISIBLE.
                if (isChecked) {
                    cbFaq02.setChecked(false);
                    cbFaq03.setChecked(false);
                    cbFaq04.setChecked(false);
                    cbFaq05.setChecked(false);
                }
                llResult01.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    // Posted instead of run directly, so the scroll happens after the newly
                    // visible panel has been laid out and fullScroll reaches the new bottom.
                    svFinance.post(new Runnable() {
                        @Override
                        public void run() {
                            svFinance.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
            case R.id.cb_faq_02:
                if (isChecked) {
                    cbFaq01.setChecked(false);
                    cbFaq03.setChecked(false);
                    cbFaq04.setChecked(false);
                    cbFaq05.setChecked(false);
                }
                llResult02.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    svFinance.post(new Runnable() {
                        @Override
                        public void run() {
                            svFinance.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
            case R.id.cb_faq_03:
                if (isChecked) {
                    cbFaq01.setChecked(false);
                    cbFaq02.setChecked(false);
                    cbFaq04.setChecked(false);
                    cbFaq05.setChecked(false);
                }
                llResult03.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    svFinance.post(new Runnable() {
                        @Override
                        public void run() {
                            svFinance.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
            case R.id.cb_faq_04:
                if (isChecked) {
                    cbFaq01.setChecked(false);
                    cbFaq02.setChecked(false);
                    cbFaq03.setChecked(false);
                    cbFaq05.setChecked(false);
                }
                llResult04.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    svFinance.post(new Runnable() {
                        @Override
                        public void run() {
                            svFinance.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
            case R.id.cb_faq_05:
                if (isChecked) {
                    cbFaq01.setChecked(false);
                    cbFaq02.setChecked(false);
                    cbFaq03.setChecked(false);
                    cbFaq04.setChecked(false);
                }
                llResult05.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    svFinance.post(new Runnable() {
                        @Override
                        public void run() {
                            svFinance.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_finance_apply);
        // Binding must come before initViews and before any event handler runs, because both
        // dereference the bound view fields.
        unbinder = ButterKnife.bind(this);
        // Registers so the @Subscribe methods below receive FinanceLocation, FinanceBrand and
        // FinanceApplyClose events posted on the default bus while this page exists.
        EventBus.getDefault().register(this);

        loadIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before unbinding, so no event arrives after the view fields have been
        // nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void loadIntentExtras() {
        // Each extra may be absent. startFromHome sets only fromSource, which leaves brand and
        // location null until a picker event arrives.
        fromSource = getIntent().getStringExtra("fromSource");
        brand = (FinanceBrand) getIntent().getSerializableExtra("brand");
        location = (FinanceLocation) getIntent().getSerializableExtra("location");
    }

    public void initViews() {
        setTitle("金融申请");
        // The checkbox listeners are attached here, not by the view binding, which only wires
        // click listeners.
        cbFaq01.setOnCheckedChangeListener(this);
        cbFaq02.setOnCheckedChangeListener(this);
        cbFaq03.setOnCheckedChangeListener(this);
        cbFaq04.setOnCheckedChangeListener(this);
        cbFaq05.setOnCheckedChangeListener(this);

        // Pre-fills the city and brand labels when startFromAssess supplied them. The brand label
        // takes the form "make-model".
        if (location != null && location.getSelectedProvince() != null) {
            tvCityInput.setText(location.getSelectedProvince().getName());
        }
        if (brand != null && brand.getSelectedBrandSecond() != null) {
            tvBrandInput.setText(brand.getSelectedBrand().getMakeName() + "-" + brand.getSelectedBrandSecond().getModelName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-view event on every resume, tagged with the entry source. fromSource may be
        // null, and a JSON failure is ignored.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Financialapplicationpagesource",fromSource);
        }
        catch (Exception e){}
        EventTracker.track(ServiceCodes.ServiceCode00166,jsonObject);
    }



    /**
     * 从首页进入，需先登录
     */
    public static void startFromHome(Context context) {
        // Users who are not logged in are sent to the login screen instead, and this page is not
        // opened.
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "车贷线索");
            return;
        }
        Intent intent = new Intent(context, HomeFinanceApplyActivity.class);
        intent.putExtra("fromSource", "首页");
        context.startActivity(intent);
    }

    /**
     * 从估值详情进入，带入品牌车型和城市，需先登录
     */
    public static void startFromAssess(Context context, CarPriceAssessBrand assess, CarPriceAssessLocation location) {
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "车贷线索");
            return;
        }
        Intent intent = new Intent(context, HomeFinanceApplyActivity.class);
        // Converts the valuation beans into the Serializable FinanceBrand and FinanceLocation that
        // loadIntentExtras reads back.
        intent.putExtra("brand", new FinanceBrand(assess.getSelectedBrand(), assess.getSelectedBrandSecond()));
        intent.putExtra("location", new FinanceLocation(location.getSellCityBean()));
        intent.putExtra("fromSource", "估值详情");
        context.startActivity(intent);
    }

    @Override
    public String getName() {
        // Returns "" once the bindings are cleared and etInputName is null.
        if (etInputName != null) {
            return etInputName.getText().toString().trim();
        }
        return "";
    }

    @Override
    public String getProvinceId() {
        // Always returns an empty province id.
        return "";
    }

    @Override
    public String getCityId() {
        // The city id comes from the location's selected province, and is "" when none is chosen.
        return location != null && location.getSelectedProvince() != null ? location.getSelectedProvince().getId() : "";
    }

    @Override
    public String getCarBrandId() {
        // This getter and the three below return "" when no brand has been chosen.
        return brand != null && brand.getSelectedBrand() != null ? brand.getSelectedBrand().getMakeId() : "";
    }

    @Override
    public String getCarCategoryId() {
        return brand != null && brand.getSelectedBrand() != null ? brand.getSelectedBrandSecond().getModelId() : "";
    }

    @Override
    public String getCarName() {
        return brand != null && brand.getSelectedBrand() != null ? brand.getSelectedBrand().getMakeName() : "";
    }

    @Override
    public String getCarStyleName() {
        return brand != null && brand.getSelectedBrand() != null ? brand.getSelectedBrandSecond().getModelName() : "";
    }

    @Override
    public void clearInput() {
        // Resets both the labels and the stored selections, so afterwards every getter returns "".
        if (etInputName != null) etInputName.setText("");
        if (tvCityInput != null) tvCityInput.setText("");
        if (tvBrandInput != null) tvBrandInput.setText("");
        location = null;
        brand = null;
    }

    @Override
    public void skipToResultActivity() {
        // Opens the result screen; this page stays open until it finishes or receives
        // FinanceApplyClose.
        HomeApplyResultActivity.start(this);
    }


    /**
     * Runs on the main thread, so the label can be updated directly. The label is skipped if the
     * views are already unbound, but the selection is still stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectCity(FinanceLocation bean) {
        this.location = bean;
        if (tvCityInput != null) tvCityInput.setText(bean.getSelectedProvince().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectBrand(FinanceBrand bean) {
        // Replaces the stored selection; the label shows "make-model", matching the format of
        // initViews.
        this.brand = bean;
        if (tvBrandInput != null)
            tvBrandInput.setText(bean.getSelectedBrand().getMakeName() + "-" + bean.getSelectedBrandSecond().getModelName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeCurrent(FinanceApplyClose bean) {
        // Lets another screen close this form by posting a FinanceApplyClose event.
        finish();
    }
}
