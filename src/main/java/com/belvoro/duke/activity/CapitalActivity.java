/*
 * Shows a wallet screen with a total amount and a paged, pull-to-refresh list of income entries,
 * with two variants chosen by the boolean isLandlady intent extra. onCreate binds the views and
 * runs initData, which sets the labels, builds the list adapter over slist and starts two
 * requests: wallet fills the total and myWallet fetches one page of entries. The page field is
 * shared between the refresh listener and myWallet's callback. Pulling down resets it to 1, and
 * each non-empty response advances it, so the next pull up asks for the following page.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.GapitalEntity;
import com.belvoro.duke.entity.MyWalletEntity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CapitalActivity extends BaseActivity {
    @Bind(R.id.my_wallet_tv_balance)
    TextView myWalletTvBalance;
    @Bind(R.id.my_wallet_tv_money)
    TextView myWalletTvMoney;
    @Bind(R.id.capital_nlv_list)
    PullToRefreshListView capitalNlvList;
    @Bind(R.id.title_ibtn_back)
    ImageButton titleIbtnBack;
    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    /**
     * Backing list for the adapter. It is cleared only when a page-1 response arrives; every other
     * response is appended to it.
     */
    private List<GapitalEntity> slist = new ArrayList<GapitalEntity>();
    private CommonAdapter commonAdapter;
    /**
     * Number of the next page to request, starting at 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // The base title bar is hidden because this layout supplies its own back button and title
        // text, bound above.
        getRlTitle().setVisibility(View.GONE);
        titleIbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManagerUtils.getInstance().removeActivity(CapitalActivity.this);
            }
        });

        // The same extra is read again in wallet and myWallet, so the labels, the total field and
        // the detail endpoint all follow one variant.
        if (getIntent().getBooleanExtra("isLandlady", false)) {
            titleTvTitle.setText("我的租金");
            myWalletTvBalance.setText("租金总额");
        } else {
            titleTvTitle.setText("我的收益");
            myWalletTvBalance.setText("收益总额");
        }

        commonAdapter = new CommonAdapter<GapitalEntity>(this, slist, R.layout.item_wallet_details) {

            @Override
            public void convert(CommonViewHolder holder, GapitalEntity item, int position) {

                TextView tv_source = (TextView) holder.getView(R.id.item_wallet_details_source);//来源
                TextView tv_date = (TextView) holder.getView(R.id.item_wallet_details_date);//日期
                TextView tv_money = (TextView) holder.getView(R.id.item_wallet_details_money);//金额
                View view_line_1 = (View) holder.getView(R.id.item_wallet_line_0);//线1
                View view_line = (View) holder.getView(R.id.item_wallet_line);//线2

                if (item.getRemark() != null) {
                    tv_source.setText(item.getRemark());
                }
                if (!TextUtils.isEmpty(item.getAddtime())) {
                    tv_date.setText(DateUtils.timeStampToData(item.getAddtime(), "yyyy-MM-dd HH:mm"));
                }
                if (!TextUtils.isEmpty(item.getIncome())) {
                    // Income is parsed as a BigDecimal and rounded half up to two places with a
                    // leading plus sign; for example, "12.345" becomes "+12.35". A non-numeric
                    // string makes new BigDecimal throw NumberFormatException.
                    tv_money.setText("+" + new BigDecimal(item.getIncome()).setScale(2, RoundingMode.HALF_UP).toString());
                }

                // Only the last row, where position + 1 equals the list size, shows
                // item_wallet_line; every other row shows item_wallet_line_0. Each branch sets
                // both views, so no row keeps an earlier visibility.
                if (slist.size() == position + 1) {
                    view_line_1.setVisibility(View.GONE);
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                    view_line_1.setVisibility(View.VISIBLE);
                }
            }

        };

        capitalNlvList.setAdapter(commonAdapter);
        capitalNlvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts from page 1, so the response replaces the list instead of
                // being appended to it.
                page = 1;
                myWallet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pulling up reuses the current page value, which already points past the last
                // non-empty page loaded.
                myWallet();
            }
        });
        // Both requests start only after the adapter is created, because the detail callback calls
        // commonAdapter.notifyDataSetChanged.
        myWallet();
        wallet();
    }

    //获取我的钱包
    private void wallet() {


        CommonOkhttp commonOkhttp = new CommonOkhttp();

        commonOkhttp.putUrl("https://www.rental-api.example/index.php?m=Api&c=Center&a=threeWalletYe");

        commonOkhttp.putCallback(new MyGenericsCallback<MyWalletEntity>(CapitalActivity.this) {


            @Override
            public void onSuccess(MyWalletEntity data, int id) {

                super.onSuccess(data, id);
                try {

                    if (getIntent().getBooleanExtra("isLandlady", false)) {
                        // A null or empty amount leaves the total text unchanged. Any other value
                        // is shown rounded half up to two decimals; for example, "100.5" shows as
                        // "100.50".
                        if (data.getFdmoney() != null && !"".equals(data.getFdmoney())) {
                            myWalletTvMoney.setText(new BigDecimal(data.getFdmoney()).setScale(2, RoundingMode.HALF_UP).toString());
                        }

                    } else {
                        if (data.getJsmoney() != null && !"".equals(data.getJsmoney())) {
                            myWalletTvMoney.setText(new BigDecimal(data.getJsmoney()).setScale(2, RoundingMode.HALF_UP).toString());
                        }

                    }


                } catch (Exception e) {
                    // A parse failure of the amount is printed here, and the previous total stays
                    // on screen.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onOther(JsonResult data, int id) {
                super.onOther(data, id);
            }

        });
        commonOkhttp.Execute();
    }

    //获取钱包明细
    private void myWallet() {


        CommonOkhttp commonOkhttp = new CommonOkhttp();

        if (getIntent().getBooleanExtra("isLandlady", false)) {
            commonOkhttp.putUrl("https://www.rental-api.example/index.php?m=Api&c=Center&a=fdWalletDetail");
        } else {
            commonOkhttp.putUrl("https://www.rental-api.example/index.php?m=Api&c=Center&a=jsWalletDetail");
        }


        // page is sent as a decimal string, with a fixed page size of 15 entries.
        commonOkhttp.putParams("page", page + "");
        commonOkhttp.putParams("pagesize", "15");


        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.GapitalListEntity>(CapitalActivity.this) {


            @Override
            public void onSuccess(NetBean.GapitalListEntity data, int id) {

                super.onSuccess(data, id);
                try {
                    // The refresh indicator is stopped first, so it ends even if a later line
                    // throws.
                    capitalNlvList.onRefreshComplete();
                    // Clearing on page 1 makes a pull-down response replace the old entries.
                    if (page == 1) {
                        slist.clear();
                    }
                    // page advances only on a non-empty response. For example, if a first response
                    // has 15 entries, slist holds 15 items and page becomes 2; if page 2 then
                    // returns nothing, page stays 2 and the next pull up asks for page 2 again.
                    if (data.size() != 0) {
                        page++;
                    }
                    slist.addAll(data);

                    commonAdapter.notifyDataSetChanged();

                } catch (
                        Exception e
                        )

                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The error and other outcomes also end the refresh indicator, and they leave page
                // and slist unchanged.
                capitalNlvList.onRefreshComplete();
            }

            @Override
            public void onOther(JsonResult data, int id) {
                super.onOther(data, id);
                capitalNlvList.onRefreshComplete();
            }

        });
        commonOkhttp.Execute();
    }


}
