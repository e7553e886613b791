// Small working replacement, written for this app, of the PullToRefreshListViewTop list that the
// app uses with the handmark pull-to-refresh library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The reviews list on the lower page of the service details (a DragLayout). At the top of the
 * list a downward drag is never taken as a pull to refresh, whatever the mode: it is left to the
 * enclosing layout, which brings the upper page back. Pulling up at the bottom loads more as in
 * PullToRefreshListView.
 */
public class PullToRefreshListViewTop extends PullToRefreshListView {

    public PullToRefreshListViewTop(Context context) {
        super(context);
    }

    public PullToRefreshListViewTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return false;
    }
}
