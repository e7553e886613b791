package com.belvoro.duke.base;

import android.os.Bundle;
import android.view.View;

/**
 * description: 懒加载 Fragment
 * For pages of a ViewPager: onFragmentFirstVisible runs once the page's view exists and the page is shown (also
 * when it is already the shown page as its view is created), so data loads only for pages the user opens.
 * onFragmentVisibleChange reports each change between shown and not shown while the view exists.
 * A page whose view is destroyed (off screen) and made again counts as new: its first showing loads again.
 */
public class LazyBaseFragment extends BaseFragment {
    private View rootView;
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (getUserVisibleHint()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    /**
     * The first time this page is shown with its view in place: load its data here.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * The page became shown (true) or stopped being shown (false).
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
