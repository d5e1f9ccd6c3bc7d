/*
 * Shows the activity_zhi_fu_bao_pay_test layout and does nothing else.
 */
package com.zensazo.youche.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zensazo.youche.R;

public class ZhiFuBaoPayTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_bao_pay_test);
    }


}
