/*
 * Shows the user's contracts in a paged pull-to-refresh list. Each load requests one page, then
 * replaces or appends rows in mData and advances page when the result is non-empty. Row buttons
 * either open a contract web page or, depending on the row's status, request a rent order and open
 * payment, or open a details page. Both of those screens are started with request code 117, and a
 * matching result resets to page 1 and reloads. The adapter and the row callbacks share mData, so
 * the positions they pass back index straight into it.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.MyAgreementAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.MyAgreementEntity;
import com.belvoro.duke.entity.MyAgreementListEntity;
import com.belvoro.duke.entity.RentEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MyAgreementActivity extends BaseActivity {

    /**
     * After a successful non-empty load, page names the page after the last one shown; a pull-down
     * or a matching activity result sets it back to 1.
     */
    private int page = 1;
    private ArrayList<MyAgreementEntity> mData;
    @Bind(R.id.plv)
    PullToRefreshListView plv;
    private MyAgreementAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_agreement);
        ButterKnife.bind(this);
        initTitle();
        // initPlv must run before okhttpGetList, so that mData and the adapter exist when the
        // first response arrives.
        initPlv();
        okhttpGetList();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("我的合同");
    }

    private void initPlv() {
        mData = new ArrayList<>();
        mAdapter = new MyAgreementAdapter(this, mData);
        plv.setAdapter(mAdapter);
        mAdapter.setCallBack(new MyAgreementAdapter.CallBack() {
            @Override
            public void onClickSee(int position) {
                Intent intent = new Intent(MyAgreementActivity.this, CommenWebviewActivity.class);
                intent.putExtra("title", "");
                // The position is used directly as an index into mData, which relies on the
                // adapter showing mData in the same order.
                intent.putExtra("url", "http://www.rentals.example/index.php?m=Api&c=TenantCenter&a=contractDetail&contract_id=" + mData.get(position).getContract_id());
                intent.putExtra("isCookie", true);
                startActivity(intent);
            }

            @Override
            public void onClickOrange(int position) {
                // Rows with an empty status, or with any status other than "2" through "5", ignore
                // this button.
                if (!TextUtils.isEmpty(mData.get(position).getStatus())) {
                    switch (mData.get(position).getStatus()) {
                        case "2":
                        case "3":
                            okhttpRent(mData.get(position).getContract_id());
                            break;
                        case "4":
                        case "5":
                            Intent intent = new Intent(MyAgreementActivity.this, CommenWebviewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", "http://www.rentals.example/index.php?m=Api&c=TenantCenter&a=contractDetails&contract_id=" + mData.get(position).getContract_id());
                            intent.putExtra("isCookie", true);
                            intent.putExtra("whereFrom", "ConfrimInfoActivity");
                            intent.putExtra("contractId", mData.get(position).getContract_id());
                            // This launch and the payment launch both use request code 117, so
                            // onActivityResult treats their results alike.
                            startActivityForResult(intent, 117);
                            break;
                    }
                }
            }
        });

        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 so that setDataInView clears the old rows before
                // adding the new first page. Pull-up keeps the current page, which already points
                // past the last loaded one.
                page = 1;
                okhttpGetList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                okhttpGetList();
            }
        });
    }

    public void okhttpGetList() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rentals.example/index.php?m=Api&c=TenantCenter&a=contractList");
        commonOkhttp.putParams("pageno", page + "");
        commonOkhttp.putCallback(new MyGenericsCallback<MyAgreementListEntity>(this) {
            @Override
            public void onSuccess(MyAgreementListEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    setDataInView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<MyAgreementListEntity> data, int id) {
                // onOther and onError end the refresh animation themselves, because setDataInView,
                // which ends it on success, is not called on those paths.
                super.onOther(data, id);
                plv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                plv.onRefreshComplete();
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * Example: with 10 rows shown and page at 2, a pull-up that returns 5 rows appends them (15
     * rows) and sets page to 3. A later empty reply leaves the rows and page unchanged and shows
     * the end-of-list message. On page 1, an empty reply clears the list without a message.
     */
    private void setDataInView(MyAgreementListEntity data) {
        if (page == 1) {
            mData.clear();
        }
        if (data != null && data.size() > 0) {
            mData.addAll(data);
            page++;
        } else {
            if (page != 1)
                showMessage(getResources().getString(R.string.list_bottom));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        plv.onRefreshComplete();
    }

    public void okhttpRent(String id) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rentals.example/index.php?m=Api&c=TenantCenter&a=rents");
        commonOkhttp.putParams("contract_id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<RentEntity>(this) {
            @Override
            public void onSuccess(RentEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // The order id and amount from the rent reply are passed to the payment
                    // screen, with type and isEvaluate both set to "1".
                    startActivityForResult(new Intent(MyAgreementActivity.this, PaymentActivity.class).putExtra("type", "1").putExtra("isEvaluate", "1").putExtra("orderId", data.getOrder_id()).putExtra("money", data.getPay_money()), 117);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 114 and 107 trigger a reload from page 1; any other result leaves the
        // list unchanged.
        if (requestCode == 117 && (resultCode == 114 || resultCode == 107)) {
            page = 1;
            okhttpGetList();
        }
    }
}
