/*
 * Declares the Retrofit contract for the app's backend: each abstract method describes one HTTP
 * request, and Retrofit builds the implementation that serialises the arguments and parses the
 * reply. Almost every reply is unwrapped into HttpResult with a bean type argument, and the call
 * is exposed as an RxJava Observable. Most methods post URL-encoded form fields, either as named
 * @Field parameters or a caller-built @FieldMap. A few send multipart parts, a JSON body or GET
 * query parameters, and some use absolute URLs that bypass the base URL. The interface keeps no
 * state, so the order of calls (for example, getting an id before asking for details by it) is up
 * to the callers.
 */
package com.zensazo.youche.core;

import io.reactivex.Observable;

import com.google.gson.JsonObject;
import com.zensazo.youche.moduel.auction.bean.AuctionCarDetailBean;
import com.zensazo.youche.moduel.auction.bean.AuctionCarParametersBean;
import com.zensazo.youche.moduel.auction.bean.AuctionListBean;
import com.zensazo.youche.moduel.auction.bean.AuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;
import com.zensazo.youche.moduel.auction.bean.CurrentCarNOBean;
import com.zensazo.youche.moduel.auction.bean.LongLooperBean;
import com.zensazo.youche.moduel.auction.bean.LooperBean;
import com.zensazo.youche.moduel.auction.bean.MyQuoteBean;
import com.zensazo.youche.moduel.auction.bean.TopQuotePrice;
import com.zensazo.youche.moduel.auction.bean.VipAuctionDetailInfoBean;
import com.zensazo.youche.moduel.auction.bean.VipAuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.VipQuoteBean;
import com.zensazo.youche.moduel.main.bean.ActiveModels;
import com.zensazo.youche.moduel.main.bean.AnnouncementNotify;
import com.zensazo.youche.moduel.main.bean.CarAssessData;
import com.zensazo.youche.moduel.main.bean.CarDetailMsg;
import com.zensazo.youche.moduel.main.bean.CarLevel;
import com.zensazo.youche.moduel.main.bean.CarPriceAssess;
import com.zensazo.youche.moduel.main.bean.CarRecommendList;
import com.zensazo.youche.moduel.main.bean.CheckShowFinance;
import com.zensazo.youche.moduel.main.bean.EvaluateRecord;
import com.zensazo.youche.moduel.main.bean.LoginBean;
import com.zensazo.youche.moduel.main.bean.MessageNotify;
import com.zensazo.youche.moduel.main.bean.MyAuction;
import com.zensazo.youche.moduel.main.bean.NewMessageNumber;
import com.zensazo.youche.moduel.main.bean.OnlineActive;
import com.zensazo.youche.moduel.main.bean.PriceTrend;
import com.zensazo.youche.moduel.main.bean.RecentlyActivie;
import com.zensazo.youche.moduel.main.bean.StoreLocation;
import com.zensazo.youche.moduel.main.bean.TitleBanner;
import com.zensazo.youche.moduel.main.bean.VersionUpdate;
import com.zensazo.youche.moduel.mine.bean.ALiPaySignResult;
import com.zensazo.youche.moduel.mine.bean.BankCardCode;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.CarAuctionList;
import com.zensazo.youche.moduel.mine.bean.CarAuctionOrderDetail;
import com.zensazo.youche.moduel.mine.bean.CashDetail;
import com.zensazo.youche.moduel.mine.bean.CashDetailList;
import com.zensazo.youche.moduel.mine.bean.DepositCashMsg;
import com.zensazo.youche.moduel.mine.bean.FinanceOrderForm;
import com.zensazo.youche.moduel.mine.bean.FollowCarSource;
import com.zensazo.youche.moduel.mine.bean.LoginResult;
import com.zensazo.youche.moduel.mine.bean.OfferPrice;
import com.zensazo.youche.moduel.mine.bean.PayOrderForm;
import com.zensazo.youche.moduel.mine.bean.RealNameApproveResult;
import com.zensazo.youche.moduel.mine.bean.SellCarManager;
import com.zensazo.youche.moduel.mine.bean.UserMsg;
import com.zensazo.youche.moduel.mine.bean.WeiXinPaySignResult;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.network.entity.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit's create turns this interface into a proxy, and each call returns a new Observable.
 * With Retrofit's RxJava adapter nothing is sent until something subscribes, and each further
 * subscription sends the request again. A path that starts with "/" resolves against the root of
 * the base URL's host, dropping any path the base URL has; a path without one is appended to the
 * base URL's path.
 */
