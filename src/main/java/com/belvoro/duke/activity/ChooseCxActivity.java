/*
 * Lets the user pick a house orientation from eight fixed choices and returns it to the caller
 * with result code 3. onCreate fills list with the eight names and the ids 1 to 8, and displays
 * them with the item_lv_city row layout. It marks the row whose name equals the "cx" intent extra.
 * Tapping a row returns both that row's name and its id.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 选择朝向
 */

public class ChooseCxActivity extends BaseActivity {

    @Bind(R.id.peitao_lv)
    ListView peitaoLv;

    private CommonAdapter adapter;
    private List<CustomEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_housepeitao);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("朝向");

        // Ids follow list order, so the row at position p carries id p + 1; for example, 东南 at
        // position 4 has id 5.
        list.add(new CustomEntity("东", 1));
        list.add(new CustomEntity("南", 2));
        list.add(new CustomEntity("西", 3));
        list.add(new CustomEntity("北", 4));
        list.add(new CustomEntity("东南", 5));
        list.add(new CustomEntity("西南", 6));
        list.add(new CustomEntity("东北", 7));
        list.add(new CustomEntity("西北", 8));

        adapter = new CommonAdapter<CustomEntity>(this, list, R.layout.item_lv_city) {

            @Override
            public void convert(CommonViewHolder holder, CustomEntity item, int position) {

                ((TextView) holder.getConvertView().findViewById(R.id.city_tv)).setText(list.get(position).getName());

                ImageView ivGg = (ImageView) holder.getConvertView().findViewById(R.id.city_iv_choose);

                // Unlike the city list, only the check image marks the selection here; the text
                // color is never changed.
                if (getIntent().getStringExtra("cx").equals(list.get(position).getName())) {

                    ivGg.setVisibility(View.VISIBLE);
                } else {
                    ivGg.setVisibility(View.GONE);
                }
            }
        };


        peitaoLv.setAdapter(adapter);
        peitaoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.putExtra("cx", list.get(position).getName());
                // cxId is sent as a string, such as "5" for 东南, rather than as an int extra.
                intent.putExtra("cxId", list.get(position).getId() + "");
                setResult(3, intent);
                finishActivity();

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets peitaoLv back to null, so the finished activity no longer holds the list
        // view.
        ButterKnife.unbind(this);
    }
}
