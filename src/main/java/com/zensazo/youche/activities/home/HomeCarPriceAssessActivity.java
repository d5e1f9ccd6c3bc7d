/*
 * Collects a used car's city, brand and style, production month, mileage and level, then asks the
 * presenter for a price assessment. City and brand choices arrive as EventBus events from the
 * selection screens and are kept in location and brand. The level comes back through
 * onActivityResult into carLevelNum, and the production date comes from an in-page wheel dialog.
 * Mileage is entered on an on-screen number pad, and a TextWatcher caps it at 200 and cuts it to
 * two decimals. The start button checks each field in turn, tracks an analytics event and calls
 * requestCarPriceAssess, while the getters read the form values for the presenter and for the
 * detail screen.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.activities.SelectBrandActivity;
import com.zensazo.youche.activities.SelectSellCarCityActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.main.bean.CarPriceAssess;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessBrand;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessLocation;
import com.zensazo.youche.moduel.main.bean.PageSkip;
import com.zensazo.youche.moduel.main.presenter.HomeCarPriceAssessPresenter;
import com.zensazo.youche.moduel.main.view.HomeCarPriceAssessView;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.CommonDialog2;
import com.zensazo.youche.view.DSDialogWheelSelector;
import com.zensazo.youche.view.VirtualKeyboardView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @title 二手车评估界面
 */
public class HomeCarPriceAssessActivity extends BaseTitleActivity implements HomeCarPriceAssessView {

    /**
     * Request code used to open the car level screen; onActivityResult reads a level only from
     * results that carry this code.
     */
    public static final int REQUEST_CODE = 0x0A;
    @BindView(R.id.iv_big_logo)
    ImageView ivBigLogo;
    @BindView(R.id.tv_loc_city_hint)
    TextView tvLocCityHint;
    @BindView(R.id.tv_brand_category_hint)
    TextView tvBrandCategoryHint;
    @BindView(R.id.tv_production_date_hint)
    TextView tvProductionDateHint;
    @BindView(R.id.et_run_mileage_hint)
    EditText etRunMileageHint;
    @BindView(R.id.tv_run_mileage)
    TextView tvRunMileage;

    @BindView(R.id.tv_car_level_hint)
    TextView tvCarLevelHint;
    @BindView(R.id.tv_myriad_km)
    TextView tvMyriadKm;
    @BindView(R.id.vkv_number)
    VirtualKeyboardView vkvNumber;
    @BindView(R.id.tv_loc_city)
    TextView tvLocCity;
    @BindView(R.id.tv_brand_category)
    TextView tvBrandCategory;
    @BindView(R.id.tv_production_date)
    TextView tvProductionDate;
    @BindView(R.id.tv_car_level)
    TextView tvCarLevel;
    @BindView(R.id.bt_start_assess)
    Button btStartAssess;


    /**
     * 保存城市选中信息
     */
    CarPriceAssessLocation location;
    /**
     * 保存品牌选中信息
     */
    CarPriceAssessBrand brand;


    @BindView(R.id.ll_blank_content)
    LinearLayout llBlankContent;
    @BindView(R.id.sv_car_price_assess)
    ScrollView svCarPriceAssess;

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    Unbinder unbinder;

