/*
 * A province, city and county address picker shown as a popup of three wheels at the bottom of the
 * screen. All three levels come from the same endpoint: the province list is requested with no
 * parameter, and each child list is requested with the chosen parent id as "pid".
 * showChoiceAddress starts the province request. Its response builds and shows the popup and fills
 * the province wheel. Choosing a province requests its cities, and each city response then
 * requests the counties of the selected city. The entity lists and selected ids are shared between
 * the responses, the wheel listeners and the OK handler, which maps wheel positions back to
 * entries.
 */
package com.belvoro.duke.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.duke.R;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.ProvinceListBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择地址
 */
public class PopSelectAddressG {

    private Activity mActivity;
    private Context mContext;
    private Window mWindow;
    /**
     * Preset ids used to preselect wheel items. They come either from the second constructor or,
     * for province and city, from matching preset names against response items.
     */
    private String getSelProvince, getSelCity, getSelZone;
    /**
     * Preset names from the first constructor, compared with item names in each province or city
     * response.
     */
    private String selProvince,selCity;
    private PopupWindow popAddress;
    private CycleWheelView cwvProvince, cwvCity, cwvZone;
    /**
     * The label lists and id lists hold, at the same index, the name and id of the entry at that
     * index in the matching entity, so a wheel position indexes all three.
     */
    private List<String> provinceList = new ArrayList<String>();
    private List<String> cityList = new ArrayList<String>();
    private List<String> countyList = new ArrayList<String>();
    private List<String> provinceListId = new ArrayList<String>();
    private List<String> cityListId = new ArrayList<String>();
    private List<String> countyListId = new ArrayList<String>();
    /**
     * These start empty, so the OK handler's size checks see an empty level until its response
     * replaces the entity.
     */
    private NetBean.ProvinceListEntity provinceEntity = new NetBean.ProvinceListEntity();
    private NetBean.ProvinceListEntity cityEntity = new NetBean.ProvinceListEntity();
    private NetBean.ProvinceListEntity countyEntity = new NetBean.ProvinceListEntity();
    private View view;
    /**
     * The selected ids also mark which parent the latest request was made for; the city and county
     * responses compare against them to drop stale replies.
     */
    private String selProvinceId;//选择的省级地址id
    private String selCityId;//选择的市级地址id
    private String selZoneId;//选择的县级地址id
    private CallBackAddress callBack;

    /***
     * 联动地址选择，不全部选择
     * @param mActivity activity
     * @param mContext context
     * @param mWindow window
     * @param selProvince 省
     * @param selCity 市
     */
    public PopSelectAddressG(Activity mActivity, Context mContext, Window mWindow, String selProvince, String selCity){
        // Preset names only; the id fields stay null until a response item's name matches, and
        // getSelZone stays null, so the county wheel starts at its first entry.
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mWindow = mWindow;
        this.selProvince = selProvince;
        this.selCity = selCity;
    }

    /***
     * 联动地址选择，全部选择
     * @param mActivity activity
     * @param mContext context
     * @param mWindow window
     * @param getSelProvinceId 省id
     * @param getSelCityId 市id
     * @param getSelZoneId 县id
     */
    public PopSelectAddressG(Activity mActivity, Context mContext, Window mWindow, String getSelProvinceId, String getSelCityId, String getSelZoneId){
        // Preset ids are used directly, while selProvince and selCity stay null, so name matching
        // is skipped.
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mWindow = mWindow;
        this.getSelProvince = getSelProvinceId;
        this.getSelCity = getSelCityId;
        this.getSelZone = getSelZoneId;
    }

    /**
     * 接口回调
     * @param callBack CallBackAddress
     */
    public void setCallBack(CallBackAddress callBack){
        // With no callback set, OK only dismisses the popup and Cancel does nothing.
        this.callBack = callBack;
    }

