// Plain stand-in for the Baidu map SDK (renderer): the state of one map view: centre and zoom,
// map type, markers (kept in a list, drawn in zIndex order), the my-location layer, one info
// window, and the marker and map tap listeners. Draws that state on a plain background; no tiles.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private static final float DEFAULT_ZOOM = 12f;
    private static final int NORMAL_BACKGROUND = 0xFFF2EFE9;
    private static final int OTHER_BACKGROUND = 0xFF2E3B2E;
    private static final int MY_LOCATION_COLOR = 0xFF3385FF;
    private static final int DEFAULT_MARKER_COLOR = 0xFFE8453C;

    final MapView view;
    private final Projection projection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private MapStatus status = new MapStatus(new LatLng(0, 0), DEFAULT_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private final List<Overlay> overlays = new ArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private InfoWindow infoWindow;

    BaiduMap(MapView view) {
        this.view = view;
        this.projection = new Projection(this);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        view.requestLayout();
        view.invalidate();
    }

    /**
     * Moves at once; there is no animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    /**
     * Removes every marker and the info window.
     */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Shows the window's view on the map, replacing any window shown before.
     */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public Projection getProjection() {
        return projection;
    }

    /**
     * Places the info window's view, already measured by the map view, over its point.
     */
    void layoutInfoWindow() {
        if (infoWindow == null) {
            return;
        }
        View child = infoWindow.view;
        Point point = projection.toScreenLocation(infoWindow.position);
        int left = point.x - child.getMeasuredWidth() / 2;
        int bottom = point.y + infoWindow.yOffset;
        child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
    }

    /**
     * A tap at view pixel (x, y): the topmost marker under it gets the marker listener, otherwise
     * the map listener gets the tapped point.
     */
    void onTap(float x, float y) {
        List<Marker> markers = markersInDrawingOrder();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (hits(marker, x, y)) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void draw(Canvas canvas) {
        // Any map type other than MAP_TYPE_NORMAL only switches to a darker background in this
        // stub, whereas the Baidu SDK shows different map imagery for its other types, such as
        // satellite.
        canvas.drawColor(mapType == MAP_TYPE_NORMAL ? NORMAL_BACKGROUND : OTHER_BACKGROUND);
        if (myLocationEnabled && myLocationData != null) {
            drawMyLocation(canvas);
        }
        for (Marker marker : markersInDrawingOrder()) {
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
            } else {
                float r = dp(8);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(DEFAULT_MARKER_COLOR);
                canvas.drawCircle(point.x, point.y - r, r, paint);
            }
        }
    }

    /**
     * Forgets everything; the map view is going away.
     */
    void destroy() {
        hideInfoWindow();
        overlays.clear();
        onMarkerClickListener = null;
        onMapClickListener = null;
        myLocationData = null;
    }

    private void drawMyLocation(Canvas canvas) {
        MyLocationData data = myLocationData;
        MyLocationConfiguration config = myLocationConfiguration;
        Point point = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
        if (config != null && data.accuracy > 0) {
            float radius = (float) (data.accuracy / projection.metersPerPixel(data.latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config.accuracyCircleFillColor);
            canvas.drawCircle(point.x, point.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(config.accuracyCircleStrokeColor);
            canvas.drawCircle(point.x, point.y, radius, paint);
        }
        Bitmap custom = config != null && config.customMarker != null ? config.customMarker.getBitmap() : null;
        if (custom != null) {
            canvas.drawBitmap(custom, point.x - custom.getWidth() / 2f, point.y - custom.getHeight() / 2f, null);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(point.x, point.y, dp(8), paint);
        paint.setColor(MY_LOCATION_COLOR);
        canvas.drawCircle(point.x, point.y, dp(6), paint);
        if (config != null && config.enableDirection) {
            double angle = Math.toRadians(data.direction);
            paint.setStrokeWidth(dp(2));
            canvas.drawLine(point.x, point.y, point.x + (float) Math.sin(angle) * dp(14),
                    point.y - (float) Math.cos(angle) * dp(14), paint);
        }
    }

    private boolean hits(Marker marker, float x, float y) {
        Point point = projection.toScreenLocation(marker.getPosition());
        Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        float halfWidth = bitmap != null ? bitmap.getWidth() / 2f : dp(8);
        float height = bitmap != null ? bitmap.getHeight() : dp(16);
        return x >= point.x - halfWidth && x <= point.x + halfWidth && y >= point.y - height && y <= point.y;
    }

    /**
     * Markers by zIndex, and in the order added for equal zIndex; the last one is on top.
     */
    private List<Marker> markersInDrawingOrder() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return markers;
    }

    private float dp(float value) {
        return value * view.getResources().getDisplayMetrics().density;
    }
}