    /**
     * Delegates to newPresenter, so overriding that method replaces the presenter; the start
     * button casts presenter to HomeCarPriceAssessPresenter, so a replacement must still be of
     * that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.rl_loc_city_hint, R.id.rl_brand_category_hint, R.id.rl_production_date_hint, R.id.rl_car_level_hint, R.id.bt_start_assess})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_loc_city_hint:
                // The city screen is started as TYPE_FROM_HOME, not for a result. Its choice comes
                // back through updateLocation, not onActivityResult.
                SelectSellCarCityActivity.start(this, SelectSellCarCityActivity.TYPE_FROM_HOME);
                break;
            case R.id.rl_brand_category_hint:
                SelectBrandActivity.start(this, SelectBrandActivity.TYPE_ESTIMATE);
                break;
            case R.id.rl_production_date_hint:
                showDatePicker();
                break;
            case R.id.rl_car_level_hint:
                HomeCarLevelActivity.start(this, tvCarLevelHint.getText().toString(), REQUEST_CODE);
                break;
            case R.id.bt_start_assess:
                // The checks run in screen order and stop at the first empty field with a toast.
                // The level is checked through carLevelNum rather than its label, so it counts
                // only after the level screen has returned a value.
                if (CommonUtils.isNullOrEmpty(getLocateCity())) {
                    ToastUtils.showShort("请选择所在城市");
                    return;
                }
                if (CommonUtils.isNullOrEmpty(getCarCategory())) {
                    ToastUtils.showShort("请选择品牌车型");
                    return;
                }
                if (CommonUtils.isNullOrEmpty(getCarBirthDay())) {
                    ToastUtils.showShort("请选择出厂日期");
                    return;
                }
                if (CommonUtils.isNullOrEmpty(getCarMile())) {
                    ToastUtils.showShort("请输入行驶里程");
                    return;
                }
                if (CommonUtils.isNullOrEmpty(getCarLevel())) {
                    ToastUtils.showShort("请选择车辆等级");
                    return;
                }

                // Analytics payload built from the label, the stored brand selection and the
                // mileage field. An exception while filling it is caught, so the keys set before
                // it are kept and the event below is still sent.
                JSONObject parms = new JSONObject();
                try {
                    parms.put("City", tvLocCityHint.getText().toString().trim());
                    parms.put("CarBrand", brand.getSelectedBrand().getMakeName());
                    parms.put("CarSeries", brand.getSelectedBrandSecond().getModelName());
                    parms.put("MotorcycleType", brand.getSelectedBrandThird().getStyleName());
                    parms.put("Mileage", etRunMileageHint.getText().toString().trim());
                    parms.put("CarLevel", getCarLevel());
                } catch (Exception e) {
                }
                Analytics.EventTracker.trackEvent(ServiceCodes.ServiceCode00108, parms);

                ((HomeCarPriceAssessPresenter) presenter).requestCarPriceAssess();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_car_price_assess);
        // Views are bound before the EventBus registration because the subscriber methods write
        // into the bound views.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        resetInput();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    /**
     * Parts of the production date picked on the wheels. They are joined only when the dialog is
     * confirmed, and productionYear already ends with a hyphen.
     */
    String productionYear;
    String productionMonth;
    CommonDialog2 dateDialog;
    /**
     * The last value the watcher wrote back into the mileage field, used to spot and skip the
     * callback caused by its own setText.
     */
    String lastMileageText;

    /**
     * Clears the date picker state. showDatePicker sets both date parts again each time it opens,
     * so calling this again is not needed before reopening the dialog.
     */
    public void resetInput() {
        productionYear = "";
        productionMonth = "";
        dateDialog = null;
    }


