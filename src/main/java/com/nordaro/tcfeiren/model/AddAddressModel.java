/*
 * Sends three address requests through the shared RetrofitUtils apiService: saving an address,
 * setting an address's common-address status by id, and fetching the common address list. Each
 * call subscribes on the io scheduler and delivers on the Android main thread. It then passes the
 * outcome to the caller's NetworkCallBack: the server message for the two writes and the data list
 * for the read. Whatever Disposable RequestObserver hands to saveDisponse is kept in one
 * CompositeDisposable, which onDestory disposes.
 */
package com.nordaro.tcfeiren.model;

import android.util.Log;

import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddAddressModel {
    private static final String TAG = "AddAddressModel";
    /**
     * Holds every subscription this model starts; once disposed, anything added later is disposed
     * at once, so the model should not be reused after onDestory.
     */
    CompositeDisposable compositeDisposable=new CompositeDisposable();
    public void addCollection(final AddressBean addressBean, final NetworkCallBack<String> networkCallBack){
        // Sends the bean's six fields as separate arguments in a fixed order: address, detail
        // address, longitude, latitude, province id, area.
        RetrofitUtils.getInstance().apiService.addAreaCollection(addressBean.getAddress(),addressBean.getDetailAddress()
        ,addressBean.getLongitude(),addressBean.getLatitude(),addressBean.getProviceId(),addressBean.getArea())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestObserver() {
            @Override
            public void saveDisponse(Disposable mRxManage) {
                compositeDisposable.add(mRxManage);
            }

            @Override
            public void onSucess(UserResultEntry enty) {
                Log.d("RequestObserver", "onSucess: rntry= "+enty.toString());
                // Only the message text reaches the caller; any data in the entry is dropped.
                networkCallBack.onSucess(enty.getMsg());
            }

            @Override
            public void onFailed(String err) {
                networkCallBack.onFailed(err);
            }
        });
    }


    //将地址添加到常用地址
    public void addCommonAddressCollection(int addressId,int status,final NetworkCallBack<String> networkCallBack){
        // The id and status value are passed as given; what each status means is decided by the
        // server.
        RetrofitUtils.getInstance().apiService.commonAddressCollection(addressId,status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver() {
                    @Override
                    public void saveDisponse(Disposable mRxManage) {
                        compositeDisposable.add(mRxManage);
                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        Log.d("RequestObserver", "onSucess: entry= "+enty.toString());
                        networkCallBack.onSucess(enty.getMsg());
                    }

                    @Override
                    public void onFailed(String err) {
                        networkCallBack.onFailed(err);
                    }
                });
    }



    public void getCommonAddress(final NetworkCallBack<ArrayList<AddressBean>> networkCallBack){
        Log.d(TAG, "getCommonAddress: ");
        RetrofitUtils.getInstance().apiService.getCommonAddress()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ArrayList<AddressBean>>() {
                    @Override
                    public void saveDisponse(Disposable mRxManage) {
                        compositeDisposable.add(mRxManage);
                    }

                    @Override
                    public void onSucess(UserResultEntry<ArrayList<AddressBean>> enty) {
                        Log.d("RequestObserver", "onSucess: enty= "+enty.toString());
                        // Unlike the two writes, the read hands back the entry's data list rather
                        // than its message.
                        networkCallBack.onSucess(enty.getData());
                    }

                    @Override
                    public void onFailed(String err) {
                        networkCallBack.onFailed(err);
                    }
                });
    }

    public void onDestory(){
        if(compositeDisposable!=null){
            // Disposes everything saved through saveDisponse, so those requests stop delivering to
            // their callbacks.
            compositeDisposable.dispose();
        }
    }
}
