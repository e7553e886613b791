/*
 * Binds the WebView and the bottom button of CommenWebviewActivity by resource id, failing if
 * either view is missing from the layout, and clears both fields again on unbind.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class CommenWebviewActivity$$ViewBinder<T extends CommenWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commen_webview, "field 'commenWebview'");
    target.commenWebview = finder.castView(view, R.id.commen_webview, "field 'commenWebview'");
    view = finder.findRequiredView(source, R.id.web_btn_ht, "field 'webBtnHt'");
    target.webBtnHt = finder.castView(view, R.id.web_btn_ht, "field 'webBtnHt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once they are released.
    target.commenWebview = null;
    target.webBtnHt = null;
  }
}
