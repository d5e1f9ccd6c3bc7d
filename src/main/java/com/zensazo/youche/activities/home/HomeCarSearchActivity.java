/*
 * Lets the user pick an auction type and either type a query or tap a past search, then hands that
 * choice back to the calling activity as a result. initData reads the launch extras and loads past
 * searches from the "homeSearch" store, and initView wires the keyboard search action and the
 * record tags. Both the search action and a tag tap go through saveSearchRecord and then
 * returnSearchResult, which sets result code 30 and finishes. The text of tvSearchType is shared
 * state: it chooses the actionType sent back, and the type panel opened from it rewrites that
 * text.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.SearchRecordAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.auction.bean.requestBean.SearchCarRequestBean;
import com.zensazo.youche.moduel.main.presenter.HomeCarSearchPresenter;
import com.zensazo.youche.moduel.main.view.HomeCarSearchView;
import com.zensazo.youche.utils.KeyboardUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCarSearchActivity extends BaseTitleActivity implements HomeCarSearchView {

    @BindView(R.id.tfl_search_record)
    TagFlowLayout tflSearchRecord;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.tv_cancel_operate)
    TextView tvCancelOperate;
    @BindView(R.id.ll_search_car)
    LinearLayout llSearchCar;
    @BindView(R.id.ll_type_select)
    LinearLayout llTypeSelect;
    @BindView(R.id.tv_real_time_auction)
    TextView tvRealTimeAuction;
    @BindView(R.id.tv_long_time_auction)
    TextView tvLongTimeAuction;

    /**
     * searchRecords is the list the adapter shows and saveSearchRecord edits, newest first;
     * preferences holds the same list under key searchRecords as one '@'-joined string.
     */
    SearchRecordAdapter recordAdapter;
    ArrayList<String> searchRecords;
    SpHelper preferences;

    /**
     * fromType is 2 unless the launcher passed another value; fromSource is echoed in the result
     * and analytics and is null when the launcher did not pass it.
     */
    int fromType;
    String fromSource;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply a different presenter by overriding
        // that one method.
        return newPresenter();
    }

    @OnClick({R.id.iv_clear_record, R.id.tv_search_type, R.id.tv_cancel_operate, R.id.tv_long_time_auction,
              R.id.tv_real_time_auction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_record:
                recordAdapter.clearRecords();
                // An empty string is what initData treats as no records on the next launch.
                preferences.putString("searchRecords", "");
                break;
            case R.id.tv_search_type:
                toggleTypeSelect();
                break;
            case R.id.tv_cancel_operate:
                finish();
                break;
            case R.id.tv_real_time_auction:
                selectRealTimeAuction();
                break;
            case R.id.tv_long_time_auction:
                selectLongTimeAuction();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_car_search);
        // Binding must come first because initView reads the bound views, and initData must run
        // before initView, which uses fromType and the adapter that initData creates.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initImmersionBar() {
        // The keyboard handling is enabled only when getNavigationBarColorRes() returns a negative
        // value.
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().statusBarView(statusBarView).keyboardEnable(getNavigationBarColorRes() < 0)
         .keyboardMode(20).init();
    }

    public void initData() {
        fromType = getIntent().getIntExtra("fromType", 2);
        fromSource = getIntent().getStringExtra("fromSource");
        preferences = new SpHelper("homeSearch");
        String records = preferences.getString("searchRecords", "");
        searchRecords = new ArrayList<>();
        // An empty stored string is skipped, since splitting it would yield one empty record;
        // otherwise "audi@bmw" becomes [audi, bmw], newest first as saved.
        if (!records.equals("")) {
            String[] temp = records.split("@");
            for (String s : temp) {
                searchRecords.add(s);
            }
        }
        recordAdapter = new SearchRecordAdapter(HomeCarSearchActivity.this, searchRecords);
    }

    public void initView() {
        setToolbarVisible(false);
        // Any fromType other than 2 shows the 长时拍 label.
        tvSearchType.setText(fromType == 2 ? "实时拍" : "长时拍");
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for the others lets the
                // default editor handling run. A blank query still hides the keyboard and consumes
                // the action, but nothing is searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (KeyboardUtils.isKeyboardShown(getApplicationContext())) {
                        KeyboardUtils.hideKeyboard(etSearchInput);
                    }
                    if (etSearchInput.getText().toString().trim().equals("")) {
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // If fromSource is null, JSONObject.put removes the key, so the event
                            // is tracked with an empty object; a JSONException is ignored and the
                            // event is still sent.
                            jsonObject.put("SearchSource", fromSource);
                        } catch (JSONException e) {
                        }
                        EventTracker.track(ServiceCodes.ServiceCode00104, jsonObject);
                        saveSearchRecord(etSearchInput.getText().toString().trim());
                        // The label text, not fromType, decides the type: "实时拍" sends 2 and any
                        // other text sends 1, so a label changed through the type panel wins over
                        // the launch extra.
                        returnSearchResult(tvSearchType.getText()
                                                       .toString()
                                                       .equals("实时拍") ? 2 : 1, etSearchInput.getText()
                                                                                               .toString()
                                                                                               .trim());
                    }
                    return true;
                }
                return false;
            }
        });
        tflSearchRecord.setAdapter(recordAdapter);
        tflSearchRecord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Trimmed so the text matches what the search path stores; saving it moves the
                // tapped record to the front.
                String record = recordAdapter.getItem(position).trim();
                saveSearchRecord(record);
                returnSearchResult(tvSearchType.getText()
                                               .toString()
                                               .equals("实时拍") ? 2 : 1, record);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound fields and click listeners.
        unbinder.unbind();
    }

    protected HomeCarSearchPresenter newPresenter() {
        return new HomeCarSearchPresenter(this);
    }

    public void returnSearchResult(int actionType, String fuzzyCarTitle) {
        SearchCarRequestBean bean = new SearchCarRequestBean();
        // actionType travels as a string, so 2 becomes "2".
        bean.actionType = actionType + "";
        bean.fuzzyCarTitle = fuzzyCarTitle;
        Intent intent = new Intent();
        intent.putExtra("searchRequest", bean);
        intent.putExtra("fromSource", fromSource);
        // Callers read the searchRequest and fromSource extras only when they see result code 30;
        // the cancel path finishes without setting a result.
        setResult(30, intent);
        finish();
    }

    // Keeps the newest record first, at most ten, stored joined by '@'
    public void saveSearchRecord(String record) {
        boolean isRepeat = false;
        if (searchRecords.contains(record)) {
            isRepeat = true;
        }
        // A repeat is moved to the front, so the list size stays the same.
        if (isRepeat) {
            searchRecords.remove(record);
            searchRecords.add(0, record);
        } else {
            if (searchRecords.size() < 10) {
                searchRecords.add(0, record);
            } else {
                // At ten records the one at index 9, the oldest, is dropped before inserting, so
                // saving k into [a, ..., j] gives [k, a, ..., i].
                searchRecords.remove(9);
                searchRecords.add(0, record);
            }
        }
        recordAdapter.notifyDataChanged();
        StringBuilder builder = new StringBuilder("");

        // Puts '@' between entries and none after the last, so [k, a] gives "k@a"; a record that
        // contains '@' comes back as two records on the next load.
        for (int i = 0; i < searchRecords.size(); i++) {
            if (i < searchRecords.size() - 1) {
                builder.append(searchRecords.get(i) + "@");
            } else {
                builder.append(searchRecords.get(i));
            }
        }

        preferences.putString("searchRecords", builder.toString());
    }

    public void toggleTypeSelect() {
        llTypeSelect.setVisibility(llTypeSelect.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Shows whichever panel option matches the current label in orange and the other in black.
        tvRealTimeAuction.setTextColor(tvSearchType.getText().toString().equals("实时拍") ? getResources().getColor(
                R.color.orange_FF9812) : getResources().getColor(R.color.black_333333));
        tvLongTimeAuction.setTextColor(tvSearchType.getText().toString().equals("长时拍") ? getResources().getColor(
                R.color.orange_FF9812) : getResources().getColor(R.color.black_333333));
    }

    public void selectRealTimeAuction() {
        tvSearchType.setText(getResources().getString(R.string.real_time_auction));
        llTypeSelect.setVisibility(View.GONE);
    }

    public void selectLongTimeAuction() {
        tvSearchType.setText(getResources().getString(R.string.long_time_auction));
        llTypeSelect.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch on the panel or on the label leaves the panel alone, so the label's own click
        // toggle decides; any other touch hides the panel before the event is dispatched as usual.
        if (isTouchInside(llTypeSelect, event) || isTouchInside(tvSearchType, event)) {
        } else {
            llTypeSelect.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(event);
    }

    public static boolean isTouchInside(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean inside = false;
        // A null view yields false. The view's screen position and size form the rectangle checked
        // against the raw coordinates: a view at (100, 200) sized 50 by 40 covers x 100 to 149 and
        // y 200 to 239, because Rect.contains excludes the right and bottom edges.
        if (view != null && view instanceof View) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int width = view.getWidth();
            int height = view.getHeight();
            Rect rect = new Rect();
            rect.left = left;
            rect.top = top;
            rect.right = left + width;
            rect.bottom = top + height;
            if (rect.contains(x, y)) {
                inside = true;
            }
        }
        return inside;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeCarSearchActivity.class);
        // Starts without asking for a result, so the choice this screen finishes with reaches no
        // caller; fromType defaults to 2 and fromSource stays null.
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, HomeCarSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithSource(Activity activity, int requestCode, String source) {
        Intent intent = new Intent(activity, HomeCarSearchActivity.class);
        intent.putExtra("fromSource", source);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithType(Activity activity, int requestCode, int fromType) {
        Intent intent = new Intent(activity, HomeCarSearchActivity.class);
        intent.putExtra("fromType", fromType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithTypeAndSource(Activity activity, int requestCode, int fromType, String source) {
        Intent intent = new Intent(activity, HomeCarSearchActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("fromSource", source);
        activity.startActivityForResult(intent, requestCode);
    }
}