public interface YoucheApiService {

    /**
     * A POST with no parameters and no body annotation, so it sends an empty body and all input
     * comes from the server side.
     */
    @POST("/auct/apphome/getAppHomeTopInfo.do")
    Observable<HttpResult<ActiveModels>> getAppHomeTopInfo();


    @FormUrlEncoded
    @POST("/auct/auctionvip/getMyVipBiddingPrice.do")
    Observable<HttpResult<VipQuoteBean>> getMyVipBiddingPrice(@FieldMap Map<String, String> map);


    /**
     * The payload is typed as Object, so Gson fills it with generic maps or lists; callers that
     * need fields from it must read them out of that structure by hand.
     */
    @FormUrlEncoded
    @POST("/auct/auctionvip/getAuctVipJobInfo.do")
    Observable<HttpResult<Object>> getAuctVipJobInfo(@FieldMap Map<String, String> map);


    /**
     * The server's answer is parsed as a plain String payload inside HttpResult, unlike the
     * bean-typed replies elsewhere.
     */
    @FormUrlEncoded
    @POST("/auct/customersalecarinfo/add.do")
    Observable<HttpResult<String>> addCustomerSaleCarInfo(@FieldMap Map<String, String> map);

    //验证登录
    @FormUrlEncoded
    @POST("/login/login/login.do")
    Observable<HttpResult<LoginResult>> login(@FieldMap Map<String, String> params);

    /**
     * All recharge parameters come from the caller's map, so the exact keys the server expects are
     * decided at the call site, not here.
     */
    @FormUrlEncoded
    @POST("/auct/orderdetailed/bankCardRecharge.do")
    Observable<HttpResult<Object>> bankCardRecharge(@FieldMap Map<String, String> params);

    //获取阿里支付签名
    @FormUrlEncoded
    @POST("/auct/orderdetailed/dataEncryptSign.do")
    Observable<HttpResult<ALiPaySignResult>> getAliPaySign(@FieldMap Map<String, String> params);

    //获取微信支付签名
    @FormUrlEncoded
    @POST("/auct/orderdetailed/dataEncryptSign.do")
    Observable<HttpResult<WeiXinPaySignResult>> getWeiXinPaySign(@FieldMap Map<String, String> params);

    /**
     * Card details arrive as a free-form field map, the same way bankCardRecharge takes its input.
     */
    @FormUrlEncoded
    @POST("/auct/vehbankcard/saveBankCard.do")
    Observable<HttpResult<String>> saveBankCard(@FieldMap Map<String, String> params);

    //刷新登录信息
    @FormUrlEncoded
    @POST("/login/login/refreshLoginInfo.do")
    Observable<HttpResult<Object>> refreshLoginInfo(@FieldMap Map<String, String> params);

    //上传图片
    @Multipart
    @POST("sample_restful/upload/upload.php")
    Observable<HttpResult<JsonObject>> uploadImage(@PartMap Map<String, RequestBody> params);

    //上传多张图片
    @Multipart
    @POST("https://www.demo-server.example/api/sample_restful/upload/testMuchUploadImg.php")
    Observable<HttpResult<JsonObject>> uploadMultipleImages(@PartMap Map<String, RequestBody> params);

    //首页轮播图片
    @POST("/auct/apphome/getBannerList.do")
    Observable<HttpResult<List<TitleBanner>>> getBannerList();

    @FormUrlEncoded
    @POST("/auct/message/deleteMessageByTypeId.do")
    Observable<HttpResult<Object>> deleteMessageByType(
            @Field("typeId") int type,
            @Field("userId") String id
    );

    /**
     * This is the only login that sends a JSON request body rather than form fields. The
     * JsonObject goes through the converter factory registered on the Retrofit instance, and the
     * path sits under a different prefix from the /login endpoints.
     */
    @POST("/appservice/login/carLogin.do")
    Observable<HttpResult<LoginBean>> carLogin(@Body JsonObject jsonObject);


    /**
     * Removes one evaluation record by id. The record list that supplies these ids comes from
     * getEvaluateHistoryList.
     */
    @FormUrlEncoded
    @POST("/auct/estcarappinfo/removeById.do")
    Observable<HttpResult<Object>> removeEstCarById(@Field("id") String id);

