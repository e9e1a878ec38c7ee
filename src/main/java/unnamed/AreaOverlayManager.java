/*
 * Places and tracks property markers on a Baidu map: area markers drawn from inflated layouts,
 * subway station bubbles and plain station icons, a 1000-metre circle around the chosen station,
 * route polylines and one search pin. Marker clicks arrive in onMarkerClick, which reads the
 * MarkAdditionInfo stored in each marker's extra bundle and routes by grade to
 * highlightAreaMarker, selectStationMarker or a zoom-and-clear, then reports through the Listener.
 * Each overlay added is kept in a list for its kind, so the clear methods can later remove exactly
 * that kind. The selected area and station markers are held in fields so their icons can be
 * swapped back when the selection moves. Icons are built by measuring and laying out an unattached
 * view and reading its drawing cache, styled by zoom level, grade, business type and selection
 * state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapMarkModel;
import com.garvimex.lovehouse.ui.map.MarkAdditionInfo;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 楼盘地图的overlay manager
 */
public final class AreaOverlayManager extends OverlayManager implements BaiduMap.OnMarkerClickListener {
    
    /**
     * Used to inflate marker layouts and read resources; offsetLatLng casts it to Activity, so
     * that path needs an Activity here.
     */
    private Context mContext;
    
    /**
     * Bundle key under which every clickable marker stores its MarkAdditionInfo; all extra-info
     * lookups in this class use it.
     */
    public static final String MARK_INFO_KEY = "MarkAdditionInfo";
    /**
     * Bundle flag set only on subway station bubbles; selectStationMarker reads it with
     * getBoolean, which yields false when the key is absent, so area markers take the non-subway
     * branch.
     */
    public static final String SUBWAY_FLAG_KEY = "isSubwayStation";

    /**
     * The same map handed to the base class; this class adds overlays to it and animates it
     * directly.
     */
    private BaiduMap mBaiduMap = null;

    //地图区域层级
    private List<OverlayOptions> mAreaOptions = null;
    /**
     * Area markers currently on the map, each matched to its area by the area id inside its extra
     * bundle.
     */
    private List<Overlay> mAreaOverlays = null;

    /**
     * Options and overlays for the clickable station bubbles built by showSubwayStations and
     * focusStation.
     */
    private List<OverlayOptions> mStationOptions = null;
    private List<Overlay> mStationOverlays = null;
    /**
     * Plain station icons from addSubwayStationMarkers; they carry no extra bundle, so clicking
     * them does nothing in onMarkerClick.
     */
    private List<Overlay> mSubwayOverlays = null;

    /**
     * Receives selection and zoom callbacks; supplied once at construction.
     */
    private Listener mListener = null;
    
    /**
     * Area id waiting to be highlighted after the next addAreaMarkers; 0 or less means none, and
     * it is set back to 0 once the highlight is done.
     */
    private int mAreaId = 0;

    /**
     * The station bubble currently drawn in the selected style, or null when none is selected.
     */
    private Marker mSelectedStationMarker = null;
    /**
     * Id of the last subway station chosen in selectStationMarker; -1 means none.
     */
    private int mStationId = -1;

    /**
     * Route lines from drawPolyline, removed together by clearPolylines or by a cleared redraw.
     */
    private List<Overlay> mPolylines = null;

    /**
     * Only one circle exists at a time: showCircle removes the previous one before adding a new
     * one.
     */
    private Overlay mCircleOverlay = null;

    /**
     * Circle radius in metres, as CircleOptions.radius takes it.
     */
    private static final int RADIUS_METERS = 1000;
    
    /**
     * Drawing order from bottom to top: circle, polylines, plain station icons, area markers,
     * station bubbles, then the search pin above everything.
     */
    private static final int CIRCLE_Z_INDEX = 9;
    private static final int POLYLINE_Z_INDEX = 10;
    private static final int SUBWAY_Z_INDEX = 11;
    private static final int AREA_Z_INDEX = 12;
    private static final int STATION_Z_INDEX = 13;
    private static final int SEARCH_Z_INDEX = 14;
    
    /**
     * Single search pin, replaced on each showSearchMarkerWithIcon call.
     */
    private Marker mSearchMarker;
    
    /**
     * Set together with mSelectedInfo by highlightAreaMarker; its icon is reset to the enlarged
     * visited style when another area is highlighted or refreshSelectedAreaIcon runs.
     */
    private Marker mSelectedAreaMarker = null;

    private MarkAdditionInfo mSelectedInfo = null;


    /**
     * Only feeds the business code sent with click analytics in onMarkerClick, so it must be set
     * before a marker carrying extra info is clicked.
     */
    private BusinessEnum mBusinessType;
    public void setBusinessType(BusinessEnum businessType) {
        this.mBusinessType = businessType;
    }

    /**
     * onAreaSelected comes from a non-subway grade-2 click, onAreaMarkerChanged from
     * highlightAreaMarker, onStationSelected from a subway bubble click, and onAreaZoomed from a
     * click on any grade other than 2 or 3.
     */
    public interface Listener {
        void onAreaSelected(int areaId, String areaName);
        void onAreaMarkerChanged(boolean isShow, Marker marker,LatLng position);
        void onStationSelected(int stationId, String stationName);
        void onAreaZoomed(int areaId, String areaName);

        void onCleared();
    }

