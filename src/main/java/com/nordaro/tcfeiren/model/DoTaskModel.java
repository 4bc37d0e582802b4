/*
 * Drives the task workflow: reading the current task status and task info, and reporting a new
 * status flag for a task, either alone, with a base64 image, or with a code. Three requests build
 * their own io-to-main-thread chain and two go through the inherited addCompositionDisposeable.
 * Only getTaskDetail stores its Disposable via saveDisposeable; the others leave saveDisponse
 * empty, so onDestory does not cancel them. doTaskFlag and doTaskFlagWithPic pass the whole
 * UserResultEntry to the callback, while the rest pass only its data.
 */
package com.nordaro.tcfeiren.model;

import android.util.Log;

import com.nordaro.tcfeiren.bean.TaskFinishBean;
import com.nordaro.tcfeiren.bean.TaskStatusBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.constract.TaskMakeConstract;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DoTaskModel extends TaskMakeConstract.Model {
    @Override
    public void getTaskStatus(final NetworkCallBack networkCallBack) {
        // Builds its chain directly instead of through addCompositionDisposeable, so it gets none
        // of what that helper adds.
        RetrofitUtils.getInstance().apiService.getTaskStatus()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<TaskStatusBean>() {
                    // Left empty, so this request is never tracked and cannot be cancelled by
                    // onDestory.
                    @Override
                    public void saveDisponse(Disposable mRxManage) {

                    }

                    @Override
                    public void onSucess(UserResultEntry<TaskStatusBean> enty) {
                        Log.d("RequestObserver", "onSucess: ent= "+enty.toString());
                        networkCallBack.onSucess(enty.getData());
                    }

                    @Override
                    public void onFailed(String err) {
                        Log.d("RequestObserver", "onFailed: msg= "+err);
                        networkCallBack.onFailed(err);
                    }
                });
    }

    @Override
    public void getTaskDetail(final NetworkCallBack networkCallBack) {
        // Like getTaskStatus it builds its own chain, but it is the one request here whose
        // Disposable is saved.
        RetrofitUtils.getInstance().apiService.getTaskInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestObserver<TaskStatusBean>() {
            @Override
            public void saveDisponse(Disposable mRxManage) {
                saveDisposeable(mRxManage);
            }

            @Override
            public void onSucess(UserResultEntry<TaskStatusBean> enty) {
                networkCallBack.onSucess(enty.getData());
            }

            @Override
            public void onFailed(String err) {
                networkCallBack.onFailed(err);
            }
        });
    }


    @Override
    public void doTaskFlag(int statusFlag,String taskId,final NetworkCallBack networkCallBack) {
        // statusFlag and taskId are sent as given; the server's answer decides success or failure.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.setFlag(statusFlag,taskId), new RequestObserver<TaskStatusBean>() {
            @Override
            public void saveDisponse(Disposable mRxManage) {

            }

            @Override
            public void onSucess(UserResultEntry<TaskStatusBean> enty) {
                // The whole entry is passed, not just its data, so the caller can read the code
                // and message too.
                networkCallBack.onSucess(enty);
            }

            @Override
            public void onFailed(String err) {
                networkCallBack.onFailed(err);
            }
        });

    }

    @Override
    public void doTaskFlagWithPic(int flag, String taskId, String base64, final NetworkCallBack networkCallBack) {
        // The image travels as a base64 string in the request alongside the flag and task id.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.setFlagWithPic(flag,taskId,base64), new RequestObserver<TaskStatusBean>() {
            @Override
            public void saveDisponse(Disposable mRxManage) {

            }

            @Override
            public void onSucess(UserResultEntry<TaskStatusBean> t) {
                networkCallBack.onSucess(t);
            }

            @Override
            public void onFailed(String err) {
                networkCallBack.onFailed(err);
            }
        });
    }

    @Override
    public void doTaskFlagWithCode(int status,String taskId,String code,final NetworkCallBack networkCallBack) {
        // Its response type is TaskFinishBean rather than TaskStatusBean, and only the data
        // reaches the callback.
        RetrofitUtils.getInstance().apiService.setFlagWithCode(status,taskId,code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<TaskFinishBean>() {
                    @Override
                    public void saveDisponse(Disposable mRxManage) {

                    }

                    @Override
                    public void onSucess(UserResultEntry<TaskFinishBean> enty) {
                        networkCallBack.onSucess(enty.getData());
                    }

                    @Override
                    public void onFailed(String err) {
                        networkCallBack.onFailed(err);
                        // Logging comes after the callback, so a callback that throws skips the
                        // log.
                        Log.d("RequestObserver", "onFailed: err= "+err);

                    }
                });
    }
}