    /**
     * Both values are form fields, so the server compares the version string the caller passes;
     * this interface does not read the installed version itself.
     */
    @FormUrlEncoded
    @POST("/auct/auctioncontroller/getAppVersion.do")
    Observable<HttpResult<VersionUpdate>> getAppVersion(@Field("systemType") String systemType, @Field("version") String version);

    /**
     * The form key is the lowercase "pagesize", while other paged calls use "pageSize". The server
     * sees the annotation string, not the Java parameter name, so renaming parameters is harmless
     * but editing the quoted keys changes the request.
     */
    @FormUrlEncoded
    @POST("/auct/estcarappinfo/getEvaluateHistroyList.do")
    Observable<HttpResult<EvaluateRecord>> getEvaluateHistoryList(@Field("page") String page,
                                                                  @Field("pagesize") String pageSize,
                                                                  @Field("userId") String userId);

    /**
     * Takes a page number, a page size and an auction-state filter, all as strings. The Java
     * parameter order does not matter to the form body, because each value is tied to its quoted
     * key.
     */
    @FormUrlEncoded
    @POST("/auct/auctioncontroller/getParticipateActionListPage.do")
    Observable<HttpResult<OfferPrice>> getParticipateActionList(@Field("userId") String userId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("auctState") String auctState);

    /**
     * images is a single string field, so several image references have to be combined into that
     * one value by the caller before the call.
     */
    @FormUrlEncoded
    @POST("/auct/customerFeedback/addOption.do")
    Observable<HttpResult<Object>> addFeedbackOption(@Field("optionDesc") String optionDesc,
                                                     @Field("appVersion") String appVersion,
                                                     @Field("equipmentType") String equipmentType,
                                                     @Field("userId") String userId,
                                                     @Field("images") String images);


    /**
     * The Java parameters front, back and time are sent under the keys cardPostive, cardOpposite
     * and certificationTimeString, spelled exactly as the server expects. Those annotation strings
     * must stay as written.
     */
    @FormUrlEncoded
    @POST("/auct/realNameAuthInfo/add.do")
    Observable<HttpResult<Object>> addRealNameAuthInfo(@Field("userId") String userId,
                                                       @Field("realName") String realName,
                                                       @Field("cardNum") String cardNum,
                                                       @Field("cardType") String cardType,
                                                       @Field("certificationTimeString") String time,
                                                       @Field("cardPostive") String front,
                                                       @Field("cardOpposite") String back);


    /**
     * Shares its path with searchAuctionCarList. The same reply is parsed into CarRecommendList
     * here and into AuctionListBean there, depending on which method the caller uses.
     */
    @FormUrlEncoded
    @POST("/auct/auctioncontroller/searchAuctionCarInfoListByCondition.do")
    Observable<HttpResult<CarRecommendList>> searchCarRecommendList(@FieldMap Map<String, String> map);

    /**
     * Builds a multipart body with a "userId" part and a "type" part, each using its RequestBody's
     * own media type. It then adds every MultipartBody.Part from the list unchanged, with the name
     * and filename already set inside it. The reply is a list of strings, one per uploaded item,
     * as the server returns it.
     */
    @Multipart
    @POST("/auct/commonController/fileUpload.do")
    Observable<HttpResult<List<String >>> uploadCommonFile(@Part("userId") RequestBody userId, @Part("type") RequestBody body,
                                                @Part List<MultipartBody.Part> parts);


    /**
     * Lives under the /app prefix rather than /auct, like the other evaluation-result endpoints
     * getCarPriceAssess and getPriceTrend.
     */
    @FormUrlEncoded
    @POST("/app/estresult/shareEstCarInfo.do")
    Observable<HttpResult<CarAssessData>> shareEstCarInfo(@Field("id") String id);

    /**
     * Sends the OS name and version so the server can decide, through the returned
     * CheckShowFinance, whether the finance entry applies to this client.
     */
    @FormUrlEncoded
    @POST("/auct/commonController/checkShowFinance.do")
    Observable<HttpResult<CheckShowFinance>> checkShowFinance(@Field("osname")String osname,@Field("version")String version);

