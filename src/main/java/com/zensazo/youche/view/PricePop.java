/*
 * Shows a price-range popup with a four-column grid of seven preset ranges and a two-thumb slider.
 * Both feed a single selectedBean whose code is the lower bound and whose value is the upper
 * bound, in the slider's units. Tapping a preset selects it alone and moves the slider to its
 * bounds, while moving the slider replaces selectedBean with a new bean built from the thumbs.
 * Confirm dismisses the popup, reports selectedBean and logs the range text; reset rebuilds the
 * presets and reports null. selectPrice lets outside code preselect a preset by name.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.PriceSelectAdapter;
import com.zensazo.youche.adapter.bean.PriceSelectAdapterBean;
import com.zensazo.youche.adapter.base.BaseListAdapter;
import com.zensazo.youche.core.ServiceCodes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预算价格选择
 */

public class PricePop extends BasePopupWindow {
    @BindView(R.id.price_recycler)
    RecyclerView priceRecycler;
    @BindView(R.id.range_seekbar)
    DoubleSlideSeekBar rangeSeekbar;
    @BindView(R.id.tv_range_price)
    TextView tvRangePrice;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.v_space)
    View vSpace;

    private LinearLayout contentView;
    private BaseListAdapter priceAdapter;
    /**
     * Null until a preset tap, a slider change or selectPrice; initData leaves it unchanged.
     */
    private PriceSelectAdapterBean selectedBean; // 选择的价格
    /**
     * An empty maxPrice means no upper limit; see the range listener.
     */
    private String minPrice, maxPrice;

    /**
     * A null argument means the user reset the filter.
     */
    public interface OnPriceSelectListener {
        void onPriceSelected(PriceSelectAdapterBean selectedBean);
    }

    private OnPriceSelectListener selectListener;

    @Override
    public void initView() {

    }

    public PricePop(Context context) {

        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.price_select_layout, null);
        ButterKnife.bind(this, contentView);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);

        setupPriceView(context);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initView();
            }
        });
    }

    private void setupPriceView(Context context) {
        GridLayoutManager priceLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        priceRecycler.setLayoutManager(priceLayoutManager);
        priceAdapter = new PriceSelectAdapter(context);
        PriceSelectAdapter.GridSpacingItemDecoration priceItemDecoration =
                new PriceSelectAdapter(context).new GridSpacingItemDecoration(4, 30, false);
        priceRecycler.addItemDecoration(priceItemDecoration);
        priceAdapter.setData(createPriceList());
        priceRecycler.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single-select: selecting a bean clears all the others. Tapping the selected bean
                // only unselects it, and selectedBean keeps pointing at it.
                PriceSelectAdapterBean bean = (PriceSelectAdapterBean) priceAdapter.getData().get(position);
                if (bean.selected) {
                    bean.selected = false;
                } else {
                    bean.selected = true;
                    selectedBean = bean;
                    for (int i = 0; i < priceAdapter.getData().size(); i++) {
                        if (i != position) {
                            PriceSelectAdapterBean adapterBean = (PriceSelectAdapterBean)
                                    priceAdapter.getData().get(i);
                            adapterBean.selected = false;
                        }
                    }
                }
                priceAdapter.notifyDataSetChanged();
                // Runs for deselection too, so the slider still moves to the tapped preset's
                // bounds.
                updateSeekBar(bean);
            }
        });
        rangeSeekbar.setOnRangeListener(new DoubleSlideSeekBar.OnRangeListener() {
            @Override
            public void onRangeChanged(float min, float max, int limit) {
                // Example: with min 20 and max 30 below the limit, minPrice is "20" and maxPrice
                // is "30". With max at the limit, maxPrice is "" and the label reads 20 and above.
                if (limit == (int) max) {
                    maxPrice = "";
                    if (min == 0) {
                        tvRangePrice.setText("不限");
                    } else {
                        tvRangePrice.setText((int) min + "万以上");
                    }
                } else {
                    if (min == 0) {
                        tvRangePrice.setText((int) max + "万以下");
                    } else {
                        tvRangePrice.setText((int) min + "-" + (int) max + "万");
                    }
                    maxPrice = String.valueOf((int) max);
                }
                minPrice = String.valueOf((int) min);

                // The new bean has no name, so it no longer matches any preset and must not be
                // passed to selectPrice.
                selectedBean = new PriceSelectAdapterBean();
                selectedBean.value = maxPrice;
                selectedBean.code = minPrice;
            }
        });
    }

    /**
     * A missing bound falls back to the slider's extremes. bean1 (code null, value "5") gives
     * setRange(0, 5); bean7 (code "40", value null) gives setRange(40, getBigValue()). Non-numeric
     * text makes parseInt throw.
     */
    private void updateSeekBar(PriceSelectAdapterBean bean) {
        if (TextUtils.isEmpty(bean.code)) {
            if (TextUtils.isEmpty(bean.value)) {
                rangeSeekbar.setRange(0, rangeSeekbar.getBigValue(), false);
            } else {
                rangeSeekbar.setRange(0, Integer.parseInt(bean.value), false);
            }
        } else {
            if (TextUtils.isEmpty(bean.value)) {
                rangeSeekbar.setRange(Integer.parseInt(bean.code), rangeSeekbar.getBigValue(), false);
            } else {
                rangeSeekbar.setRange(Integer.parseInt(bean.code), Integer.parseInt(bean.value), false);
            }
        }
    }

    @OnClick({R.id.tv_reset, R.id.tv_success, R.id.v_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                initData();
                // There is no null check here, so a listener must be set before reset or confirm
                // is tapped.
                selectListener.onPriceSelected(null);
                break;
            case R.id.tv_success:
                // This dismisses before reporting, unlike PickerPop, which reports first.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                selectListener.onPriceSelected(selectedBean);
                try {
                    GrowingIO gio = GrowingIO.getInstance();
                    JSONObject gioJson = new JSONObject();
                    // Logs the label text exactly as shown, after the listener has already been
                    // called.
                    gioJson.put("PriceRange", tvRangePrice.getText().toString());
                    gio.track(ServiceCodes.ServiceCode00119, gioJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.v_space:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Seven contiguous ranges: each code equals the previous value, the first has no lower bound
     * and the last has no upper bound.
     */
    private List createPriceList() {
        List list = new ArrayList();

        // name is the key selectPrice matches on; code is the lower bound and value the upper
        // bound.
        PriceSelectAdapterBean bean1 = new PriceSelectAdapterBean();
        bean1.name = "1";
        bean1.code = null;
        bean1.value = "5";
        bean1.selected = false;
        list.add(bean1);

        PriceSelectAdapterBean bean2 = new PriceSelectAdapterBean();
        bean2.name = "2";
        bean2.code = "5";
        bean2.value = "10";
        bean2.selected = false;
        list.add(bean2);

        PriceSelectAdapterBean bean3 = new PriceSelectAdapterBean();
        bean3.name = "3";
        bean3.code = "10";
        bean3.value = "15";
        bean3.selected = false;
        list.add(bean3);

        PriceSelectAdapterBean bean4 = new PriceSelectAdapterBean();
        bean4.name = "4";
        bean4.code = "15";
        bean4.value = "20";
        bean4.selected = false;
        list.add(bean4);

        PriceSelectAdapterBean bean5 = new PriceSelectAdapterBean();
        bean5.name = "5";
        bean5.code = "20";
        bean5.value = "30";
        bean5.selected = false;
        list.add(bean5);

        PriceSelectAdapterBean bean6 = new PriceSelectAdapterBean();
        bean6.name = "6";
        bean6.code = "30";
        bean6.value = "40";
        bean6.selected = false;
        list.add(bean6);

        PriceSelectAdapterBean bean7 = new PriceSelectAdapterBean();
        bean7.name = "7";
        bean7.code = "40";
        // A null value makes updateSeekBar use the slider's big value as the upper end.
        bean7.value = null;
        bean7.selected = false;
        list.add(bean7);

        return list;
    }

    /**
     * 页面选价格
     */
    public void selectPrice(PriceSelectAdapterBean bean) {
        // 先取消所有选中状态
        for (int i = 0; i < priceAdapter.getData().size(); i++) {
            PriceSelectAdapterBean adapterBean = (PriceSelectAdapterBean)
                    priceAdapter.getData().get(i);
            adapterBean.selected = false;
        }
        // Matching is by name, so bean.name must be non-null. The passed bean itself, not the
        // matched list item, becomes selectedBean.
        for (int i = 0; i < priceAdapter.getData().size(); i++) {
            PriceSelectAdapterBean adapterBean = (PriceSelectAdapterBean)
                    priceAdapter.getData().get(i);
            if (bean.name.equals(adapterBean.name)) {
                adapterBean.selected = true;
            }
        }
        selectedBean = bean;
        updateSeekBar(bean);
        priceAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Replaces the list with new, unselected beans and resets the slider to its full range.
        priceAdapter.setData(createPriceList());
        rangeSeekbar.setRange(0, rangeSeekbar.getBigValue(), true);
    }

    public void setOnPriceSelectListener(OnPriceSelectListener listener) {
        this.selectListener = listener;
    }
}
