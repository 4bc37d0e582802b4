/*
 * Fetches one order's detail from getOrderDetail and copies the returned task into a
 * TaskOrderBean. It either waits for the answer and returns it, or delivers it later to a
 * NetworkCallBack on the main thread. Both paths write the same taskOrderBean field: a new bean
 * when the response carries a task, and null when it does not or the request fails. Neither path
 * saves its Disposable, and onDestory here only logs, so nothing is cancelled when the model is
 * torn down.
 */
package com.nordaro.tcfeiren.model;

import android.util.Log;

import com.nordaro.tcfeiren.bean.OrderSucessBean;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderModel extends BaseModel {
    private static final String TAG = "OrderModel";
    public OrderModel orderModel;
    public OrderModel(){
    }

    /**
     * Shared result slot for both lookups; it starts null and holds whatever the latest finished
     * lookup left.
     */
    TaskOrderBean taskOrderBean=null;
    /**
     * Waits on the calling thread for the answer, so the bean it returns is this order's; call it
     * off the main thread.
     */
    public TaskOrderBean getOrderInfo(String orderId){
        Observable<UserResultEntry<OrderSucessBean.Task>> userResultEntryObservable=
        RetrofitUtils.getInstance().apiService.getOrderDetail(orderId);
        // blockingSubscribe runs the observer's callbacks on the calling thread and returns only
        // after the stream ends, so the return below sees this request's result.
        userResultEntryObservable.subscribeOn(Schedulers.io())
                .blockingSubscribe(new RequestObserver<OrderSucessBean.Task>() {
                    @Override
                    public void saveDisponse(Disposable mRxManage) {

                    }

                    @Override
                    public void onSucess(UserResultEntry<OrderSucessBean.Task> enty) {
                        OrderSucessBean.Task task=enty.getData();
                        // A response without a task counts as a failure, which leaves the result
                        // null.
                        if(task!=null){
                            taskOrderBean=new TaskOrderBean();
                            // taskId and taskNo are both filled from getTaskNo; this path does not
                            // copy km, unlike getOrderInfoAndCallBack.
                            taskOrderBean.setTaskId(task.getTaskNo());
                            taskOrderBean.setTypeId(task.getTypeId());
                            taskOrderBean.setTime(task.getTime());
                            taskOrderBean.setFromAddress(task.getFromAddress());
                            taskOrderBean.setToAddressMobile(task.getToAddressMobile());
                            taskOrderBean.setToAddress(task.getToAddress());
                            taskOrderBean.setFromAddress(task.getFromAddress());
                            taskOrderBean.setOrderTotalMoney(task.getTotalPrice());
                            taskOrderBean.setTaskNo(task.getTaskNo());
                            taskOrderBean.setDesc(task.getDesc());


                            Log.d("RequestObserver", "onSucess: enty= "+enty.getData().toString());
                        }else{
                            onFailed(enty.getMsg());
                        }
                    }
                    @Override
                    public void onFailed(String err) {
                        taskOrderBean=null;
                    }
                });
                // Null means no task came back or the request failed.
                return taskOrderBean;
    }

    /**
     * Asynchronous: the real result arrives through callBack on the main thread, and the return
     * value is read before that happens.
     */
    public TaskOrderBean getOrderInfoAndCallBack(String orderId, final NetworkCallBack callBack){
        Observable<UserResultEntry<OrderSucessBean.Task>> userResultEntryObservable=
                RetrofitUtils.getInstance().apiService.getOrderDetail(orderId);
        userResultEntryObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<OrderSucessBean.Task>() {
                    @Override
                    public void saveDisponse(Disposable mRxManage) {

                    }

                    @Override
                    public void onSucess(UserResultEntry<OrderSucessBean.Task> enty) {
                        OrderSucessBean.Task task=enty.getData();
                        // A response that carries no task is reported as a failure.
                        if(task!=null){
                            taskOrderBean=new TaskOrderBean();
                            taskOrderBean.setTaskId(task.getTaskNo());
                            taskOrderBean.setTypeId(task.getTypeId());
                            taskOrderBean.setTime(task.getTime());
                            taskOrderBean.setFromAddress(task.getFromAddress());
                            taskOrderBean.setToAddressMobile(task.getToAddressMobile());
                            taskOrderBean.setToAddress(task.getToAddress());
                            taskOrderBean.setFromAddress(task.getFromAddress());
                            taskOrderBean.setOrderTotalMoney(task.getTotalPrice());
                            taskOrderBean.setTaskNo(task.getTaskNo());
                            taskOrderBean.setDesc(task.getDesc());
                            // km is copied only on this path.
                            taskOrderBean.setKm(task.getKm());

                            Log.d("RequestObserver", "onSucess: enty= "+enty.getData().toString());
                            // The callback gets the same bean object the field now points to.
                            callBack.onSucess(taskOrderBean);
                        }else{
                            onFailed(enty.getMsg());
                        }
                    }
                    @Override
                    public void onFailed(String err) {
                        callBack.onFailed(err);
                        // Cleared after the caller has been told, so the next read of the field
                        // sees null.
                        taskOrderBean=null;
                    }
                });
        // Returned right after subscribing, so this is the value an earlier lookup left, possibly
        // another order's bean or null, not this order's.
        return taskOrderBean;
    }


    @Override
    public void onDestory() {
        // Unlike BaseModel's version it does not call super, so the inherited CompositeDisposable
        // is not disposed.
        Log.d(TAG, "onDestory: "+"compositeDisposable==null"+(compositeDisposable==null));

    }
}
