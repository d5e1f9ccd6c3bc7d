/*
 * Sort-order popup with three mutually exclusive choices: default, price and age. Each choice is
 * shown by its text's selected state and its check icon's visibility. Any tap updates those views,
 * then reports the current choice to the listener as the code "0", "1" or "2" and closes the
 * popup. The space view is included in this, and with no listener it only closes the popup. The
 * PopupWindow is built once in the constructor around the inflated layout, made focusable and
 * touchable outside.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensazo.youche.R;

public class TaxisPop extends BasePopupWindow {
    @BindView(R.id.tv_default_taxis)
    TextView tvDefaultTaxis;
    @BindView(R.id.iv_default_select)
    ImageView ivDefaultSelect;
    @BindView(R.id.rl_default_taxis)
    RelativeLayout rlDefaultTaxis;
    @BindView(R.id.tv_price_taxis)
    TextView tvPriceTaxis;
    @BindView(R.id.iv_price_select)
    ImageView ivPriceSelect;
    @BindView(R.id.rl_price_taxis)
    RelativeLayout rlPriceTaxis;
    @BindView(R.id.tv_age_taxis)
    TextView tvAgeTaxis;
    @BindView(R.id.iv_age_select)
    ImageView ivAgeSelect;
    @BindView(R.id.rl_age_taxis)
    RelativeLayout rlAgeTaxis;
    @BindView(R.id.v_space)
    View vSpace;

    /**
     * Root of the inflated taxis_select_layout; it serves as both the ButterKnife binding source
     * and the popup content.
     */
    private LinearLayout contentView;
    /**
     * Null until setListener is called; while null, row taps change the selection but do not close
     * the popup.
     */
    private OnTaxisSelectListener listener;

    public TaxisPop(Context context){
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.taxis_select_layout,null);
        // Binding has to happen before tvDefaultTaxis is used a few lines below, or that field
        // would still be null.
        ButterKnife.bind(this, contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A fully transparent background (color 0).
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Only the text is marked here; the icons keep their layout visibility until initData or a
        // click sets them.
        tvDefaultTaxis.setSelected(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // initView is empty here, so dismissing keeps the last choice.
                initView();
            }
        });
    }

    /**
     * Checks run in a fixed order, so the first selected text wins; if none is selected, it still
     * returns "0", the default code.
     */
    public String getSelectedType() {
        if (tvDefaultTaxis.isSelected()) return "0";
        else if (tvPriceTaxis.isSelected()) return "1";
        else if (tvAgeTaxis.isSelected()) return "2";
        return "0";
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Restores the default choice in both text state and icon; unlike a row tap, it does not
        // notify the listener.
        tvDefaultTaxis.setSelected(true);
        ivDefaultSelect.setVisibility(View.VISIBLE);
        tvPriceTaxis.setSelected(false);
        ivPriceSelect.setVisibility(View.GONE);
        tvAgeTaxis.setSelected(false);
        ivAgeSelect.setVisibility(View.GONE);
    }



    @OnClick({R.id.rl_default_taxis, R.id.rl_price_taxis, R.id.rl_age_taxis, R.id.v_space})
    public void onViewClicked(View view) {
        // Each row case sets all three text/icon pairs, so exactly one text is selected and one
        // icon is visible afterwards.
        switch (view.getId()) {
            case R.id.rl_default_taxis:
                tvDefaultTaxis.setSelected(true);
                ivDefaultSelect.setVisibility(View.VISIBLE);
                tvPriceTaxis.setSelected(false);
                ivPriceSelect.setVisibility(View.GONE);
                tvAgeTaxis.setSelected(false);
                ivAgeSelect.setVisibility(View.GONE);
                break;
            case R.id.rl_price_taxis:
                tvDefaultTaxis.setSelected(false);
                ivDefaultSelect.setVisibility(View.GONE);
                tvPriceTaxis.setSelected(true);
                ivPriceSelect.setVisibility(View.VISIBLE);
                tvAgeTaxis.setSelected(false);
                ivAgeSelect.setVisibility(View.GONE);
                break;
            case R.id.rl_age_taxis:
                tvDefaultTaxis.setSelected(false);
                ivDefaultSelect.setVisibility(View.GONE);
                tvPriceTaxis.setSelected(false);
                ivPriceSelect.setVisibility(View.GONE);
                tvAgeTaxis.setSelected(true);
                ivAgeSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.v_space:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
        // Runs after every case, the space view included: tapping the price row, for example,
        // sends "1" and then closes the popup.
        if (listener != null) {
            listener.onSelected(getSelectedType());
            popupWindow.dismiss();
        }
    }

    /**
     * Passing null turns reporting off.
     */
    public void setListener(OnTaxisSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the sort code string, not a display label.
     */
    public interface OnTaxisSelectListener {
        void onSelected(String selectedTxt);
    }
}
