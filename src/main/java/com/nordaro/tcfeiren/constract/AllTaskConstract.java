/*
 * Groups the presenter, view and model contracts for querying all tasks. The presenter's
 * queryAllTask takes no arguments, while the model's version reports through a NetworkCallBack.
 * The view shows the result and starts or cancels a loading state.
 */
package com.nordaro.tcfeiren.constract;

import com.nordaro.tcfeiren.BaseView;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.model.BaseModel;
import com.nordaro.tcfeiren.presenter.BasePresenter;

public interface AllTaskConstract {
    abstract class Presenter extends BasePresenter<AllTaskConstract.View,AllTaskConstract.Model>{
        abstract public void queryAllTask();
    }

    interface View<T> extends BaseView {
        void showTask(T t);
        void showLoaing();
        void cancelLoading();
    }

    abstract class Model extends BaseModel{
        abstract public void queryAllTask(NetworkCallBack networkCallBack);
    }
}
