/*
 * Works on a Baidu map by turning screen points of the MapView into LatLng values with the map
 * projection. computeBounds stores a central box that isCenterInBounds and needsRefresh test
 * against, and computeBottomBounds stores the edge points used by isAboveMiddle. updateArrows
 * compares marker positions with the visible corners and shows up to four direction arrows;
 * clicking one animates the map to that marker through moveToMarker. setArrowViews must run before
 * any method that shows or hides arrows, and the zoom checks compare against the status saved with
 * setLastMapStatus.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapMarkModel;
import com.garvimex.lovehouse.ui.map.MarkAdditionInfo;

import java.util.List;

public class MapArrowController {
  private BaiduMap map;
  private MapView mapView;
  private Context context;
  private MapStatus lastMapStatus;
  private boolean ready;
  private ImageView leftArrow;
  private ImageView topArrow;
  private ImageView rightArrow;
  private ImageView bottomArrow;
  /**
   * Starts true; only enableFollow, disableFollow and the two animate methods change it.
   */
  private boolean followEnabled = true;
  /**
   * These four bounds stay null until computeBounds succeeds; only the latitude of top/bottom and
   * the longitude of left/right are read.
   */
  private LatLng topBound;
  private LatLng bottomBound;
  private LatLng leftBound;
  private LatLng rightBound;
  /**
   * Set by computeBottomBounds; only middleLeft is read here, by isAboveMiddle.
   */
  private LatLng bottomLeft;
  private LatLng bottomRight;
  private LatLng middleLeft;
  private LatLng middleRight;

  public MapArrowController(BaiduMap baiduMap, MapView mapView, Context context) {
    this.map = baiduMap;
    this.mapView = mapView;
    this.context = context;
  }

  public void updateScaleText() {
    // Only above zoom 16 is the top-to-centre distance measured and written, as text, into
    // AppConfig.deviceId; a measured 0 is written as an empty string and 152.3 as "152.3".
    if (this.map.getMapStatus().zoom > 16.0F) {
      double distance = this.measureScaleMeters();
      AppConfig.deviceId = "" + (distance == 0.0D?"":Double.valueOf(distance)) + "";
    }

  }

  /**
   * Precondition: computeBounds has run, since the four bound fields are dereferenced directly.
   */
  public boolean isCenterInBounds() {
    LatLng center = this.getMapCenter();
    double longitude = center.longitude;
    double latitude = center.latitude;
    boolean inBounds;
    // The box spans two fifths of the view's width and height around its centre, so small pans
    // keep the centre inside it.
    if(longitude >= this.leftBound.longitude && longitude <= this.rightBound.longitude && latitude >= this.bottomBound.latitude && latitude <= this.topBound.latitude) {
      inBounds = true;
    } else {
      inBounds = false;
    }

    return inBounds;
  }

  // Distance in meters from the top edge to the center of the map view
  private double measureScaleMeters() {
    try {
      if(this.map != null) {
        // Uses measured sizes, so before layout both are 0 and both points map to the same screen
        // origin.
        int width = this.mapView.getMeasuredWidth();
        int height = this.mapView.getMeasuredHeight();
        int topX = width / 2;
        Point topPoint = new Point(topX, 0);
        int centerX = width / 2;
        int centerY = height / 2;
        Point centerPoint = new Point(centerX, centerY);
        BaiduMap topMap = this.map;
        LatLng topLatLng = topMap.getProjection().fromScreenLocation(topPoint);
        BaiduMap centerMap = this.map;
        LatLng centerLatLng = centerMap.getProjection().fromScreenLocation(centerPoint);
        return DistanceUtil.getDistance(topLatLng, centerLatLng);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Returned when map is null or any step throws.
    return 0.0D;
  }

  public void computeBounds() {
    try {
      int width = this.mapView.getMeasuredWidth();
      int height = this.mapView.getMeasuredHeight();
      int topX = width / 2;
      // Each bound lies one fifth of the dimension from the centre; for a 1080x1920 view the
      // points are top (540,576), bottom (540,1344), left (324,960) and right (756,960).
      int topY = height / 2 - height / 5;
      Point topPoint = new Point(topX, topY);
      int bottomX = width / 2;
      int bottomY = height / 2 + height / 5;
      Point bottomPoint = new Point(bottomX, bottomY);
      int leftX = width / 2 - width / 5;
      int leftY = height / 2;
      Point leftPoint = new Point(leftX, leftY);
      int centerX = width / 2;
      int rightX = width / 5 + centerX;
      int rightY = height / 2;
      Point rightPoint = new Point(rightX, rightY);
      BaiduMap topMap = this.map;
      LatLng top = topMap.getProjection().fromScreenLocation(topPoint);
      this.topBound = top;
      BaiduMap bottomMap = this.map;
      LatLng bottom = bottomMap.getProjection().fromScreenLocation(bottomPoint);
      this.bottomBound = bottom;
      BaiduMap leftMap = this.map;
      LatLng left = leftMap.getProjection().fromScreenLocation(leftPoint);
      this.leftBound = left;
      BaiduMap rightMap = this.map;
      LatLng right = rightMap.getProjection().fromScreenLocation(rightPoint);
      this.rightBound = right;
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void computeBottomBounds() {
    int width = this.mapView.getMeasuredWidth();
    int height = this.mapView.getMeasuredHeight();
    this.context.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
    // bottomLeft and bottomRight come from the left and right edges at the R.dimen._48 offset from
    // the top.
    Point topLeftPoint = new Point(0, this.context.getResources().getDimensionPixelSize(R.dimen._48));
    Point topRightPoint = new Point(width, this.context.getResources().getDimensionPixelSize(R.dimen._48));
    // Integer math multiplies before dividing; a 1920-pixel view gives y = 720, three eighths of
    // the way down.
    Point middleLeftPoint = new Point(0, height * 3 / 8);
    Point middleRightPoint = new Point(width, height * 3 / 8);
    BaiduMap bottomLeftMap = this.map;
    LatLng bottomLeftLatLng = bottomLeftMap.getProjection().fromScreenLocation(topLeftPoint);
    this.bottomLeft = bottomLeftLatLng;
    BaiduMap bottomRightMap = this.map;
    LatLng bottomRightLatLng = bottomRightMap.getProjection().fromScreenLocation(topRightPoint);
    this.bottomRight = bottomRightLatLng;
    BaiduMap middleLeftMap = this.map;
    LatLng middleLeftLatLng = middleLeftMap.getProjection().fromScreenLocation(middleLeftPoint);
    this.middleLeft = middleLeftLatLng;
    BaiduMap middleRightMap = this.map;
    LatLng middleRightLatLng = middleRightMap.getProjection().fromScreenLocation(middleRightPoint);
    this.middleRight = middleRightLatLng;
  }

  /**
   * Moves target's latitude by the gap between the reference and the point at the bottom bar's
   * height above the 3/8 line. With point 31.30, reference 31.20 and target 31.25, the offset is
   * 0.10 and the result is 31.15. Longitude is unchanged.
   */
  public LatLng adjustForBottomBar(LatLng reference, LatLng target) {
    int height = this.mapView.getMeasuredHeight();
    int bottomBarHeight = this.context.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
    int middleY = height * 3 / 8;
    Point point = new Point(0, middleY - bottomBarHeight);
    BaiduMap baiduMap = this.map;
    LatLng pointLatLng = baiduMap.getProjection().fromScreenLocation(point);
    double targetLatitude = target.latitude;
    double pointLatitude = pointLatLng.latitude;
    double referenceLatitude = reference.latitude;
    double offset = pointLatitude - referenceLatitude;
    return new LatLng(targetLatitude - offset, target.longitude);
  }

  public boolean isAboveMiddle(LatLng latLng) {
    boolean above;
    // False when the argument is null or computeBottomBounds has not set middleLeft; equal
    // latitude counts as above.
    if(latLng != null && this.middleLeft != null && latLng.latitude >= this.middleLeft.latitude) {
      above = true;
    } else {
      above = false;
    }

    return above;
  }

  /**
   * The follow flag is updated before the 300 ms animation starts.
   */
  public void animateTo(LatLng latLng, boolean follow) {
    if(follow) {
      this.enableFollow();
    } else {
      this.disableFollow();
    }

    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
    this.map.animateMapStatus(update, 300);
  }

  /**
   * Unlike animateTo this also sets the zoom and uses the map's default animation duration.
   */
  public void animateToZoom(LatLng latLng, float zoom, boolean follow) {
    if(follow) {
      this.enableFollow();
    } else {
      this.disableFollow();
    }

    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, zoom);
    this.map.animateMapStatus(update);
  }

  /**
   * Never returns null: an exception or a missing target yields (0,0).
   */
  public LatLng getMapCenter() {
    LatLng center = null;

    try {
      center = this.map.getMapStatus().target;
    } catch (Exception e) {
      e.printStackTrace();
      return new LatLng(0.0D, 0.0D);
    } finally {
      if(center == null) {
        center = new LatLng(0.0D, 0.0D);
      }

   }

    return center;
  }

  // Shows an arrow towards the first off-screen marker in each direction,
  // unless some marker is already visible on screen
  public synchronized void updateArrows(List<OverlayOptions> overlays) {
    // The very first call only marks the controller ready and leaves the arrows as they were;
    // arrows are considered from the second call on.
    if(!this.ready) {
      this.ready = true;
    } else {
      this.hideArrows();
      // With no overlays all arrows stay hidden.
      if(overlays.size() != 0) {
        MapArrowController.ArrowState arrowState = new MapArrowController.ArrowState();
        arrowState.hasLeft = false;
        arrowState.hasRight = false;
        arrowState.hasTop = false;
        arrowState.hasBottom = false;
        // Entry 0 is the top-left and entry 2 the bottom-right corner, each "lat,lon", giving the
        // view's latitude and longitude limits.
        String[] corners = this.getCornerCoordinates();
        double topLat = Double.parseDouble(corners[0].split(",")[0]);
        double leftLon = Double.parseDouble(corners[0].split(",")[1]);
        double bottomLat = Double.parseDouble(corners[2].split(",")[0]);
        double rightLon = Double.parseDouble(corners[2].split(",")[1]);

        // Every overlay must be a MarkerOptions whose extra info holds a MarkAdditionInfo under
        // the key "MarkAdditionInfo".
        for (OverlayOptions options : overlays) {
          MapMarkModel model = ((MarkAdditionInfo)((MarkerOptions)options).getExtraInfo().getSerializable("MarkAdditionInfo")).getModel();
          double lat = model.getLat();
          double lon = model.getLon();
          // Any marker inside the visible rectangle ends the pass with every arrow hidden, even
          // ones already matched.
          if(lat <= topLat && lat >= bottomLat && lon >= leftLon && lon <= rightLon) {
            return;
          }

          // For each direction the first matching marker in list order wins, and a marker fills at
          // most one direction. With view 31.1 to 31.3 latitude and 121.4 to 121.6 longitude,
          // (31.2,121.3) is left, (31.4,121.7) is top and (31.0,121.5) is bottom.
          if(!arrowState.hasLeft && lat < topLat && lat > bottomLat && lon < leftLon) {
            arrowState.hasLeft = true;
            arrowState.leftOption = options;
            continue;
          }

          // Markers above the view go to the top arrow whether they lie left of, within or right
          // of its longitude span; the bottom arrow is chosen the same way below.
          if(!arrowState.hasTop && lat > topLat && lon < leftLon) {
            arrowState.hasTop = true;
            arrowState.topOption = options;
            continue;
          }

          if(!arrowState.hasTop && lat > topLat && lon > leftLon && lon < rightLon) {
            arrowState.hasTop = true;
            arrowState.topOption = options;
            continue;
          }

          if(!arrowState.hasTop && lat > topLat && lon > rightLon) {
            arrowState.hasTop = true;
            arrowState.topOption = options;
            continue;
          }

          if(!arrowState.hasRight && lat < topLat && lat > bottomLat && lon > rightLon) {
            arrowState.hasRight = true;
            arrowState.rightOption = options;
            continue;
          }

          if(!arrowState.hasBottom && lat < bottomLat && lon > rightLon) {
            arrowState.hasBottom = true;
            arrowState.bottomOption = options;
            continue;
          }

          if(!arrowState.hasBottom && lat < bottomLat && lon > leftLon && lon < rightLon) {
            arrowState.hasBottom = true;
            arrowState.bottomOption = options;
            continue;
          }

          if(!arrowState.hasBottom && lat < bottomLat && lon < leftLon) {
            arrowState.hasBottom = true;
            arrowState.bottomOption = options;
          }
        }

        // Reached only when no marker was inside the view.
        this.showArrows(arrowState);
      }
    }
  }

  // Returns "lat,lon" for top-left, top-right, bottom-right and bottom-left corners
  public String[] getCornerCoordinates() {
    // Entries stay null if the map or projection is null or a conversion throws; callers parsing
    // them must expect that.
    String[] array = new String[4];
    try {
      if(this.map != null && this.map.getProjection() != null) {
        int width = this.mapView.getMeasuredWidth();
        int height = this.mapView.getMeasuredHeight();
        Point topLeftPoint = new Point(0, 0);
        Point topRightPoint = new Point(width, 0);
        Point bottomLeftPoint = new Point(0, height);
        Point bottomRightPoint = new Point(width, height);
        LatLng topLeftLatLng = this.map.getProjection().fromScreenLocation(topLeftPoint);
        LatLng topRightLatLng = this.map.getProjection().fromScreenLocation(topRightPoint);
        LatLng bottomLeftLatLng = this.map.getProjection().fromScreenLocation(bottomLeftPoint);
        LatLng bottomRightLatLng = this.map.getProjection().fromScreenLocation(bottomRightPoint);
        // Corners are written clockwise from top-left; for example "31.3,121.4".
        array[0]= "" + topLeftLatLng.latitude + "," + topLeftLatLng.longitude + "";
        array[1]= "" + topRightLatLng.latitude + "," + topRightLatLng.longitude + "";
        array[2]= "" + bottomRightLatLng.latitude + "," + bottomRightLatLng.longitude + "";
        array[3]= "" + bottomLeftLatLng.latitude + "," + bottomLeftLatLng.longitude + "";
      }
    } catch (Exception ignored) {}

    return array;
  }

  /**
   * Only found directions are shown, and each listener keeps this pass's state, so a click moves
   * to the marker chosen in this pass.
   */
  private void showArrows(MapArrowController.ArrowState arrowState) {
    if(arrowState.hasLeft) {
      this.leftArrow.setVisibility(View.VISIBLE);
      this.leftArrow.setOnClickListener(new ArrowLeftClickListener(this, arrowState));
    }

    if(arrowState.hasTop == true) {
      this.topArrow.setVisibility(View.VISIBLE);
      this.topArrow.setOnClickListener(new ArrowTopClickListener(this, arrowState));
    }

    if(arrowState.hasRight == true) {
      this.rightArrow.setVisibility(View.VISIBLE);
      this.rightArrow.setOnClickListener(new ArrowRightClickListener(this, arrowState));
    }

    if(arrowState.hasBottom == true) {
      this.bottomArrow.setVisibility(View.VISIBLE);
      this.bottomArrow.setOnClickListener(new ArrowBottomClickListener(this, arrowState));
    }

  }

  /**
   * Used by the arrow listeners; it starts the animation with the default duration and then hides
   * all four arrows.
   */
  void moveToMarker(OverlayOptions overlayOptions) {
    MapMarkModel model = ((MarkAdditionInfo)((MarkerOptions)overlayOptions).getExtraInfo().getSerializable("MarkAdditionInfo")).getModel();
    LatLng latLng = new LatLng(model.getLat(), model.getLon());
    MapStatusUpdate newLatlng = MapStatusUpdateFactory.newLatLng(latLng);
    this.map.animateMapStatus(newLatlng);
    this.hideArrows();
  }

  /**
   * Must be called before hideArrows, showArrows or updateArrows past its first call, which use
   * these views directly.
   */
  public void setArrowViews(ImageView leftArrow, ImageView topArrow, ImageView rightArrow, ImageView bottomArrow) {
    this.leftArrow = leftArrow;
    this.topArrow = topArrow;
    this.rightArrow = rightArrow;
    this.bottomArrow = bottomArrow;
    this.leftArrow.setImageResource(R.drawable.map_direction_left);
    this.topArrow.setImageResource(R.drawable.map_direction_top);
    this.rightArrow.setImageResource(R.drawable.map_direction_right);
    this.bottomArrow.setImageResource(R.drawable.map_direction_bottom);
  }

  public void hideArrows() {
    leftArrow.setVisibility(View.GONE);
    topArrow.setVisibility(View.GONE);
    rightArrow.setVisibility(View.GONE);
    bottomArrow.setVisibility(View.GONE);
  }

  public void setLastMapStatus(MapStatus mapStatus) {
    this.lastMapStatus = mapStatus;
  }

  public boolean isZoomChanged() {
    // Exact float comparison against the saved zoom, or 17 when no status was saved; for example
    // 17.0 versus 17.2 counts as changed.
    return this.map.getMapStatus().zoom != (this.lastMapStatus != null ? this.lastMapStatus.zoom : 17.0);
  }

  public boolean isZoomLevelChanged() {
    // Both zooms are truncated to int before ZoomLevelComparator compares them, so 16.8 becomes
    // 16.
    return !ZoomLevelComparator.isSameLevel(this.lastMapStatus != null? (int)this.lastMapStatus.zoom:17, (int)this.map.getMapStatus().zoom);
  }

  public boolean needsRefresh() {
    // If the level changed, the centre test is skipped; otherwise computeBounds must already have
    // run.
    return this.isZoomLevelChanged() || !this.isCenterInBounds();
  }
  /**
   * Built once per updateArrows pass and shared by the listeners set in that pass; each flag says
   * whether the matching option was filled.
   */
  class ArrowState {
    boolean hasLeft;
    boolean hasRight;
    boolean hasTop;
    boolean hasBottom;
    OverlayOptions topOption;
    OverlayOptions bottomOption;
    OverlayOptions leftOption;
    OverlayOptions rightOption;
  }

  public void enableFollow() {
    this.followEnabled = true;
  }

  public void disableFollow() {
    this.followEnabled = false;
  }

  public boolean isFollowEnabled() {
    return this.followEnabled;
  }
}
