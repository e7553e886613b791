/*
 * Shows a paged wallet history in a pull-to-refresh list, and puts a group header on a row
 * whenever its riqi value differs from the row before. onCreateView binds the views and calls
 * initData, which builds the row adapter over sList, wires pull-down to reload page 1 and pull-up
 * to load the next page, then fetches page 1. myWallet requests the current page at 15 rows per
 * page. Its callbacks end the refresh animation, replace or append rows on success, and step page
 * back after a failed pull-up so that the same page is asked for again.
 */
package com.belvoro.duke.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.MyWalletFragmentEntity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyWalletListfragment extends Fragment {

    @Bind(R.id.wallet_pflv_list)
    PullToRefreshListView walletPflvList;
    /**
     * Backing list shared by the adapter and the network callbacks; the adapter reads neighbouring
     * entries from it to decide headers and the last-row divider.
     */
    private List<MyWalletFragmentEntity> sList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * 1-based number of the last requested page: pull-down resets it, pull-up advances it, and a
     * failed response rolls it back.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_list, null);
        // Binding has to happen before initData, because initData uses walletPflvList straight
        // away.
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initData() {

        commonAdapter = new CommonAdapter<MyWalletFragmentEntity>(getActivity(), sList, R.layout.item_wallet_list) {
            @Override
            public void convert(CommonViewHolder h, MyWalletFragmentEntity item, int position) {
                RelativeLayout rl = (RelativeLayout) h.getView(R.id.item_wallet_list_rl_date);
                TextView tv_date = (TextView) h.getView(R.id.item_wallet_list_tv_date);
                TextView tv_enter = (TextView) h.getView(R.id.item_wallet_list_tv_enter);
                TextView tv_come = (TextView) h.getView(R.id.item_wallet_list_tv_come);
                TextView tv_source = (TextView) h.getView(R.id.item_wallet_details_source);
                TextView tv_wallet_date = (TextView) h.getView(R.id.item_wallet_details_date);
                TextView tv_money = (TextView) h.getView(R.id.item_wallet_details_money);
                View view_line_1 = h.getView(R.id.item_wallet_line_1);
                View view_line = h.getView(R.id.item_wallet_line);

                // The last row (position equals size minus one) shows view_line and hides
                // view_line_1, and every other row does the reverse; with 3 rows, only position 2
                // gets view_line.
                if (sList.size() == position + 1) {
                    view_line_1.setVisibility(View.GONE);
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                    view_line_1.setVisibility(View.VISIBLE);
                }

                // The first row always shows the group header, with shouru and zhichu rounded
                // half-up to two decimals, so "12.345" shows as 12.35 and "5" as 5.00.
                if (position == 0) {
                    rl.setVisibility(View.VISIBLE);

                    if (item.getRiqi() != null) {
                        tv_date.setText(item.getRiqi());
                    }
                    if (!TextUtils.isEmpty(item.getShouru())) {
                        // Text that is not a decimal number makes the BigDecimal constructor throw
                        // NumberFormatException.
                        BigDecimal b = new BigDecimal(item.getShouru());
                        tv_enter.setText(b.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                    }
                    if (!TextUtils.isEmpty(item.getZhichu())) {
                        BigDecimal b = new BigDecimal(item.getZhichu());
                        tv_come.setText(b.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                    }

                } else {
                    // Later rows show the header only when their riqi differs from the previous
                    // row's, so consecutive rows with equal riqi form one group; riqi values A, A,
                    // B give headers on rows 0 and 2. Headers here show shouru and zhichu as
                    // received, without the two-decimal rounding used on row 0.
                    if (item.getRiqi() != null) {
                        String date = sList.get(position - 1).getRiqi();
                        if (item.getRiqi().equals(date)) {
                            rl.setVisibility(View.GONE);
                        } else {
                            rl.setVisibility(View.VISIBLE);
                            if (item.getRiqi() != null) {
                                tv_date.setText(item.getRiqi());
                            }
                            if (item.getShouru() != null) {
                                tv_enter.setText(item.getShouru());
                            }
                            if (item.getZhichu() != null) {
                                tv_come.setText(item.getZhichu());
                            }
                        }
                    }

                }
                if (item.getRemark() != null) {
                    tv_source.setText(item.getRemark());

                }
                if (!TextUtils.isEmpty(item.getAddtime())) {
                    // addtime is turned by DateUtils.timeStampToData into a string in yyyy-MM-dd
                    // HH:mm form.
                    tv_wallet_date.setText(DateUtils.timeStampToData(item.getAddtime(), "yyyy-MM-dd HH:mm"));
                }

                // Sign put before the amount: fund_type 1, 3, 4, 6 or 8 gives "+", and any other
                // value or a null fund_type keeps "-".
                String symbol = "-";
                if (item.getFund_type() != null) {
                    if ("1".equals(item.getFund_type()) || "3".equals(item.getFund_type()) || "4".equals(item.getFund_type()) || "6".equals(item.getFund_type()) || "8".equals(item.getFund_type())) {


                        symbol = "+";
                    } else {
                        symbol = "-";
                    }

                }


                // The amount is rounded half-up to two places and prefixed with the sign; income
                // "12.5" shows as +12.50 with fund_type "3" and as -12.50 with fund_type "2".
                if (!TextUtils.isEmpty(item.getIncome())) {
                    BigDecimal b = new BigDecimal(item.getIncome());
                    tv_money.setText(symbol + b.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                }


            }
        };
        walletPflvList.setAdapter(commonAdapter);
        walletPflvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from the first page; onSuccess then sees page 1 and clears
                // sList before adding the rows.
                page = 1;
                myWallet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the following page, whose rows are appended; after page 2 has
                // loaded, this requests page 3.
                page++;
                myWallet();
            }
        });
        // Initial load, with page still at 1.
        myWallet();
    }


    /**
     * Requests the current page at 15 rows per page; the callbacks read the page field when the
     * response arrives, not the value it had when the request was sent.
     */
    private void myWallet() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-rental.example/index.php?m=Api&c=Center&a=walletDetail");
        commonOkhttp.putParams("page", page + "");
        commonOkhttp.putParams("pagesize", "15");
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.MyWalletListEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.MyWalletListEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // The refresh indicator is stopped first, so it ends even if the list update
                    // below throws.
                    walletPflvList.onRefreshComplete();
                    // Page 1 replaces the list; any later page is appended to it.
                    if (page == 1) {
                        sList.clear();
                    }
                    sList.addAll(data);
                    commonAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                walletPflvList.onRefreshComplete();
                // Undoes the pull-up increment so the next pull-up asks for the same page again; a
                // failed page 3 leaves page at 2. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.MyWalletListEntity> data, int id) {
                // Same rollback as onError, for responses that the callback class passes to
                // onOther instead of onSuccess.
                super.onOther(data, id);
                walletPflvList.onRefreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
        commonOkhttp.Execute();
    }
}
