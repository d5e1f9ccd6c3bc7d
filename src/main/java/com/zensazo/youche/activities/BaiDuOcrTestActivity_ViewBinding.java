/*
 * Connects the five button fields of BaiDuOcrTestActivity to views found by id, and clears them on
 * unbind. The one-argument constructor uses the activity's decor view as the search root, so it
 * can only run after setContentView has installed the layout. Each lookup throws when its id is
 * missing or the view is not a Button, and the error message names the field.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class BaiDuOcrTestActivity_ViewBinding implements Unbinder {
    /**
     * Null only after unbind; this is how a repeated unbind is detected.
     */
    private BaiDuOcrTestActivity target;

    @UiThread
    public BaiDuOcrTestActivity_ViewBinding(BaiDuOcrTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaiDuOcrTestActivity_ViewBinding(BaiDuOcrTestActivity target, View source) {
        this.target = target;

        target.idCardFrontButton = Utils.findRequiredViewAsType(source, R.id.id_card_front_button, "field 'idCardFrontButton'", Button.class);
        target.idCardFrontButtonNative = Utils.findRequiredViewAsType(source, R.id.id_card_front_button_native, "field 'idCardFrontButtonNative'", Button.class);
        target.idCardBackButton = Utils.findRequiredViewAsType(source, R.id.id_card_back_button, "field 'idCardBackButton'", Button.class);
        target.idCardBackButtonNative = Utils.findRequiredViewAsType(source, R.id.id_card_back_button_native, "field 'idCardBackButtonNative'", Button.class);
        target.bankCardButton = Utils.findRequiredViewAsType(source, R.id.bankcard_button, "field 'bankCardButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaiDuOcrTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset before the fields are nulled, so calling unbind twice throws rather than repeating
        // the work.
        this.target = null;

        target.idCardFrontButton = null;
        target.idCardFrontButtonNative = null;
        target.idCardBackButton = null;
        target.idCardBackButtonNative = null;
        target.bankCardButton = null;
    }
}