    public void initView() {
        setTitle("车价评估");
        setRightVisible(true);
        setRightText("估值记录");
        setRightTextAppearance(R.style.black_666666_13sp);

        // Number pad taps go to keyboardItemListener, which rewrites the field's text, so every
        // tap also passes through the watcher below.
        vkvNumber.getGridView().setOnItemClickListener(keyboardItemListener);

        etRunMileageHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // Each setText here fires onTextChanged again. The second call stops at the
                // lastMileageText check, which keeps the two calls from looping. For example,
                // typing 12 stores "12", rewrites the field, and the repeated callback returns.
                try {
                    if (CommonUtils.isNullOrEmpty(etRunMileageHint.getText().toString().trim())) {
                        return;
                    } else if (s.toString().equals(lastMileageText)) {
                        return;
                    } else if (Double.valueOf(Double.parseDouble(etRunMileageHint.getText().toString().trim())) > 200) {
                        etRunMileageHint.setText("200.00");
                    } else {
                        String mileage = etRunMileageHint.getText().toString().trim();
                        // If more than one digit follows the point, the text keeps only two
                        // decimals. For "12.345" the part from the point is ".345", four
                        // characters, so substring(0, 2 + 3) gives "12.34".
                        if (mileage.contains(".") && mileage.substring(mileage.indexOf(".")).length() > 2) {
                            lastMileageText = mileage.substring(0, mileage.indexOf(".") + 3);
                        } else {
                            lastMileageText = mileage;
                        }
                        etRunMileageHint.setText(lastMileageText);

                    }
                    // setText moves the caret, so it is put back at the end. This runs only in the
                    // call that rewrote the text, because the repeated call returns earlier.
                    etRunMileageHint.setSelection(etRunMileageHint.length());
                } catch (Exception e) {
                    // Text that cannot be parsed, such as a lone ".", clears the field. The
                    // callback for the now-empty text returns at the first check.
                    ToastUtils.showShort("请输入合法数值");
                    etRunMileageHint.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Runs on the main thread because it writes a view. It stores the whole selection for
     * getLocateProvinceId and getLocateCityId, and the label ends up showing only the city name,
     * or empty text when there is no city bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocation(CarPriceAssessLocation locationSelected) {
        this.location = locationSelected;
        String transLocText = "";
        if (location.getSellProvinceBean() != null) {
            transLocText += location.getSellProvinceBean().getName() + "-";
        }
        transLocText = location.getSellCityBean() == null ? "" : location.getSellCityBean().getName();
        if (tvLocCityHint != null) {
            tvLocCityHint.setText(transLocText);
        }
    }

    /**
     * Stores the whole brand choice, which the getters and the detail screen read for IDs and
     * names. The label ends up showing the third-level style name, or empty text when there is
     * none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBrand(CarPriceAssessBrand brandSelected) {
        this.brand = brandSelected;
        String transLocText = "";
        if (brand.getSelectedBrand() != null) {
            transLocText += brand.getSelectedBrand().getMakeName() + "-";
        }
        if (brand.getSelectedBrandSecond() != null) {
            String makeName = brand.getSelectedBrandSecond().getMakeName();
        }
        transLocText = brand.getSelectedBrandThird() == null ? "" : brand.getSelectedBrandThird().getStyleName();
        if (tvBrandCategoryHint != null) {
            tvBrandCategoryHint.setText(transLocText);
        }
    }

    /**
     * Any PageSkip event posted on the bus closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePageSkip(PageSkip tmp) {
        this.finish();
    }


    protected HomeCarPriceAssessPresenter newPresenter() {
        return new HomeCarPriceAssessPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A level is taken only for REQUEST_CODE with result code 1. Its code goes to carLevelNum,
        // used for validation and analytics, and its display text goes to the label. data is used
        // without a null check in this case.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            carLevelNum = data.getStringExtra("levelNum");
            String carLevel = data.getStringExtra("level");
            tvCarLevelHint.setText(carLevel);
        }
    }


    @Override
    protected void onRightClick() {
        HomeQueryRecordActivity.start(this);
    }


    /**
     * Users who are not logged in get the login screen with a source tag instead, and this screen
     * is not opened.
     */
    public static void start(Context context) {
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "估价");
            return;
        }
        Intent intent = new Intent(context, HomeCarPriceAssessActivity.class);
        context.startActivity(intent);
    }

    /**
     * The location and brand getters return "" instead of null when nothing has been chosen yet.
     */
    public String getLocateProvinceId() {
        if (location != null && location.getSellProvinceBean() != null) {
            return location.getSellProvinceBean().getId();
        } else {
            return "";
        }
    }

    public String getLocateCityId() {
        if (location != null && location.getSellCityBean() != null) {
            return location.getSellCityBean().getId();
        } else {
            return "";
        }
    }

