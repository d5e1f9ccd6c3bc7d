/*
 * Shows a car's detection items as a stacked list of inflated rows, or an empty view when the list
 * is empty. The list arrives through setPraList, and renderItems draws it from three places:
 * createContentView, setUserVisibleHint when the page turns visible with a view, and setPraList
 * while visible. Each render clears and rebuilds every row. ButterKnife binds the two container
 * views and onDestroy releases them.
 */
package com.zensazo.youche.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.presenter.DetectInfoFraPresenter;
import com.zensazo.youche.moduel.auction.view.DetectInfoFraView;

import java.util.List;

/**
 * title: 检测信息
 */
public class DetectInfoFragment extends BaseTitleFragment implements DetectInfoFraView {
    /**
     * Returned by ButterKnife.bind in createContentView and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Null means no data has arrived yet, so renderItems leaves the views untouched; an empty list
     * shows the empty view.
     */
    private List<CarDetectBean.ScoreRecListBean.PraListBean> praList;
    /**
     * Mirrors the last setUserVisibleHint value; setPraList checks it to decide whether to draw
     * now or wait.
     */
    private boolean userVisible;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, which a subclass can override to supply another presenter.
        return buildPresenter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view= inflater.inflate(R.layout.fr_detect_info,container, false);
        unbinder = ButterKnife.bind(this, view);
        // The detection page shows no toolbar of its own.
        setToolbarVisible(false);
        renderItems();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the flag and draws any stored list once the page becomes visible with a view.
        // Rendering also happens in createContentView and in setPraList while visible.
        userVisible = isVisibleToUser;
        if (isVisibleToUser && llAddItem != null && getView() != null){
            renderItems();
        }
    }

    /**
     * Rebuilds the rows from praList: null returns at once, empty shows only the empty view, and a
     * non-empty list replaces all rows.
     */
    private void renderItems() {
        if (praList == null){
            return;
        }
        if (praList!=null && praList.size()>0){
            // Old rows are removed first, so repeated renders do not duplicate entries.
            llAddItem.removeAllViews();
            emptyView.setVisibility(View.GONE);
            llAddItem.setVisibility(View.VISIBLE);
            for (int i=0; i<praList.size(); i++){
                View children = LayoutInflater.from(getContext()).inflate(R.layout.item_add_detect_info, null);
                TextView tv_detect_name = (TextView)children.findViewById(R.id.tv_detect_name);
                ImageView iv_detect_status= (ImageView) children.findViewById(R.id.iv_detect_status);
                TextView tv_desc = (TextView)children.findViewById(R.id.tv_desc);
                View ll_problem= children.findViewById(R.id.ll_problem);
                ImageView iv_detect_problem = (ImageView)children.findViewById(R.id.iv_detect_problem);
                TextView tv_detect_problem = (TextView)children.findViewById(R.id.tv_detect_problem);
                // Inserting at index i keeps the rows in the same order as the list.
                llAddItem.addView(children,i);
                 // 标题（名称）
                tv_detect_name.setText(praList.get(i).getIdxNm());
                // 正常/异常 状态图标
                iv_detect_status.setImageResource(praList.get(i).isSureEx()? R.mipmap.dui_green: R.mipmap.jingshi);
                // 文字描述
                tv_desc.setText(praList.get(i).getDesc());
                // 正常时隐藏异常情况的部分
                ll_problem.setVisibility(praList.get(i).isSureEx()? View.GONE: View.VISIBLE);
                // 异常情况 图片
                Glide.with(getActivity()).load(praList.get(i).getImagePath())
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.listx )
                                .error(R.drawable.listx)).into(iv_detect_problem);
                // 异常情况 文字描述
                tv_detect_problem.setText(praList.get(i).getErrorDesc());
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            llAddItem.setVisibility(View.GONE);
        }
    }
    /**
     * While hidden, the list is only stored and waits for createContentView or the page becoming
     * visible to render it.
     */
    public void setPraList(List<CarDetectBean.ScoreRecListBean.PraListBean> praList) {
        this.praList = praList;
        if (userVisible){
            renderItems();
        }
    }

    public DetectInfoFragment() {

    }

    protected DetectInfoFraPresenter buildPresenter() {
        return new DetectInfoFraPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, setting llAddItem and emptyView back to null.
        unbinder.unbind();
    }
}