    /**
     * A paged announcement list. The detail for one item comes from getNoticeMessageDetail, which
     * returns the same element type as this list.
     */
    @FormUrlEncoded
    @POST("/auct/message/getNoticeMessageList.do")
    Observable<HttpResult<AnnouncementNotify>> getNoticeMessageList(@Field("userId") String userId,
                                                              @Field("page")String page,
                                                              @Field("pageSize")String pageSize);
    /**
     * The order-state filter is sent as ordState, next to the lowercase pagesize key; both names
     * must match the server exactly.
     */
    @FormUrlEncoded
    @POST("/auct/vehorder/initList.do")
    Observable<HttpResult<CarAuctionList>> getCarAuctionList(@Field("userId") String userId,
                                                             @Field("page")String page,
                                                             @Field("pagesize")String pageSize,
                                                             @Field("ordState")String orderState);
    /**
     * Loan data is a caller-built map; getLoanInfoListPage reads the saved loan entries back page
     * by page.
     */
    @FormUrlEncoded
    @POST("/auct/loaninfo/saveLoanInfo.do")
    Observable<HttpResult<Object>> saveLoanInfo(@FieldMap Map<String, String> map);

    /**
     * A body-less POST that returns a list of activity pictures directly as the HttpResult
     * payload.
     */
    @POST("/auct/apphome/appHomeActivityPicture.do")
    Observable<HttpResult<List<OnlineActive>>> getAppHomeActivityPictures();

    /**
     * Returns only a count bean for the given user; the message lists themselves come from the
     * per-category list endpoints.
     */
    @FormUrlEncoded
    @POST("/auct/message/getUnreadCount.do")
    Observable<HttpResult<NewMessageNumber>> getUnreadCount(@Field("userId")String userId);

    /**
     * Store locations are paged without any user field, so the result does not depend on who is
     * logged in.
     */
    @FormUrlEncoded
    @POST("/auct/merchantstore/getPageList.do")
    Observable<HttpResult<StoreLocation>> getMerchantStoreList(@Field("page")String page,@Field("pageSize")String pageSize);

    /**
     * The activity message list; getActivityMessageDetail fetches a single message from it by
     * messageId.
     */
    @FormUrlEncoded
    @POST("/auct/message/getActivityMessageList.do")
    Observable<HttpResult<RecentlyActivie>> getActivityMessageList(@Field("userId")String userId,@Field("page")String page,@Field("pageSize")String pageSize);


    /**
     * Keyed by walletId rather than userId, so callers need the wallet's identifier first. The
     * type field filters which kind of capital entries come back.
     */
    @FormUrlEncoded
    @POST("/auct/capitaldetails/initListForApp.do")
    Observable<HttpResult<CashDetailList>> getCashDetailList(@Field("walletId")String walletId,@Field("page")String page,@Field("pageSize")String pageSize,@Field("type")String type);


    /**
     * Evaluation parameters travel in a free-form map under the /app prefix, and the reply is a
     * price assessment bean.
     */
    @FormUrlEncoded
    @POST("/app/estresult/getByEstResult.do")
    Observable<HttpResult<CarPriceAssess>> getCarPriceAssess(@FieldMap Map<String,String> map);

    /**
     * A body-less POST that returns every vehicle level explanation as a list.
     */
    @POST("/app/vehLevelExplain/getVehLevelExplainList.do")
    Observable<HttpResult<List<CarLevel>>> getVehLevelExplainList();


    /**
     * Returns one MessageNotify entry per message category for the user, as a list.
     */
    @FormUrlEncoded
    @POST("/auct/message/getMessageMenuInfo.do")
    Observable<HttpResult<List<MessageNotify>>> getMessageMenuInfo(@Field("userId")String userId);

    //价格趋势图
    @GET("/app/estresult/getByEstMktRecord.do")
    Observable<HttpResult<PriceTrend>> getPriceTrend(@Query("fineRetailPriceMax")String fineRetailPriceMax,@Query("fineRetailPriceMin")String  fineRetailPriceMin);


    /**
     * A paged list of auction messages for the user; getMyAuctionMessageDetail fetches one by
     * messageId.
     */
    @FormUrlEncoded
    @POST("/auct/message/getMyAuctionMessageList.do")
    Observable<HttpResult<MyAuction>> getMyAuctionMessageList(@Field("userId")String userId,
                                                              @Field("page")String page,
                                                              @Field("pageSize")String pageSize);
    /**
     * The payState filter comes before the paging fields in the Java signature, but only the keys
     * matter in the form body.
     */
    @FormUrlEncoded
    @POST("/auct/vehorder/payList.do")
    Observable<HttpResult<PayOrderForm>> getPayOrderList(@Field("userId")String userId,
                                                         @Field("payState")String payState,
                                                         @Field("page")String page,
                                                         @Field("pageSize")String pageSize);

