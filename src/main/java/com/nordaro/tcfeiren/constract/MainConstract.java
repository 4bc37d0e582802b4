/*
 * Defines the presenter, view and model contracts for the home screen's map requests. Each
 * presenter request has a model counterpart that takes the same inputs plus a callback. The view
 * methods are where results land: the Mareque data, a city lookup for a camera position, and a
 * list of QishouLocationEntry with its address or an error message.
 */
package com.nordaro.tcfeiren.constract;

import com.amap.api.maps.model.CameraPosition;
import com.nordaro.tcfeiren.BaseView;
import com.nordaro.tcfeiren.bean.QishouLocationEntry;
import com.nordaro.tcfeiren.callback.NetWorkCallBack2;
import com.nordaro.tcfeiren.callback.NetWorkCallBack3;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.model.BaseModel;
import com.nordaro.tcfeiren.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 主页的提供的一些请求方式
 */

public interface MainConstract {
    abstract class Presenter extends BasePresenter<MainConstract.View,MainConstract.Model>{
        abstract public void requestMareeView();
        abstract public void queryCityNameFromLatAndLon(CameraPosition cameraPosition);
        abstract public void getQsLocationFromNetWork(String adCode, String address, final double longitude, final double latitude);
    }


    interface View<T> extends BaseView {
       void showMareque(T t);
        void getNetWorkQishouLocationSucess(String address,ArrayList<QishouLocationEntry> qishouLocationEntryArrayList);
        void getNetWorkQishouLocationError(String msg);
        /**
         * Takes the camera position together with the three values that the model's city lookup
         * reports on success.
         */
        void showCityNameAndGetAreaQs(CameraPosition cameraPosition, String adCode,
                                      String address, String cityName);
    }

    abstract class Model extends BaseModel{
        abstract public void requestMareeView(NetworkCallBack networkCallBack);
        /**
         * Answers through NetWorkCallBack3, whose success passes three values (ad code, address, city name).
         */
        abstract  public void queryCityNameFromLatAndLon(CameraPosition cameraPosition,
                                                         NetWorkCallBack3 networkCallBack);
        /**
         * Takes the same inputs as the presenter's request plus a NetWorkCallBack2, whose success
         * carries two values rather than one.
         */
        abstract public void getQsLocationFromNetWork(String adCode, String address, double longitude,
                                                      double latitude, NetWorkCallBack2 networkCallBack);
    }
}
