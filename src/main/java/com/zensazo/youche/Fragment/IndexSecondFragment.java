/*
 * Second page of the intro pager, showing only its layout without buttons or saved state. Its
 * lifecycle and visibility overrides call super and then report the same event to the GrowingIO
 * VdsAgent, so page views and visibility changes on this screen are tracked.
 */
package com.zensazo.youche.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;

@Instrumented
public class IndexSecondFragment extends Fragment {

    public IndexSecondFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are ignored.
        View rootView = inflater.inflate(R.layout.fr_index_second, null);

        return rootView;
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
        // Reports visibility to GrowingIO so the pager's page switches are tracked.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
