/*
 * Lists the payment options passed in the "list" extra, highlights the one whose payment matches
 * the "way" extra, and returns the tapped one to the caller. onCreate sets the base layout and
 * title, reads the list, and builds an adapter over it. A tap puts that option's payment label and
 * hold id into a result with code 2 and finishes the screen.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.CustomEntity;
import com.belvoro.duke.entity.HouseDetailsEntity;
import com.belvoro.duke.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayMethodActivity extends BaseActivity {


    @Bind(R.id.peitao_lv)
    ListView peitaoLv;
    private CommonAdapter adapter;
    private List<CustomEntity> list = new ArrayList<>();
    private List<HouseDetailsEntity.MethodBean> methodlist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_housepeitao);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("付款方式");
        // This is the list held by both the adapter and the click handler, so a row's position
        // indexes the same MethodBean in each.
        methodlist = (List<HouseDetailsEntity.MethodBean>) getIntent().getSerializableExtra("list");

        adapter = new CommonAdapter<HouseDetailsEntity.MethodBean>(this, methodlist, R.layout.item_paymethod_lv) {
            @Override
            public void convert(CommonViewHolder h, HouseDetailsEntity.MethodBean item, int position) {
                TextView tvType = (TextView) h.getConvertView().findViewById(R.id.pay_tv_method);
                tvType.setText("月付 " + "(" + item.getPayment() + ")");
                TextView tvPrice = (TextView) h.getConvertView().findViewById(R.id.pay_tv_price);
                // getPrice must be a numeric string, because the BigDecimal constructor throws on
                // anything else.
                tvPrice.setText("¥" + DateUtils.twoDecimal(new BigDecimal(item.getPrice())));

                // The "way" extra is read again for each row; a row is highlighted only when its
                // payment text equals it exactly.
                if (item.getPayment().equals(getIntent().getStringExtra("way"))) {
                    tvType.setTextColor(getResources().getColor(R.color.maincolor));
                    tvPrice.setTextColor(getResources().getColor(R.color.maincolor));
                    ((ImageView) h.getConvertView().findViewById(R.id.pay_iv_img))
                            .setImageResource(R.mipmap.icon_duig);
                } else {
                    // Colours and icon are reset here so that a reused row that showed the chosen
                    // option does not keep its highlight or check mark.
                    tvType.setTextColor(getResources().getColor(R.color.c_333333));
                    tvPrice.setTextColor(getResources().getColor(R.color.c_333333));
                    ((ImageView) h.getConvertView().findViewById(R.id.pay_iv_img))
                            .setImageResource(0);
                }

            }
        };

        peitaoLv.setAdapter(adapter);
        peitaoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("way", methodlist.get(position).getPayment());
                intent.putExtra("wayId", methodlist.get(position).getHold_id());
                // The result code is 2, not RESULT_OK, so the caller has to test for 2 to read
                // "way" and "wayId".
                setResult(2, intent);
                finishActivity();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears peitaoLv after the base teardown has run.
        ButterKnife.unbind(this);
    }
}
