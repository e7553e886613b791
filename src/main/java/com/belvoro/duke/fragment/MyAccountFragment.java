/*
 * Shows three wallet balances, for tenant, landlady and technician, fetched from a server
 * endpoint, and handles taps on each row. The tenant row signals the host activity through a
 * Handler taken in onAttach; the other two rows open CapitalActivity with an isLandlady flag. The
 * request is sent on each onCreateView, and its callback writes the labels only while they are
 * still bound.
 */
package com.belvoro.duke.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.activity.CapitalActivity;
import com.belvoro.duke.activity.MyWalletActivity;
import com.belvoro.duke.entity.MyWalletEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;

import java.math.BigDecimal;

import okhttp3.Call;

public class MyAccountFragment extends Fragment {

    @Bind(R.id.my_account_tenant)
    TextView myAccountTenant;
    @Bind(R.id.my_account_landlady)
    TextView myAccountLandlady;
    @Bind(R.id.my_account_technician)
    TextView myAccountTechnician;
    /**
     * Set in onAttach only when the host is a MyWalletActivity; it stays null otherwise.
     */
    private Handler mHandler;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_account, null);
        ButterKnife.bind(this, view);
        // The request starts after binding so that the callback can write to the label fields.
        myWallet();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MyWalletActivity) {
            mHandler = ((MyWalletActivity) activity).mHandler;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.my_account_rl_tenant, R.id.my_account_rl_landlady, R.id.my_account_rl_technician})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_account_rl_tenant:
                // The message is empty (what is 0); the activity's handler decides what to do with
                // it.
                mHandler.sendMessage(new Message());
                break;
            case R.id.my_account_rl_landlady:
                // The boolean extra tells CapitalActivity which account to show: true for
                // landlady, false for technician.
                startActivity(new Intent(getActivity(), CapitalActivity.class).putExtra("isLandlady", true));
                break;
            case R.id.my_account_rl_technician:
                startActivity(new Intent(getActivity(), CapitalActivity.class).putExtra("isLandlady", false));
                break;
        }
    }

    private void myWallet() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service-site.example/index.php?m=Api&c=Center&a=threeWalletYe");
        commonOkhttp.putCallback(new MyGenericsCallback<MyWalletEntity>(getActivity()) {
            @Override
            public void onSuccess(MyWalletEntity data, int id) {
                super.onSuccess(data, id);
                // The response can arrive after onDestroyView has unbound the labels; returning
                // here avoids writing to a null view.
                if (myAccountTenant == null) {
                    return;
                }

                // Each amount is a numeric string. new BigDecimal throws on other text. Amounts are
                // rounded half up to two decimals.
                if (data.getZkmoney() != null && !"".equals(data.getZkmoney())) {
                    // Zero written as "0", "0.0" or "0.00" is shown unsigned, as "0.00"; any other
                    // value gets a minus sign, so "12.5" becomes "-12.50".
                    if (TextUtils.equals(data.getZkmoney(), "0") || TextUtils.equals(data.getZkmoney(), "0.0") || TextUtils.equals(data.getZkmoney(), "0.00")) {
                        myAccountTenant.setText(new BigDecimal(data.getZkmoney()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    } else {
                        myAccountTenant.setText("-" + new BigDecimal(data.getZkmoney()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                }

                // The landlady and technician amounts are shown unsigned; a null or empty value
                // leaves the label's current text.
                if (data.getFdmoney() != null && !"".equals(data.getFdmoney()))
                    myAccountLandlady.setText(new BigDecimal(data.getFdmoney()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "");

                if (data.getJsmoney() != null && !"".equals(data.getJsmoney()))
                    myAccountTechnician.setText(new BigDecimal(data.getJsmoney()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "");
            }

            // Errors and other results get only the base callback's handling; the labels keep
            // their current text.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onOther(JsonResult data, int id) {
                super.onOther(data, id);
            }
        });
        // The call is sent only after the URL and callback are set on the request object.
        commonOkhttp.Execute();
    }
}
