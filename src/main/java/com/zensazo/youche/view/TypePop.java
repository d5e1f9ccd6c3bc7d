/*
 * Vehicle-type filter popup that shows a four-column, non-scrolling grid of options. The options
 * are loaded from two parallel string-array resources, and tapping a cell toggles its selected
 * flag. Confirm collects the flagged options, closes the popup, hands them to the listener and
 * sends their values to the GrowingIO tracker. Reset rebuilds the options unselected and reports
 * null, and the space view only closes the popup. allItems is the list given to the adapter; the
 * handlers change it in place and then notify the adapter.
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
 * 车类型弹窗
 */
public class TypePop extends BasePopupWindow {
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.v_space)
    View vSpace;
    private LinearLayout contentView;
    @BindView(R.id.type_recycler)
    RecyclerView typeRecycler;

    /**
     * Declared as the base adapter type, so item clicks cast its data back to PriceOption.
     */
    private BaseListAdapter adapter;
    /**
     * Kept for loadTypes, which rereads the resources on every reset.
     */
    private Context context;

    /**
     * Every option in resource order; this is the list the grid shows.
     */
    private List<PriceOption> allItems = new ArrayList<>();
    /**
     * Refilled on each confirm, and the same list instance is passed to the listener every time.
     */
    private List<PriceOption> selectedItems = new ArrayList<>();

    /**
     * Must be set before reset or confirm is tapped, because both call it without a null check.
     */
    private TypePop.OnTypeSelectListener listener;

    public TypePop(Context context) {
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.type_select_layout, null);
        ButterKnife.bind(this, contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // setupRecycler needs typeRecycler bound and context assigned, so it runs after both.
        setupRecycler(context);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initView();
            }
        });
    }

    private void setupRecycler(Context context) {
        // Options are loaded before the adapter receives allItems, so the first draw already shows
        // them.
        loadTypes();
        // Four columns, with vertical scrolling switched off so the grid does not scroll on its
        // own.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        typeRecycler.setLayoutManager(layoutManager);

        adapter = new SelectAdapter(context);
        // Spacing decoration for four columns, built with the arguments 30 and false; the inner
        // class needs an outer SelectAdapter instance, so a separate one is created here.
        SelectAdapter.GridSpacingItemDecoration decoration = new SelectAdapter(context).new GridSpacingItemDecoration(4, 30, false);
        typeRecycler.addItemDecoration(decoration);
        adapter.setData(allItems);
        typeRecycler.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped option is taken from the adapter's data by position; flipping its
                // flag and refreshing redraws the cell.
                PriceOption option = (PriceOption) adapter.getData().get(position);
                if (option.selected) {
                    option.selected = false;
                } else {
                    option.selected = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setSelectedTypes(List<String> selectedData) {
        //先清空。
        for (int i = 0; i < allItems.size(); i++)
            allItems.get(i).selected = false;
        // Matches on label, the car_type_id entry, not on value; null or empty input leaves every
        // option cleared, and a duplicate label just sets the same flag again.
        if (selectedData != null && selectedData.size() > 0) {
            for (int i = 0; i < allItems.size(); i++) {
                for (int j = 0; j < selectedData.size(); j++)
                    if (selectedData.get(j).equals(allItems.get(i).label)) {
                        allItems.get(i).selected = true;
                    }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_reset, R.id.tv_success, R.id.v_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset clears the choices and reports null rather than an empty list, and the popup
            // stays open.
            case R.id.tv_reset:
                initData();
                listener.onSelected(null);
                break;
            case R.id.tv_success:
                // The popup closes first; the dismiss listener only calls the empty initView, so
                // the flags survive for the collection below.
                if (popupWindow.isShowing()) popupWindow.dismiss();
                selectedItems.clear();
                // The result keeps resource order, not the order of the taps.
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).selected) {
                        selectedItems.add(allItems.get(i));
                    }
                }
                listener.onSelected(selectedItems);

                try {
                    // Values, not labels, go to the tracker as a JSON array string under
                    // CarPurpose; a JSONException is only printed, because the listener has
                    // already been called.
                    JsonArray array = new JsonArray();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        array.add(selectedItems.get(i).value);
                    }
                    GrowingIO.getInstance().track(ServiceCodes.ServiceCode00118, new JSONObject().put("CarPurpose", array.toString()));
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

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Clearing before the reload keeps exactly one entry per resource item instead of doubling
        // the list.
        allItems.clear();//先清空
        loadTypes();
        adapter.notifyDataSetChanged();
    }

    private void loadTypes() {
        // Values come from car_type and labels from car_type_id; the loop runs over values, so
        // labels needs at least as many entries or the index access throws.
        String[] values = context.getResources().getStringArray(R.array.car_type);
        String[] labels = context.getResources().getStringArray(R.array.car_type_id);
        List<String> types = Arrays.asList(values);
        for (int i = 0; i < types.size(); i++) {
            PriceOption item = new PriceOption();
            item.value = values[i];
            item.label = labels[i];
            // Every reload starts with all options unselected.
            item.selected = false;
            allItems.add(item);
        }
    }

    public void setListener(TypePop.OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives null on reset and the selected options on confirm.
     */
    public interface OnTypeSelectListener {
        void onSelected(List<PriceOption> selectedItem);
    }
}
