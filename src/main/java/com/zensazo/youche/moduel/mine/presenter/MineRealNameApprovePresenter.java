package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.mine.bean.LoginResult;
import com.zensazo.youche.moduel.mine.view.MineRealNameApproveView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.DateUtils;
import com.zensazo.youche.utils.FileUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MineRealNameApprovePresenter extends BasePresenter<MineRealNameApproveView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public MineRealNameApprovePresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }


    public void uploadFrontIDCardImg(final String path) {
        getView().showFrontUploadTip();
        File file = new File(path);
        File rename = new File(file.getParent(), "身份证正面.jpg");
        FileUtils.copyFile(file, rename);
        RequestBody userId = RequestBody.create(
                MediaType.parse("text/plain"), UserSession.getInstance().getLoginResult().getUsrId());
        RequestBody fileType = RequestBody.create(
                MediaType.parse("text/plain"), "1");
        List<MultipartBody.Part> parts = new ArrayList();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), rename);
        parts.add(MultipartBody.Part.createFormData("files", URLEncoder.encode(rename.getName()), requestBody));
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).uploadCommonFile(userId, fileType, parts)
                , new HttpCallback<List<String>>() {
                    @Override
                    public void onSuccess(HttpResult<List<String>> result) {
                        try {
                            getView().hideFrontUploadTip();
                            ToastUtils.showShort(result.getInfo());
                            getView().savePostImgUrl(result.getData().get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<List<String>> result) {
                        getView().hideFrontUploadTip();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().hideFrontUploadTip();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }


                    @Override
                    protected void onNoNetWorkShow() {
                        getView().hideFrontUploadTip();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }


    public void uploadBehindIDCardImg(final String path) {
        getView().showBackUploadTip();
        File file = new File(path);
        File rename = new File(file.getParent(), "身份证反面.jpg");
        FileUtils.copyFile(file, rename);
        RequestBody userId = RequestBody.create(
                MediaType.parse("text/plain"), UserSession.getInstance().getLoginResult().getUsrId());
        RequestBody fileType = RequestBody.create(
                MediaType.parse("text/plain"), "1");
        List<MultipartBody.Part> parts = new ArrayList();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), rename);
        parts.add(MultipartBody.Part.createFormData("files", URLEncoder.encode(rename.getName()), requestBody));
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).uploadCommonFile(userId, fileType, parts)
                , new HttpCallback<List<String>>() {
                    @Override
                    public void onSuccess(HttpResult<List<String>> result) {
                        try {
                            getView().hideBackUploadTip();
                            ToastUtils.showShort(result.getInfo());
                            getView().saveBehindImgUrl(result.getData().get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<List<String>> result) {
                        getView().hideBackUploadTip();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().hideBackUploadTip();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }


                    @Override
                    protected void onNoNetWorkShow() {
                        getView().hideBackUploadTip();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    public void startApprove() {
        getView().hideIDCardError();
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).addRealNameAuthInfo(getView().getLoginUserId(),
                getView().getRealName(),
                getView().getIDCardNumber(),
                "1",
                String.valueOf(DateUtils.getCurrentTime()),
                getView().getPostImgUrl(),
                getView().getBehindImgUrl()), new HttpCallback<Object>(activity) {
            @Override
            public void onSuccess(HttpResult<Object> result) {
                LoginResult loginResult = UserSession.getInstance().getLoginResult();
                loginResult.setIsCertification("1");
                loginResult.setCertNo(getView().getIDCardNumber());
                UserSession.getInstance().saveLoginResult(AppUtils.getContext(), loginResult);
                JSONObject jo = new JSONObject();
                try {
                    jo.put("AuthenticationStatus", "认证成功");
                } catch (Exception e){}
                EventTracker.track(ServiceCodes.ServiceCode00150, jo);
                //更新用户信息
                EventBus.getDefault().post(loginResult);
                getView().skipToApproveSuccess();
            }

            @Override
            protected void onFailed(HttpResult<Object> result) {
                ToastUtils.showShort(result.getInfo());
                JSONObject jo = new JSONObject();
                try {
                    jo.put("AuthenticationStatus", "认证失败");
                } catch (Exception e){}
                EventTracker.track(ServiceCodes.ServiceCode00150, jo);
            }

            @Override
            protected void onErrorShow() {
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }

            @Override
            protected void onNoNetWorkShow() {
                super.onNoNetWorkShow();
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
            }
        });
    }

    public void fileRename(File src, File des) {
        if (des.exists()) {
            des.delete();
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            des.createNewFile();
            fis = new FileInputStream(src);
            fos = new FileOutputStream(des);
            byte[] b = new byte[1024];
            int n = -1;
            while ((n = fis.read(b)) != -1) {
                fos.write(b, 0, n);
            }
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
