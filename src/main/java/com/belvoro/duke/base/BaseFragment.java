/*
 * Base fragment that lets subclasses show a toast message through ToastUtils using the host
 * activity.
 */
package com.belvoro.duke.base;

import android.support.v4.app.Fragment;

import com.belvoro.duke.utils.ToastUtils;

/**
 * description: BaseFragment
 */

public class BaseFragment extends Fragment {
    public void showMessage(String str) {
        ToastUtils.getInstance(getActivity()).showMessage(str);
    }
}
