/*
 * Feeds the main map screen from MainModel with three things: a list of recent orders for the
 * marquee, the area code, address and city for a camera position, and the rider locations around a
 * place. None of these requests shows a loading indicator. Failures of the first two leave the
 * view unchanged, while a failed rider lookup is reported through getNetWorkQishouLocationError.
 */
package com.nordaro.tcfeiren.presenter;

import android.util.Log;

import com.amap.api.maps.model.CameraPosition;
import com.nordaro.tcfeiren.bean.QishouLocationEntry;
import com.nordaro.tcfeiren.bean.RecentOrderBean;
import com.nordaro.tcfeiren.callback.NetWorkCallBack2;
import com.nordaro.tcfeiren.callback.NetWorkCallBack3;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.constract.MainConstract;
import com.nordaro.tcfeiren.model.MainModel;

import java.util.ArrayList;

public class MainPresenter extends MainConstract.Presenter {


    private static final String TAG = "MainPresenter";

    @Override
    protected MainConstract.Model createModel() {
        return new MainModel();
    }

    @Override
    public void requestMareeView() {
        model.requestMareeView(new NetworkCallBack<ArrayList<RecentOrderBean>>() {
            @Override
            public void onSucess(ArrayList<RecentOrderBean> recentOrderBeans) {
                view.showMareque(recentOrderBeans);
            }

            // An empty body here means a failed marquee request keeps whatever the view already
            // shows.
            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    public void queryCityNameFromLatAndLon(CameraPosition cameraPosition) {


        model.queryCityNameFromLatAndLon(cameraPosition, new NetWorkCallBack3<String, String, String>() {
            @Override
            public void onSucess(String adCode, String address, String cityName) {
                // cameraPosition is captured from the method argument, so the view receives the
                // position that was queried together with its lookup result.
                view.showCityNameAndGetAreaQs(cameraPosition, adCode, address, cityName);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * The BasePresenter constructor has already built the model by this point. Attaching here
     * means view is set before any request method can be called.
     */
    public MainPresenter(MainConstract.View view) {
        attachView(view);
    }

    @Override
    public void getQsLocationFromNetWork(String adCode, String address, double lng, double lat) {
        model.getQsLocationFromNetWork(adCode, address, lng, lat, new NetWorkCallBack2<String, ArrayList<QishouLocationEntry>>() {
            @Override
            public void onSucess(String address, ArrayList<QishouLocationEntry> qishouLocationEntries) {
                // The log reads size(), so the entries list delivered on success must be non-null.
                Log.d(TAG, "onSucess: address= " + address + " size= " + qishouLocationEntries.size());
                view.getNetWorkQishouLocationSucess(address, qishouLocationEntries);
            }

            @Override
            public void onFailed(String msg) {
                // The failure message is passed to the view unchanged.
                view.getNetWorkQishouLocationError(msg);
            }
        });
    }

    @Override
    public void onDestory() {
        // The null check keeps onDestory from throwing if createModel returned null.
        if (model != null)
            model.onDestory();
    }
}
