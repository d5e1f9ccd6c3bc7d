/*
 * Presents a sell-car form: the user picks a brand and series and a city in separate activities,
 * sets a vehicle count that the plus and minus buttons keep between 1 and 99, and expands at most
 * one of six question rows at a time. Picks arrive through onActivityResult or setSelectedCar and
 * are held in fields that the two labels mirror. The commit click checks that the labels and count
 * are filled, then submitSellCar builds a SellCarRequest from those fields and hands it to the
 * presenter. When the presenter calls showSellCarSuccess, the form resets, a success screen starts
 * and a GrowingIO event records what was sold. View fields are bound in createContentView and
 * released in onDestroy.
 */
package com.zensazo.youche.Fragment.sell;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.collection.GrowingIO;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.activities.SelectBrandActivity;
import com.zensazo.youche.activities.SelectSellCarCityActivity;
import com.zensazo.youche.activities.SellCarSussesActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;
import com.zensazo.youche.moduel.sell.bean.SellCarRequest;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.moduel.sell.presenter.SellCarFragmentPresenter;
import com.zensazo.youche.moduel.sell.view.SellCarFragmentView;
import com.zensazo.youche.utils.FastClickGuard;
import com.zensazo.youche.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SellCarFragment extends BaseTitleFragment implements SellCarFragmentView {

    /**
     * Request codes passed to the picker activities and matched in onActivityResult; the two must
     * stay distinct or one picker's result would be read with the other's extras keys.
     */
    private static final int REQUEST_BRAND = 1;
    private static final int REQUEST_CITY = 2;
    private Unbinder unbinder;
    @BindView(R.id.tv_select_brand)
    TextView tvSelectBrand;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_add_car_count)
    EditText tvAddCarCount;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.iv_problem1)
    ImageView ivProblem1;
    @BindView(R.id.tv_problem1)
    TextView tvProblem1;
    @BindView(R.id.iv_problem2)
    ImageView ivProblem2;
    @BindView(R.id.tv_problem2)
    TextView tvProblem2;
    @BindView(R.id.iv_problem3)
    ImageView ivProblem3;
    @BindView(R.id.tv_problem3)
    TextView tvProblem3;
    @BindView(R.id.iv_problem4)
    ImageView ivProblem4;
    @BindView(R.id.tv_problem4)
    TextView tvProblem4;
    @BindView(R.id.iv_problem5)
    ImageView ivProblem5;
    @BindView(R.id.tv_problem5)
    TextView tvProblem5;
    @BindView(R.id.iv_problem6)
    ImageView ivProblem6;
    @BindView(R.id.tv_problem6)
    TextView tvProblem6;
    @BindView(R.id.tv_commit_sell_car)
    TextView tvCommitSellCar;
    @BindView(R.id.rl_sell_car_pro)
    RelativeLayout rlSellCarPro;
    @BindView(R.id.rl_problem1)
    RelativeLayout rlProblem1;
    @BindView(R.id.rl_problem2)
    RelativeLayout rlProblem2;
    @BindView(R.id.rl_problem3)
    RelativeLayout rlProblem3;
    @BindView(R.id.rl_problem4)
    RelativeLayout rlProblem4;
    @BindView(R.id.rl_problem5)
    RelativeLayout rlProblem5;
    @BindView(R.id.rl_problem6)
    RelativeLayout rlProblem6;
    /**
     * Current selection, filled by onActivityResult or setSelectedCar and read by submitSellCar
     * and the tracking in showSellCarSuccess; the labels only display it, and a reset of the
     * labels leaves these fields as they were.
     */
    private CarBrandBean carBrand;
    private CarSeriesListBean carSeries;
    /**
     * May stay null even when city is set; submitSellCar then sends an empty province code.
     */
    private SellCityBean province;
    private SellCityBean city;
    private CarUserSeriesBean.PurposeVOBean purpose;
    private CarUserSeriesBean.TypeVOListBean typeVo;

    @Override
    protected BasePresenter createPresenter() {
        return createSellCarPresenter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_sell_car, container, false);
        // Binding has to come before initViews, which reads the bound fields; calling them in the
        // other order would hit null views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initViews(view);
        return view;

    }

    private void initViews(View view) {
        setTitle("卖车");
        setToolbarLeftVisible(false);
        // Minus starts disabled and is only re-enabled by the plus handler once the count goes
        // above 1.
        ivJian.setEnabled(false);
        //默认选中第一项
        toggleProblem(1);
        // This fills the labels only when setSelectedCar ran before the view existed and supplied
        // brand, series and city; with any of them null both labels keep their layout text.
        if (carBrand != null && carSeries != null && city != null) {
            tvSelectBrand.setText(carBrand.getMakeName() + "/" + carSeries.getModelName());
            tvSelectCity.setText(city.getName());
        }
        tvAddCarCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Caps typed input at 99: typing "150" parses to 150, so the text becomes
                    // "99"; that setText fires the watcher again, which now sees 99 and stops.
                    // Text that does not parse, such as a value beyond int range, throws and is
                    // swallowed, leaving the text as typed.
                    if (!TextUtils.isEmpty(s.toString()) && Integer.parseInt(s.toString()) > 99) {
                        tvAddCarCount.setText("99");
                    }
                } catch (Throwable t) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(s.toString()) && Integer.parseInt(s.toString()) > 99) {
                        tvAddCarCount.setText("99");
                    }
                } catch (Throwable t) {

                }
                // setText moves the cursor, so it is put back at the end of the text after every
                // change.
                tvAddCarCount.setSelection(tvAddCarCount.getText().length());
            }
        });
    }

    protected SellCarFragmentPresenter createSellCarPresenter() {
        return new SellCarFragmentPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and click listeners; the unbinder refuses a second call with an
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Every listed view reaches this one method through the binding class's click listeners, and
     * the switch on the view id picks the action.
     */
    @OnClick({R.id.tv_select_brand, R.id.iv_jian, R.id.iv_add, R.id.tv_select_city, R.id.rl_problem1, R.id.rl_problem2, R.id.rl_problem3, R.id.rl_problem4, R.id.rl_problem5, R.id.rl_problem6, R.id.tv_commit_sell_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_brand:
                SelectBrandActivity.startForResult(getActivity(), SelectBrandActivity.TYPE_SELL, REQUEST_BRAND);
                break;
            case R.id.iv_jian:
                int jian = 0;
                try {
                    String substring = tvAddCarCount.getText().toString();
                    // New count is the current text minus one; unreadable or empty text gives 1.
                    // Example: "3" gives 2 and minus stays enabled; "2" gives 1 and minus is
                    // disabled; "0" gives -1, which is raised to 1.
                    jian = Integer.parseInt(substring) - 1;
                } catch (Throwable t) {
                    jian = 1;
                }
                if (jian <= 1) {
                    ivJian.setEnabled(false);
                    jian = 1;
                }
                // Stepping down from 99 to 98 makes plus usable again.
                if (jian < 99) {
                    ivAdd.setEnabled(true);
                }
                tvAddCarCount.setText("" + jian);
                break;
            case R.id.iv_add:
                int add = 0;
                try {
                    String substring = tvAddCarCount.getText().toString();
                    // New count is the current text plus one; empty or unreadable text gives 1
                    // without enabling minus. Example: "98" gives 99 and disables plus. From "99"
                    // the result is 100, which also disables plus; setting "100" then triggers the
                    // text watcher, which turns it back into "99".
                    add = Integer.parseInt(substring) + 1;
                } catch (Throwable t) {
                    add = 1;
                }
                if (add >= 99) {
                    ivAdd.setEnabled(false);
                }
                if (add > 1) {
                    ivJian.setEnabled(true);
                }
                tvAddCarCount.setText("" + add);
                break;
            case R.id.tv_select_city:
                // The answer comes back to onActivityResult with REQUEST_CITY.
                SelectSellCarCityActivity.startForResult(getActivity(), 1, REQUEST_CITY);
                break;
            case R.id.rl_problem1:
                toggleProblem(1);
                break;
            case R.id.rl_problem2:
                toggleProblem(2);
                break;
            case R.id.rl_problem3:
                toggleProblem(3);
                break;
            case R.id.rl_problem4:
                toggleProblem(4);
                break;
            case R.id.rl_problem5:
                toggleProblem(5);
                break;
            case R.id.rl_problem6:
                toggleProblem(6);
                break;
            case R.id.tv_commit_sell_car:
                //防多次点击
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                // These checks read the label texts, not the fields; submitSellCar also returns
                // without sending when brand, series or city is null, so filled labels alone do
                // not guarantee a request.
                if (TextUtils.isEmpty(tvSelectBrand.getText())) {
                    ToastUtils.showShortMessage("请选择品牌车系");
                    return;
                }
                if (TextUtils.isEmpty(tvSelectCity.getText())) {
                    ToastUtils.showShortMessage("请选择所在城市");
                    return;
                }
                if (TextUtils.isEmpty(tvAddCarCount.getText())) {
                    ToastUtils.showShortMessage("请输入车辆台数");
                    return;
                }
                submitSellCar(carBrand, carSeries, city);
                break;
        }
    }

    /**
     * 切换状态
     *
     * @param view 第几项（从1开始）
     */
    private void toggleProblem(int view) {
        ImageView ivs[] = new ImageView[]{ivProblem1, ivProblem2, ivProblem3, ivProblem4, ivProblem5, ivProblem6};
        TextView tvs[] = new TextView[]{tvProblem1, tvProblem2, tvProblem3, tvProblem4, tvProblem5, tvProblem6};
        // Rows are numbered from 1 while the arrays start at 0, hence j = i - 1. Every row other
        // than the chosen one is collapsed and the chosen one flips, so rows behave as an
        // accordion: with row 1 open, toggleProblem(3) closes 1 and opens 3; calling
        // toggleProblem(3) again closes it, leaving none open. A number outside 1..6 closes every
        // row.
        for (int i = 1; i < 7; i++) {
            if (view != i) {
                int j = i - 1;
                ivs[j].setSelected(false);
                tvs[j].setVisibility(View.GONE);
            } else {
                //当前点击
                int j = view - 1;
                if (ivs[j].isSelected()) {
                    ivs[j].setSelected(false);
                    tvs[j].setVisibility(View.GONE);
                } else {
                    ivs[j].setSelected(true);
                    tvs[j].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_BRAND:
                // Extras are read under the keys the brand picker puts them in; the label changes
                // only when both brand and series came back, while purpose and typeVo are stored
                // whatever they are.
                carBrand = (CarBrandBean) data.getSerializableExtra("brand");
                carSeries = (CarSeriesListBean) data.getSerializableExtra("selectedBrandSecond");
                purpose = (CarUserSeriesBean.PurposeVOBean) data.getSerializableExtra("purpose");
                typeVo = (CarUserSeriesBean.TypeVOListBean) data.getSerializableExtra("thirdSelect");
                if (carBrand != null && carSeries != null) {
                    tvSelectBrand.setText(carBrand.getMakeName() + "/" + carSeries.getModelName());
                }
                break;
            case REQUEST_CITY:
                // The label shows only the city name; the province is kept just for the request's
                // province code.
                province = (SellCityBean) data.getSerializableExtra("selectedProvince");
                city = (SellCityBean) data.getSerializableExtra("selectedCity");
                if (city != null) {
                    tvSelectCity.setText(city.getName());
                }
                break;
        }
    }

    @Override
    public void showSellCarSuccess() {
        // The count is read before the reset below so the tracked amount is the one that was
        // submitted.
        String carAmount = tvAddCarCount.getText().toString();
        // Only the labels and count are reset here; carBrand, carSeries and city keep their
        // values, and the tracking below reads them.
        tvSelectBrand.setText("");
        tvAddCarCount.setText("1");
        tvSelectCity.setText("");
        // This toggles rather than sets, so it is only called when item 1 is not already expanded.
        if (!ivProblem1.isSelected()) {
            toggleProblem(1);
        }
        startActivity(new Intent(getActivity(), SellCarSussesActivity.class));
        try {
            // Records the sale with city, count, brand, series and a fixed source tag under
            // service code 00105; only JSONException is caught here.
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject json = new JSONObject();
            json.put("City", city.getName());
            json.put("CarAmount", carAmount);
            json.put("CarBrand", carBrand.getMakeName());
            json.put("CarSeries", carSeries.getModelName());
            json.put("SellingCarsSource", "App底部Tab");
            growingIO.track(ServiceCodes.ServiceCode00105, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交卖车信息
     */
    private void submitSellCar(CarBrandBean allBrands, CarSeriesListBean brandSeries, SellCityBean city) {
        // Returns silently when any part of the selection is missing, so the presenter is never
        // called without a brand, series and city.
        if (allBrands == null || brandSeries == null || city == null) {
            return;
        }
        SellCarRequest request = new SellCarRequest();
        // The user id comes from the logged-in session's result.
        request.setUserId(UserSession.getInstance().getLoginResult().usrId);
        request.setMakeId(allBrands.getMakeId());
        request.setStyleId(brandSeries.getModelId());
        request.setMakeName(allBrands.getMakeName());
        request.setStyleName(brandSeries.getModelName());
        request.setRegStdProvCd(province == null ? "" : province.getId());
        request.setRegStdCityCd(city.getId());
        // The count is sent as the text in the box, which the watcher and buttons keep at 99 or
        // below.
        request.setSaleNum(tvAddCarCount.getText().toString());
        ((SellCarFragmentPresenter) presenter).sellCar(request);
    }

    /**
     * Stores the selection. Labels are filled from it in initViews, or here when the view already
     * exists.
     */
    public void setSelectedCar(CarBrandBean carBrand, CarSeriesListBean carSeries, SellCityBean province, SellCityBean city) {
        this.carBrand = carBrand;
        this.carSeries = carSeries;
        this.province = province;
        this.city = city;
        // tvSelectBrand is null before binding and after unbind; in that case only the fields are
        // stored and initViews fills the labels later.
        if (tvSelectBrand != null && carBrand != null && carSeries != null && city != null) {
            tvSelectBrand.setText(carBrand.getMakeName() + "/" + carSeries.getModelName());
            tvSelectCity.setText(city.getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment that is shown again after being hidden does not get onStart, so the status
        // bar setup is reapplied here when it becomes visible.
        if (!hidden) {
            updateStatusBar();
        }
    }

    @Override
    public void initImmersionBar() {
        updateStatusBar();
    }

    public void updateStatusBar() {
        // Makes the status bar transparent, fits the base class's toolbar beneath it and turns on
        // ImmersionBar's keyboard handling; it is reapplied from onStart, onHiddenChanged and
        // initImmersionBar so the styling holds whenever this fragment comes back to the front.
        ImmersionBar.with(this).transparentStatusBar().titleBar(toolbar).keyboardEnable(true).init();
    }

    private void initData() {

    }

}
