/*
 * Loads a three-level hierarchy of provinces, cities and counties from JSON and shows it in a
 * bottom popup with three linked wheels. It reports the chosen names and their region ids through
 * a callback. The constructor parses the data once into name lists, parallel id lists and lookup
 * maps. showLocalAddress builds the wheels, preselects the given defaults and links them, so a
 * province change refills cities and counties and a city change refills counties. The OK button
 * reads the current choice from selProvince, selCity and selZone, so setCallBack must be called
 * before OK is tapped.
 */
package com.belvoro.duke.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.duke.R;
import com.belvoro.duke.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopSelectAddress {
	private Context mContext;
	private Window mWindow;
	private CallBackAddress callBack;

	private CycleWheelView cwvProvince;
	private CycleWheelView cwvCity;
	private CycleWheelView cwvZone;

	private String selProvince;
	private String selCity;
	private String selZone;
	
	private String defaultProvince;
	private String defaultCity;
	private String defaultZone;

	/**
	 * Province names in parse order; index i matches the region id at index i of mPro.
	 */
	private List<String> mOptions1Items = new ArrayList<String>();
	/**
	 * All city names from every province in one flat list, parallel to mCity. A name that occurs
	 * in two provinces resolves through indexOf to the id of its first occurrence.
	 */
	private List<String> mOptions2Items = new ArrayList<String>();
	/**
	 * All county names in one flat list, parallel to mCou in the same way.
	 */
	private List<String> mOptions3Items = new ArrayList<String>();
	/**
	 * Maps a province name to its city names, which fill the city wheel.
	 */
	private Map<String, ArrayList<String>> mCitiesDatas = new HashMap<String, ArrayList<String>>();
	/**
	 * Maps a key built by areaKey from the province and city names to that city's county names.
	 */
	private Map<String, ArrayList<String>> mAreasDatas = new HashMap<String, ArrayList<String>>();
	private List<String> mAreasStr = new ArrayList<String>();
	private List<String> mCityStr = new ArrayList<String>();
	private List<String> mPro = new ArrayList<String>();
	private List<String> mCity = new ArrayList<String>();
	private List<String> mCou = new ArrayList<String>();

	public PopSelectAddress(Context context, Window window, String province, String city, String zone) {
		mContext = context;
		mWindow = window;
		defaultProvince = province;
		defaultCity = city;
		defaultZone = zone;
		setData();
	}

	public void setCallBack(CallBackAddress call) {
		this.callBack = call;
	}

	String outFilePath;
	String addressJson = "";
	/**
	 * Expects a JSON array of provinces, each with region_name, region_id and a sub array of
	 * cities of the same shape, whose sub arrays hold counties. Each name is appended in the same
	 * step as its id, so each name list stays index-aligned with its id list. Any exception is
	 * printed and swallowed, which keeps whatever was read before it.
	 */
	public void setData() {
		try {
			JSONObject json = null;
			JSONArray arr = new JSONArray(FileUtils.initJsonData(mContext));

			mOptions1Items = new ArrayList<String>();
			for (int i = 0; i < arr.length(); i++) {
				json = arr.getJSONObject(i);
				String pro = json.getString("region_name");// 省份名
				mOptions1Items.add(pro);
				mPro.add(json.getString("region_id"));
				JSONArray cities = json.getJSONArray("sub");
				ArrayList<String> fujian_city = new ArrayList<String>();
				for (int j = 0; j < cities.length(); j++) {
					JSONObject city = cities.getJSONObject(j);// 市
					String strCity = city.getString("region_name");// 市的名字
					fujian_city.add(strCity);
					mCity.add(city.getString("region_id"));
					mOptions2Items.add(strCity);
					JSONArray counties = city.getJSONArray("sub");
					ArrayList<String> fujian_counties = new ArrayList<String>();
					for (int k = 0; k < counties.length(); k++) {
						String strCounty = counties.getJSONObject(k).getString("region_name");// 区的名字
						fujian_counties.add(strCounty);
						mCou.add(counties.getJSONObject(k).getString("region_id"));
						mOptions3Items.add(strCounty);
					}
					// Keyed by province and city name, so cities sharing a name keep their own
					// counties.
					mAreasDatas.put(areaKey(pro, strCity), fujian_counties);
				}
				mCitiesDatas.put(pro, fujian_city);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showLocalAddress() {
		// Dims the host window while the popup is open; the dismiss listener sets the alpha back
		// to 1.
		backgroundAlpha(0.8f);
		View view = LayoutInflater.from(mContext).inflate(R.layout.pop_address, null);
		final PopupWindow popAddress = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		TextView ok = (TextView) view.findViewById(R.id.pop_address_ok);
		ok.setText("确定");
		TextView cancel = (TextView) view.findViewById(R.id.pop_address_cancel);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popAddress.dismiss();
				callBack.onClickOk(selProvince, selCity, selZone);
				// Finds each id by taking the position of the selected name in its flat name list
				// and reading the same position in the matching id list. If a city or county name
				// is not found, indexOf gives -1 and the province id is sent instead; for example,
				// when selZone matches no county, the third argument is the province id.
				callBack.onClickCode(mPro.get(mOptions1Items.indexOf(selProvince)),
						mOptions2Items.indexOf(selCity) == -1 ? mPro.get(mOptions1Items.indexOf(selProvince)) : mCity.get(mOptions2Items.indexOf(selCity)),
						mOptions3Items.indexOf(selZone) == -1 ? mPro.get(mOptions1Items.indexOf(selProvince)) : mCou.get(mOptions3Items.indexOf(selZone)));
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popAddress.dismiss();
			}
		});

		cwvProvince = (CycleWheelView) view.findViewById(R.id.pop_address_cwv_province);
		cwvCity = (CycleWheelView) view.findViewById(R.id.pop_address_cwv_city);
		cwvZone = (CycleWheelView) view.findViewById(R.id.pop_address_cwv_zone);
		cwvProvince.setLabels(mOptions1Items);
		// Selects a default province by its position in the list; with no default, the first
		// province is shown and recorded as the selection.
		if(!TextUtils.isEmpty(defaultProvince)){
			cwvProvince.setSelection(mOptions1Items.indexOf(defaultProvince));
		}else{
			cwvProvince.setSelection(0);
			selProvince = cwvProvince.getSelectLabel();
		}
		cwvProvince.setLabelSelectColor(mContext.getResources().getColor(R.color.maincolor));
		cwvProvince.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {

			@Override
			public void onItemSelected(int position, String label) {
				selProvince = label;
				cwvCity.setLabelSelectColor(mContext.getResources().getColor(R.color.maincolor));
				cwvZone.setLabelSelectColor(mContext.getResources().getColor(R.color.maincolor));
				cwvCity.setLabels(mCitiesDatas.get(cwvProvince.getSelectLabel()));
				cwvZone.setLabels(mAreasDatas.get(areaKey(cwvProvince.getSelectLabel(), cwvCity.getSelectLabel())));
				// The default city and county are applied only on the first province event. Every
				// later province change resets both wheels to their first entry and records those
				// labels.
				if(isFirstProvince){
					isFirstProvince = false;
					if(!TextUtils.isEmpty(defaultCity)){
						// Looks up the default city in the default province's list; the default
						// county is looked up under the key for the shown province and the default
						// city.
						cwvCity.setSelection(mCitiesDatas.get(defaultProvince).indexOf(defaultCity));
					}else{
						cwvCity.setSelection(0);
						selCity = cwvCity.getSelectLabel();
					}
	
					if(!TextUtils.isEmpty(defaultZone)){
						cwvZone.setSelection(mAreasDatas.get(areaKey(cwvProvince.getSelectLabel(), defaultCity)).indexOf(defaultZone));
					}else{
						cwvZone.setSelection(0);
						selZone = cwvZone.getSelectLabel();
					}
				}else{
					cwvCity.setSelection(0);
					cwvZone.setSelection(0);
					selCity = cwvCity.getSelectLabel();
					selZone = cwvZone.getSelectLabel();
				}
			}
		});

		if(TextUtils.isEmpty(defaultProvince)){
			mCityStr = mCitiesDatas.get(cwvProvince.getSelectLabel());
			selCity = cwvProvince.getSelectLabel();
		}else{
			mCityStr = mCitiesDatas.get(defaultProvince);
		}
		// The initial city list comes from the default province if one is given, otherwise from
		// the province currently shown.
		cwvCity.setLabels(mCityStr);
		if(!TextUtils.isEmpty(defaultCity)){
			cwvCity.setSelection(mCityStr.indexOf(defaultCity));
		}else{
			cwvCity.setSelection(0);
			selCity = cwvCity.getSelectLabel();
		}
		cwvCity.setLabelSelectColor(mContext.getResources().getColor(R.color.maincolor));
		cwvCity.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {

			@Override
			public void onItemSelected(int position, String label) {
				selCity = label;
				cwvZone.setLabels(mAreasDatas.get(areaKey(cwvProvince.getSelectLabel(), cwvCity.getSelectLabel())));
				// As with provinces, only the first city event applies the default county; later
				// city changes reset the county wheel to its first entry.
				if(isFirstCity){
					isFirstCity = false;
					if(!TextUtils.isEmpty(defaultZone)){
						cwvZone.setSelection(mAreasDatas.get(areaKey(cwvProvince.getSelectLabel(), defaultCity)).indexOf(defaultZone));
					}else{
						cwvZone.setSelection(0);
						selZone = cwvZone.getSelectLabel();
					}
				}else{
					cwvZone.setSelection(0);
					selZone = cwvZone.getSelectLabel();
				}
			}
		});


		// With a default city, the county list is keyed by that city; otherwise it is keyed by the
		// city the wheel currently shows.
		if(TextUtils.isEmpty(defaultCity)){
			mAreasStr = mAreasDatas.get(areaKey(cwvProvince.getSelectLabel(), cwvCity.getSelectLabel()));
		}else{
			mAreasStr = mAreasDatas.get(areaKey(cwvProvince.getSelectLabel(), defaultCity));
		}
		cwvZone.setLabels(mAreasStr);
		if(!TextUtils.isEmpty(defaultZone)){
			cwvZone.setSelection(mAreasStr.indexOf(defaultZone));
		}else{
			cwvZone.setSelection(0);
			selZone = cwvZone.getSelectLabel();
		}
		cwvZone.setLabelSelectColor(mContext.getResources().getColor(R.color.maincolor));
		cwvZone.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {

			@Override
			public void onItemSelected(int position, String label) {
				selZone = label;
			}
		});

		popAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		// Lets touches outside the popup dismiss it; a background drawable is set because
		// PopupWindow needs one for this on older Android versions.
		popAddress.setOutsideTouchable(true);
		popAddress.setBackgroundDrawable(new BitmapDrawable());
		popAddress.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Changes the alpha of the whole host window, 0.8 while the popup is open and 1 after it is
	 * dismissed.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.alpha = bgAlpha;
		mWindow.setAttributes(lp);
	}

	/**
	 * Joins the names with a bar, so equal city names in different provinces get distinct keys;
	 * for example, "P" and "C" give "P|C".
	 */
	private String areaKey(String province, String city) {
		return province + "|" + city;
	}

	/**
	 * Let the first selection event of each wheel apply the defaults. Nothing resets them, so a
	 * second showLocalAddress on the same instance resets the wheels to their first entries
	 * instead.
	 */
	boolean isFirstProvince = true;
	boolean isFirstCity = true;

	/**
	 * onClickOk receives the selected names and onClickCode receives the matching region ids.
	 */
	public interface CallBackAddress {
		public void onClickOk(String province, String city, String zone);
		public void onClickCode(String province, String city, String zone);

	}
}