    //获取车辆信息列表
    @FormUrlEncoded
    @POST("/auct/auctioncontroller/searchAuctionCarInfoListByCondition.do")
    Observable<HttpResult<AuctionListBean>> searchAuctionCarList(@FieldMap Map<String, String> map);

    //获取省列表
    @POST("/auct/commonController/getProvinceList.do")
    Observable<HttpResult<List<SellCityBean>>> getProvinceList();

    /**
     * isOutEst is sent as a string flag, which lets the same brand list serve the evaluation
     * screens and the other screens.
     */
    @FormUrlEncoded
    @POST("/auct/vehbrand/getBrandList.do")
    Observable<HttpResult<List<CarBrandBean>>> getBrandList(@Field("isOutEst")String isOutEst);

    //评估详情
    @FormUrlEncoded
    @POST("/app/vehStyle/getDetailParameter.do")
    Observable<HttpResult<List<CarDetailMsg>>> getDetailParameter(@Field("styleId") String id, @Field("purpose")String purpose);

    /**
     * Declared four times against the same getVerify.do path with identical fields: here the
     * payload is Object, while fetchVerifyCode, fetchVerifyText and fetchVerifyToken parse it as a
     * String.
     */
    @FormUrlEncoded
    @POST("/login/login/getVerify.do")
    Observable<HttpResult<Object>> sendVerifyCode(@Field("usrNm") String phoneNumber, @Field("type") String type, @Field("function") String des);

    /**
     * Links a customer, a car and an auction in one request; isForm is passed through to the
     * server unchanged.
     */
    @FormUrlEncoded
    @POST("/auct/vehCustomerInfo/updateCusAndVehRellation.do")
    Observable<HttpResult<Object>> updateCusAndVehRelation(@Field("isForm") String isForm,
                                                           @Field("carId") String carId,
                                                           @Field("userId") String userId,
                                                           @Field("auctionId") String auctionId);

    /**
     * Detection details for an auction car are selected entirely by the keys in the caller's map.
     */
    @FormUrlEncoded
    @POST("/auct/auchouseinf/getDetectionDetailList.do")
    Observable<HttpResult<CarDetectBean>> getDetectionDetailList(@FieldMap Map<String, String> map);


    /**
     * The auction city list shares the SellCityBean type with the province and region lists, so
     * one adapter model can show all of them.
     */
    @POST("/auct/auctioncontroller/getAuctionCityList.do")
    Observable<HttpResult<List<SellCityBean>>> getAuctionCityList();

    //获取账户信息
    @FormUrlEncoded
    @POST("/auct/accbaseinfo/getAccBaseInfo.do")
    Observable<HttpResult<UserMsg>> getAccBaseInfo(@Field("userId") String userId);

    /**
     * Returns the nested ResultListBean type, the same element type as the notice list, so the
     * list rows and the detail screen share one model.
     */
    @FormUrlEncoded
    @POST("/auct/message/getNoticeMessageDetail.do")
    Observable<HttpResult<AnnouncementNotify.ResultListBean>> getNoticeMessageDetail(@Field("userId")String userId, @Field("messageId")String messageId);

    /**
     * The reply is a String payload; the order id and the car name are sent as given.
     */
    @FormUrlEncoded
    @POST("/auct/disputeinfo/add.do")
    Observable<HttpResult<String>> addDisputeInfo(@Field("userId")String userId, @Field("ordId")String ordId, @Field("carNm")String carNm);
     //获取车辆详情
    @FormUrlEncoded
    @POST("/auct/auchouseinf/searchAuctionCarDetail.do")
    Observable<HttpResult<AuctionCarDetailBean>> searchAuctionCarDetail(@FieldMap Map<String, String> map);

    //获取地址列
    @POST("/auct/commonController/getRegionListByXml.do")
    Observable<HttpResult<List<SellCityBean>>> getRegionListByXml();


    /**
     * A GET, so the id goes into the query string; a null id is left out of the URL.
     */
    @GET("/auct/vehorder/getById.do")
    Observable<HttpResult<CarAuctionOrderDetail>> getCarOrderById(@Query("id") String id);

    //消息详情
    @FormUrlEncoded
    @POST("/auct/message/getActivityMessageDetail.do")
    Observable<HttpResult<Object>> getActivityMessageDetail(@Field("messageId")String messageId,@Field("userId")String userId);

    //修改订单状态
    @FormUrlEncoded
    @POST("/auct/vehorder/modifyForApp.do")
    Observable<HttpResult<Object>> modifyOrderForApp(@Field("orderId")String orderId,@Field("userId")String userId,@Field("type")String type);

