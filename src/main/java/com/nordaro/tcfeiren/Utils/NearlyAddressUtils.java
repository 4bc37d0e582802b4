package com.nordaro.tcfeiren.Utils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.callback.onRquest;

import java.util.ArrayList;

/**
 * AMap place search around a point.
 */
public class NearlyAddressUtils {
    private static NearlyAddressUtils instance;
    private PoiSearch poiSearch;

    public static NearlyAddressUtils getInstance() {
        if (instance == null) {
            synchronized (NearlyAddressUtils.class) {
                if (instance == null) {
                    instance = new NearlyAddressUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Places within radius metres of (lat, lng) in city matching keyWord and type (empty = any),
     * nearest first, as AddressBean (name, address, point, province and area code). A failure
     * gives the search's error code as text (e.g. "1804").
     */
    public void query(String keyWord, String type, double lat, double lng, int radius, String city, final onRquest<ArrayList<AddressBean>> request) {
        poiSearch = new PoiSearch(BaseApplication.getBaseApplicationContext(), new PoiSearch.Query(keyWord, type, city));
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), radius));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // 1000 is the search's success code.
                if (rCode != 1000) {
                    request.onFailed(String.valueOf(rCode));
                    return;
                }
                ArrayList<AddressBean> list = new ArrayList<>();
                for (PoiItem item : poiResult.getPois()) {
                    AddressBean addressBean = new AddressBean(item.getTitle(), item.getSnippet(),
                            item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude());
                    addressBean.setProviceId(item.getProvinceCode());
                    addressBean.setArea(item.getAdCode());
                    list.add(addressBean);
                }
                request.onSucess(list);
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * The pending query's answer is dropped.
     */
    public void cancelQuery() {
        if (poiSearch != null) {
            poiSearch.setOnPoiSearchListener(null);
            poiSearch = null;
        }
    }
}
