/*
 * Drives the home screen's RecyclerView. It binds up to six header sections (banner, active
 * models, online activities, data query, quick select and auction tabs) through convertHeader,
 * keyed by the same slot index the show methods and setFinanceVisible pass to setHeaderData. It
 * also binds the recommended car rows through convert. The auctionType field, "2" for real-time
 * and "1" otherwise, is shared by the tab header, the row labels, the prices and the click
 * routing. Switching tabs updates it and asks HomePresenter for new rows. Follow toggles go
 * through the presenter and come back through updateFollowState, which redraws one row through a
 * payload.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.activities.auction.LongAuctionCarActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.adapter.bean.PriceSelectAdapterBean;
import com.zensazo.youche.moduel.auction.bean.requestBean.SearchCarRequestBean;
import com.zensazo.youche.moduel.main.bean.ActiveModels;
import com.zensazo.youche.moduel.main.bean.CarRecommend;
import com.zensazo.youche.moduel.main.bean.OnlineActive;
import com.zensazo.youche.moduel.main.bean.TitleBanner;
import com.zensazo.youche.moduel.main.presenter.HomePresenter;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.DateUtils;
import com.zensazo.youche.utils.SpHelper;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeAdapter extends BaseRecyclerAdapter<CarRecommend> {


    /**
     * The click handlers use this context to start activities and to load images, and several of
     * them cast it to MainActivity. The adapter must therefore be built with a MainActivity, or
     * those clicks throw a ClassCastException.
     */
    Context context;
    /**
     * Receives the follow-state and recommend-source requests that this adapter's click and tab
     * handlers produce.
     */
    HomePresenter presenter;
    /**
     * 竞拍类型
     */
    String auctionType;

    /**
     * 是否显示实时拍
     */
    boolean realTimeVisible;


    /**
     * auctionType starts at "2", so on the first bind the real-time tab is checked, the follow
     * buttons are shown and row clicks open AuctionCarActivity. realTimeVisible starts true, so
     * the real-time tab is shown until setFinanceVisible changes it.
     */
    public HomeAdapter(Context context, List<CarRecommend> mDatas, int layoutResId, HomePresenter presenter) {
        super(context, mDatas, layoutResId);
        this.context = context;
        this.presenter = presenter;
        this.auctionType = "2";
        this.realTimeVisible = true;
    }

    /**
     * Handles partial rebinds. When a payload is present, only the follow button is refreshed from
     * the CarRecommend in payloads.get(0), and the image, texts and other listeners stay as they
     * are. With no payload, the base class does a full bind, which reaches convert or
     * convertHeader.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The first payload is cast to CarRecommend. The payload source shown here,
        // updateFollowState, passes exactly that type.
        if (payloads.size() > 0) {
            final CarRecommend carRecommend = (CarRecommend) payloads.get(0);
            ((BaseViewHolder) (holder))
                    .setTextAppearance(context, R.id.tv_attention, "1".equals(carRecommend.getIsDel()) ? R.style.white_FFFFFF_13sp : R.style.orange_FF9812_13sp)
                    .setText(R.id.tv_attention, "1".equals(carRecommend.getIsDel()) ? "已关注" : "加关注")
                    .setBackgroundResource(R.id.tv_attention, "1".equals(carRecommend.getIsDel()) ? R.drawable.attentioned_bg : R.drawable.add_attention_bg)
                    .setOnClickListener(R.id.tv_attention, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (!UserSession.getInstance().isLoggedIn()) {
                                MineLoginActivity.startWithSource(context, "首页加关注");
                            } else {
                                // isDel "1" means followed here, so the request flips it. A
                                // followed car sends "0" (unfollow), and any other value sends "1"
                                // (follow). The UI changes only when updateFollowState is later
                                // called with the result.
                                presenter.requestUpdateCarFollowState("1".equals(carRecommend.getIsDel()) ? "0" : "1", carRecommend.getCarId(), carRecommend.getActionId());
                            }
                        }
                    });
        } else
            super.onBindViewHolder(holder, position);

    }

    /**
     * type is the header slot index used with setHeaderData, for example showBanners uses 0 and
     * setFinanceVisible uses 5. Slots outside 0 to 5 bind nothing.
     */
    @Override
    protected void convertHeader(Context context, BaseViewHolder holder, Object headerData, int type) {
        switch (type) {
            case 0:
                bindBannerSection(context, holder, headerData);
                break;
            case 1:
                bindActiveModels(context, holder, headerData);
                break;
            case 2:
                bindOnlineActive(context, holder, headerData);
                break;
            case 3:
                bindDataQuery(context, holder, headerData);
                break;
            case 4:
                bindQuickSelect(context, holder, headerData);
                break;
            case 5:
                bindAuctionTabs(context, holder, headerData);
                break;
        }
    }

    /**
     * 设置轮播条
     */
    public void bindBannerSection(final Context context, BaseViewHolder holder, Object data) {
        // instanceof is false for null, so missing or wrongly typed banner data leaves the XBanner
        // as it was before.
        if (!(data instanceof List)) return;
        List<TitleBanner> titles = (List<TitleBanner>) data;
        XBanner xBanner = (XBanner) holder.getView(R.id.xb_content);
        List<SimpleBannerInfo> banners = new ArrayList<>();
        for (final TitleBanner title : titles) {
            // Each TitleBanner is wrapped so XBanner can read its URL through getXBannerUrl.
            // loadBanner then reads that URL back from the model it is handed.
            banners.add(new SimpleBannerInfo() {
                @Override
                public Object getXBannerUrl() {
                    return title.getBannerUrl();
                }
            });
        }
        xBanner.setBannerData(banners);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Rounded corners of radius 10 with margin 0. The same placeholder is used while
                // loading, on error and for a null URL. skipMemoryCache makes Glide bypass its
                // in-memory cache for these banner images.
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(10, 0)))
                        .placeholder(R.drawable.icon_banner_holder)
                        .error(R.drawable.icon_banner_holder)
                        .fallback(R.drawable.icon_banner_holder)
                        .skipMemoryCache(true);
                com.bumptech.glide.Glide.with(context).applyDefaultRequestOptions(options)
                        .load((String) ((SimpleBannerInfo) model).getXBannerUrl())
                        .into((ImageView) view);
            }
        });

        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
    }

    /**
     * 绑定竞拍车辆数与车型图标
     */
    public void bindActiveModels(Context context, BaseViewHolder holder, Object data) {
        // Null or non-ActiveModels data is ignored and the header keeps its previous content.
        if (!(data instanceof ActiveModels)) return;
        ActiveModels activeModels = (ActiveModels) data;
        // The car count is concatenated as is, so a count of 12 reads "12辆好车正在竞拍".
        holder.setText(R.id.bt_action_number, activeModels.getCarsNum() + "辆好车正在竞拍");
        holder.setOnClickListener(R.id.bt_action_number, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                // Opens the search with actionType "2", the same value this class uses for
                // real-time auctions in auctionType.
                bean.actionType = "2";
                ((MainActivity) context).searchAuction(bean, "xxx好车正在竞拍按钮");
            }
        });
        // The icon list is passed as returned by ActiveModels and may be null.
        bindModelIcons(context, holder, activeModels.getIcons());
    }

    public void bindModelIcons(Context context, BaseViewHolder holder, List<ActiveModels.IconsBean> icons) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_models);
        // The grid uses 5 columns by default and 4 only when there are exactly four icons. Three,
        // six or a null list all stay at 5 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        if (icons != null && icons.size() == 4) {
            gridLayoutManager = new GridLayoutManager(context, 4);
        }
        // A new ActiveIconAdapter and layout manager are created on every bind of this header,
        // replacing whatever the inner RecyclerView held.
        ActiveIconAdapter activeIconAdapter = new ActiveIconAdapter(context, icons, R.layout.item_home_models_head_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(activeIconAdapter);
    }

    /**
     * banner轮播事件
     */
    public void bindOnlineActive(final Context context, BaseViewHolder holder, Object data) {
        // Non-list or null data returns early, while an empty list hides the banner view.
        if (!(data instanceof List)) return;
        final List<OnlineActive> onlineActives = (List<OnlineActive>) data;
        holder.setVisible(R.id.xb_online, onlineActives.size() > 0);
        if (onlineActives.size() > 0) {
            // The placeholder background is set before the pages are added, so the banner area is
            // filled while the custom page views are built.
            holder.setBackgroundResource(R.id.xb_online, R.drawable.icon_active_holder);
            XBanner banner = (XBanner) holder.getView(R.id.xb_online);
            List<SimpleBannerInfo> models = new ArrayList<>();
            for (final OnlineActive model : onlineActives) {
                // Each wrapper returns an empty URL because the pages are custom layouts, not
                // images. Only the number of entries matters: one page per OnlineActive.
                models.add(new SimpleBannerInfo() {
                    @Override
                    public Object getXBannerUrl() {
                        return "";
                    }
                });
            }
            // Each page inflates item_home_online_active. loadBanner uses the page position to
            // index onlineActives, which works because models was built from that list in the same
            // order and size.
            banner.setBannerData(R.layout.item_home_online_active, models);
            //设置XBanner的adapter 适用于 不用图片 而是采用自定义view作为广告条目
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ((TextView) view.findViewById(R.id.tv_start_time)).setText(onlineActives.get(position).getStartTm());
                }
            });
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // The analytics event is recorded before navigating, so it is tracked even if
                    // the search call fails.
                    Analytics.EventTracker.trackEvent(ServiceCodes.ONLINE_ACTIVE_BANNER);
                    SearchCarRequestBean bean = new SearchCarRequestBean();
                    bean.actionType = "2";
                    ((MainActivity) context).searchAuction(bean, "线上实时拍专场banner");
                }
            });
        }
    }

    /**
     * 设置数据查询
     */
    public void bindDataQuery(final Context context, BaseViewHolder holder, Object data) {
        // Reads the isShowFinance flag from the "app" store, treating an unset flag as true. The
        // same flag sets the visibility of the title, the content and the blank area together.
        boolean isShowFinance = new SpHelper("app").getBoolean("isShowFinance", true);
        holder.setVisible(R.id.tv_data_query_title, isShowFinance);
        holder.setVisible(R.id.ll_data_query_content, isShowFinance);
        holder.setVisible(R.id.ll_data_query_blank, isShowFinance);
        holder
                .setOnClickListener(R.id.ll_car_error_query, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The violation-query page needs the user id, so logged-out users are sent
                        // to login with the source "违章查询" instead.
                        if (!UserSession.getInstance().isLoggedIn()) {
                            MineLoginActivity.startWithSource(context, "违章查询");
                        } else {
                            // The URL is the configured server base plus a fixed path, with the
                            // logged-in user's id as the userId query parameter. The web page is
                            // opened with an empty title.
                            String url = AppConfig.ServerUrl + "/youche-web/breakrules-search.html?userId=" + UserSession.getInstance().getLoginResult().getUsrId();
                            CommonWebViewActivity.start(context, "", url, CommonWebViewActivity.TYPE_URL);
                        }
                    }
                })
                .setOnClickListener(R.id.ll_danger_record, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                    }
                })
                .setOnClickListener(R.id.ll_limit_move_query, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);

                    }
                });
    }

    /**
     * 设置快速选车按钮
     */
    public void bindQuickSelect(Context context, BaseViewHolder holder, Object data) {
        // The quick-select labels are fixed in code. Each label's click handler below builds the
        // matching filter, so a changed label needs its handler changed too.
        holder.setText(R.id.tv_type_01, "牵引车");
        holder.setText(R.id.tv_car_01, "一汽解放");
        holder.setText(R.id.tv_price_01, "0-5万");
        holder.setText(R.id.tv_type_02, "自卸车");
        holder.setText(R.id.tv_car_02, "陕汽重卡");
        holder.setText(R.id.tv_price_02, "5-10万");
        holder.setText(R.id.tv_type_03, "载货车");
        holder.setText(R.id.tv_car_03, "福田欧曼");
        holder.setText(R.id.tv_price_03, "10-15万");
        holder.setText(R.id.tv_type_04, "挂车");
        holder.setText(R.id.tv_car_04, "东风商用车");
        holder.setText(R.id.tv_more, "更多");

        holder.setOnClickListener(R.id.tv_look_more, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                // Every quick-select search uses actionType "1", the value the tab header uses for
                // the non-real-time auction, whatever tab is selected.
                bean.actionType = "1";
                ((MainActivity) context).searchAuction(bean, "快速选车-查看更多");
            }
        });

        holder.setOnClickListener(R.id.tv_type_01, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                List<String> types = new ArrayList<>();
                types.add("1");
                // The type buttons filter by a single car-type code each: "1", "2", "3" and "9"
                // for the four type labels in order.
                bean.carType = types;
                ((MainActivity) context).searchAuction(bean, "快速选车-牵引车");
            }
        });
        holder.setOnClickListener(R.id.tv_car_01, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                bean.brandId = "180322537000188";//一汽解放
                ((MainActivity) context).searchAuction(bean, "快速选车-一汽解放");
            }
        });
        holder.setOnClickListener(R.id.tv_price_01, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                PriceSelectAdapterBean priceBean = new PriceSelectAdapterBean();
                // name holds the slot number 1, code the lower bound 0 and value the upper bound
                // 5, matching the "0-5万" label. The two price handlers below follow the same
                // pattern: 2 with 5 to 10, and 3 with 10 to 15.
                priceBean.name = "1";
                priceBean.value = "5";
                priceBean.code = "0";
                bean.price = priceBean;
                ((MainActivity) context).searchAuction(bean, "快速选车-0到5万");
            }
        });
        holder.setOnClickListener(R.id.tv_type_02, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                List<String> types = new ArrayList<>();
                types.add("2");
                bean.carType = types;
                ((MainActivity) context).searchAuction(bean, "快速选车-自卸车");
            }
        });
        holder.setOnClickListener(R.id.tv_car_02, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                bean.brandId = "180322537000150";//陕汽重卡
                ((MainActivity) context).searchAuction(bean, "快速选车-陕汽重卡");
            }
        });

        holder.setOnClickListener(R.id.tv_price_02, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                PriceSelectAdapterBean priceBean = new PriceSelectAdapterBean();
                priceBean.name = "2";
                priceBean.value = "10";
                priceBean.code = "5";
                bean.price = priceBean;
                ((MainActivity) context).searchAuction(bean, "快速选车-5到10万");
            }
        });
        holder.setOnClickListener(R.id.tv_type_03, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";

                List<String> types = new ArrayList<>();
                types.add("3");
                bean.carType = types;
                ((MainActivity) context).searchAuction(bean, "快速选车-载货车");
            }
        });
        holder.setOnClickListener(R.id.tv_car_03, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                bean.brandId = "180322537000062";//福田欧曼
                ((MainActivity) context).searchAuction(bean, "快速选车-福田欧曼");
            }
        });
        holder.setOnClickListener(R.id.tv_price_03, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                PriceSelectAdapterBean priceBean = new PriceSelectAdapterBean();
                priceBean.name = "3";
                priceBean.value = "15";
                priceBean.code = "10";
                bean.price = priceBean;
                ((MainActivity) context).searchAuction(bean, "快速选车-10到15万");
            }
        });
        holder.setOnClickListener(R.id.tv_type_04, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                List<String> types = new ArrayList<>();
                types.add("9");
                bean.carType = types;
                ((MainActivity) context).searchAuction(bean, "快速选车-挂车");
            }
        });
        holder.setOnClickListener(R.id.tv_car_04, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                bean.brandId = "180322537000045";//东风商用车
                ((MainActivity) context).searchAuction(bean, "快速选车-东风商用车");
            }
        });
        // tv_more and tv_look_more both open an unfiltered search with actionType "1" and differ
        // only in the source string.
        holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchCarRequestBean bean = new SearchCarRequestBean();
                bean.actionType = "1";
                ((MainActivity) context).searchAuction(bean, "快速选车-更多");
            }
        });
    }

    /**
     * The data argument is not read. The header is drawn from the realTimeVisible and auctionType
     * fields, which is why setFinanceVisible can trigger it with a placeholder object.
     */
    public void bindAuctionTabs(Context context, BaseViewHolder holder, Object data) {
        RadioGroup radioGroup = (RadioGroup) holder.getView(R.id.rg_auction);
        // The listener is removed before the buttons are checked, so rebinding does not fire
        // onCheckedChanged. Otherwise every rebind would send a new presenter request.
        radioGroup.setOnCheckedChangeListener(null);
        RadioButton rbRealTime = (RadioButton) holder.getView(R.id.rb_real_time_auction);
        // Hiding the real-time button does not change auctionType. If auctionType is still "2",
        // the hidden button stays the checked one.
        rbRealTime.setVisibility(realTimeVisible ? View.VISIBLE : View.GONE);
        // Exactly one button is checked when auctionType is "1" or "2". Any other value leaves
        // both unchecked.
        rbRealTime.setChecked(auctionType.equals("2"));
        RadioButton rbLongTime = ((RadioButton) holder.getView(R.id.rb_long_time_auction));
        rbLongTime.setChecked(auctionType.equals("1"));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // auctionType is set before the request, so when the presenter returns new rows,
                // convert uses the new type for labels, prices and routing. Rows already on screen
                // are not rebound here.
                switch (checkedId) {
                    case R.id.rb_real_time_auction://实时拍
                        auctionType = "2";
                        presenter.requestRecommendCarSource(auctionType);
                        break;
                    case R.id.rb_long_time_auction:
                        auctionType = "1";
                        presenter.requestRecommendCarSource(auctionType);
                        break;
                }
            }
        });

    }


    /**
     * Each show method fills one header slot, and the slot number must match the case in
     * convertHeader: 0 banners, 1 models, 2 online activities, 4 quick select.
     */
    public void showBanners(List<TitleBanner> titles) {
        this.setHeaderData(0, titles);
    }

    public void showActiveModels(ActiveModels activeModels) {
        this.setHeaderData(1, activeModels);
    }

    public void showOnlineActives(List<OnlineActive> online) {
        this.setHeaderData(2, online);
    }

    public void showQuickSelect() {
        // null is enough for slot 4 because bindQuickSelect never reads its data.
        this.setHeaderData(4, null);
    }

    /**
     * 绑定推荐车源条目
     */
    @Override
    protected void convert(Context context, BaseViewHolder holder, final CarRecommend data, int type) {
        // The fl_home_foot area is shown only when the view type is 5.
        boolean isTopTab = type == 5;
        // Any exception thrown while binding ends the rest of this row's bind with no error shown.
        // Setters that already ran keep their values.
        try {
            holder.setVisible(R.id.fl_home_foot, isTopTab);
            loadCarImage(context, data.getImg(), (ImageView) holder.getView(R.id.iv_car));
            // The release date is shown in a year and month pattern ending in 月.
            String carTime = DateUtils.formatDate(data.getReleaseDate(), new SimpleDateFormat("yyyy年MM月"));
            String mil = "--万公里/";
            // Mileage is a string in 万公里. "12.5" becomes "12.50万公里/". A negative value keeps the
            // "--万公里/" text, and so do a non-numeric string or null, because parseDouble throws
            // and the exception is caught.
            try {
                double d = Double.parseDouble(data.getMil());
                if (d >= 0) {
                    DecimalFormat df = new DecimalFormat("##0.00");
                    mil = df.format(d) + "万公里/";
                } else {
                    mil = "--万公里/";
                }
            } catch (Exception e) {
            }
            // auctState is turned into a string with + "" before the status lookups. The auction
            // time is shown only when the text is "正在报价", which means status "0" with auctionType
            // "2". The follow button is shown only in real-time mode. A missing area shows "--".
            holder.setBackgroundResource(R.id.tv_auction_status, getAuctionStatusBackground(data.getAuctState() + ""))
                    .setText(R.id.tv_auction_status, getAuctionStatusText(data.getAuctState() + ""))
                    .setVisible(R.id.tv_auction_time, "正在报价".equals(getAuctionStatusText(data.getAuctState() + "")))//只有正在报价时显示开拍时间
                    .setText(R.id.tv_auction_time, DateUtils.formatTime(data.getAuctionStartTime()))
                    .setText(R.id.tv_car_name, data.getStyleName())
                    .setText(R.id.tv_time, carTime + "/" + mil + (CommonUtils.isNullOrEmpty(data.getCarAreaAddress()) ? "--" : data.getCarAreaAddress()))
                    .setText(R.id.tv_price_status, getPriceLabel(data.getAuctState(), data.getTopBiddPrice(), data.getStartPrice()))
                    .setText(R.id.tv_price, getPriceText(data.getAuctState(), data.getTopBiddPrice(), data.getStartPrice()))
                    .setVisible(R.id.tv_attention, auctionType.equals("2"))//实时拍展示关注按钮
                    .setTextAppearance(context, R.id.tv_attention, "1".equals(data.getIsDel()) ? R.style.white_FFFFFF_13sp : R.style.orange_FF9812_13sp)
                    .setText(R.id.tv_attention, "1".equals(data.getIsDel()) ? "已关注" : "加关注")
                    .setBackgroundResource(R.id.tv_attention, "1".equals(data.getIsDel()) ? R.drawable.attentioned_bg : R.drawable.add_attention_bg)
                    .setOnClickListener(R.id.tv_attention, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (!UserSession.getInstance().isLoggedIn()) {
                                MineLoginActivity.startWithSource(context, "首页加关注");
                            } else {
                                presenter.requestUpdateCarFollowState("1".equals(data.getIsDel()) ? "0" : "1", data.getCarId(), data.getActionId());
                            }
                        }
                    });

            // Row clicks need login. After login, auctionType "2" opens AuctionCarActivity and "1"
            // opens LongAuctionCarActivity, and any other value does nothing.
            holder.setOnClickListener(R.id.ll_home_car, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!UserSession.getInstance().isLoggedIn()) {
                        MineLoginActivity.startWithSource(context, "首页车源推荐");
                    } else {
                        if (auctionType.equals("2")) {
                            AuctionCarActivity.startWithSource(context, data.getCarId(), data.getActionId(), false, "首页车源推荐");
                        } else if (auctionType.equals("1")) {
                            LongAuctionCarActivity.startWithSource(context, data.getCarId(), data.getActionId(), "首页车源推荐");
                        }
                    }
                }
            });
            // The footer opens a search with the current auctionType, so it follows whichever tab
            // is active.
            holder.setOnClickListener(R.id.fl_home_foot, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    SearchCarRequestBean bean = new SearchCarRequestBean();
                    bean.actionType = auctionType;
                    ((MainActivity) context).searchAuction(bean, "首页车源推荐");
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Maps the status string to a label, with the wording depending on auctionType. "0" gives 正在报价
     * or 正在出价, "1" gives 待竞价, "2" gives 正在竞价 or 出价倒计时, and anything else gives 未知. status must be
     * non-null. Convert's + "" guarantees that.
     */
    public String getAuctionStatusText(String status) {
        if (status.equals("0")) {
            if ("2".equals(auctionType)) {
                return "正在报价";
            } else {
                return "正在出价";
            }
        } else if (status.equals("1")) {
            //待竞价
            return "待竞价";
        } else if (status.equals("2")) {
            if ("2".equals(auctionType)) {
                return "正在竞价";
            } else {
                return "出价倒计时";
            }

        }
        return "未知";
    }

    /**
     * Same status keys as getAuctionStatusText. Only status "0" depends on auctionType. Status "2"
     * is red in both modes, and unknown values fall back to the yellow background.
     */
    public int getAuctionStatusBackground(String status) {
        if (status.equals("0")) {
            if ("2".equals(auctionType)) {
                return R.drawable.bg_auction_orange_red;
            } else {
                return R.drawable.bg_auction_yellow;
            }
        } else if (status.equals("1")) {
            //待竞价
            return R.drawable.bg_auction_yellow;
        } else if (status.equals("2")) {
            return R.drawable.bg_auction_red;
        }
        return R.drawable.bg_auction_yellow;
    }

    /**
     * In real-time mode the label depends only on whether there is a top bid. In the other mode,
     * status "0" checks the bid, status "2" always reads 最高竞价 even with no bid, and other statuses
     * read 起拍价. startPrice is not read here.
     */
    public String getPriceLabel(String status, int topBiddPrice, int startPrice) {
        if (auctionType.equals("2")) {
            if (topBiddPrice > 0)
                return "最高竞价";
            else
                return "起拍价";
        } else {
            if ("0".equals(status)) {
                if (topBiddPrice > 0)
                    return "最高出价";
                else
                    return "起拍价";
            } else if ("2".equals(status)) {
                return "最高竞价";
            } else {
                return "起拍价";
            }
        }

    }

    /**
     * Chooses the price with the same branches as getPriceLabel, so the label and the number
     * agree. Status "2" in the other mode uses topBiddPrice even when it is 0, which shows
     * "0.00万".
     */
    public String getPriceText(String status, int topBiddPrice, int startPrice) {
        int price = startPrice;
        if (auctionType.equals("2")) {
            if (topBiddPrice > 0)
                price = topBiddPrice;
        } else {
            if ("0".equals(status)) {
                if (topBiddPrice > 0)
                    price = topBiddPrice;
            } else if ("2".equals(status)) {
                price = topBiddPrice;
            }
        }
        DecimalFormat df = new DecimalFormat("##0.00");
        // The price is divided by 10000 and formatted to two decimals. 123456 gives "12.35万", and
        // 5000 gives "0.50万" because ##0.00 keeps one integer digit.
        return df.format(price / 10000f) + "万";
    }

    /**
     * Loads the car image as a bitmap with fitCenter. The same placeholder is used while loading,
     * on error and for a null URL.
     */
    public void loadCarImage(Context context, String url, ImageView view) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(R.drawable.icon_item_holder)
                .error(R.drawable.icon_item_holder)
                .fallback(R.drawable.icon_item_holder)
                .fitCenter();
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(view, true));
    }


    /**
     * 通过传入的车源id，来更新当前关注状态
     *
     * @param car_id
     * @param startAttention
     */
    public void updateFollowState(String car_id, boolean startAttention) {
        //遍历找到该项，更新其状态
        if (items.size() == 0) return;
        // A linear search for the first row whose carId matches. Headers are not in items, so
        // index is the position among car rows only.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCarId().equals(car_id)) {
                index = i;
                break;
            }
        }
        // An unknown car id returns without notifying, so nothing is redrawn.
        if (index < 0) return;
        // The row object is changed in place, so a later full bind also shows the new state. "1"
        // means followed, as in the button labels.
        items.get(index).setIsDel(startAttention ? "1" : "0");
        // The adapter position is offset by the header count, because items holds only the car
        // rows and the headers come first. With 6 headers, index 2 becomes position 8. The
        // CarRecommend is passed as the payload, so onBindViewHolder takes the partial path and
        // redraws only the follow button.
        notifyItemChanged(headerLayouts.size() + index, items.get(index));
    }

    /**
     * 设置是否显示实时拍
     *
     * @param isVisible
     */
    public void setFinanceVisible(boolean isVisible) {
        // A fresh Object is stored in slot 5 only so the tabs header is rebound. bindAuctionTabs
        // ignores the data and reads realTimeVisible.
        this.realTimeVisible = isVisible;
        setHeaderData(5, new Object());
    }

    /**
     * auctionType changes without any rebind. The tabs and visible rows keep their old labels and
     * routing until they are bound again.
     */
    public void setAuctionType(String type) {
        this.auctionType = type;
    }

    /**
     * Returns "2" or "1" as set by the tabs or setAuctionType, or whatever string was last passed
     * to setAuctionType.
     */
    public String getAuctionType() {
        return auctionType;
    }
}