    /**
     * Returns MyQuoteBean, the same reply type as getMyLimitQuotePrice, so one model serves both
     * quote listings.
     */
    @FormUrlEncoded
    @POST("/auct/auctioncontroller/searchMyQuote.do")
    Observable<HttpResult<MyQuoteBean>> searchMyQuote(@FieldMap Map<String, String> map);


    /**
     * An absolute URL in the annotation replaces the base URL for this request only.
     */
    @GET("https://www.demo-server.example/test.php")
    Observable<HttpResult<String>> testConnection();

    /**
     * The payload is parsed as a Boolean; Gson leaves it null if the server omits the value, so
     * unboxing it without a check can throw.
     */
    @GET("/auct/accbaseinfo/isCertification.do")
    Observable<HttpResult<Boolean>> isCertification(@Query("userId") String userId);

    //消息详情
    @FormUrlEncoded
    @POST("/auct/message/getMyAuctionMessageDetail.do")
    Observable<HttpResult<Object>> getMyAuctionMessageDetail(@Field("messageId")String messageId,@Field("userId")String userId);


    //查询银行卡列表
    @FormUrlEncoded
    @POST("/auct/vehbankcard/searchBankCardList.do")
    Observable<HttpResult<BankCardList>> searchBankCardList(@Field("userId") String user,@Field("page") String page,@Field("pagesize")String pagesize);

    //最高限价竞卖-我的限价列表
    @FormUrlEncoded
    @POST("/auct/auctionlimit/getMyLimitQuotePrice.do")
    Observable<HttpResult<MyQuoteBean>> getMyLimitQuotePrice(@FieldMap Map<String, String> map);

    /**
     * The absolute URL makes this request ignore the configured base URL entirely. Here the URI is
     * carried inside the query string rather than the path.
     */
    @GET("http://10.10.65.11:8008/eolinker/server/index.php?g=Web&c=Mock&o=mock&projectID=5&uri=/store/splVehMdlLib/aboutus.do")
    Observable<HttpResult<String>> getAboutUs();

    //获取认证信息
    @FormUrlEncoded
    @POST("/auct/realNameAuthInfo/getByUserId.do")
    Observable<HttpResult<RealNameApproveResult>> getRealNameAuthInfo(@Field("userId") String userId);

    //验证手机号是否被注册
    @FormUrlEncoded
    @POST("/login/login/valPhone.do")
    Observable<HttpResult<Object>> validatePhone(@Field("phone") String phoneNumber, @Field("opTypCd") String opTypCd);

    /**
     * Same request as sendVerifyCode; only the payload type differs, so the parsing depends on
     * which of the four variants the caller picks.
     */
    @FormUrlEncoded
    @POST("/login/login/getVerify.do")
    Observable<HttpResult<String>> fetchVerifyCode(@Field("usrNm") String phoneNumber, @Field("type") String type, @Field("function") String des);

    //预约保存
    @FormUrlEncoded
    @POST("/auct/auctcustomersubscribe/saveAppointmentInfo.do")
    Observable<HttpResult<String>> saveAppointmentInfo(@FieldMap Map<String, String> map);


    /**
     * The Cache-Control header asks OkHttp to accept a cached response up to 604800 seconds (7
     * days) stale. It only has an effect if the OkHttpClient has a cache configured.
     */
    @GET("https://www.demo-server.example/test.php")
    @Headers("Cache-Control:max-stale=604800")
    Observable<HttpResult<String>> testCachedResponse();

    /**
     * Returns the user's wallet bean; getCashDetailList needs a walletId instead of a userId.
     */
    @FormUrlEncoded
    @POST("/auct/wallet/getByUserId.do")
    Observable<HttpResult<DepositCashMsg>> getWalletByUserId(@Field("userId") String userId);

    /**
     * Registration sends only the phone number and the password as form fields; any verification
     * code check happens in a separate call.
     */
    @FormUrlEncoded
    @POST("/login/login/registUsr.do")
    Observable<HttpResult<Object>> registerUser(@Field("usrNm") String phoneNumber, @Field("pwd") String pwd);

    /**
     * A third variant of the getVerify.do request with a String payload, identical in every field
     * to fetchVerifyCode.
     */
    @FormUrlEncoded
    @POST("/login/login/getVerify.do")
    Observable<HttpResult<String>> fetchVerifyText(@Field("usrNm") String phoneNumber, @Field("type") String type, @Field("function") String des);