    /**
     * The view-based getters return the text on screen, or "" while the view is not bound.
     */
    public String getLocateCity() {
        return tvLocCityHint != null ? tvLocCityHint.getText().toString() : "";
    }

    public String getCarCategory() {
        return tvBrandCategoryHint != null ? tvBrandCategoryHint.getText().toString().trim() : "";
    }

    public String getCarMakeId() {
        return brand != null && brand.getSelectedBrand() != null ? brand.getSelectedBrand().getMakeId() : "";
    }

    public String getCarMakeName() {
        return brand != null && brand.getSelectedBrand() != null ? brand.getSelectedBrand().getMakeName() : "";
    }

    public String getCarStyleId() {
        // Appending "" turns whatever getStyleId returns into a String.
        return brand != null && brand.getSelectedBrandThird() != null ? brand.getSelectedBrandThird().getStyleId() + "" : "";
    }

    public String getCarStyleName() {
        return brand != null && brand.getSelectedBrandThird() != null ? brand.getSelectedBrandThird().getStyleName() + "" : "";
    }

    public String getCarModelId() {
        return brand != null && brand.getSelectedBrandSecond() != null ? brand.getSelectedBrandSecond().getModelId() : "";
    }

    public String getCarModelName() {
        return brand != null && brand.getSelectedBrandSecond() != null ? brand.getSelectedBrandSecond().getModelName() : "";
    }

    public String getPurposeId() {
        return brand != null && brand.getSelectedBrandThird() != null ? brand.getSelectedBrandThird().getPurposeId() + "" : "";
    }

    public String getCarBirthDay() {
        return tvProductionDateHint != null ? tvProductionDateHint.getText().toString().trim() : "";
    }

    public String getCarMile() {
        return etRunMileageHint != null ? etRunMileageHint.getText().toString().trim() : "";
    }

    /**
     * Returns null until the level screen has answered, and again after clearInput. The
     * isNullOrEmpty check in onViewClicked covers that null.
     */
    public String getCarLevel() {
        return carLevelNum;
    }


    /**
     * Blanks every form label and drops the stored selections, so the next assessment must choose
     * everything again. The date picker parts are left as they are, but showDatePicker resets them
     * anyway.
     */
    public void clearInput() {
        if (etRunMileageHint != null) {
            etRunMileageHint.setText("");
        }
        if (tvBrandCategoryHint != null) {
            tvBrandCategoryHint.setText("");
        }
        if (tvLocCityHint != null) {
            tvLocCityHint.setText("");
        }
        if (tvCarLevelHint != null) {
            tvCarLevelHint.setText("");
        }
        if (tvProductionDateHint != null) {
            tvProductionDateHint.setText("");
        }
        brand = null;
        location = null;
        carLevelNum = null;
    }

    /**
     * Reads the form as it is shown now, so running clearInput before this call would send empty
     * values to the detail screen.
     */
    public void skipToCarPriceAssessDetail(CarPriceAssess in_carPriceAssess, String priceRangeId) {
        HomeCarAssessDetailActivity.start(this, getCarCategory(), getLocateCity(), getCarBirthDay(),
                getCarMile(), in_carPriceAssess, brand, location, priceRangeId, "估值查询页");
    }

    /**
     * Builds a year wheel and a month wheel in a dialog. The wheel listeners update productionYear
     * and productionMonth, and the positive button joins them into the production date label.
     */
    private void showDatePicker() {
        ViewGroup dateWheelLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.value_timer_wheel, null);
        final DSDialogWheelSelector yearWheel = (DSDialogWheelSelector) dateWheelLayout.findViewById(R.id.year_wheel);
        final DSDialogWheelSelector monthWheel = (DSDialogWheelSelector) dateWheelLayout.findViewById(R.id.month_wheel);

