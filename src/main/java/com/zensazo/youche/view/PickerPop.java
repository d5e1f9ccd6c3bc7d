/*
 * Builds a filter popup with a multi-select grid of options read from string arrays, a two-thumb
 * age slider, and a second multi-select grid whose contents and column count depend on mode.
 * Tapping a grid item only flips that PriceOption's selected flag. Nothing is reported until the
 * confirm view is tapped: it then gathers the selected ids, pairs them with the slider's min and
 * max strings, hands them to the listener, dismisses the popup and logs an analytics event. The
 * reset view reloads every list unselected, resets the slider and reports cleared values.
 * setupRecyclers runs inside the constructor, so the adapters that initData and the click handlers
 * use already exist.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.SelectAdapter;
import com.zensazo.youche.adapter.base.BaseListAdapter;
import com.zensazo.youche.adapter.bean.PriceOption;
import com.zensazo.youche.core.ServiceCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选
 */

public class PickerPop extends BasePopupWindow {
    @BindView(R.id.static_recycler)
    RecyclerView staticRecycler;
    @BindView(R.id.range_seekbar)
    DoubleSlideSeekBar rangeSeekbar;
    @BindView(R.id.auction_status_recycler)
    RecyclerView auctionStatusRecycler;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.v_space)
    View vSpace;
    @BindView(R.id.tv_car_age)
    TextView tvCarAge;

    /**
     * Root of the inflated layout; every bound view lives inside it.
     */
    private LinearLayout contentView;

    /**
     * Chooses the status array, the adapter and the column count for the second grid: three
     * columns for this mode, two for MODE_LONG_AUCTION.
     */
    public static final int MODE_REAL_AUCTION = 1;
    public static final int MODE_LONG_AUCTION = 2;
    private int mode;

    private BaseListAdapter staticAdapter;
    /**
     * Backs staticAdapter; initData clears and refills this same list before notifying the
     * adapter.
     */
    private List<PriceOption> staticItems = new ArrayList<>();

    private BaseListAdapter realAuctionAdapter;
    private List<PriceOption> realAuctionItems = new ArrayList<>();

    private BaseListAdapter longAuctionAdapter;
    private List<PriceOption> longAuctionItems = new ArrayList<>();

    private Context context;

    /**
     * Whole years as strings from the slider; an empty maxValue means no upper limit. Both stay
     * null until the range listener first runs, so a confirm before that reports nulls.
     */
    private String minValue, maxValue;

    /**
     * Labels of the static options selected at the last confirm; they are rebuilt on each confirm.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Display values of the same selected options; these feed only the analytics event.
     */
    private List<String> selectedNames = new ArrayList<>();

    private List<String> selectedStatusIds = new ArrayList<>();

    /**
     * ages and auctionStatus carry option labels. A reset reports null for both lists, "0" for min
     * and "" for max.
     */
    public interface OnPickerSelectListener {
        void onSelected(List<String> ages, String min, String max, List<String> auctionStatus);
    }

    private OnPickerSelectListener selectListener;

    @Override
    public void initView() {

    }

    public PickerPop(Context context, int mode) {

        this.mode = mode;
        this.context = context;

        // The layout is inflated without a parent because it becomes the popup's content. Binding
        // must come before setupRecyclers, which uses the bound views.
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.picker_select_layout, null);
        ButterKnife.bind(this, contentView);

        // The popup is full width and as tall as its content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A transparent background together with focusable and outside-touchable lets taps outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);

        setupRecyclers(context, mode);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // initView has no body in this class, so dismissing keeps the current selections
                // and slider position.
                initView();
            }
        });
    }


    private void setupRecyclers(Context context, int mode) {
        // Four-column grid that refuses vertical scrolling, so every row is laid out inside the
        // popup rather than scrolled.
        GridLayoutManager staticLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        staticRecycler.setLayoutManager(staticLayoutManager);
        staticAdapter = new SelectAdapter(context);
        // The decoration is an inner class and needs an enclosing SelectAdapter, so a separate
        // instance supplies it. Its first argument, 4, matches the layout manager's span count.
        SelectAdapter.GridSpacingItemDecoration staticItemDecoration =
                new SelectAdapter(context).new GridSpacingItemDecoration(4, 30, false);
        staticRecycler.addItemDecoration(staticItemDecoration);
        // The list must be filled before it is passed to setData.
        loadStaticItems();
        staticAdapter.setData(staticItems);
        staticRecycler.setAdapter(staticAdapter);
        staticAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Multi-select: each tap inverts only the tapped option and leaves the others as
                // they are.
                PriceOption option = (PriceOption) staticAdapter.getData().get(position);
                if (option.selected) {
                    option.selected = false;
                } else {
                    option.selected = true;
                }
                staticAdapter.notifyDataSetChanged();
            }
        });

        // Any other mode value leaves the status grid without an adapter or click handler.
        if (mode == MODE_REAL_AUCTION) {
            GridLayoutManager statusLayoutManager = new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            auctionStatusRecycler.setLayoutManager(statusLayoutManager);
            realAuctionAdapter = new SelectAdapter(context);
            SelectAdapter.GridSpacingItemDecoration statusItemDecoration =
                    new SelectAdapter(context).new GridSpacingItemDecoration(3, 30, false);
            auctionStatusRecycler.addItemDecoration(statusItemDecoration);
            loadRealAuctionItems();
            realAuctionAdapter.setData(realAuctionItems);
            auctionStatusRecycler.setAdapter(realAuctionAdapter);
            realAuctionAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PriceOption option = (PriceOption) realAuctionAdapter.getData().get(position);
                    if (option.selected) {
                        option.selected = false;
                    } else {
                        option.selected = true;
                    }
                    realAuctionAdapter.notifyDataSetChanged();
                }
            });
        } else if (mode == MODE_LONG_AUCTION) {
            GridLayoutManager statusLayoutManager = new GridLayoutManager(context, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            auctionStatusRecycler.setLayoutManager(statusLayoutManager);
            longAuctionAdapter = new SelectAdapter(context);
            SelectAdapter.GridSpacingItemDecoration statusItemDecoration =
                    new SelectAdapter(context).new GridSpacingItemDecoration(2, 30, false);
            auctionStatusRecycler.addItemDecoration(statusItemDecoration);
            loadLongAuctionItems();
            longAuctionAdapter.setData(longAuctionItems);
            auctionStatusRecycler.setAdapter(longAuctionAdapter);
            longAuctionAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PriceOption option = (PriceOption) longAuctionAdapter.getData().get(position);
                    if (option.selected) {
                        option.selected = false;
                    } else {
                        option.selected = true;
                    }
                    longAuctionAdapter.notifyDataSetChanged();
                }
            });
        }
        // The slider's top position counts as unlimited. With min 3 and max at limit 10, minValue
        // is "3" and maxValue is "". With min 0 and max 5, minValue is "0" and maxValue is "5",
        // and the label reads 5 years or less.
        rangeSeekbar.setOnRangeListener(new DoubleSlideSeekBar.OnRangeListener() {
            @Override
            public void onRangeChanged(float min, float max, int limit) {
                if (limit == (int) max) {
                    maxValue = "";
                    if (min == 0) {
                        tvCarAge.setText("不限");
                    } else {
                        tvCarAge.setText((int) min + "年以上");
                    }
                } else {
                    if (min == 0) {
                        tvCarAge.setText((int) max + "年以下");
                    } else {
                        tvCarAge.setText((int) min + "-" + (int) max + "年");
                    }
                    maxValue = String.valueOf((int) max);
                }
                minValue = String.valueOf((int) min);
            }
        });
    }

    private void loadStaticItems() {
        String[] staticArray = context.getResources().getStringArray(R.array.static_array);
        String[] staticArrayId = context.getResources().getStringArray(R.array.static_array_id);

        // The loop runs over the display array and reads the id array at the same index, so the id
        // array must be at least as long and in the same order.
        for (int i = 0; i < Arrays.asList(staticArray).size(); i++) {
            PriceOption option = new PriceOption();
            // value holds the display text and label holds the id; confirm reports label and logs
            // value.
            option.value = staticArray[i];
            option.label = staticArrayId[i];
            option.selected = false;
            staticItems.add(option);
        }
    }

    private void loadRealAuctionItems() {
        String[] staticArray = context.getResources().getStringArray(R.array.real_auction_status_array);
        String[] staticArrayId = context.getResources().getStringArray(R.array.real_auction_status_array_id);

        for (int i = 0; i < Arrays.asList(staticArray).size(); i++) {
            PriceOption option = new PriceOption();
            option.value = staticArray[i];
            option.label = staticArrayId[i];
            option.selected = false;
            realAuctionItems.add(option);
        }
    }

    private void loadLongAuctionItems() {
        String[] staticArray = context.getResources().getStringArray(R.array.long_auction_status_array);
        String[] staticArrayId = context.getResources().getStringArray(R.array.long_auction_status_array_id);

        for (int i = 0; i < Arrays.asList(staticArray).size(); i++) {
            PriceOption option = new PriceOption();
            option.value = staticArray[i];
            option.label = staticArrayId[i];
            option.selected = false;
            longAuctionItems.add(option);
        }
    }

    @OnClick({R.id.tv_reset, R.id.tv_success, R.id.v_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                initData();
                if (selectListener != null) {
                    // These values match the slider's unlimited state, so the receiver sees no
                    // filter.
                    selectListener.onSelected(null, "0", "", null);
                }
                break;
            case R.id.tv_success:
                // Clearing first keeps a previous confirm from carrying over. The listener
                // receives these same list objects, and the next confirm or reset clears them, so
                // a receiver that keeps them must copy them.
                selectedIds.clear();
                selectedStatusIds.clear();
                selectedNames.clear();
                for (int i = 0; i < staticItems.size(); i++) {
                    if (staticItems.get(i).selected) {
                        selectedIds.add(staticItems.get(i).label);
                        selectedNames.add(staticItems.get(i).value);
                    }
                }
                // Only the status list that matches mode is read.
                if (mode == MODE_REAL_AUCTION) {
                    for (int i = 0; i < realAuctionItems.size(); i++) {
                        if (realAuctionItems.get(i).selected) {
                            selectedStatusIds.add(realAuctionItems.get(i).label);
                        }
                    }
                } else if (mode == MODE_LONG_AUCTION) {
                    for (int i = 0; i < longAuctionItems.size(); i++) {
                        if (longAuctionItems.get(i).selected) {
                            selectedStatusIds.add(longAuctionItems.get(i).label);
                        }
                    }
                }
                if (selectListener != null) {
                    selectListener.onSelected(selectedIds, minValue, maxValue, selectedStatusIds);
                }
                // Dismissal happens after the listener call and before analytics logging.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                try {
                    // The analytics event records the selected display names as a JSON array
                    // string and the current age label text. A JSONException is only printed, and
                    // the listener has already been notified by then.
                    JsonArray array = new JsonArray();
                    for (int i = 0; i < selectedNames.size(); i++) {
                        array.add(selectedNames.get(i));
                    }
                    GrowingIO gio = GrowingIO.getInstance();
                    JSONObject gioJson = new JSONObject();
                    gioJson.put("EmissionStandard", array.toString());
                    gioJson.put("CarAge", tvCarAge.getText().toString());
                    gio.track(ServiceCodes.ServiceCode00120, gioJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // The backdrop view closes the popup without reporting anything; selections stay as
            // they are.
            case R.id.v_space:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void initData() {
        selectedIds.clear();
        selectedStatusIds.clear();
        selectedNames.clear();

        // Rebuilding from resources gives fresh options that are all unselected.
        staticItems.clear();
        loadStaticItems();
        staticAdapter.notifyDataSetChanged();

        if (mode == MODE_REAL_AUCTION) {
            realAuctionItems.clear();
            loadRealAuctionItems();
            realAuctionAdapter.notifyDataSetChanged();
        } else {
            longAuctionItems.clear();
            loadLongAuctionItems();
            longAuctionAdapter.notifyDataSetChanged();
        }

        // Passes the bar's own small and big values back to setRange with the flag true, which the
        // reset uses to restore the full range.
        rangeSeekbar.setRange(rangeSeekbar.getSmallValue(), rangeSeekbar.getBigValue(), true);
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        this.selectListener = listener;
    }
}
