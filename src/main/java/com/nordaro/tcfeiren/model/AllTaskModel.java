/*
 * Loads the rider's complete task list and one task's detail through the inherited
 * addCompositionDisposeable helper, passing each result's data or error text to the caller.
 * queryAllTask keeps its Disposable via saveDisposeable so onDestory can cancel it. queryDetail
 * uses the saveDisponse hook to fire onBegin instead, so its request is not kept for cancelling.
 */
package com.nordaro.tcfeiren.model;

import android.util.Log;

import com.nordaro.tcfeiren.bean.QishouAllTaskBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.callback.NetworkCallBackWithBegin;
import com.nordaro.tcfeiren.constract.AllTaskConstract;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.retrofit.TaskDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class AllTaskModel extends AllTaskConstract.Model {

    public AllTaskModel() {
    }

    @Override
    public void queryAllTask(final NetworkCallBack networkCallBack) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getQsAllTask(), new RequestObserver<ArrayList<QishouAllTaskBean>>() {
            @Override
            public void saveDisponse(Disposable mRxManage) {
                saveDisposeable(mRxManage);
            }

            @Override
            public void onSucess(UserResultEntry<ArrayList<QishouAllTaskBean>> enty) {
                networkCallBack.onSucess(enty.getData());
            }

            @Override
            public void onFailed(String err) {
                networkCallBack.onFailed(err);
            }
        });
    }




    /**
     * Defers entirely to the parent's cleanup.
     */
    public void onDestory(){
        super.onDestory();

    }

    public void queryDetail(String taskId, final NetworkCallBackWithBegin networkCallBackWithBegin){
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getTaskDetailInfo(taskId), new RequestObserver<TaskDetailBean>() {
            // onBegin runs when the subscription is handed over, before any response arrives; the
            // Disposable itself is not saved.
            @Override
            public void saveDisponse(Disposable mRxManage) {
                networkCallBackWithBegin.onBegin();
            }

            @Override
            public void onSucess(UserResultEntry<TaskDetailBean> enty) {
                // Only the response code is logged; the full data goes to the callback.
                Log.d("RequestObserver", "onSucess: entry= "+enty.getCode());
                networkCallBackWithBegin.onSucess(enty.getData());
            }

            @Override
            public void onFailed(String err) {
                networkCallBackWithBegin.onFailed(err);
            }
        });
    }
}
