/*
 * Builds the ecosystem tab: a banner, a new-product list, a group article list and four entry
 * points that open web pages. initView binds the views and installs click handlers that send
 * logged-out users to the login screen. initData and every pull-to-refresh call getEcosphere,
 * whose callback fills the adapters and stores the target URLs in fields. onClick later reads
 * those URL fields, so until a request has succeeded they keep their Java default of null.
 * Load-more is turned off, so each refresh refetches the whole page in a single request.
 */
package com.raldedor.jiebao.four.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.impl.APPBaseModelCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.Ecosphere;
import com.raldedor.jiebao.four.app.TitleBarFragment;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.four.ui.adapter.CliqueEcosphereAdapter;
import com.raldedor.jiebao.four.ui.adapter.NewProductAdapter;
import com.raldedor.jiebao.four.widget.CustomeBanner;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.item.banner.ImageAdapter;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class EcologyFragment extends TitleBarFragment<HomeActivity> implements  OnRefreshListener {
    public TextView tvTitle;//标题
    public LinearLayout llKnowClique;//知识共享
    public RelativeLayout rlHonw;
    public RelativeLayout rlClique;
    public CustomeBanner banner; //广告

    /**
     * Written by the getEcosphere callback from the class list's core URL, and read by onClick for
     * tv_new_product.
     */
    public String newProductUrl;//最新产品跳转URL
    /**
     * Filled from the icon entry whose key is "4"? No: from the icon entry whose key is "1", and
     * opened by the rl_honw click.
     */
    public String knowledgeUrl;//知识共享跳转URL
    /**
     * Filled from the icon entry whose key is "4" and opened by the rl_clique click, while
     * ecologyUrl comes from the article list instead, even though both comments name the same
     * section.
     */
    public String cliqueUrl; //集团生态跳转URL
    /**
     * Filled from the article list's core URL and opened by the tv_ecology click.
     */
    public String ecologyUrl; //集团生态跳转URL
    public RelativeLayout llNewProduct;
    public CardView cvNewProduct;
    public WrapRecyclerView newProductList;
    public NewProductAdapter newProductAdapter;
    public CliqueEcosphereAdapter cliqueAdapter;
    public TextView tv_ecology; //集团生态圈标题
    public TextView tv_new_product; //最新产品资料
    public ImageAdapter bannerAdapter;

    public SmartRefreshLayout rl_status_refresh;
    public WrapRecyclerView wrv_ecology;


    public static EcologyFragment newInstance() {
        return new EcologyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ecology_fragment;
    }

    @Override
    public void initView() {
        rl_status_refresh = findViewById(R.id.rl_status_refresh);
        tv_ecology =findViewById(R.id.tv_ecology);
        tv_new_product=findViewById(R.id.tv_new_product);
        tvTitle=findViewById(R.id.tv_title);
        llKnowClique = findViewById(R.id.ll_know_clique);
        rlHonw=findViewById(R.id.rl_honw);
        rlClique=findViewById(R.id.rl_clique);
        banner = findViewById(R.id.cybBanner);
        llNewProduct=findViewById(R.id.ll_new_product);
        cvNewProduct=findViewById(R.id.cv_new_product);
        newProductList=findViewById(R.id.wrv_new_product);
        wrv_ecology=findViewById(R.id.wrv_ecology);

        // Offsets the title view by the status bar height through ImmersionBar.
        ImmersionBar.setTitleBar(getHostActivity(),tvTitle);
        // Routes these four views to onClick, which picks the page title and URL field by view id.
        setOnClickListener(rlHonw,rlClique,tv_ecology,tv_new_product);

        newProductAdapter =new NewProductAdapter(getActivity());
        newProductAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Logged-out users are sent to login and the tap is dropped; unlike the clique
                // list handler, this one has no fast double-click check.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                // The item comes from the class list's lists supplied by getEcosphere; its class
                // name becomes the page title and its class URL the page address.
                Ecosphere.DataDTO.ClassListDTO.ListsDTO item = newProductAdapter.getItem(position);
                H5Activity.start(getHostActivity(),item.getClassName(),item.getClassUrl());
            }
        });
        newProductList.setAdapter(newProductAdapter);

        // Starts with no slides; the banner list from getEcosphere later replaces its data through
        // setDatas.
        bannerAdapter = new ImageAdapter(new ArrayList<>());
        banner.setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(getContext()))
                .setLoopTime(4000)
                .setOnBannerListener(new OnBannerListener<IndexNewTabInfoResult.minBanner>() {
                    @Override
                    public void OnBannerClick(IndexNewTabInfoResult.minBanner bannerBean, int position) {
                        // A fast repeated tap is ignored entirely; otherwise logged-in users get a
                        // page chosen by H5Activity.isOpenModeUrl, where false opens H5Activity
                        // and true opens XTJsBridgeActivity, both with the banner's title and url.
                        if (!NoDoubleClickUtils.isFastDoubleClick()) {
                            if (AccountManager.getInstance().isLoggedIn()) {
                                if(!H5Activity.isOpenModeUrl(bannerBean.url)){
                                    H5Activity.start(getContext(),bannerBean.title,bannerBean.url);
                                }else {
                                    XTJsBridgeActivity.start(getContext(),bannerBean.title,bannerBean.url);
                                }
                            }else{
                                AccountManager.getInstance().openLogin(true);
                            }
                        }
                    }
                });

        // Pull-to-refresh calls onRefresh, which reruns getEcosphere; both callback paths call
        // finishRefresh so the refresh header can close.
        rl_status_refresh.setOnRefreshListener(this);
        rl_status_refresh.setEnableLoadMore(false);//是否支持加载更多

        cliqueAdapter=new CliqueEcosphereAdapter(getActivity());
        cliqueAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The double-click check comes before the login check, so a fast second tap never
                // reaches the login screen.
                if (NoDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                // Items come from the article list's nested lists.getList(); their title and url
                // feed the web page.
                Ecosphere.DataDTO.ArticleListDTO.ListsDTO.ListDTO item = cliqueAdapter.getItem(position);
                H5Activity.start(getHostActivity(),item.getTitle(),item.getUrl());
            }
        });
        wrv_ecology.setAdapter(cliqueAdapter);
    }

    @Override
    public void initData() {
        // The same request serves both the first load and pull-to-refresh.
        getEcosphere();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base fragment returns, so this screen takes the opposite status bar
        // setting from the default.
        return !super.isStatusBarEnabled();
    }


    /**
     * 获取集团生态
     */
    public void getEcosphere() {
        // A new model is made per call, so each refresh has its own request and callback; calls
        // share only the adapters and URL fields they write.
        ZJNetworkModel<Ecosphere> model = new ZJNetworkModel<>(Ecosphere.class);
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getEcosphere());
        model.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, Ecosphere>() {
            @Override
            public void onSuccess(ZJNetworkRequest baseRequest, Ecosphere ecosphere) {
                super.onSuccess(baseRequest, ecosphere);

                // finishRefresh() runs first in both onSuccess and onError, so it is reached even when the
                // body is null.
                rl_status_refresh.finishRefresh();
                // Each section is updated only when its own part of the body is present, so a
                // missing part leaves that section's previous items and URL untouched; for
                // example, data without a bannerList still updates both lists while the banner
                // keeps its old slides.
                if (ecosphere != null && ecosphere.getData()!= null) {
                    if (ecosphere.getData().getClassList()!=null){
                        newProductAdapter.setData(ecosphere.getData().getClassList().getLists());
                        newProductUrl = ecosphere.getData().getClassList().getCoreUrl();
                    }
                    //集团生态圈
                    if (ecosphere.getData().getArticleList()!=null && ecosphere.getData().getArticleList().getLists()!=null){
                        // Reads two levels down, articleList.lists.list, after both levels have
                        // been null-checked.
                        cliqueAdapter.setData(ecosphere.getData().getArticleList().getLists().getList());
                        ecologyUrl = ecosphere.getData().getArticleList().getCoreUrl();
                    }
                    if (ecosphere.getData().getIconList()!=null){
                        List<Ecosphere.DataDTO.IconListDTO> iconList = ecosphere.getData().getIconList();
                        // Every icon is scanned, only keys "4" and "1" are used, and if a key
                        // repeats, the last matching entry wins; keys ["1","3","4","1"] leave
                        // knowledgeUrl with the fourth entry's URL and cliqueUrl with the third
                        // entry's URL.
                        for (int i = 0; i < iconList.size(); i++) {
                            String key = iconList.get(i).getKey();
                            switch (key){
                                case "4":
                                    cliqueUrl=iconList.get(i).getUrl();
                                    break;
                                case "1":
                                    knowledgeUrl =iconList.get(i).getUrl();
                                    break;
                            }
                        }
                    }
                    if (ecosphere.getData().getBannerList()!=null){
                        // Replaces the banner's slides with the returned list.
                        bannerAdapter.setDatas(ecosphere.getData().getBannerList());
                    }
                }
            }

            @Override
            public void onError(ZJNetworkRequest baseRequest, Ecosphere ecosphere, boolean isParseError) {
                super.onError(baseRequest, ecosphere, isParseError);
                // On failure nothing else changes, so the screen keeps the items and URLs from the
                // last successful response.
                rl_status_refresh.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps do nothing and logged-out users go to login; otherwise the view id
        // picks a fixed title and one of the URL fields filled by getEcosphere.
        if (!NoDoubleClickUtils.isFastDoubleClick()) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }
            switch (view.getId()){
                case R.id.rl_honw://知识共享
                    H5Activity.start(getHostActivity(),"知识共享",knowledgeUrl);
                    break;
                case R.id.rl_clique://集团生态圈
                    H5Activity.start(getHostActivity(),"集团生态圈",cliqueUrl);
                    break;
                case R.id.tv_ecology://集团生态圈
                    H5Activity.start(getHostActivity(),"集团生态圈",ecologyUrl);
                    break;
                case R.id.tv_new_product: //最新资料
                    H5Activity.start(getHostActivity(),"最新产品资料",newProductUrl);
                    break;
            }

        }
    }

    @Override
    public void onResume(){
        // Only defers to the base class; nothing reloads on resume, so data changes only through
        // initData or pull-to-refresh.
        super.onResume();
    }


    /**
     * Refreshes by reissuing the full getEcosphere request, since there is no page state to reset.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 刷新
        getEcosphere();
    }
}
