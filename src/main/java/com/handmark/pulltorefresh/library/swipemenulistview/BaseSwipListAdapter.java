/*
 * A base list adapter that lets subclasses turn off swiping for particular positions; by default,
 * every position can be swiped.
 */
package com.handmark.pulltorefresh.library.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
    public boolean getSwipEnableByPosition(int position){
        return true;
    }
}