    /**
     * A pre-check before quoting, with a matching VIP version in checkOfferBondVip; both take a
     * free-form map and return an untyped payload.
     */
    @FormUrlEncoded
    @POST("/auct/commonController/checkOfferBondQuote.do")
    Observable<HttpResult<Object>> checkOfferBondQuote(@FieldMap Map<String, String> map);

    /**
     * Looks up a single capital entry by id through a query parameter, unlike the form-posted list
     * in getCashDetailList.
     */
    @GET("/auct/capitaldetails/getById.do")
    Observable<HttpResult<CashDetail>> getCashDetailById(@Query("id") String id);


    //交易经纪人添加
    @FormUrlEncoded
    @POST("/auct/customerstaff/add.do")
    Observable<HttpResult<Object>> addCustomerStaff(@Field("usrNm") String phoneNumber,
                                                    @Field("staffNm") String staffName);

    /**
     * A fourth variant of the same verification request, again with a String payload.
     */
    @FormUrlEncoded
    @POST("/login/login/getVerify.do")
    Observable<HttpResult<String>> fetchVerifyToken(@Field("usrNm") String phoneNumber, @Field("type") String type, @Field("function") String des);

    //最高限价竞卖
    @FormUrlEncoded
    @POST("/auct/auctionlimit/selectAuctHouseCarNumAndBatch.do")
    Observable<HttpResult<CurrentCarNOBean>> selectAuctHouseCarNumAndBatch(@FieldMap Map<String, String> map);
    //删除银行卡
    @FormUrlEncoded
    @POST("/auct/vehbankcard/deleteBankCard.do")
    Observable<HttpResult<Object>> deleteBankCard(@Field("id") String id);

    //获取地址列
    @FormUrlEncoded
    @POST("/auct/commonController/getRegionListByProvince.do")
    Observable<HttpResult<List<SellCityBean>>> getRegionListByProvince(@Field("provinceId")String provinceId,@Field("name")String name);

    //获取我的跟拍车辆列
    @FormUrlEncoded
    @POST("/auct/vehCustomerInfo/getMyFlowCars.do")
    Observable<HttpResult<FollowCarSource>> getMyFlowCars(@Field("userId")String userId,
                                                                @Field("page")String page,@Field("pagesize")String pageSize);
    //获取车辆系列列表
    @FormUrlEncoded
    @POST("/auct/vehbrand/getSeriesListByBrand.do")
    Observable<HttpResult<List<CarSeriesListBean>>> getSeriesListByBrand(@FieldMap Map<String, String> map);


    //根据银行卡获取银行信息
    @FormUrlEncoded
    @POST("/auct/vehbankcard/getFstBankAbbreviation.do")
    Observable<HttpResult<BankCardCode>> getFirstBankAbbreviation(@Field("cardNum")String cardNum);

    //获取银行的地址
    @FormUrlEncoded
    @POST("/auct/vehbankcard/getThdBankCity.do")
    Observable<HttpResult<List<String>>>getThirdBankCity(@Field("fstOrg")String fstOrg,@Field("secOrg")String secOrg);
    //获取车辆管理车辆列表
    @FormUrlEncoded
    @POST("/auct/customersalecarinfo/getListPage.do")
    Observable<HttpResult<SellCarManager>> getSellCarManagerList(@Field("userId")String userId,
                                                                 @Field("page")String page,@Field("pagesize")String pageSize);

    //车辆列表所有车系的
    @FormUrlEncoded
    @POST("/auct/vehbrand/getVehicleTypeListBySeries.do")
    Observable<HttpResult<List<CarUserSeriesBean>>> getVehicleTypeListBySeries(@FieldMap Map<String, String> map);

    //获取城市根据百度信息
    @FormUrlEncoded
    @POST("/auct/syscitymapping/getByBDNon.do")
    Observable<HttpResult<BaiduCityCodeBean>> getCityByBaiduCode(@Field("baiduNon")String baiduNon);

    //获取分期列表
    @FormUrlEncoded
    @POST("/auct/loaninfo/getLoanInfoListPage.do")
    Observable<HttpResult<FinanceOrderForm>> getLoanInfoListPage(@Field("userId")String userId,
                                                                 @Field("page")String page,@Field("pagesize")String pageSize);

