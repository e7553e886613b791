/*
 * Shows paged service search results in a pull-to-refresh list, querying the server with the
 * search text stored in preferences under "search". A fresh load (becoming visible, refresh() or
 * pulling down) resets page to 1 before calling searchService, while pulling up keeps the current
 * page. The success callback clears sList on page 1, appends any non-empty result and advances
 * page. The adapter and the item click handler both read sList as their shared backing list. Views
 * are bound in onCreateView and unbound in onDestroyView.
 */
package com.belvoro.duke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.LifeServiceDetailsActivity;
import com.belvoro.duke.base.LazyBaseFragment;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.SearchServiceBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchServiceFragment extends LazyBaseFragment {

    /**
     * Filled by ButterKnife in onCreateView and set to null by the unbind in onDestroyView, so
     * callbacks arriving later must check it.
     */
    @Bind(R.id.search_service_lv)
    PullToRefreshListView searchServiceLv;
    private CommonAdapter adapter;
    /**
     * Next 1-based page to request; it is incremented only after a response that holds at least
     * one item.
     */
    private int page = 1;
    /**
     * Mutated in place rather than replaced, because the adapter keeps this same list instance.
     */
    private List<SearchServiceBean> sList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_service, null);
        ButterKnife.bind(this, view);
        // Must run after bind, since setAdapter dereferences searchServiceLv.
        setAdapter();
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible it reloads from page 1, so the list reflects the
        // current stored search text.
        if (isVisible) {
            page = 1;
            searchService();
        }
    }

    public void refresh() {
        page = 1;
        searchService();
    }

    private void setAdapter() {
        adapter = new CommonAdapter<SearchServiceBean>(getContext(), sList, R.layout.item_service_list) {
            @Override
            public void convert(CommonViewHolder holder, SearchServiceBean item, int position) {
                holder.setImageURL(R.id.item_service_list_img_photo, "http://www.service-app.example" + item.getMain_img(), R.mipmap.img_750_560, R.mipmap.img_750_560);
                holder.setText(R.id.item_service_list_tv_name, item.getTitle());
                // Type codes "1", "2" and "3" set a label; any other code leaves the type text
                // view as it already was.
                if (item.getService_type().equals("1")) {
                    holder.setText(R.id.item_service_list_tv_type, "保洁");
                } else if (item.getService_type().equals("2")) {
                    holder.setText(R.id.item_service_list_tv_type, "维修");
                } else if (item.getService_type().equals("3")) {
                    holder.setText(R.id.item_service_list_tv_type, "搬家");
                }
            }
        };
        searchServiceLv.setAdapter(adapter);
        // BOTH enables pulling down to reload from the start and pulling up to append the next
        // page.
        searchServiceLv.setMode(PullToRefreshBase.Mode.BOTH);
        searchServiceLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                searchService();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: this fetches the page number already advanced by the last
                // non-empty success.
                searchService();
            }
        });
        searchServiceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The offset of one skips the header row the pull-to-refresh list places before
                // the data rows, so position 1 opens sList.get(0).
                startActivity(new Intent(getActivity(), LifeServiceDetailsActivity.class)
                        .putExtra("serviceType", sList.get(position - 1).getService_type())
                        .putExtra("id", sList.get(position - 1).getService_id()));
            }
        });
    }

    private void searchService() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service-app.example/index.php?m=Api&c=HomePage&a=search");
        // The search text is read from preferences at request time, not when the fragment is
        // created.
        commonOkhttp.putParams("content", SPUtils.getPreference(getActivity(), "search"));
        commonOkhttp.putParams("type", "2");
        commonOkhttp.putParams("page", "" + page);
        commonOkhttp.putParams("pagesize", "10");

        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.SearchServiceEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.SearchServiceEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    // Example: after pages 1 and 2 have loaded, page is 3; a pull down sets page
                    // to 1, so the 20 existing items are cleared before the fresh ones are added.
                    if (page == 1) {
                        sList.clear();
                    }
                    if (data != null && data.size() > 0) {
                        sList.addAll(data);
                        page++;
                    } else {
                        // An empty result leaves page unchanged, so the next pull up asks for the
                        // same page again.
                        commonOkhttp.showNoData(getContext(), page);
                    }

                    adapter.notifyDataSetChanged();
                    searchServiceLv.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The response can arrive after onDestroyView has nulled the field.
                if (searchServiceLv != null) {
                    searchServiceLv.onRefreshComplete();
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.SearchServiceEntity> data, int code) {
                super.onOther(data, code);
                if (searchServiceLv != null) {
                    searchServiceLv.onRefreshComplete();
                }
            }
        });
        // Called last, after the URL, parameters and callback are all set.
        commonOkhttp.Execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
