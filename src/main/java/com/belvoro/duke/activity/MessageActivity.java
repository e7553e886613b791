/*
 * Shows the user's messages in a pull-to-refresh list, ten per page. page holds the next page
 * number to request. Pulling down resets it to 1 and reloads, and pulling up requests the next
 * page. setMessageInView clears the list when page is 1, appends the results, and advances page
 * only when items arrived.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.belvoro.duke.entity.MessageEntity;
import com.belvoro.duke.entity.MessageListEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class MessageActivity extends BaseActivity {
    @Bind(R.id.plv)
    PullToRefreshListView plv;
    /**
     * Backed by mData, so changes to mData appear only after notifyDataSetChanged.
     */
    private CommonAdapter mAdapter;
    private ArrayList<MessageEntity> mData;
    /**
     * Next page to request. It starts at 1 and grows only after a non-empty page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initTitle();
        initPlv();
        okhttpGetMessage();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("消息");
    }

    private void initPlv() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<MessageEntity>(this, mData, R.layout.item_message) {
            @Override
            public void convert(CommonViewHolder h, MessageEntity item, int position) {
                ImageView iv = (ImageView) h.getView(R.id.item_message_iv);
                TextView tvTitle = (TextView) h.getView(R.id.item_message_tv_title);
                TextView tvContent = (TextView) h.getView(R.id.item_message_tv_content);
                TextView tvTime = (TextView) h.getView(R.id.item_message_tv_time);

                tvTitle.setText(item.getTitle());
                tvContent.setText(item.getContent());
                // addtime is a timestamp, formatted as year-month-day hour:minute.
                String date = DateUtils.timeStampToData(item.getAddtime(), "yyyy-MM-dd HH:mm");
                tvTime.setText(date);

                String type = item.getType();
                // 按消息类型选择图标
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "1":
                            iv.setImageResource(R.mipmap.xiaox01);
                            break;
                        case "2":
                            iv.setImageResource(R.mipmap.xiaoxi02);
                            break;
                        case "3":
                            iv.setImageResource(R.mipmap.xiaoxi03);
                            break;
                        case "4":
                            iv.setImageResource(R.mipmap.xiaoxi03);
                            break;

                        case "5":
                            iv.setImageResource(R.mipmap.xiaox_fwxq);
                            break;
                        case "6":
                            iv.setImageResource(R.mipmap.xiaoxi02);
                            break;
                       case "7":
                            iv.setImageResource(R.mipmap.xiaoxi02);
                            break;
                        case "8":
                            iv.setImageResource(R.mipmap.xiaoxi03);
                            break;
                        default:
                            iv.setImageResource(R.mipmap.xiaox01);
                            break;
                    }
                }

            }
        };
        plv.setAdapter(mAdapter);
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page before the request makes setMessageInView clear the list, so a
                // pull-down replaces the content.
                page = 1;
                okhttpGetMessage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the current page, which already points past the last loaded one.
                okhttpGetMessage();
            }
        });
    }

    public void okhttpGetMessage(){
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental.example/index.php?m=Api&c=TenantCenter&a=myNews");
        // pageno is the 1-based page number, and pagesize fixes ten items per page.
        commonOkhttp.putParams("pageno",page+"");
        commonOkhttp.putParams("pagesize","10");
        commonOkhttp.putCallback(new MyGenericsCallback<MessageListEntity>(this) {
            @Override
            public void onSuccess(MessageListEntity data, int id) {
                super.onSuccess(data, id);
                // Any exception while filling the list is printed and swallowed.
                try {
                    setMessageInView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Error and other non-success results leave mData and page unchanged. They only
                // stop the refresh animation, so the list can be pulled again.
                plv.onRefreshComplete();
            }

            @Override
            public void onOther(JsonResult<MessageListEntity> data, int id) {
                super.onOther(data, id);
                plv.onRefreshComplete();
            }

        });
        commonOkhttp.Execute();
    }

    private void setMessageInView(MessageListEntity data) {
        // Example: page 1 returns 10 items, so the list is cleared, then holds 10, and page
        // becomes 2. A pull-up adding 10 more makes 20 and page 3. An empty reply then shows the
        // list_bottom text and page stays 3. An empty reply to page 1 just leaves an empty list.
        if (page == 1) mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
            page++;
        } else {
            if (page != 1) showMessage(getResources().getString(R.string.list_bottom));
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        plv.onRefreshComplete();
    }

}
