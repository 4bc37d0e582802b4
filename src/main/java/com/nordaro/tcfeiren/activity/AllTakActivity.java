/*
 * Shows the rider's full task list in a pull-to-refresh list, loaded through a presenter that
 * calls back into showTask, showLoaing and cancelLoading. onCreate attaches the presenter and asks
 * for the first load, and each pull runs the same query again. The adapter is built on the first
 * non-empty result and only updated after that, while isFirstEnter limits the blocking loading
 * dialog to the first load. Tapping a row opens the detail screen only for tasks whose state is
 * "2".
 */
package com.nordaro.tcfeiren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.adapter.AllTaskMulitiAdapter;
import com.nordaro.tcfeiren.bean.QishouAllTaskBean;
import com.nordaro.tcfeiren.constract.AllTaskConstract;
import com.nordaro.tcfeiren.presenter.AllTaskPresenter;

import java.util.ArrayList;

//所有的订单
public class AllTakActivity extends AppCompatActivity implements AllTaskConstract.View<ArrayList<QishouAllTaskBean>>,OnRefreshListener,AllTaskMulitiAdapter.onItemClick {
    private static final String TAG = "AllTakActivity";
    @BindView(R.id.swipe)
    SmartRefreshLayout swipe;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_all_task)
    RecyclerView rvAllTask;
    AllTaskConstract.Presenter presenter;
    /**
     * Holds the latest non-empty list; onItemClick indexes into it by adapter position, so it must
     * match what the adapter shows.
     */
    ArrayList<QishouAllTaskBean> allTaskBeanArrayList;
    AllTaskMulitiAdapter allTaskMulitiAdapter;
    QishouAllTaskBean qishouAllTaskBean;
    @BindView(R.id.view_1)
    View view1;
/**
 * Stays true until the first cancelLoading call, so later pull-to-refresh loads never show the
 * blocking dialog.
 */
boolean isFirstEnter=true;//是否第一次进入
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_tak);
        ButterKnife.bind(this);
        presenter = new AllTaskPresenter();
        // The view must be attached before the query so the presenter has somewhere to deliver the
        // results.
        presenter.attachView(this);
        presenter.queryAllTask();
        swipe.setOnRefreshListener(this);
    }




    //展示所有订单
    @Override
    public void showTask(ArrayList<QishouAllTaskBean> datas) {
        // Ends the refresh animation first, so it stops even when the result is empty and the
        // method returns early.
        swipe.finishRefresh();
        Log.d(TAG, "showTask:");
        // A null or empty result leaves the previous list and adapter unchanged on screen.
        if (datas == null || datas.size() == 0) return;
        allTaskBeanArrayList = datas;
        // Layout manager, divider and adapter are set up once; running this on every refresh would
        // add another divider decoration each time.
        if (allTaskMulitiAdapter == null) {
            allTaskMulitiAdapter = new AllTaskMulitiAdapter(allTaskBeanArrayList, this);
            allTaskMulitiAdapter.setOnItemClick(this);
            rvAllTask.setLayoutManager(new LinearLayoutManager(this));
            rvAllTask.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            rvAllTask.setAdapter(allTaskMulitiAdapter);
        } else {
            allTaskMulitiAdapter.update(allTaskBeanArrayList);
        }
    }

    @Override
    public void showLoaing() {
        if(isFirstEnter)
          DialogShow.createDialog(this);
    }

    @Override
    public void cancelLoading() {
        if(isFirstEnter)
        {
            DialogShow.cancel();
            isFirstEnter=false;
        }
    }


    //点击返回图片
    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }
    //刷新订单列表
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.queryAllTask();
    }

    //点击跳转到任务详情页面
    @Override
    public void onItemClick(View view, int position) {
        qishouAllTaskBean = allTaskBeanArrayList.get(position);
        Log.d(TAG, "onItemClick: position= "+position);
        if(qishouAllTaskBean !=null)
        {
            // Only state "2" leads to the detail page, with the task id passed under the "id"
            // extra; taps on rows in other states do nothing.
            if(qishouAllTaskBean.getState().equals("2"))
            {
                Intent intent=new Intent(this, TaskDetailActiviy.class);
                intent.putExtra("id",qishouAllTaskBean.getId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
