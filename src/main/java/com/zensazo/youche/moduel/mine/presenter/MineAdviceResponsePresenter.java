/*
 * Submits user feedback, optionally with images, in two steps. postAdviceResponse checks the text
 * length and uploads the compressed files of the selected images in one multipart request. It then
 * joins the returned paths with commas and passes them to postAdviceContent; with no images it
 * passes an empty string. postAdviceContent sends the text, app version name, platform tag and
 * user id with that path string, and moves the view to the result screen on success.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.view.MineAdviceResponseView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineAdviceResponsePresenter extends BasePresenter<MineAdviceResponseView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public MineAdviceResponsePresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        this.subModel = new RxRequestHelper(activity);
    }

    /**
     * 上传文件
     */
    public void postAdviceResponse(List<LocalMedia> selectList) {
        // Text shorter than 10 characters is rejected before anything is uploaded: 9 characters
        // shows a toast, while 10 passes.
        if (getView().getAdviceResponse().length() < 10) {
            ToastUtils.showShort("\u53cd\u9988\u5185\u5bb9\u4e0d\u80fd\u5c11\u4e8e10\u4e2a\u5b57");
            return;
        }

        if (selectList.size() > 0) {
            // Multipart fields shared by the whole upload: the logged-in user's id and a fixed
            // file type of "2", both sent as plain text.
            RequestBody type = RequestBody.create(okhttp3.MediaType.parse("text/plain"), UserSession.getInstance().getLoginResult().getUsrId());
            RequestBody fileType = RequestBody.create(okhttp3.MediaType.parse("text/plain"), "2");
            List<MultipartBody.Part> list = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                // Each image is read from its compressed path, not the original, and added as a
                // part named "files" that carries the file's own name.
                File file = new File(localMedia.getCompressPath());
                RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
                list.add(part);
            }

            subModel.subscribeUntilDestroy(
                    RetrofitClient.createService(YoucheApiService.class).uploadCommonFile(type, fileType, list),
                    new HttpCallback<List<String>>(activity) {
                        @Override
                        public void onSuccess(HttpResult<List<String>> httpResult) {
                            // Joins the returned paths with commas and no trailing comma: ["a",
                            // "b", "c"] gives "a,b,c", one path gives "a", and an empty list gives
                            // "".
                            StringBuilder stringBuilder = new StringBuilder("");
                            if (httpResult.getData().size() == 1) {
                                stringBuilder.append(httpResult.getData().get(0));
                            } else {
                                for (int i = 0; i < httpResult.getData().size(); i++) {
                                    if (i == httpResult.getData().size() - 1) {
                                        stringBuilder.append(httpResult.getData().get(i));
                                    } else {
                                        stringBuilder.append(httpResult.getData().get(i) + ",");
                                    }
                                }
                            }
                            // Feedback is posted only after the upload succeeds; if the upload
                            // fails, a toast is shown and no feedback is sent.
                            postAdviceContent(stringBuilder.toString());
                        }

                        @Override
                        protected void onFailed(HttpResult<List<String>> httpResult) {
                            ToastUtils.showShort(httpResult.getInfo());
                        }

                        @Override
                        protected void onErrorShow() {
                            ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                        }

                        @Override
                        protected void onNoNetWorkShow() {
                            ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                        }
                    });
        } else {
            postAdviceContent("");
        }

    }

    /**
     * 发送反馈
     */
    public void postAdviceContent(String imgPath) {
        // The text is read from the view again here rather than passed in, so it is whatever the
        // view holds when this call runs.
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class)
                        .addFeedbackOption(getView().getAdviceResponse(),
                                AppUtils.getCurrentVersionName(),
                                "ANDROID", UserSession.getInstance().getLoginResult().getUsrId(),
                                imgPath),
                new HttpCallback<Object>(activity) {
                    @Override
                    public void onSuccess(HttpResult<Object> httpResult) {
                        // Success shows the server's info message rather than a fixed string, then
                        // switches to the result screen.
                        ToastUtils.showShort(httpResult.getInfo());
                        getView().skipToResultActivity();
                    }

                    @Override
                    protected void onFailed(HttpResult<Object> httpResult) {
                        ToastUtils.showShort(httpResult.getInfo());

                    }

                    @Override
                    protected void onErrorShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

}
