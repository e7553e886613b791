/*
 * Lets the user pick a city and hands the choice back to the calling activity with result code 1
 * and a "city" extra. onCreate shows the city saved in preferences at the top, reads the currently
 * chosen city from the intent, builds the list adapter, then requests the city list from the
 * server. The callback appends one CustomEntity for each returned entry. Tapping the saved city or
 * a list row returns that name; the close view leaves without setting a result.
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
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.CustomEntity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */

public class ChooseCityActivity extends BaseActivity {

    @Bind(R.id.choose_tv_city)
    TextView chooseTvCity;
    @Bind(R.id.choose_lv_city)
    ListView chooseLvCity;


    private List<CustomEntity> citysList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Name of the currently chosen city, taken from the intent, used to highlight its row. If the
     * extra is absent it is null, and equals then matches no row.
     */
    private String city = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_choosecity);
        ButterKnife.bind(this);
        hideTitleBar();
        chooseTvCity.setText(SPUtils.getPreference(this, "city"));
        chooseTvCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("city", chooseTvCity.getText().toString());
                // Result code 1 with the "city" extra is the same contract a list-row tap uses, so
                // the caller handles both cases alike.
                setResult(1, intent);
                finishActivity();
            }
        });
        city = getIntent().getStringExtra("city");
        // setAdapter must run before getData, because the response callback calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        // The try covers only building and sending the request; the response is handled later in
        // the callback.
        try {
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        CommonOkhttp okhttp = new CommonOkhttp();
        okhttp.putUrl("http://www.rental-api.example/index.php?m=Api&c=HomePage&a=cityList");
        okhttp.putCallback(new MyGenericsCallback<NetBean.AllCityEntity>(this) {
            @Override
            public void onSuccess(NetBean.AllCityEntity data, int id) {
                super.onSuccess(data, id);
                // getData runs once, from onCreate. Its entries are appended to citysList without
                // clearing the list.
                for (int j = 0; j < data.size(); j++) {
                    citysList.add(new CustomEntity(data.get(j)));
                }
                adapter.notifyDataSetChanged();
            }
        });
        okhttp.Execute();
    }


    private void setAdapter() {

        adapter = new CommonAdapter<CustomEntity>(this, citysList, R.layout.item_lv_city) {
            @Override
            public void convert(CommonViewHolder holder, CustomEntity item, int position) {
                TextView tvCity = (TextView) holder.getConvertView().findViewById(R.id.city_tv);
                ImageView ivCheck = (ImageView) holder.getConvertView().findViewById(R.id.city_iv_choose);
                tvCity.setText(citysList.get(position).getName());
                // The selected row gets the primary color and a visible check, and every other row
                // gets c_333333 and a hidden check. Both properties are set on each row.
                if (citysList.get(position).getName().equals(city)) {
                    tvCity.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    tvCity.setTextColor(getResources().getColor(R.color.c_333333));
                    ivCheck.setVisibility(View.GONE);
                }
            }
        };
        chooseLvCity.setAdapter(adapter);
        chooseLvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("city", citysList.get(position).getName());
                setResult(1, intent);
                finishActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.choose_iv_close)
    public void onViewClicked() {
        // Closing removes the activity through ScreenManagerUtils without calling setResult, so
        // the caller receives no city extra.
        ScreenManagerUtils.getInstance().removeActivity(this);
    }

}