    public AreaOverlayManager(BaiduMap baiduMap, Context context, Listener listener) {
        super(baiduMap);
        // Each list is wrapped so that single add, remove and clear calls take the list's lock.
        mAreaOptions = Collections.synchronizedList(new ArrayList<OverlayOptions>());
        mAreaOverlays = Collections.synchronizedList(new ArrayList<Overlay>());

        mStationOptions = Collections.synchronizedList(new ArrayList<OverlayOptions>());
        mPolylines = Collections.synchronizedList(new ArrayList<Overlay>());
        mStationOverlays = Collections.synchronizedList(new ArrayList<Overlay>());
        mSubwayOverlays = Collections.synchronizedList(new ArrayList<Overlay>());
        
        this.mBaiduMap = baiduMap;
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Builds the label from the selected station's count and name, e.g. 35 homes at a station
     * gives "35套" followed by the station name; returns null when no station is selected.
     */
    public String getSelectedTitle() {
        String selectedTitle = null;
        if (mSelectedStationMarker != null) {
            MarkAdditionInfo info = (MarkAdditionInfo) mSelectedStationMarker.getExtraInfo().get(MARK_INFO_KEY);
            MapMarkModel model = info.getModel();
            selectedTitle = model.getHouseNum() + "套" + model.getStationName();
        }
        return selectedTitle;
    }

    public int getStationId() {
        return mStationId;
    }

    /**
     * Only the id goes back to -1; the selected marker and its icon are left as they are.
     */
    public void resetStationId() {
        mStationId = -1;
    }


    /**
     * Hands the base OverlayManager the live area options list, the same list that
     * highlightAreaMarker and addAreaMarkers append to and clearAreaOverlays empties.
     */
    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return mAreaOptions;
    }



    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without an extra bundle, such as the plain station icons, are skipped, though
        // the click is still reported as handled.
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            MarkAdditionInfo info = (MarkAdditionInfo) extraInfo.get(MARK_INFO_KEY);
            MapMarkModel model = info.getModel();
            
            // Grade 3 highlights a single area marker in place, grade 2 selects a station or area,
            // and any other grade zooms into the clicked region.
            int grade = model.getGrade();
            if (grade == 3) {
                highlightAreaMarker(false,marker);
            } else if (grade == 2) {
                selectStationMarker(marker);
            } else {
                if (mListener != null) {
                    mListener.onAreaZoomed(model.getAreaId(), model.getAreaName());
                }
                
                // Centres on the clicked marker at zoom 14, then drops the current area and
                // station markers so that markers for the closer view can replace them.
                MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(model.getLat(), model.getLon()), 14.0F);
                mBaiduMap.animateMapStatus(mapUpdate);

