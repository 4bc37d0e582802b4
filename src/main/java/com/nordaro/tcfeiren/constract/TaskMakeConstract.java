/*
 * Defines the presenter, view and model contracts for working through a task: fetching its status
 * and details, and setting a flag on it. Each presenter call has a model twin that takes the same
 * arguments plus a NetworkCallBack. The view covers loading, cancel, no-order, error and toast
 * states, a UI update with the task, a finish step with a TaskFinishBean, and a flag-success
 * signal.
 */
package com.nordaro.tcfeiren.constract;

import com.nordaro.tcfeiren.BaseView;
import com.nordaro.tcfeiren.bean.TaskFinishBean;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.model.BaseModel;
import com.nordaro.tcfeiren.presenter.BasePresenter;

public interface TaskMakeConstract {
    abstract class Presenter extends BasePresenter<TaskMakeConstract.View,TaskMakeConstract.Model>{
        abstract public void getTaskStatus();
        abstract public void getTaskDetail();

        /**
         * Three ways to set an int flag on a task by its id: plain, with a picture passed as a
         * base64 string, or with a code string.
         */
        public abstract void doTaskFlag(int flag, String taskId);
        public abstract void doTaskFlagWithPic(int flag, String taskId, String base64);
        public abstract void doTaskFlagWithCode(int flag, String taskId,String code);
    }

    interface View<T> extends BaseView {
        void showloading();
        void showCancel();
        void showNoOrder();
        void showError(String msg);//任务更细错误
        void updateUI(T task);
        void showToast(String msg);
        void finishTask(TaskFinishBean taskFinishBean);
        void setFlagSucess();
    }

    abstract class Model extends BaseModel{
        abstract public void getTaskStatus(NetworkCallBack networkCallBack);
        abstract public void getTaskDetail(NetworkCallBack networkCallBack);

        public abstract void doTaskFlag(int flag, String taskId,NetworkCallBack networkCallBack);
        public abstract void doTaskFlagWithPic(int flag, String taskId, String base64,NetworkCallBack networkCallBack);
        public abstract void doTaskFlagWithCode(int flag, String taskId,String code,NetworkCallBack networkCallBack);

    }
}
