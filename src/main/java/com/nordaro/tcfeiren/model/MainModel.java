/*
 * Performs three lookups for the main view: turning the camera's target into an area code, address
 * and city name; fetching riders around a point; and fetching the most recent tasks. The two
 * network lookups go through the inherited addCompositionDisposeable and add their Disposable
 * straight into the inherited compositeDisposable, which onDestory clears through the parent. The
 * reverse lookup runs through LatAndLonToAddressUtils instead and is not tracked for disposal.
 */
package com.nordaro.tcfeiren.model;

import android.util.Log;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.nordaro.tcfeiren.Utils.LatAndLonToAddressUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.bean.QishouLocationEntry;
import com.nordaro.tcfeiren.bean.RecentOrderBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.NetWorkCallBack2;
import com.nordaro.tcfeiren.callback.NetWorkCallBack3;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.callback.onRquest2;
import com.nordaro.tcfeiren.constract.MainConstract;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MainModel extends MainConstract.Model {


    @Override
    public void queryCityNameFromLatAndLon(final CameraPosition cameraPosition, final NetWorkCallBack3 callBack) {
        // LatLonPoint takes latitude first, then longitude, both from the camera's target.
        LatAndLonToAddressUtils.getInstance().query(new LatLonPoint(cameraPosition.target.latitude,
                        cameraPosition.target.longitude),
                new onRquest2<String>() {
                    @Override
                    public void onSucess(String adCode, String address, String cityName) {
                        callBack.onSucess(adCode,address,cityName);
                        Log.d("wanglei", "onSucess: cityName= " + cityName);

                    }
                    @Override
                    public void onFailed(String err) {
                        // On failure the user only sees a toast; callBack gets neither method, so
                        // a caller waiting on it hears nothing.
                        ToastUtils.showShortToast(err);
                    }
                });
    }

    /**
     * 方能从网络 获取半径范围里的骑手信息
     *
     * @param adCode
     * @param address
     * @param longtitude
     * @param latitude
     * @param callBack
     */
    @Override
    public void getQsLocationFromNetWork(final String adCode, final String address, double longtitude, double latitude,
                                         final NetWorkCallBack2 callBack) {
        // The request takes longitude before latitude, the opposite order of LatLonPoint above.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getAroundRider(adCode, longtitude, latitude), new RequestObserver<ArrayList<QishouLocationEntry>>() {
            @Override
            public void saveDisponse(Disposable mRxManage) {
                compositeDisposable.add(mRxManage);
            }

            @Override
            public void onSucess(UserResultEntry<ArrayList<QishouLocationEntry>> enty) {
                // A missing entry or list is sent through onFailed with a fixed message, so the
                // callback and the log treat it as an ordinary failure.
                if (enty == null || enty.getData() == null) {
                    onFailed("java.lang.IndexOutOfBoundsException: Invalid index 0, size is 0");
                    return;
                }
                // The address comes from the caller's argument, not the server, so the callback
                // can pair the rider list with the place that was queried.
                callBack.onSucess(address, enty.getData());
            }

            @Override
            public void onFailed(String err) {
                callBack.onFailed(err);
                Log.d("RequestObserver", "onFailed: msg11= " + err);
            }
        });
    }




    @Override
    public void requestMareeView(final NetworkCallBack networkCallBack) {

        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getLastTask(), new RequestObserver<ArrayList<RecentOrderBean>>() {
            @Override
            public void saveDisponse(Disposable mRxManage) {
                // Skips saving when the container is null instead of throwing a
                // NullPointerException.
                if(compositeDisposable!=null){
                    compositeDisposable.add(mRxManage);
                }
            }

            @Override
            public void onSucess(UserResultEntry<ArrayList<RecentOrderBean>> enty) {
                // Only the data list goes to the callback; the entry is logged afterwards.
                networkCallBack.onSucess(enty.getData());
                Log.d("RequestObserver", "onSucess: enty= " + enty);
            }

            @Override
            public void onFailed(String err) {
                networkCallBack.onFailed(err);
            }
        });
    }



    @Override
    public void onDestory() {
        super.onDestory();
    }
}