    /**
     * Nothing appears until the province response arrives with at least one entry; exceptions
     * thrown while starting the request are printed rather than passed to the caller.
     */
    public void showChoiceAddress(){
        try{
            okhttpProvince();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dims the host window to 0.8 alpha and creates a focusable popup (fourth argument true)
     * holding the inflated layout. It is called only while view is null, so the popup is built
     * once.
     */
    private void initView(){
        backgroundAlpha(0.8F);
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_address, null);
        popAddress = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);

        TextView tvOk = (TextView) view.findViewById(R.id.pop_address_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.pop_address_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {//点击完成
            @Override
            public void onClick(View v) {
                // The popup is dismissed before onClickOk runs, so the dismiss listener
                // (onClickDismiss and alpha restore) fires first.
                popAddress.dismiss();
                if (callBack == null) {
                    return;
                }
                // The first empty level decides which beans are passed; deeper levels are null.
                // For example, if the city response was an empty list, cityEntity.size() is 0 and
                // only the province at the wheel's position is returned. Each wheel position is
                // used as an index into the entity whose names were set as that wheel's labels.
                if (provinceEntity.size() == 0) {
                    int intCity = cwvCity.getSelection();
                    int intZone = cwvZone.getSelection();
                    callBack.onClickOk(null,cityEntity.get(intCity),countyEntity.get(intZone));
                } else if (cityEntity.size() == 0) {
                    int intProcvince = cwvProvince.getSelection();
                    callBack.onClickOk(provinceEntity.get(intProcvince), null, null);
                } else if (countyEntity.size() == 0) {
                    int intProcvince = cwvProvince.getSelection();
                    int intCity = cwvCity.getSelection();
                    callBack.onClickOk(provinceEntity.get(intProcvince), cityEntity.get(intCity),null);
                } else {
                    int intProcvince = cwvProvince.getSelection();
                    int intCity = cwvCity.getSelection();
                    int intZone = cwvZone.getSelection();
                    callBack.onClickOk(provinceEntity.get(intProcvince), cityEntity.get(intCity),countyEntity.get(intZone));
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {//点击取消
            @Override
            public void onClick(View view) {
                // Cancel does not dismiss by itself; the callback receives the popup and decides
                // whether to close it.
                if(callBack != null)callBack.onClickCancel(popAddress);
            }
        });

        cwvProvince = (CycleWheelView) view.findViewById(R.id.pop_address_cwv_province);
        cwvCity = (CycleWheelView) view.findViewById(R.id.pop_address_cwv_city);
        cwvZone = (CycleWheelView) view.findViewById(R.id.pop_address_cwv_zone);

        // Runs on every dismissal, whether by OK, by an outside touch or by the callback, and
        // restores full window opacity.
        popAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {//popwindow消失的监听
            @Override
            public void onDismiss() {
                if (callBack != null){
                    callBack.onClickDismiss(popAddress);
                }
                backgroundAlpha(1f);
            }
        });
        popAddress.setOutsideTouchable(true);//点击外部消失
        // A non-null background drawable is what lets PopupWindow react to outside touches and the
        // back key on older Android versions.
        popAddress.setBackgroundDrawable(new BitmapDrawable());
        popAddress.showAtLocation(view, Gravity.BOTTOM, 0, 0);//控制popw距离底部

    }

    /**
     * The province list is requested without "pid".
     */
    private void okhttpProvince(){
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://shop.example/index.php?m=Api&c=Services&a=optionAddress");
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.ProvinceListEntity>(mActivity, false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(NetBean.ProvinceListEntity data, int code) {
                super.onSuccess(data, code);
                provinceEntity = data;
                provinceList.clear();
                provinceListId.clear();
                // If several items carry the preset name, the last one's id wins.
                for(ProvinceListBean item : data){
                    if(!TextUtils.isEmpty(selProvince)){
                        if(item.getName().equals(selProvince)){
                            getSelProvince = item.getCityid();
                        }
                    }
                    provinceList.add(item.getName());
                    provinceListId.add(item.getCityid());
                }

                // An empty province response restores opacity and shows no popup.
                if(provinceEntity == null || provinceEntity.size() == 0){
                    backgroundAlpha(1f);
                }else {
                    // Only the first non-empty response builds and shows the popup; later
                    // responses just refill the province wheel.
                    if (view == null)initView();
                    if (provinceList != null && provinceList.size() > 0) {
                        cwvProvince.setLabels(provinceList);

                        if (!TextUtils.isEmpty(getSelProvince)) {
                            // A preset id that is not in the list falls back to the first entry;
                            // for example, indexOf returns -1, index becomes 0 and the first
                            // province is selected.
                            int index = provinceListId.indexOf(getSelProvince);
                            if(index == -1){
                                index = 0;
                            }
                            cwvProvince.setSelection(index);
                            selProvinceId = provinceEntity.get(index).getCityid();
                        } else {
                            cwvProvince.setSelection(0);
                            selProvinceId = provinceEntity.get(0).getCityid();
                        }

                        cwvProvince.setLabelSelectColor(mContext.getResources().getColor(R.color.maincolor));
                        // The new id is stored before the city request starts, so a response for a
                        // previously chosen province no longer matches selProvinceId and is
                        // ignored.
                        cwvProvince.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                selProvinceId = provinceEntity.get(position).getCityid();
                                try {
                                    okhttpCity(selProvinceId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        cwvProvince.setLabels(provinceList);
                    }
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.ProvinceListEntity> data, int code) {
                super.onOther(data, code);
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * Requests the children of the given province id and fills the city wheel, then chains the
     * county request.
     */
    private void okhttpCity(final String id){
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://shop.example/index.php?m=Api&c=Services&a=optionAddress");
        commonOkhttp.putParams("pid",id);
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.ProvinceListEntity>(mActivity, false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(NetBean.ProvinceListEntity data, int code) {
                super.onSuccess(data, code);
                // Example: the user scrolls to province A, then to B; if A's cities arrive after B
                // was chosen, id A differs from selProvinceId B and the response is dropped.
                if (!TextUtils.equals(id, selProvinceId)) {
                    return;
                }
                cityEntity = data;
                cityList.clear();
                cityListId.clear();
                for (ProvinceListBean city : data) {
                    // getSelCity keeps the last matched id, so under later provinces it is usually
                    // absent and the wheel falls back to the first city.
                    if(!TextUtils.isEmpty(selCity)){
                        if (selCity.equals(city.getName())) {
                            getSelCity = city.getCityid();
                        }
                    }
                    cityList.add(city.getName());
                    cityListId.add(city.getCityid());
                }

                if (cityList != null && cityList.size() > 0) {
                    cwvCity.setLabels(cityList);

                    if (!TextUtils.isEmpty(getSelCity)) {
                        int index = cityListId.indexOf(getSelCity);
                        if(index == -1){//重置
                            index = 0;
                        }
                        selCityId = cityEntity.get(index).getCityid();
                        cwvCity.setSelection(index);
                    } else {
                        cwvCity.setSelection(0);
                        selCityId = cityEntity.get(0).getCityid();
                    }

                    // The county request follows right after the city wheel is filled, using the
                    // preselected city, so the county wheel tracks the city wheel without further
                    // scrolling.
                    try {
                        okhttpCounty(selCityId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    cwvCity.setLabelSelectColor(mContext.getResources().getColor(R.color.maincolor));
                    cwvCity.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String label) {
                            selCityId = cityEntity.get(position).getCityid();
                            try {
                                okhttpCounty(selCityId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // An empty city list clears the wheel's labels, and cityEntity is now empty,
                    // so OK reports only the province.
                    cwvCity.setLabels(cityList);
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.ProvinceListEntity> data, int code) {
                super.onOther(data, code);
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * Requests the children of the given city id and fills the county wheel; this is the last
     * level, so no further request is chained.
     */
    private void okhttpCounty(final String id){
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://shop.example/index.php?m=Api&c=Services&a=optionAddress");
        commonOkhttp.putParams("pid",id);
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.ProvinceListEntity>(mActivity,false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(NetBean.ProvinceListEntity data, int code) {
                super.onSuccess(data, code);
                // Drops the response when the city selection changed after this request started.
                if (!TextUtils.equals(id, selCityId)) {
                    return;
                }
                countyEntity = data;
                countyList.clear();
                countyListId.clear();
                for (ProvinceListBean county : data) {
                    countyList.add(county.getName());
                    countyListId.add(county.getCityid());
                }
                if (countyList != null && countyList.size() > 0) {
                    cwvZone.setLabels(countyList);

                    // getSelZone is set only by the second constructor; with the first one the
                    // county wheel always starts at index 0.
                    if (!TextUtils.isEmpty(getSelZone)) {
                        int index = countyListId.indexOf(getSelZone);
                        if(index == -1){
                            index = 0;
                        }
                        cwvZone.setSelection(index);
                        selZoneId = countyEntity.get(index).getCityid();
                    } else {
                        cwvZone.setSelection(0);
                        selZoneId = countyEntity.get(0).getCityid();
                    }

                    cwvZone.setLabelSelectColor(mContext.getResources().getColor(R.color.maincolor));
                    cwvZone.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String label) {
                            // Only records the chosen id; the county level has no children to
                            // load.
                            selZoneId = countyEntity.get(position).getCityid();
                        }
                    });
                } else {
                    cwvZone.setLabels(countyList);
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.ProvinceListEntity> data, int code) {
                super.onOther(data, code);
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * Sets the host window's alpha, from 0.0 to 1.0. It is used with 0.8 while the popup is open
     * and 1 when it closes, and callers can also use it directly.
     */
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mWindow.setAttributes(lp);
    }

    /**
     * onClickOk receives a null bean for each level below the first empty one; onClickCancel gets
     * the popup to close; onClickDismiss runs on every dismissal.
     */
    public interface CallBackAddress{//回掉接口
        void onClickOk(ProvinceListBean provinceListBean,ProvinceListBean cityListBean,ProvinceListBean countyListBean);

        void onClickCancel(PopupWindow popupWindow);

        void onClickDismiss(PopupWindow popupWindow);
    }

}
