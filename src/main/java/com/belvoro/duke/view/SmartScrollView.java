/*
 * Extends ScrollView to report its vertical offset to an OnScrollListener, both while it is
 * touched and after the finger lifts. On ACTION_UP it posts a message to its Handler. The Handler
 * then polls every 5 ms and reports each offset until two reads match, so motion that continues
 * after release is also delivered.
 */
package com.belvoro.duke.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SmartScrollView extends ScrollView {
	

    /**
     * If scrollY differs from lastScrollY, the view is still moving, so the new value is stored
     * and another poll is queued. The offset is reported either way, so the resting position is
     * delivered once more.
     */
    private Handler	handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {        
            int scrollY = SmartScrollView.this.getScrollY();  
          
            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if(lastScrollY != scrollY){
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if(onScrollListener != null){
                onScrollListener.onScroll(scrollY);
            }
              
        };
    };

    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener{
        /**
         * 回调方法， 返回ScrollView滑动的Y方向距离
         * @param scrollY 、
         *              ScrollView滑动的Y方向距离
         */
        public void onScroll(int scrollY);
    }
    
    private OnScrollListener onScrollListener;
    
    // 判断滚动是否停留
    private int lastScrollY;
    

    public SmartScrollView(Context context) {
		super(context, null);
	}
	  
	public SmartScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	         
	public SmartScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    /**
     * 设置滚动接口
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener = onScrollListener;
    }   
    
    @Override 
    public boolean onTouchEvent(MotionEvent ev) {
        
    	if(onScrollListener!=null){   
    		// lastScrollY is updated only when a listener is set; it gives the handler its
    		// starting point.
    		lastScrollY =SmartScrollView.this.getScrollY();
    		onScrollListener.onScroll(lastScrollY);
		}   
           
        switch(ev.getAction()){
        case MotionEvent.ACTION_UP:
        	// Starts polling 20 ms after release.
        	handler.sendMessageDelayed(handler.obtainMessage(), 20);
            break;
        }
           
        return super.onTouchEvent(ev);
       
    }   	

}
