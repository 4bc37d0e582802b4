/*
 * Loads the complete task list for a view. queryAllTask shows a loading indicator and asks
 * AllTaskModel for the list. The reply hides the indicator, and on success the list is passed to
 * showTask. The model is built by the BasePresenter constructor through createModel, but view is
 * only set by attachView, so that must be called before queryAllTask.
 */
package com.nordaro.tcfeiren.presenter;

import android.util.Log;

import com.nordaro.tcfeiren.bean.QishouAllTaskBean;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.constract.AllTaskConstract;
import com.nordaro.tcfeiren.model.AllTaskModel;

import java.util.ArrayList;

public class AllTaskPresenter extends AllTaskConstract.Presenter {
    private static final String TAG = "AllTaskPresenter";

    @Override
    protected AllTaskConstract.Model createModel() {
        return new AllTaskModel();
    }

    @Override
    public void queryAllTask() {
        view.showLoaing();
        model.queryAllTask(new NetworkCallBack<ArrayList<QishouAllTaskBean>>() {
            @Override
            public void onSucess(ArrayList<QishouAllTaskBean> qishouAllTaskBean) {
                // The log line calls toString on the list before anything else, so the list
                // delivered on success has to be non-null.
                Log.d(TAG, "onSucess: qishouAllTaskBean= " + qishouAllTaskBean.toString());
                view.cancelLoading();
                view.showTask(qishouAllTaskBean);
            }

            @Override
            public void onFailed(String msg) {
                // On failure the indicator is hidden and msg is dropped, so the view shows no
                // error text.
                view.cancelLoading();
            }
        });
    }

    @Override
    public void onDestory() {
        // Releases whatever the model holds. model comes from createModel, so it is non-null here
        // unless that override returns null.
        model.onDestory();
    }
}