        List<String> items = new ArrayList<>();
        // The year comes from today's date formatted as yyyy-MM-dd, cut to its first four
        // characters. The loop then lists ten years ending at the current one, oldest first.
        int currentYear = Integer.parseInt((new SimpleDateFormat("yyyy-MM-dd").format(new Date())).substring(0, 4));
        for (int i = currentYear - 9; i <= currentYear; i++) {
            items.add(i + "");
        }
        // This default matches the wheel's starting selection, the last item, so confirming
        // without scrolling gives the current year.
        productionYear = items.get(items.size() - 1) + "-";


        yearWheel.setOffset(2);
        yearWheel.setItems(items);
        yearWheel.setSeletion(items.size() - 1);
        yearWheel.setOnWheelViewListener(new DSDialogWheelSelector.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                productionYear = item + "-";
            }
        });

        // Months are padded to two digits, so month 3 becomes "03" and the joined label reads as
        // year, hyphen, two-digit month.
        List<String> monthItems = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i <= 9) {
                monthItems.add("0" + i + "");
            } else {
                monthItems.add(i + "");
            }
        }
        // This default matches setSeletion(0), so an untouched month wheel gives "01".
        productionMonth = monthItems.get(0);
        monthWheel.setOffset(2);
        monthWheel.setItems(monthItems);
        monthWheel.setSeletion(0);
        monthWheel.setOnWheelViewListener(new DSDialogWheelSelector.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                productionMonth = item;
            }
        });

        // One weight-1 parameter object is shared by both wheels, so they split the dialog width
        // equally.
        LinearLayout.LayoutParams contentLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParam.weight = 1;
        yearWheel.setLayoutParams(contentLayoutParam);
        monthWheel.setLayoutParams(contentLayoutParam);
        CommonDialog2.Builder builder = new CommonDialog2.Builder(this);
        builder.setStyle(3).setNegativeText("取消").setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dateDialog is assigned at build() below. These buttons can only be pressed
                // after show(), so it is set by then.
                dateDialog.dismiss();
            }
        }).setPositiveText("确定").setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvProductionDateHint != null) {
                    // The year part already ends with a hyphen, so simple concatenation gives the
                    // full date text.
                    tvProductionDateHint.setText(productionYear + productionMonth);
                }
                // dateDialog is set by build() below before show(), so it is not null by the time
                // either button can be pressed.
                dateDialog.dismiss();
            }
        }).setCustomView(dateWheelLayout).setTitle("nnenen");
        dateDialog = builder.build();
        dateDialog.show();
    }

    /**
     * Positions 0 to 8 append digits 1 to 9, position 10 appends 0, position 11 deletes the last
     * character, and any other position does nothing.
     */
    AdapterView.OnItemClickListener keyboardItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < 11 && position != 9) {
                //点击0~9按钮
                StringBuffer inputBuffer = new StringBuffer(etRunMileageHint.getText().toString());
                if (position == 10) {
                    inputBuffer.append(0);
                } else {
                    inputBuffer.append(position + 1);
                }
                etRunMileageHint.setText(inputBuffer.toString());
            } else if (position == 11) {
                StringBuffer inputBuffer = new StringBuffer(etRunMileageHint.getText().toString());
                // Deleting only when text exists keeps deleteCharAt from failing on an empty
                // field.
                if (inputBuffer.length() > 0) {
                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                    etRunMileageHint.setText(inputBuffer.toString());
                }
            }
        }
    };

    /**
     * Keeps the system keyboard from opening on the mileage field, leaving the on-screen pad as
     * the input. API level 10 and below get TYPE_NULL. Later levels try two method names through
     * reflection, each in its own try block, so a failure of the first does not skip the second.
     */
    public void disableSoftKeyboard() {
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            etRunMileageHint.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Class<EditText> cls = EditText.class;
                Method method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(etRunMileageHint, false);
            } catch (Exception e) {
            }

            try {
                Class<EditText> cls = EditText.class;
                Method method = cls.getMethod("setSoftInputShownOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(etRunMileageHint, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The level code returned by the car level screen; getCarLevel and the analytics payload use
     * it instead of the label text.
     */
    String carLevelNum;
}
