/*
 * Keeps a weak reference to the attached view and hands it to subclasses through getView. Also
 * strips empty request parameters, and sends server-error and no-network messages to the view,
 * which it treats as a StatusView. attachView must run before getView can return anything, and
 * after detachView getView returns null.
 */
package com.zensazo.youche.base;

import android.text.TextUtils;

import com.zensazo.youche.R;
import com.zensazo.youche.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public abstract class BasePresenter<V> implements MvpPresenter<V> {
    /**
     * Weak, so the presenter does not keep the view alive; get can return null once the view is
     * collected, even before detachView is called.
     */
    protected WeakReference<V> mMvpView;

    /**
     * 绑定V
     */
    @Override
    public void attachView(V mvpView) {
        mMvpView = new WeakReference<>(mvpView);
    }

    /**
     * 子class执行请求的时候获取View
     */
    protected V getView() {
        if (mMvpView == null) {
            return null;
        } else {
            return mMvpView.get();
        }
    }

    /**
     * detchView 执行
     */
    @Override
    public void detachView() {
        if (mMvpView != null) {
            mMvpView.clear();
            mMvpView = null;
        }
    }

    /**
     * 创建子 M (model)
     */
    protected abstract void createSubModel();

    /**
     * Removes every entry whose value is null or empty from the passed map itself and returns that
     * same map, so {a=1, b=""} becomes {a=1}. Removal goes through it.remove because calling
     * extras.remove while iterating would throw ConcurrentModificationException.
     */
    public Map handRequestParms(Map<String,String> extras){
        // 删除集合中的无效键值对
        for (Iterator<Map.Entry<String, String>> it = extras.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> item = it.next();
            if (TextUtils.isEmpty(item.getValue())) {
                it.remove();
            }
        }
        return extras;
    }

    /**
     * @description : 服务器连接错误示警
     */
    public void errorShow(){
        ((StatusView)getView()).showFailed(AppUtils.getContext().getResources().getString(R.string.fail_fuwuqi));
    };

    /**
     * @description : 无网络示警
     */
    public void noNetworkShow(){
        ((StatusView)getView()).showNoNet(AppUtils.getContext().getResources().getString(R.string.fail_net));
    };
}
