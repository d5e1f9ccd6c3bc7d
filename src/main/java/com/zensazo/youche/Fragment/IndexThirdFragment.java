/*
 * Last page of the intro pager, with a try button. Tapping it opens MainActivity, stores isFirstIn
 * as false in the "is_first_in_data" preferences and finishes the host activity. That ends the
 * intro the same way the first page's skip does. The lifecycle and visibility overrides call super
 * and then report each event to the GrowingIO VdsAgent for page tracking.
 */
package com.zensazo.youche.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;

@Instrumented
public class IndexThirdFragment extends Fragment {

    /**
     * Held so setupTryButton can look up the try text view after inflation.
     */
    private View rootView;

    public IndexThirdFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so root layout params are not applied.
        rootView = inflater.inflate(R.layout.fr_index_third, null);

        setupTryButton();

        return rootView;
    }

    private void setupTryButton(){

        TextView tvTry = (TextView) rootView.findViewById(R.id.tv_tiyan);
        tvTry.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to GrowingIO before the navigation happens.
                VdsAgent.onClick(this, view);
                Intent goMainIntent = new Intent(getActivity(), MainActivity.class);
                startActivity(goMainIntent);
                // Same file and key as the first page's skip, so either button marks the intro as
                // seen.
                SharedPreferences preferences = getActivity().getSharedPreferences("is_first_in_data",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                //存入boolean类型的数据
                //把得到的值保存进去
                editor.putBoolean("isFirstIn", false);
                //提交当前数据
                editor.commit();
                // Closing the host activity keeps back from MainActivity from reopening the intro.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes visibility to GrowingIO after the default handling.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
