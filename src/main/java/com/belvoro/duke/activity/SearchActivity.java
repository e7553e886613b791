/*
 * Hosts a two-page search screen, house search on page 0 and service search on page 1, with one
 * shared text field whose hint and text follow the selected page. On the house page a tap on the
 * field opens SearchHouseAddressActivity, and the picked name and coordinates come back through
 * onActivityResult to refresh the house fragment. On the service page the keyboard search action
 * stores the query in the "search" preference and refreshes the service fragment. selectName and
 * that preference keep each page's text across page switches, and leaving by cancel or back clears
 * the preference.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.FragmentPagerAdapter;
import com.belvoro.duke.fragment.SearchHouseFragment;
import com.belvoro.duke.fragment.SearchServiceFragment;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.search_et_search)
    EditText searchEtSearch;
    @Bind(R.id.search_tab)
    XTabLayout searchTab;

    @Bind(R.id.search_vp)
    NoScrollViewPager searchVp;

    private FragmentPagerAdapter mAdapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private SearchHouseFragment searchHouseFragment;
    private SearchServiceFragment searchServiceFragment;
    private String selectName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        hideTitleBar();

        initView();
    }

    private void initView() {
        titles.add("找房子");
        titles.add("找服务");

        // The fragments are also kept in fields so onActivityResult and the editor listener can
        // call refresh on them directly. List order sets page order and has to match titles.
        searchHouseFragment = new SearchHouseFragment();
        searchServiceFragment = new SearchServiceFragment();

        mFragments.add(searchHouseFragment);
        mFragments.add(searchServiceFragment);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);

        searchVp.setAdapter(mAdapter);
        searchTab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        searchTab.setupWithViewPager(searchVp);

        // Any non-empty whereFrom extra opens the service page with the service hint. Its value is
        // not otherwise used.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("whereFrom"))) {
            searchVp.setCurrentItem(1);
            searchEtSearch.setHint("找服务");
        }



        searchEtSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The hint doubles as the page marker: a tap opens the picker only when
                // onPageSelected has set the house hint, and it passes the current selectName with
                // request code 161.
                if (TextUtils.equals(searchEtSearch.getHint().toString(), "搜索小区或地名")) {
                    startActivityForResult(new Intent(SearchActivity.this, SearchHouseAddressActivity.class).putExtra("selectName", selectName), 161);
                }
            }
        });

        searchEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action only off page 0, and every other
                // action returns false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchVp.getCurrentItem() != 0) {
                    if (TextUtils.isEmpty(searchEtSearch.getText().toString())) {
                        showMessage("请输入服务");
                    } else {
                        SPUtils.savePreference(SearchActivity.this, "search", searchEtSearch.getText().toString());
                        if (searchVp.getCurrentItem() != 0) {
                            searchServiceFragment.refresh();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        searchVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows selectName, which is null and shows empty until a place is picked.
                // Other pages show the saved service query.
                if (position == 0) {
                    searchEtSearch.setHint("搜索小区或地名");
                    searchEtSearch.setText(selectName);
                } else {
                    searchEtSearch.setText(SPUtils.getPreference(SearchActivity.this, "search"));
                    searchEtSearch.setHint("找服务");

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 161 with result 160 and non-null data is handled. A missing lng or lat
        // extra becomes 0 before it reaches the fragment.
        if (requestCode == 161 && resultCode == 160 && data != null) {
            searchEtSearch.setFocusable(true);
            double lng = data.getDoubleExtra("lng", 0);
            double lat = data.getDoubleExtra("lat", 0);
            selectName = data.getStringExtra("selectName");
            searchEtSearch.setText(selectName);
            searchHouseFragment.refresh(lng, lat);
        }
    }



    @OnClick(R.id.search_tv_cancle)
    public void onViewClicked() {
        // Clears the saved query so onPageSelected cannot restore it in a later search screen.
        ScreenManagerUtils.getInstance().removeActivity(this);
        SPUtils.removePreference(this,"search");
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down so default handling does not run. Like cancel, it clears
        // the preference and removes the activity through ScreenManagerUtils.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            SPUtils.removePreference(this, "search");
            ScreenManagerUtils.getInstance().removeActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