    //最高限价竞卖
    @FormUrlEncoded
    @POST("/auct/auctionlimit/getLimitTopQuotePrice.do")
    Observable<HttpResult<TopQuotePrice>> getLimitTopQuotePrice(@FieldMap Map<String, String> map);

    //获取银行卡归属地址
    @FormUrlEncoded
    @POST("/auct/vehbankcard/getSecBankProvince.do")
    Observable<HttpResult<List<String>>> getSecondBankProvince(@Field("fstOrg")String firstOrg);

    //羊鞭竞卖
    @FormUrlEncoded
    @POST("/auct/auctionlimit/getAuctLimitJobInfo.do")
    Observable<HttpResult<LooperBean>> getAuctLimitJobInfo(@FieldMap Map<String,String> map);
    //查询群成员信息
    @FormUrlEncoded
    @POST("https://www.demo-server.example/api/sample_restful/rcloud/group/queryGroupMemberInfo.php")
    Observable< HttpResult<JsonObject>> queryGroupMemberInfo(@Field("group_id") String groupId);

    //羊鞭竞卖
    @FormUrlEncoded
    @POST("/auct/auctionlimit/limitBiddingPrice.do")
    Observable<HttpResult<Object>> limitBiddingPrice(@FieldMap Map<String,String> map);

    //下载文件
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    //最高限价竞卖-提交最高限价
    @FormUrlEncoded
    @POST("/auct/auctionlimit/limitQuotePrice.do")
    Observable<HttpResult<Object>> limitQuotePrice(@FieldMap Map<String,String> map);

    /**
     * The limit-auction "over" reply uses AuctionOverBean, the same type that
     * getAuctLongJobOverInfo returns.
     */
    @FormUrlEncoded
    @POST("/auct/auctionlimit/getAuctLimitJobOverInfo.do")
    Observable<HttpResult<AuctionOverBean>> getAuctLimitJobOverInfo(@FieldMap Map<String,String> map);



    //车辆参数（配置）
    @FormUrlEncoded
    @POST("/auct/auchouseinf/searchAuctionCarParameter.do")
    Observable<HttpResult<AuctionCarParametersBean>> searchAuctionCarParameter(@FieldMap Map<String, String> map);

    /**
     * The long-auction group mirrors the limit group: a bidding call here, a job-info call
     * returning LongLooperBean, and an over-info call returning AuctionOverBean.
     */
    @FormUrlEncoded
    @POST("/auct/auctionlong/longBiddingPrice.do")
    Observable<HttpResult<Object>> longBiddingPrice(@FieldMap Map<String,String> map);


    /**
     * Job info for the long-auction flow, typed as LongLooperBean where the limit flow uses
     * LooperBean.
     */
    @FormUrlEncoded
    @POST("/auct/auctionlong/getAuctLongJobInfo.do")
    Observable<HttpResult<LongLooperBean>> getAuctLongJobInfo(@FieldMap Map<String,String> map);


    /**
     * Shares AuctionOverBean with getAuctLimitJobOverInfo, so code that reads the over result can
     * serve both auction kinds.
     */
    @FormUrlEncoded
    @POST("/auct/auctionlong/getAuctLongJobOverInfo.do")
    Observable<HttpResult<AuctionOverBean>> getAuctLongJobOverInfo(@FieldMap Map<String,String> map);

    //查询vip的车辆信息详情
    @FormUrlEncoded
    @POST("/auct/auctionvip/searchListAuctCombnationVO.do")
    Observable<HttpResult<VipAuctionDetailInfoBean>> searchVipCombinationList(@FieldMap Map<String, String> map);

    // VIP -- 我的竞卖--车辆价格--提交vip车辆价格
    @FormUrlEncoded
    @POST("/auct/auctionvip/vipBiddingPrice.do")
    Observable<HttpResult<Object>> vipBiddingPrice(@FieldMap Map<String,String> map);

    //VIP -- 我的竞卖--羊鞭结束获取vip最高价格
    @FormUrlEncoded
    @POST("/auct/auctionvip/getAuctVipJobOverInfo.do")
    Observable<HttpResult<VipAuctionOverBean>> getAuctVipJobOverInfo(@FieldMap Map<String,String> map);



    /**
     * The VIP counterpart of checkOfferBondQuote, with the same map-in, untyped-payload-out shape
     * and a different server path.
     */
    @FormUrlEncoded
    @POST("/auct/commonController/checkOfferBondVip.do")
    Observable<HttpResult<Object>> checkOfferBondVip(@FieldMap Map<String, String> map);


}
