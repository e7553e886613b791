/*
 * Shows a web page in a fragment. newInstance puts the URL into the arguments, and onCreateView
 * binds the CustomWebView and hands it to an InWebView that loads that URL. onDestroyView calls
 * myDestroy on it before unbinding.
 */
package com.belvoro.duke.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.view.CustomWebView;
import com.belvoro.duke.view.InWebView;

public class CommonWebViewFragment extends Fragment {
    @Bind(R.id.fragment_details_cwv)
    CustomWebView fragmentDetailsCwv;
    private String url = "";
    private InWebView wv;


    public static CommonWebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        CommonWebViewFragment myFragment = new CommonWebViewFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commen_webview, null);
        ButterKnife.bind(this, view);

        initData();
        return view;
    }


    private void initData() {
        // The URL is read from the arguments each time the view is created, so a recreated view
        // loads the same page again.
        url = getArguments().getString("url");

        wv = new InWebView(fragmentDetailsCwv);
        wv.loadUrl(url);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // myDestroy runs before unbind, while the web view it wraps is still bound.
        if (wv != null) {
            wv.myDestroy();
        }
        ButterKnife.unbind(this);
    }
}
