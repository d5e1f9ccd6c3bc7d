/*
 * Lets the user pick a car level from a list and returns the choice to the caller. start launches
 * it for a result, passing the current level. onCreate sets up the list and asks the presenter for
 * the levels, and updateData fills the adapter. Tapping a row puts the level number and its text
 * in the result, then finishes. The current level read from the intent is exposed through
 * getCurrentLevel.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.CarLevelAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.main.bean.CarLevel;
import com.zensazo.youche.moduel.main.presenter.HomeCarLevelPresenter;
import com.zensazo.youche.moduel.main.view.HomeCarLevelView;

import java.util.List;

public class HomeCarLevelActivity extends BaseTitleActivity implements HomeCarLevelView {

    @BindView(R.id.rv_car_level)
    RecyclerView rvCarLevel;
    Unbinder unbinder;
    LinearLayoutManager layoutManager;
    CarLevelAdapter adapter;
    /*车辆当前等级*/
    String currentLevel;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_car_level);
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
        loadData();
    }

    public void initData() {

        // Null if the caller passed no current level.
        currentLevel = getIntent().getStringExtra("currentCarLevel");

        layoutManager = new LinearLayoutManager(this);
        adapter = new CarLevelAdapter(this, null,
                R.layout.item_home_car_level);
        // itemClickListener is a field initializer. It runs when the activity is constructed,
        // before onCreate, so it is already non-null here.
        adapter.setItemClickListener(itemClickListener);
    }

    public void initView() {
        setTitle("车辆等级");

        rvCarLevel.setLayoutManager(layoutManager);
        rvCarLevel.setAdapter(adapter);


    }


    /**
     * Casting the base presenter field works only while newPresenter returns a
     * HomeCarLevelPresenter.
     */
    public void loadData() {
        ((HomeCarLevelPresenter) presenter).requestCarLevel();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected HomeCarLevelPresenter newPresenter() {
        return new HomeCarLevelPresenter(this);
    }


    @Override
    public void updateData(List<CarLevel> data) {
        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    /**
     * The cast to CarLevel assumes every adapter item is a CarLevel.
     */
    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object item) {
            CarLevel level = (CarLevel) item;
            Intent intent = new Intent();
            intent.putExtra("levelNum", level.getVehLevel());
            intent.putExtra("level", level.getContent());
            // Result code 1 is not RESULT_OK, which is -1, so the caller's onActivityResult must
            // check for 1.
            setResult(1, intent);
            finish();
        }
    };

    /**
     * Takes an Activity, because only an Activity can start another for a result. The requestCode
     * comes back to the caller's onActivityResult.
     */
    public static void start(Activity context, String currentCarLevel, int requestCode) {
        Intent intent = new Intent(context, HomeCarLevelActivity.class);
        intent.putExtra("currentCarLevel", currentCarLevel);
        context.startActivityForResult(intent, requestCode);
    }
}
