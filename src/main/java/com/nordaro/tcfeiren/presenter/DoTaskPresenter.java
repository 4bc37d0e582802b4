/*
 * Drives the screen for a task in progress. Each request shows a loading indicator, calls the
 * matching DoTaskModel method, and on reply updates the view and then calls showCancel.
 * getTaskStatus treats a failure whose message holds a fixed text as having no order in progress.
 * The three flag methods send a status change plainly, with a photo, or with a code, and only the
 * code variant returns a TaskFinishBean to the view.
 */
package com.nordaro.tcfeiren.presenter;

import android.util.Log;

import com.nordaro.tcfeiren.bean.TaskFinishBean;
import com.nordaro.tcfeiren.bean.TaskStatusBean;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.constract.TaskMakeConstract;
import com.nordaro.tcfeiren.model.DoTaskModel;

public class DoTaskPresenter extends TaskMakeConstract.Presenter {
    private static final String TAG = "DoTaskPresenter";

    @Override
    protected TaskMakeConstract.Model createModel() {
        return new DoTaskModel();
    }

    @Override
    public void getTaskStatus() {
        view.showloading();
        model.getTaskStatus(new NetworkCallBack<TaskStatusBean>() {
            @Override
            public void onSucess(TaskStatusBean taskStatusBean) {
                // The status reaches updateUI before showCancel, so the indicator stays up until
                // the screen has been filled.
                view.updateUI(taskStatusBean);
                view.showCancel();
            }

            @Override
            public void onFailed(String msg) {
                // Any exception here is only logged and does not escape the callback. A null msg
                // is shown as an error like any other.
                try {
                    Log.d(TAG, "onFailed: ");

                    // This is a substring test, so the fixed text may appear anywhere in msg. Only
                    // that case goes to showNoOrder, and every other message goes to showError.
                    if(msg!=null&&msg.contains("无进行")){
                        view.showNoOrder();
                    }else{
                        view.showError(msg);
                    }

                    // showCancel runs after either branch, pairing with the showloading call at
                    // the start of getTaskStatus.
                    view.showCancel();
                } catch (Exception e) {
                    Log.d(TAG, "onFailed: e= " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void getTaskDetail() {

    }

    @Override
    public void doTaskFlag(int status, String taskId) {
        Log.d(TAG, "doTaskFlag: ");
        view.showloading();
        // The callback is the raw NetworkCallBack type, so the reply arrives as an Object and is
        // ignored. Only the fact of success is passed on.
        model.doTaskFlag(status, taskId, new NetworkCallBack() {
            @Override
            public void onSucess(Object o) {
                // setFlagSucess comes before showCancel, the same order used by the photo variant
                // below.
                view.setFlagSucess();
                view.showCancel();
            }

            @Override
            public void onFailed(String msg) {
                view.showError(msg);
                view.showCancel();
            }
        });
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void doTaskFlagWithPic(int status, String taskId, String photo) {
        view.showloading();
        // Same flow as doTaskFlag with the photo string added. photo is handed to the model as
        // given.
        model.doTaskFlagWithPic(status, taskId, photo, new NetworkCallBack() {
            @Override
            public void onSucess(Object o) {
                view.setFlagSucess();
                view.showCancel();
            }

            @Override
            public void onFailed(String msg) {
                view.showError(msg);
                view.showCancel();
            }
        });
    }

    @Override
    public void doTaskFlagWithCode(int status, String taskId, String code) {
        view.showloading();
        // The callback is typed, so the TaskFinishBean from the reply is handed to finishTask
        // before the indicator is closed.
        model.doTaskFlagWithCode(status, taskId, code, new NetworkCallBack<TaskFinishBean>() {
            @Override
            public void onSucess(TaskFinishBean o) {
                view.finishTask(o);
                view.showCancel();
            }

            @Override
            public void onFailed(String msg) {
                view.showError(msg);
                view.showCancel();
            }
        });
    }
}