                clearOverlays();
            }
            // One analytics record per click on a marker with extra info: the values set between
            // begin and commit go out together, with event code 33 and the clicked model's area
            // id.
            AnalyticsTracker.getInstance().begin();
                AnalyticsTracker.getInstance().setBusinessType(String.valueOf(mBusinessType.getCode()));
                AnalyticsTracker.getInstance().setEventCode(String.valueOf(33));
                AnalyticsTracker.getInstance().setAreaId(String.valueOf(model.getAreaId()));
            AnalyticsTracker.getInstance().commit();
        }
        return true;
    }


    /**
     * 高亮所选小区marker
     */
    public void highlightAreaMarker(boolean isShow,Marker marker) {
        // Before the new highlight, the previously highlighted marker is redrawn as enlarged and
        // selected, which gives it the visited look.
        if (mSelectedAreaMarker != null && mSelectedInfo != null) {
            //之前的
            BitmapDescriptor icon = createMarkerDescriptor(mSelectedInfo.getModel(), true, true);
            mSelectedAreaMarker.setIcon(icon);
        }

        
        MarkAdditionInfo info = (MarkAdditionInfo) marker.getExtraInfo().get(MARK_INFO_KEY);
        MapMarkModel model = info.getModel();
        //找到覆盖物中对应的那一个,并且remove掉
        Overlay remove = null;
        // Every overlay with the clicked area's id is taken off the map during the loop, but the
        // list entry is removed only after the loop, so the list is not changed while it is being
        // iterated.
        for(Overlay overulay :mAreaOverlays){
            MarkAdditionInfo info1 = (MarkAdditionInfo) overulay.getExtraInfo().get(MARK_INFO_KEY);
            MapMarkModel model1 = info1.getModel();
            if(model1.getAreaId()==model.getAreaId()) {
                remove = overulay;
                overulay.remove();
            }
        }
        if(remove!=null){
            mAreaOverlays.remove(remove);
        }
        
        //本家
        LatLng ll = new LatLng(model.getLat(), model.getLon());
        
        // The replacement marker gets a fresh MarkAdditionInfo in its bundle, built from the same
        // model as the clicked one.
        MarkAdditionInfo modelCopy = new MarkAdditionInfo(model, false);
        
        // Enlarged but not selected selects the "pre" backgrounds in the bitmap builders, marking
        // this as the active area.
        BitmapDescriptor icon = createMarkerDescriptor(info.getModel(), true, false);
        Bundle bundle = new Bundle();      
        bundle.putSerializable(MARK_INFO_KEY, modelCopy);
        MarkerOptions option = new MarkerOptions()
        .position(ll)
        .icon(icon)
        .extraInfo(bundle)
        .zIndex(AREA_Z_INDEX)
        .draggable(false)
        .anchor(0.0F, 1.0F);                   // 固定从下端起拉动 能撑下来
        // Added to both area lists so that clearAreaOverlays and the area-id lookups here find the
        // replacement marker.
        mAreaOptions.add(option);
        Overlay overlay = mBaiduMap.addOverlay(option);
        mAreaOverlays.add(overlay);

        LatLng latLng = new LatLng(info.getModel().getLat(), info.getModel().getLon());
        // The listener gets the marker that was clicked, which the loop above may already have
        // removed from the map, along with the model's position.
        if(mListener!=null){
            mListener.onAreaMarkerChanged(isShow,marker,latLng);
        }

        // The new overlay and the original info become the selection that the next call restores.
        mSelectedAreaMarker = (Marker) overlay;
        mSelectedInfo = info;
    }

    /**
     * 选中二级marker:地铁站则高亮并画圈,否则清除区域覆盖物;最后移动地图到该点
     */
    public void selectStationMarker(Marker marker) {
        Bundle data = marker.getExtraInfo();
        MarkAdditionInfo info = (MarkAdditionInfo) data.get(MARK_INFO_KEY);
        MapMarkModel model = info.getModel();

        // Subway bubbles set this flag in their bundle; area markers of grade 2 lack it and fall
        // through to the area branch.
        if ( marker.getExtraInfo().getBoolean(SUBWAY_FLAG_KEY) ) {
            mStationId = model.getStationId();
            mListener.onStationSelected(model.getStationId(), model.getStationName());

            // First selection: draw the bubble selected and put the circle around it.
            if (mSelectedStationMarker == null) {
                Bitmap icon =  createSubwayStationBitmap(info.getModel(), true);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                showCircle(info);

                mSelectedStationMarker = marker;
            } else if (!isSameLocation(mSelectedStationMarker.getPosition(), marker.getPosition())) {
                resetSelectedStation();
                Bitmap icon = createSubwayStationBitmap(model, true);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                mSelectedStationMarker = marker;

                showCircle(info);
            }
        } else {
            if (mListener != null) {
                mListener.onAreaSelected(model.getAreaId(), model.getAreaName());
            }
            
            // Choosing an area removes the area markers; the map then animates to the detail zoom.
            clearAreaOverlays();
        }

        LatLng latLng = new LatLng(model.getLat(), model.getLon());
        // Both branches end centred on the clicked model at the zoom level given by
        // ZoomLevelComparator.getDetailZoomLevel.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLngZoom(latLng, ZoomLevelComparator.getDetailZoomLevel());
        mBaiduMap.animateMapStatus(mapStatus);
    }

    /**
     * 刷新当前选中的小区的Icon
     */
    public void refreshSelectedAreaIcon(){
        // Rebuilds the icon in the enlarged visited style; the bitmap builders read the current
        // zoom, so after a zoom change this can switch between the street-level and bubble
        // layouts.
        if (mSelectedAreaMarker != null && mSelectedInfo != null) {
            //之前的
            BitmapDescriptor icon = createMarkerDescriptor(mSelectedInfo.getModel(), true, true);
            mSelectedAreaMarker.setIcon(icon);
        }
    }

    /**
     * 选中指定id的地铁站并移动地图
     */
    public void focusStation(MapArrowController arrowController, int stationId) {
        MapMarkModel model = null;
        // Searches the station bubbles by station id; entries whose bundle model is null are
        // skipped.
        for (Overlay overlay : mStationOverlays) {
            Bundle bundle = overlay.getExtraInfo();
            MarkAdditionInfo markInfo = (MarkAdditionInfo) bundle.getSerializable(MARK_INFO_KEY);
            model = markInfo.getModel();
            if (model == null) {
                continue;
            }
            if (stationId == model.getStationId()) {
                // Clears the circle and redraws any previously selected bubble as unselected
                // before the new one is drawn.
                this.clearSelection();

                // The matching bubble is replaced by a new one with the selected icon, keeping the
                // same bundle contents and subway flag, so later clicks still take the subway
                // branch.
                overlay.remove();
                mStationOverlays.remove(overlay);
                Bitmap icon = createSubwayStationBitmap(model, true);
                BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromBitmap(icon);

                Bundle extraInfo = new Bundle();
                extraInfo.putSerializable(MARK_INFO_KEY, markInfo);
                extraInfo.putBoolean(SUBWAY_FLAG_KEY, true);
                LatLng position = new LatLng(model.getLat(), model.getLon());

                MarkerOptions option = new MarkerOptions()
                        .position(position).icon(markerDescriptor)
                        .extraInfo(extraInfo).zIndex(STATION_Z_INDEX)
                        .draggable(false).anchor(0.5F, 0.9F);
                mStationOptions.add(option);
                overlay = mBaiduMap.addOverlay(option);
                mSelectedStationMarker = (Marker) overlay;
                mStationOverlays.add(overlay);

                showCircle(new MarkAdditionInfo(model, false));

                // The move to zoom 17 goes through the arrow controller rather than through this
                // map directly.
                arrowController.animateToZoom(new LatLng(model.getLat(), model.getLon()), 17, false);

                // The list was just changed by remove and add, so the loop must end here;
                // continuing to iterate would hit a modified list.
                break;
            }
        }
    }

    /**
     * Measures the latitude gap between the current position and the point one fifth across and
     * one fifth down the screen, then moves the target's latitude down by that gap while keeping
     * the current longitude; for example, a gap of 0.01 and a target latitude of 30.00 give 29.99.
     */
    private LatLng offsetLatLng(LatLng currentPosition, LatLng targetPosition) {
        LatLng offsetLatLng = null;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels/5;
        int heightPixels = metrics.heightPixels/5;
        Point p = new Point(widthPixels, heightPixels);
        LatLng topMiddleLatLng = mBaiduMap.getProjection().fromScreenLocation(p);
        double landmarkLat = topMiddleLatLng.latitude - currentPosition.latitude;
        double originLat = targetPosition.latitude - landmarkLat;
        double originLng = currentPosition.longitude;
        offsetLatLng = new LatLng(originLat, originLng);
        return offsetLatLng;
    }



    /**
     * 根据当前业务类型动态生成小区点标记
     */
    public BitmapDescriptor createMarkerDescriptor(MapMarkModel mapMarkModel, boolean enlarged, boolean isSelected) {
        Bitmap icon = null;
        
        // The application-wide business type picks the style: 1 builds the rent bitmap and 0 the
        // sale bitmap; no other value builds one.
        if (MyApplication.getInstance().getBusinessType() == 1) {
            icon = createRentBitmap(mapMarkModel, enlarged, isSelected);
        } else if (MyApplication.getInstance().getBusinessType() == 0){
            icon = createSaleBitmap(mapMarkModel, enlarged, isSelected);
        }
        
        return BitmapDescriptorFactory.fromBitmap(icon);
    }
    
    /**
     * Renders one area marker for rent listings; enlarged and isSelected choose among normal,
     * active ("pre") and visited backgrounds.
     */
    public Bitmap createRentBitmap(MapMarkModel mapMarkModel, boolean enlarged, boolean isSelected) {
        Bitmap bitmap = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        
        // At zoom 18 or closer a street-level layout shows the count with the area name beside it;
        // farther out a single bubble sized by grade is used.
        if (mBaiduMap.getMapStatus().zoom >= 18.0) {
            View view = inflater.inflate(R.layout.map_arealevel_bitmap_layout, null);
            TextView text_number = (TextView) view.findViewById(R.id.text_number);
            text_number.setPadding(0, 0, 3, 15);
            text_number.setBackgroundResource(R.drawable.map_rent_arealevel);
            
            TextView text_area_name = (TextView) view.findViewById(R.id.text_area_name);//街道名称
            //如果大于10000
            if (mapMarkModel.getHouseNum() > 9999) {
                text_number.setText("9999+");
            } else {
                text_number.setText(mapMarkModel.getHouseNum() + "套");
            }
            
            // Selected always means visited; enlarged and unselected means active; neither gives
            // the plain rent background.
            if (enlarged) {
                if (isSelected) {
                    text_number.setBackgroundResource(R.drawable.map_rent_arealevel_visited);
                    text_area_name.setBackgroundResource(R.drawable.map_arealevel_visited_bg);
                } else {
                    text_number.setBackgroundResource(R.drawable.map_arealevel_pre);
                    text_area_name.setBackgroundResource(R.drawable.map_arealevel_pre_bg);
                }
            } else {
                if (isSelected) {
                    text_number.setBackgroundResource(R.drawable.map_rent_arealevel_visited);
                    text_area_name.setBackgroundResource(R.drawable.map_arealevel_visited_bg);
                } else {
                    text_number.setBackgroundResource(R.drawable.map_rent_arealevel);
                    text_area_name.setBackgroundResource(R.drawable.map_arealevel_rent_bg);
                }
            }
            
            text_area_name.setPadding(10, 5, 10, 15);
            text_area_name.setText(mapMarkModel.getAreaName());
            
            // The view is never attached to a window, so it is measured with no size limit and
            // laid out at its measured size before its drawing cache can hold the image.
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            
            // The returned bitmap is the view's own drawing cache, not a separate copy.
            bitmap = view.getDrawingCache();
        } else {
            View view = inflater.inflate(R.layout.map_bitmap_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.map_point);
            // Grade 3 is the small bubble, which has room for only three digits, so counts above
            // 999 show "999+".
            if(mapMarkModel.getGrade() == 3){
            	textView.setPadding(0, 0, 3, 10);
            	textView.setBackgroundResource(R.drawable.map_house_sm_nor);
                //如果大于999
                if (mapMarkModel.getHouseNum() > 999) {
                    textView.setText("999+");
                } else {
                    textView.setText(mapMarkModel.getHouseNum() + "套");
                }
            }else if( mapMarkModel.getGrade() == 2){
            	textView.setBackgroundResource(R.drawable.map_house_mid_nor);
            	if (mapMarkModel.getHouseNum() > 9999) {
                    textView.setText("9999+");
                } else {
                    textView.setText(mapMarkModel.getHouseNum()+"套");
                }
            }else{
            	textView.setBackgroundResource(R.drawable.map_house_lg_nor);
            	//如果大于10000
                if (mapMarkModel.getHouseNum() > 9999) {
                    // Large counts are shown in units of ten thousand with one decimal, rounded
                    // half up: 12345 gives 1.2345, which shows as the area name above "1.2万套".
                    double houseNum = mapMarkModel.getHouseNum();
                    BigDecimal b = new BigDecimal(houseNum / 10000);
                    double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    textView.setText(mapMarkModel.getAreaName() + "\n" + f1 + "万套");
                } else {
                    textView.setText(mapMarkModel.getAreaName() + "\n" + mapMarkModel.getHouseNum() + "套");
                }
            }
            
            // For grade 3 this replaces the background chosen above; selected gives the viewed
            // look whatever enlarged is, while enlarged alone gives the active look.
            if (mapMarkModel.getGrade() == 3) {
                if (enlarged) {
                    if (isSelected) {
                        textView.setBackgroundResource(R.drawable.map_house_sm_viewed_nor);
                    } else {
                        textView.setBackgroundResource(R.drawable.map_house_s_pre);
                    }
                } else {
                    if (isSelected) {
                        textView.setBackgroundResource(R.drawable.map_house_sm_viewed_nor);
                    } else {
                        textView.setBackgroundResource(R.drawable.map_house_sm_nor);
                    }
                }
            }
            
            TextView areaNameView = (TextView) view.findViewById(R.id.mark_content);
            // An empty name leaves the layout's own text in the label.
            if (!TextUtils.isEmpty(mapMarkModel.getAreaName())) {
                areaNameView.setText(mapMarkModel.getAreaName());
            }
            
            // Only grade 2 shows the separate name label; grade 3 shows just the count, and other
            // grades already have the name inside the bubble text.
            if (mapMarkModel.getGrade() == 3) {
                areaNameView.setVisibility(View.GONE);
            } else if(mapMarkModel.getGrade() == 2){
            	textView.setTextSize(14);
            	areaNameView.setVisibility(View.VISIBLE);
            } else {
                areaNameView.setVisibility(View.GONE);
            }
      
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            
            bitmap = view.getDrawingCache();
        }
        
        return bitmap;
    }
    
    /**
     * Divides by ten thousand and keeps at most one decimal, in the default locale's format; 12345
     * gives "1.2".
     */
    private String formatHouseCount(int houseCount) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        return format.format(houseCount / 10000.0);
    }
    
    /**
     * Sale counterpart of createRentBitmap, using sale drawables and the sale layout; at street
     * level it can also show the monthly average price.
     */
    public Bitmap createSaleBitmap(MapMarkModel mapMarkModel, boolean enlarged, boolean isSelected) {
        Bitmap bitmap = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        
        if (mBaiduMap.getMapStatus().zoom >= 18.0) {
            View view = inflater.inflate(R.layout.map_arealevel_bitmap_layout, null);
            TextView text_number = (TextView) view.findViewById(R.id.text_number);
            text_number.setBackgroundResource(R.drawable.map_sell_arealevel);
            text_number.setPadding(0, 0, 3, 15);
            
            TextView text_area_name = (TextView) view.findViewById(R.id.text_area_name);
            //如果大于10000
            if (mapMarkModel.getHouseNum() > 9999) {
                text_number.setText("9999+");
            } else {
                text_number.setText(mapMarkModel.getHouseNum() + "套");
            }
            
            if (enlarged) {
                if (isSelected) {
                    text_number.setBackgroundResource(R.drawable.map_sell_arealevel_visited);
                    text_area_name.setBackgroundResource(R.drawable.map_arealevel_visited_bg);
                } else {
                    text_number.setBackgroundResource(R.drawable.map_arealevel_pre);
                    text_area_name.setBackgroundResource(R.drawable.map_arealevel_pre_bg);
                }
            } else {
                if (isSelected) {
                    text_number.setBackgroundResource(R.drawable.map_sell_arealevel_visited);
                    text_area_name.setBackgroundResource(R.drawable.map_arealevel_visited_bg);
                } else {
                    text_number.setBackgroundResource(R.drawable.map_sell_arealevel);
                    text_area_name.setBackgroundResource(R.drawable.map_arealevel_sell_bg);
                }
            }
            
            text_area_name.setPadding(10, 5, 10, 15);
            // When a monthly average price is present, it follows the area name after a space on
            // the same label.
            if (!TextUtils.isEmpty(mapMarkModel.getMonthAveragePrice())) {
                text_area_name.setText(mapMarkModel.getAreaName() + " " + mapMarkModel.getMonthAveragePrice());
            } else {
                text_area_name.setText(mapMarkModel.getAreaName());
            }
            
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            
            bitmap = view.getDrawingCache();
        } else {
            View view = inflater.inflate(R.layout.sales_map_bitmap_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.map_point);
            if(mapMarkModel.getGrade() == 3){
            	textView.setPadding(0, 0, 3, 10);
            	textView.setBackgroundResource(R.drawable.map_house_s_nor);
                //如果大于999
                if (mapMarkModel.getHouseNum() > 999) {
                    textView.setText("999+");
                } else {
                    textView.setText(mapMarkModel.getHouseNum() + "套");
                }
            }else if( mapMarkModel.getGrade() == 2){
            	textView.setBackgroundResource(R.drawable.map_house_m_nor);
            	if (mapMarkModel.getHouseNum() > 9999) {
                    textView.setText("9999+");
                } else {
                    textView.setText(mapMarkModel.getHouseNum()+"套");
                }
            }else{
            	textView.setBackgroundResource(R.drawable.map_house_l_nor);
            	//如果大于10000
                if (mapMarkModel.getHouseNum() > 9999) {
                    double houseNum = mapMarkModel.getHouseNum();
                    BigDecimal b = new BigDecimal(houseNum / 10000);
                    double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    textView.setText(mapMarkModel.getAreaName() + "\n" + f1 + "万套");
                } else {
                    textView.setText(mapMarkModel.getAreaName() + "\n" + mapMarkModel.getHouseNum() + "套");
                }
            }
            
            // Unlike the rent version, a grade-3 sale bubble that is not enlarged uses the normal
            // background whether or not it is selected.
            if (mapMarkModel.getGrade() == 3) {
                if (enlarged) {
                    if (isSelected) {
                        textView.setBackgroundResource(R.drawable.map_house_s_viewed_nor);
                    } else {
                        textView.setBackgroundResource(R.drawable.map_house_s_pre);
                    }
                } else {
                    if (isSelected) {
                        textView.setBackgroundResource(R.drawable.map_house_s_nor);
                    } else {
                        textView.setBackgroundResource(R.drawable.map_house_s_nor);
                    }
                }
            }
            
            TextView areaNameView = (TextView) view.findViewById(R.id.mark_content);
            if (!TextUtils.isEmpty(mapMarkModel.getAreaName())) {
                areaNameView.setText(mapMarkModel.getAreaName());
            }
            
            if (mapMarkModel.getGrade() == 3) {
                areaNameView.setVisibility(View.GONE);
            } else if(mapMarkModel.getGrade() == 2){
            	textView.setTextSize(14);
            	areaNameView.setVisibility(View.VISIBLE);
            } else {
                areaNameView.setVisibility(View.GONE);
            }
      
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();      
        }
        return bitmap;
    }
    
    /**
     * Draws a station bubble with its name and count; selected switches to the highlighted
     * container and white text.
     */
    public Bitmap createSubwayStationBitmap(MapMarkModel station, boolean selected) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.subway_station_bitmap_layout, null);

        LinearLayout layout_click_indicator = (LinearLayout) view.findViewById(R.id.layout_click_indicator);
        TextView station_name = (TextView) view.findViewById(R.id.station_name);
        TextView total_count = (TextView) view.findViewById(R.id.total_count);

        // Concatenating with "" makes the count a string, so setText takes it as text and not as a
        // resource id.
        station_name.setText("" + station.getAreaName());
        total_count.setText("" + station.getHouseNum());

        if (selected) {
            layout_click_indicator.setBackgroundResource(R.drawable.subway_station_container_pre);
            station_name.setTextColor(mContext.getResources().getColor(R.color.white));
            total_count.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            layout_click_indicator.setBackgroundResource(R.drawable.subway_station_container_nor);
            station_name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            total_count.setTextColor(mContext.getResources().getColor(R.color.color_e84a01));
        }

        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }
    
    /**
     * Stores the area to highlight before redrawing, so that addAreaMarkers can find and highlight
     * that area's marker once it is added.
     */
    public void showAreaMarkers(List<MapMarkModel> models, int areaId, BusinessEnum type) {
        this.mAreaId = areaId;
        updateAreaMarkers(models, type);
    }

    /**
     * Redraws the area markers for a new model list; a null or empty list leaves the map
     * untouched, and any exception ends the update with no report.
     */
    public void updateAreaMarkers(List<MapMarkModel> models, BusinessEnum type) {
        try {
            if (models != null && models.size() > 0) {
                // All area markers are removed first; the comparison below runs against whatever
                // remains in mAreaOverlays after that.
                clearAreaOverlays();
                //需要替换的
                List<MapMarkModel> replaceItem = new ArrayList<MapMarkModel>();
                //需要移除的
                List<Overlay> removeItem = new ArrayList<Overlay>();
                if(mAreaOverlays.size() > 0)
                {
                    //遍历当前图层上的
                    for(int i = 0 ; i< mAreaOverlays.size() ; i++){
                        Overlay overlay = mAreaOverlays.get(i);
                        boolean needRemove = true;
                        //在新集合中寻找有没有一样的,有的话,设置标记,是否需要移除
                        for(int j = 0 ; j < models.size() ; j ++){
                            MapMarkModel model = models.get(j);
                            MarkAdditionInfo info = (MarkAdditionInfo) overlay.getExtraInfo().get(MARK_INFO_KEY);
                            MapMarkModel oModel = info.getModel();
                            if(model.getAreaId() == oModel.getAreaId()){
                                replaceItem.add(model);
                                needRemove = false;
                                break;
                            }
                        }
                        if(needRemove){
                            removeItem.add(overlay);
                        }
                    }
                    //如果存在和已经添加上的重叠的,那么在需要添加的items 里面去掉
                    models.removeAll(replaceItem);
                    //移除需要移除的集合图层
                    if(removeItem != null && removeItem.size() > 0){
                        for (Overlay overlay : removeItem) {
                            if(overlay != null){
                                overlay.remove();
                            }
                        }
                        //移除之后移除集合中的
                        mAreaOverlays.removeAll(removeItem);
                    }
                }
                //最后要把集合中剩下的添加到视图中就可以了
                if(models.size() > 0)
                {
                    // Only models still in the list are drawn, so a kept area does not get a
                    // second marker.
                    addAreaMarkers(models, type);
                }
            }
        } catch (Exception e) {
            
        }
    }
    
    /**
     * Adds a plain station icon centred on each model's position; these markers have no bundle and
     * are tracked only so clearStationOverlays can remove them.
     */
    public void addSubwayStationMarkers(List<MapMarkModel> models) {
        try {
            if (models != null && models.size() > 0) {
                if (models.size() > 0) {
                    for (int i = 0; i < models.size(); i++) {
                        MapMarkModel model = models.get(i);
                        LatLng ll = new LatLng(model.getLat(), model.getLon());
                        
                        // The icon resource is decoded again for every model in the list.
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.subway_station_ic));
                        MarkerOptions option = new MarkerOptions()
                        .position(ll)
                        .icon(icon)
                        .zIndex(SUBWAY_Z_INDEX)
                        .draggable(false)
                        .anchor(0.5F, 0.5F);
                        
                        Overlay overlay = mBaiduMap.addOverlay(option);
                        mSubwayOverlays.add(overlay);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds a clickable bubble for each station and then focuses the requested station if stationId
     * is positive; station markers already on the map stay, so clearing them first is left to the
     * caller.
     */
    public void showSubwayStations(List<MapMarkModel> models, MapArrowController arrowController, int stationId) {
        try {
            if (models != null && models.size() > 0) {
                if (models.size() > 0) {
                    for (int i = 0; i < models.size(); i++) {
                        Bundle bundle = new Bundle();
                        MapMarkModel model = models.get(i);
                        MarkAdditionInfo info = new MarkAdditionInfo(model, false);
                        LatLng ll = new LatLng(model.getLat(), model.getLon());
                        BitmapDescriptor icon = null;
                        Bitmap bitmap = null;
                        boolean added = false;
                        // A new bubble at the exact position of the selected one is drawn
                        // selected, gets the circle again and becomes the selected marker, so the
                        // selection survives a refresh.
                        if (mSelectedStationMarker != null && isSameLocation(mSelectedStationMarker.getPosition(), ll)) {
                            bitmap = createSubwayStationBitmap(model, true);
                            showCircle(info);
                            added = true;
                        } else {
                            bitmap = createSubwayStationBitmap(model, false);
                        }
                        icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        bundle.putSerializable(MARK_INFO_KEY, info);
                        bundle.putBoolean(SUBWAY_FLAG_KEY, true);
                        MarkerOptions option = new MarkerOptions()
                        .position(ll)
                        .icon(icon)
                        .extraInfo(bundle)
                        .zIndex(STATION_Z_INDEX)
                        .draggable(false)
                        .anchor(0.5F, 0.9F);
                        mStationOptions.add(option);
                        Overlay overlay = mBaiduMap.addOverlay(option);

                        mStationOverlays.add(overlay);

                        if (added) {
                            mSelectedStationMarker = (Marker) overlay;
                        }
                    }
                }

                // Ids of zero or less mean there is no station to focus.
                if (stationId > 0) {
                    focusStation(arrowController, stationId);
                }
            }
        } catch (Exception e) {
        }
    }

    //判断两个坐标是否相同
    private boolean isSameLocation(LatLng from, LatLng to) {
        // Exact double comparison; a null on either side counts as different, so a missing
        // position never matches.
        return from == null || to == null ? false : from.latitude == to.latitude && from.longitude == to.longitude;
    }


    /**
     * Draws the station radius circle around the model's position, removing the previous circle
     * first; a null model leaves the current circle in place.
     */
    public void showCircle(MarkAdditionInfo info) {
        MapMarkModel model = info.getModel();
        LatLng latLng = null;
        if (model != null) {
            latLng = new LatLng(model.getLat(), model.getLon());
            OverlayOptions option = new CircleOptions().center(latLng)
                    .radius(RADIUS_METERS).fillColor(0xFFFFFF)
                    .zIndex(CIRCLE_Z_INDEX)
                    .stroke(new Stroke(5, 0xFFE84A01));
            if (option != null) {
                if (mCircleOverlay != null) {
                    mCircleOverlay.remove();
                }

                mCircleOverlay = mBaiduMap.addOverlay(option);
            }
        }
    }

    /**
     * Adds one polyline through the given points; with cleared true, the earlier lines are removed
     * first, otherwise lines build up in mPolylines.
     */
    public void drawPolyline(List<LatLng> latLngs, boolean cleared) {
        OverlayOptions polylineOption = new PolylineOptions().points(latLngs)
                .zIndex(POLYLINE_Z_INDEX)
                .width(10).color(0xFFE84A01);

        if (cleared && mPolylines != null && !mPolylines.isEmpty()) {
            for (Overlay overlay : mPolylines) {
                if (overlay != null) {
                    overlay.remove();
                }
            }

            mPolylines.clear();
        }

        if (polylineOption != null) {
            Overlay overlay = mBaiduMap.addOverlay(polylineOption);
            mPolylines.add(overlay);
        }
    }
    /**
     * Takes the pin off the map but keeps the reference, so the next showSearchMarkerWithIcon
     * calls remove on it again before adding a new pin.
     */
    public void removeSearchMarker(){
        if(mSearchMarker!=null) {
            mSearchMarker.remove();
        }
    }

    public void showSearchMarker(LatLng latLng) {
        showSearchMarkerWithIcon(latLng, R.drawable.map_position_search);
    }

    /**
     * Replaces any current pin with one at latLng using the given drawable, drawn above all other
     * overlays.
     */
    public void showSearchMarkerWithIcon(LatLng latLng, int resID) {
        if(mSearchMarker != null){
            mSearchMarker.remove();
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), resID));
        OverlayOptions option = new MarkerOptions().position(latLng).zIndex(SEARCH_Z_INDEX).icon(descriptor).draggable(false);
        mSearchMarker = (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Adds an unselected marker for each model, in rent or sale style according to type, and
     * records which one matches the pending mAreaId.
     */
    private void addAreaMarkers(List<MapMarkModel> models, BusinessEnum type) {
        boolean isCurSelectExist = false;
        Overlay selectedOverlay = null;
        try {
            for (int i = 0; i < models.size(); i++) {
                MapMarkModel model = models.get(i);
                LatLng latLng = new LatLng(model.getLat(), model.getLon());
                MarkAdditionInfo info = new MarkAdditionInfo(model, false);
                // The style comes from the type argument here, whereas createMarkerDescriptor
                // reads the application-wide business type.
                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(
                        type == BusinessEnum.RENT
                                ? createRentBitmap(model, false, false)
                                : createSaleBitmap(model, false, false));
                Bundle bundle = new Bundle();
                bundle.putSerializable(MARK_INFO_KEY, info);

                MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(icon)
                .extraInfo(bundle)
                .zIndex(AREA_Z_INDEX)
                .draggable(false)
                .anchor(0.0F, 1.0F);                    // 固定从下端起拉动 能撑下来
                mAreaOptions.add(option);
                Overlay overlay = mBaiduMap.addOverlay(option);
                mAreaOverlays.add(overlay);

                // With no pending area, or an id that does not match, the marker stays unselected;
                // when several match, the last one is used.
                if (mAreaId <= 0 || mAreaId != model.getAreaId()) {
                    continue;
                }

                // 刚被点击过的
                selectedOverlay = overlay;
                isCurSelectExist = true;
            }
        } catch (Exception e) {
        } finally {
            // Runs even if adding stopped partway; the matching marker is highlighted as enlarged
            // and mAreaId is reset so the highlight happens only once.
            if (isCurSelectExist && selectedOverlay != null) {
                highlightAreaMarker(true, (Marker) selectedOverlay);// 更新选中的
                mAreaId = 0;
            }
        }
    }

    /**
     * Removes area markers, station bubbles and plain station icons; the circle, polylines, search
     * pin and selected-station field are left alone.
     */
    public synchronized void clearOverlays() {
        clearAreaOverlays();
        clearStationOverlays();
    }
    
    /**
     * Drops the references to the lists, the selected station and the circle without removing
     * anything from the map; the clear methods check for null before using these fields.
     */
    private void clearReferences() {
        this.mAreaOptions = null;
        this.mAreaOverlays = null;
        this.mStationOptions = null;
        this.mStationOverlays = null;
        this.mSelectedStationMarker = null;

        this.mSubwayOverlays = null;

        this.mPolylines = null;

        this.mCircleOverlay = null;
    }

    /**
     * Redraws the selected bubble in the unselected style using its own bundle model, then forgets
     * it; with no selection this does nothing.
     */
    private void resetSelectedStation() {
        if (this.mSelectedStationMarker != null) {
            Bitmap icon = createSubwayStationBitmap(((MarkAdditionInfo) mSelectedStationMarker.getExtraInfo().get(MARK_INFO_KEY)).getModel(), false);
            BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
            this.mSelectedStationMarker.setIcon(markerDescriptor);
            this.mSelectedStationMarker = null;
        }
    }

    /**
     * Takes every area marker off the map and empties both area lists; the options list is emptied
     * only when there was at least one overlay.
     */
    public synchronized void clearAreaOverlays() {
        if (mAreaOverlays != null && mAreaOverlays.size() > 0) {
            for (Overlay overlay : mAreaOverlays) {
                overlay.remove();
            }

            mAreaOverlays.clear();
            mAreaOptions.clear();
        }
    }

    /**
     * Removes the station bubbles with their options, then the plain station icons as well.
     */
    public synchronized void clearStationOverlays() {
        if (mStationOverlays != null && mStationOverlays.size() > 0) {
            for (Overlay overlay : mStationOverlays) {
                overlay.remove();
            }

            mStationOverlays.clear();
            mStationOptions.clear();
        }

        //还要清理轨道地标
        if (mSubwayOverlays != null && mSubwayOverlays.size() > 0) {
            for (Overlay overlay : mSubwayOverlays) {
                overlay.remove();
            }

            mSubwayOverlays.clear();
        }
    }


    /**
     * Removes every tracked polyline and empties the list; unlike drawPolyline, nothing is added
     * afterwards.
     */
    public synchronized void clearPolylines() {
        if (mPolylines != null) {
            for (Overlay overlay : mPolylines) {
                if (overlay != null) {
                    overlay.remove();
                }
            }

            mPolylines.clear();
        }
    }
    
    /**
     * Nulling the field lets showCircle and later clears see that no circle exists.
     */
    public synchronized void clearCircle() {
        if (mCircleOverlay != null) {
            mCircleOverlay.remove();
            mCircleOverlay = null;
        }
    }

    /**
     * Resets everything related to stations and routes, but area markers and the search pin stay
     * on the map.
     */
    public void clearAll() {
        clearCircle();
        clearPolylines();
        clearStationOverlays();
        clearSelection();
    }

    /**
     * Same as clearAll, except that the polylines stay.
     */
    public void clearStationAndSelection() {
        clearCircle();
        clearStationOverlays();
        clearSelection();
    }

    /**
     * Removes the circle and returns the selected bubble to its normal icon; the bubbles
     * themselves stay on the map.
     */
    public void clearSelection() {
        clearCircle();
        resetSelectedStation();
    }

    /**
     * 清除区域图层记录并清空地图
     */
    public void clearMapState(){
        // BaiduMap.clear removes every overlay from the map, but only the area lists are emptied;
        // the station, polyline, circle and search references still point at overlays that are
        // gone.
        mAreaOptions.clear();
        mAreaOverlays.clear();
        mBaiduMap.clear();
    }



}
