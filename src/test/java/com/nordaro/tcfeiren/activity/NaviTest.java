/*
 * Exercises the navigation sheet on a taken order's task screen and the map it can open. Map apps
 * are made to look installed by registering an activity with a VIEW filter for their URI scheme in
 * Robolectric's package manager; the started intent's package and data then show the chosen app,
 * destination and travel mode. Choosing the default map starts QishouNaviActivity, whose markers
 * and drawn routes are read back from AMap, the routes by reflection. A type 2 order is checked
 * with both endpoints and a route, and a type 4 order with the receiver alone and no route.
 */
package com.nordaro.tcfeiren.activity;

import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.activity.NewOrderTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** J29: tv_navi's choice of map app (its intent) and the default route map (QishouNaviActivity). */
@RunWith(RobolectricTestRunner.class)
public class NaviTest {
    @After
    public void tearDown() {
        closeAll();
    }

    /** The task screen of a taken order, with its navigation sheet open. */
    private static View naviSheet(BackendServer backend, String rider, String customer, int typeId, String to) throws Exception {
        String token = rider(backend, rider, true);
        take(token, order(backend, customer, typeId, to)[1]);
        TaskStatusActivity a = open(TaskStatusActivity.class, new Intent(app(), TaskStatusActivity.class));
        await(() -> text(a, R.id.tv_current_location).length() > 0);
        click(a.findViewById(R.id.tv_navi));
        return a.getSupportFragmentManager().findFragmentByTag("navi").getView();
    }

    private static void installGaode() throws Exception {
        install(new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity"), "amapuri");
    }

    /**
     * The filter needs CATEGORY_DEFAULT as well as the scheme, because implicit intents passed to
     * startActivity resolve only to activities that declare that category.
     */
    private static void install(ComponentName app, String scheme) throws Exception {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(app, filter);
    }

    private static AMap openDefaultMap(View sheet) throws Exception {
        click(sheet.findViewById(R.id.tv_select_default_navi));
        QishouNaviActivity map = open(QishouNaviActivity.class, awaitStarted(QishouNaviActivity.class));
        return ((MapView) map.findViewById(R.id.mapView)).getMap();
    }

    /** The rider's marker or the others (LatLng has no equals: compared as text). */
    private static List<String> positions(AMap map, boolean rider) {
        List<String> l = new ArrayList<>();
        // A marker whose object is the string qishou is the rider's; the flag selects either that
        // marker or all the others, in the map's marker order.
        for (Marker m : map.getMapScreenMarkers()) if ("qishou".equals(m.getObject()) == rider) l.add(m.getPosition().toString());
        return l;
    }

    private static String points(LatLng... l) {
        // Builds the same bracketed, comma-separated text as a list of LatLng toString values, so
        // expected points can be compared with markers and route points as strings.
        return List.of(l).toString();
    }

    /** The drawn routes (the map stand-in keeps them to itself). */
    @SuppressWarnings("unchecked")
    private static List<Polyline> routes(AMap map) {
        try {
            Field f = AMap.class.getDeclaredField("polylines");
            f.setAccessible(true);
            return (List<Polyline>) f.get(map);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aSendOrderOffersGaodeAndTheDefaultMapWithTheRoute() throws Exception {
        View sheet = naviSheet(TestApp.backend(), "13729000001", "13829000001", 2, TO);
        click(sheet.findViewById(R.id.bt_sure));
        // The three toasts show the order of checks on bt_sure: a map app must be chosen first,
        // then a travel mode, and only then is the app's presence checked.
        assertEquals("请先选择导航软件", toast());
        click(sheet.findViewById(R.id.tv_gaode_navi));
        click(sheet.findViewById(R.id.bt_sure));
        assertEquals("请先选择出现方式", toast());
        click(sheet.findViewById(R.id.tv_drive));
        click(sheet.findViewById(R.id.bt_sure));
        assertEquals("你没有安装高德地图", toast());
        installGaode();
        // The app and mode chosen before the install are still selected, so this single tap now
        // starts the map app's intent.
        click(sheet.findViewById(R.id.bt_sure));
        Intent gaode = awaitIntent();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // For this type 2 order with driving chosen, the destination is the FROM point with t=0,
        // and its name is URI-encoded.
        assertEquals("amapuri://route/plan/?dlat=" + FROM_LAT + "&dlon=" + FROM_LNG + "&dev=0&t=0&dname=" + Uri.encode(FROM), gaode.getDataString());

        AMap map = openDefaultMap(sheet);
        LatLng from = new LatLng(FROM_LAT, FROM_LNG), to = new LatLng(TO_LAT, TO_LNG);
        // The rider marker sits at stub.location.lat and stub.location.lng, which TestApp.backend
        // sets; the other markers are expected as FROM, then TO.
        await(() -> positions(map, true).size() == 1);
        assertEquals(points(from, to), positions(map, false).toString());
        assertEquals(points(new LatLng(Double.parseDouble(System.getProperty("stub.location.lat")),
                Double.parseDouble(System.getProperty("stub.location.lng")))), positions(map, true).toString());
        await(() -> routes(map).size() == 1);
        // A single polyline is expected, with its points listed as FROM, FROM, TO, TO.
        assertEquals(points(from, from, to, to), routes(map).get(0).getPoints().toString());
    }

    @Test
    public void aQueueOrderNavigatesToTheReceiverOnly() throws Exception {
        String to = "天鹅湖3#楼";
        View sheet = naviSheet(TestApp.backend(), "13729000002", "13829000002", 4, to);
        installGaode();
        click(sheet.findViewById(R.id.tv_gaode_navi));
        click(sheet.findViewById(R.id.tv_riding));
        click(sheet.findViewById(R.id.bt_sure));
        // For a type 4 order the destination is the TO point with the given name, and riding gives
        // t=3.
        assertEquals("amapuri://route/plan/?dlat=" + TO_LAT + "&dlon=" + TO_LNG + "&dev=0&t=3&dname=" + Uri.encode(to), awaitIntent().getDataString());
        install(new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Main"), "baidumap");
        click(sheet.findViewById(R.id.tv_baidu_navi));
        click(sheet.findViewById(R.id.bt_sure));
        Uri baidu = awaitIntent().getData();
        // The Baidu intent carries the destination as name, then latlng as lat,lng, and the travel
        // mode as riding, all in query parameters.
        assertEquals("name:" + to + "|latlng:" + TO_LAT + "," + TO_LNG, baidu.getQueryParameter("destination"));
        assertEquals("riding", baidu.getQueryParameter("mode"));

        AMap map = openDefaultMap(sheet);
        await(() -> positions(map, true).size() == 1);
        assertEquals(points(new LatLng(TO_LAT, TO_LNG)), positions(map, false).toString());
        // An absence cannot be awaited, so one idle pass lets queued main-thread work run before
        // checking that no route was drawn.
        idle();
        assertEquals(0, routes(map).size());
    }
}
