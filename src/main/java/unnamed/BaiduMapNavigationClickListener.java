/*
 * Starts driving directions in the installed Baidu Maps app, from the user's location to the map
 * centre, or shows a toast asking the user to install the app first. The coordinates and the
 * destination name are read from the activity again on each click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garvimex.lovehouse.ui.house.AreaDetailBaiMapActivity;

import java.net.URISyntaxException;

/**
 * 百度地图导航按钮点击事件
 */
public class BaiduMapNavigationClickListener implements View.OnClickListener {

    public BaiduMapNavigationClickListener(AreaDetailBaiMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AreaDetailBaiMapActivity.isAppInstalled(activity, "com.baidu.BaiduMap")) {
                double sLatitude = AreaDetailBaiMapActivity.getUserLatLng(activity).latitude;
                double sLongitude = AreaDetailBaiMapActivity.getUserLatLng(activity).longitude;
                double eLatitude = AreaDetailBaiMapActivity.getCenter(activity).latitude;
                double eLongitude = AreaDetailBaiMapActivity.getCenter(activity).longitude;
                // Builds an intent URI holding the origin, the destination and the driving mode,
                // with each point written latitude first, e.g. latlng:31.2,121.4. Intent.getIntent
                // parses the string and throws URISyntaxException if it is malformed, and that
                // exception is only printed below.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "origin=name:当前位置|latlng:"+sLatitude+","+sLongitude+"&" +
                        "destination=name:"+AreaDetailBaiMapActivity.getAddress(activity)+"|latlng:"+eLatitude+","+ eLongitude + "&" + //终点
                        "mode=driving&" +          //导航路线方式
                        "referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"); //百度地图路线规划uri
                activity.startActivity(intent); //启动调用
            } else {//未安装
                Toast.makeText(activity, "您的手机尚未安装百度地图应用，建议您先安装", Toast.LENGTH_SHORT).show();
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private  AreaDetailBaiMapActivity activity;
}
