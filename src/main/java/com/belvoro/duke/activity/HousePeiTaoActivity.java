/*
 * Shows housing amenities fetched from the server, each row with a name, an image and a check
 * icon. In selection mode it returns the chosen amenities to the caller. The intent extra "type"
 * equal to "2" turns on that mode, and "style" equal to "2" pre-selects the ids listed
 * comma-separated in "strId". The chosen ids and names are kept in two index-aligned lists,
 * updated by check taps and by the pre-selection pass after loading. The confirm button joins both
 * lists with commas and returns them with result code 5.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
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
import com.belvoro.duke.entity.MatingEntity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HousePeiTaoActivity extends BaseActivity {
    @Bind(R.id.peitao_lv)
    ListView peitaoLv;
    @Bind(R.id.peitao_btn_sure)
    Button peitaoBtnSure;
    /**
     * The adapter holds this same list instance, so changes made here appear after
     * notifyDataSetChanged, and each entity's checked flag picks its icon.
     */
    private List<MatingEntity> list = new ArrayList<>();
    private CommonAdapter adapter;

    private String type = "";
    private String style = "";
    private String strId = "";
    private String strName = "";
    /**
     * Holds only the parsed strId values for pre-selection; it is never changed afterwards, which
     * matters because Arrays.asList returns a fixed-size list.
     */
    private List<String> result = new ArrayList<>();
    /**
     * result_id and result_str stay index-aligned: name i belongs to id i, so every add or remove
     * touches both lists.
     */
    private List<String> result_id = new ArrayList<>();
    private List<String> result_str = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_housepeitao);
        ButterKnife.bind(this);
        initData();
        setAdapter();
        try {
            houseAllocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        setIvBack();
        setTvTitle("房屋配套");
        type = getIntent().getStringExtra("type");
        style = getIntent().getStringExtra("style");
        strId = getIntent().getStringExtra("strId");
        // Only "2" makes the confirm button visible here.
        if (type.equals("2")) {
            peitaoBtnSure.setVisibility(View.VISIBLE);
        }
        // 回显数据
        if (style != null && style.equals("2")) {
            // For example, strId "3,7" gives result ["3","7"], and items with those hold ids are
            // checked once the list loads.
            result = Arrays.asList(strId.split(","));
        }
    }

    /**
     * 设置列表适配器
     */
    private void setAdapter() {
        adapter = new CommonAdapter<MatingEntity>(HousePeiTaoActivity.this, list, R.layout.item_peitao_lv) {
            @Override
            public void convert(CommonViewHolder h, final MatingEntity item, final int position) {
                TextView t = (TextView) h.getConvertView().findViewById(R.id.peitao_tv_text);
                t.setText(item.getName1());
                ImageView iv_img = (ImageView) h.getConvertView().findViewById(R.id.peitao_iv_img);
                GlideUtils.loadImageViewLoding(context, "http://www.rental-app.example" + item.getImg(), iv_img, R.mipmap.img_120_120, R.mipmap.img_120_120);

                final ImageView iv_check = (ImageView) h.getConvertView().findViewById(R.id.peitao_iv_check);
                // Both visibility and image are set on every bind because ListView may hand back a
                // recycled row still showing another item's state.
                if (type.equals("2")) {
                    iv_check.setVisibility(View.VISIBLE);
                } else {
                    iv_check.setVisibility(View.GONE);
                }
                //选中的图标
                if (!list.get(position).isChecked()) {
                    iv_check.setImageResource(R.mipmap.check_square_unselected);
                } else {
                    iv_check.setImageResource(R.mipmap.check_square_selected);
                }
                iv_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果默认选中 点击时 变未选中
                        if (list.get(position).isChecked()) {
                            iv_check.setImageResource(R.mipmap.check_square_unselected);
                            list.get(position).setChecked(false);
                            // Removes every occurrence of the id together with the name at the
                            // same index. For example, ids ["3","7","3"] become ["7"] when "3" is
                            // unchecked.
                            while (result_id.contains(item.getHold_id())) {
                                int idx = result_id.indexOf(item.getHold_id());
                                result_id.remove(idx);
                                result_str.remove(idx);
                            }
                        } else {
                            iv_check.setImageResource(R.mipmap.check_square_selected);
                            list.get(position).setChecked(true);
                            // Entries are appended in tap order, after any pre-selected ones,
                            // which sets the order of the returned strings.
                            result_id.add(item.getHold_id());
                            result_str.add(item.getName1());
                        }
                    }
                });
            }
        };
        peitaoLv.setAdapter(adapter);
    }

    /**
     * 房屋配套数据
     */
    private void houseAllocation() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-app.example/index.php?m=Api&c=MemberCenter&a=houseAllocation");
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.MatingListEntity>(HousePeiTaoActivity.this) {
            @Override
            public void onSuccess(NetBean.MatingListEntity data, int id) {
                super.onSuccess(data, id);
                // Clearing first makes a reload replace the rows instead of appending to them.
                list.clear();
                if (style != null && style.equals("2")) {
                    // Both lists are rebuilt from the server data, so strId ids that match no item
                    // are dropped and the names come from the server. For example, strId "3,9"
                    // with items 3 and 7 leaves result_id ["3"].
                    result_id.clear();
                    result_str.clear();
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < result.size(); j++) {
                            String str1 = result.get(j);
                            String str2 = data.get(i).getHold_id();

                            if (str1.equals(str2)) {
                                data.get(i).setChecked(true);
                                //复制进获取数据之中
                                result_id.add(data.get(i).getHold_id());
                                result_str.add(data.get(i).getName1());
                            }
                        }
                    }

                }
                // Flags are set before the items are added, so the first draw already shows the
                // pre-selected items as checked.
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOther(JsonResult<NetBean.MatingListEntity> data, int id) {
                super.onOther(data, id);
                // Non-success responses only show the server message; the list keeps its current
                // rows.
                showMessage(data.getMessage());
            }
        });
        commonOkhttp.Execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.peitao_btn_sure)
    public void onViewClicked() {
        StringBuffer resultSb = new StringBuffer();
        StringBuffer result_str_Sb = new StringBuffer();
        // A comma follows every entry except the last. Ids ["3","7"] with names ["A","B"] give
        // "3,7" and "A,B", and no selection gives two empty strings.
        for (int i = 0; i < result_id.size(); i++) {
            resultSb.append(result_id.get(i));
            result_str_Sb.append(result_str.get(i));
            if (i != result_id.size() - 1) {
                resultSb.append(",");
                result_str_Sb.append(",");
            }
        }
        Intent intent = new Intent();
        intent.putExtra("strId", resultSb.toString());
        intent.putExtra("strName", result_str_Sb.toString());
        // The caller's onActivityResult receives result code 5 with the extras "strId" and
        // "strName".
        setResult(5, intent);
        finishActivity();
    }
}
