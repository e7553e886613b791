// Plain stand-in for the Baidu map SDK (search server): searches the places in the class path
// file baidu/places.json ([{name, address, city, lat, lng}]) for those in the city asked for
// (a trailing 市 is ignored) whose name or address contains the keyword. Answers on the main
// thread: NO_ERROR with the page, RESULT_NOT_FOUND (also past the last page), or
// AMBIGUOUS_KEYWORD with the other cities that have matches.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PoiSearch {
    private static final String TAG = "PoiSearch";
    private static final String PLACES = "baidu/places.json";

    private static List<PoiInfo> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a search; false if this search object is destroyed. The answer comes after this returns.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed) {
            return false;
        }
        // Unlike the real SDK, which asks Baidu's server, the matching runs here on the calling
        // thread before this returns, and the first search in the process also reads and parses
        // the places file on that thread.
        final PoiResult result = search(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Stops answering; searches not yet answered are dropped.
     */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static PoiResult search(PoiCitySearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim().toLowerCase(Locale.ROOT);
        String city = cityName(option.city);
        List<PoiInfo> inCity = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        if (!keyword.isEmpty()) {
            for (PoiInfo place : places()) {
                if (!contains(place.name, keyword) && !contains(place.address, keyword)) {
                    continue;
                }
                if (!city.isEmpty() && cityName(place.city).equals(city)) {
                    inCity.add(place);
                } else {
                    otherCities.add(place.city);
                }
            }
        }
        List<PoiInfo> none = Collections.emptyList();
        List<CityInfo> noCities = Collections.emptyList();
        if (inCity.isEmpty()) {
            if (option.pageNum > 0 || otherCities.isEmpty()) {
                return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, none, noCities);
            }
            List<CityInfo> suggestions = new ArrayList<>();
            for (String name : otherCities) {
                CityInfo info = new CityInfo();
                info.city = name;
                suggestions.add(info);
            }
            return new PoiResult(SearchResult.ERRORNO.AMBIGUOUS_KEYWORD, none, suggestions);
        }
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        int from = Math.max(0, option.pageNum) * capacity;
        if (from >= inCity.size()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, none, noCities);
        }
        List<PoiInfo> page = new ArrayList<>(inCity.subList(from, Math.min(inCity.size(), from + capacity)));
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, page, noCities);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /**
     * "石家庄市" and "石家庄" name the same city; null or blank names none.
     */
    private static String cityName(String city) {
        String name = city == null ? "" : city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static synchronized List<PoiInfo> places() {
        if (places == null) {
            places = readPlaces();
        }
        return places;
    }

    private static List<PoiInfo> readPlaces() {
        List<PoiInfo> list = new ArrayList<>();
        InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream(PLACES);
        // The real SDK reads no such file. Here a missing file gives an empty list, and a read or
        // parse error keeps only the places read before it. The static cache keeps that result, so
        // the file is not read again and later searches answer RESULT_NOT_FOUND for the missing
        // places.
        if (in == null) {
            Log.e(TAG, PLACES + " is not on the class path: no places to search");
            return list;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PoiInfo place = new PoiInfo();
                place.name = item.getString("name");
                place.address = item.optString("address", "");
                place.city = item.getString("city");
                place.location = new LatLng(item.getDouble("lat"), item.getDouble("lng"));
                list.add(place);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot read " + PLACES, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return list;
    }
}
