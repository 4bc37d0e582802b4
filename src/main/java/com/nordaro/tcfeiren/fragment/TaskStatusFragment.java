/*
 * Shows the current order's progress and moves it forward one step at a time. onCreateView binds
 * the views, routes the step group's clicks to this fragment and attaches a DoTaskPresenter before
 * asking it for the task status. Because the fragment is the presenter's TaskMakeConstract.View,
 * results come back through updateUI, showNoOrder or finishTask. updateUI keeps the bean, and
 * setTextAndBackground picks the layout from its flag and typeId. Each step action (button, dialer
 * return, photo or entered code) sends the current flag plus one with the order id, and
 * setFlagSucess then fetches status again, so the screen redraws from the new flag.
 */
package com.nordaro.tcfeiren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.TaskFinishBean;
import com.nordaro.tcfeiren.bean.TaskStatusBean;
import com.nordaro.tcfeiren.constract.TaskMakeConstract;
import com.nordaro.tcfeiren.presenter.DoTaskPresenter;
import com.nordaro.tcfeiren.view.CustomProcessConstraintLayout;
import com.nordaro.tcfeiren.view.CustomTaskGroupConstraintLayout;
import com.nordaro.tcfeiren.view.CustomTaskItemConstraintLayout;
import com.nordaro.tcfeiren.view.CutomDownTimerTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * Acts as three listeners at once: the presenter's view, the item-button callback (onViewClick)
 * and the step-group callback (onStepBtClick), which share most action types.
 */
public class TaskStatusFragment extends Fragment implements TaskMakeConstract.View<TaskStatusBean>, CustomTaskItemConstraintLayout.OnBtClick,CustomTaskGroupConstraintLayout.onStepClick {
    private static final String TAG = "TaskStatusFragment";
    /**
     * Doubles as the request code for the dialer.
     */
    public static final int CALL_PHONE = 1;
    /**
     * Request code for the Matisse picker; onActivityResult acts on it only when the result is
     * RESULT_OK.
     */
    private static final int TAKE_PHOTO = 2;
    /**
     * Stub that inflateNoOrder expands when the presenter reports there is no order.
     */
    @BindView(R.id.vb_no_order)
    ViewStub noOrder;
    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    TaskMakeConstract.Presenter presenter;
    /**
     * Last non-null status from updateUI; every click and result handler reads the flag, id,
     * typeId or phone numbers from it, so they expect updateUI to have run first.
     */
    TaskStatusBean taskStatusBean;
    /**
     * Set only by finishTask; inflate reads its time, daily count and profit.
     */
    TaskFinishBean taskFinishBean;
    @BindView(R.id.iv_buy)
    ImageView ivBuy;
    @BindView(R.id.view_buy_send)
    View viewBuySend;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.view_send_finish)
    View viewSendFinish;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.cl_order_status)
    ConstraintLayout clOrderStatus;
    @BindView(R.id.tv_address_tips)
    TextView tvAddressTips;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.tv_current_order_id)
    CutomDownTimerTextView tvCurrentOrderId;
    @BindView(R.id.view_item1)
    View viewItem1;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_cutdown)
    CutomDownTimerTextView tvCutdown;
    @BindView(R.id.cl_currentLocation)
    ConstraintLayout clCurrentLocation;
    @BindView(R.id.cl_items)
    CustomTaskGroupConstraintLayout clItemsGroup;
    @BindView(R.id.tv_navi)
    TextView tvNavi;
    @BindView(R.id.vb_task_finish)
    ViewStub vbTaskFinish;
    @BindView(R.id.cl_top)
    CustomProcessConstraintLayout clTop;

    /**
     * Views inside the finish stub, looked up only after inflate expands it.
     */
    TextView taskFinishTimes, tvAgain, orderMoney;
    /**
     * Paths returned by Matisse; only the first entry is used.
     */
    List<String> mSelectPath;
    LinearLayout task_finish;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_status, container, false);
        // Binding must come before setOnStepClick, because clItemsGroup stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        clItemsGroup.setOnStepClick(this);
        presenter = new DoTaskPresenter();
        // attachView runs before getTaskStatus so the presenter already has this view when the
        // status result arrives.
        presenter.attachView(this);
        presenter.getTaskStatus();
        initEvent();
        return view;
    }

    /**
     * Navigation button opens a bottom sheet built from the current taskStatusBean.
     */
    @OnClick({R.id.tv_navi})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_navi:
                //导航
                BottomSheetDialogFragment bottomSheetDialogFragment = NaviSelectDialogFragment.getInstance(taskStatusBean);
                bottomSheetDialogFragment.show(getFragmentManager(), "navi");
                break;
            default:
                break;
        }
    }

    private void initEvent() {
    }

    @Override
    public void setPresenter(Object presenter) {
    }


    /**
     * A null result is ignored, so the previous state stays on screen.
     */
    @Override
    public void updateUI(TaskStatusBean datas) {
        Log.d(TAG, "updateUI: datas= " + datas);
        if (datas != null) {
            taskStatusBean = datas;
            tvCurrentOrderId.setText("(" + datas.getId() + ")");
            // With a downtime of 15, the status reads "请在15分钟内到达目的地" and the countdown starts with
            // 900, which is minutes times 60.
            tvStatus.setText("请在" + datas.getDowntime() + "分钟内到达目的地");
            tvCutdown.startTimer(datas.getDowntime() * 60);
            // typeId comes as a string and is parsed here. A non-numeric value makes parseInt
            // throw NumberFormatException.
            setTextAndBackground(datas.getFlag(), Integer.parseInt(taskStatusBean.getTypeId()));
        }

    }

    @Override
    public void showError(String err) {
        showToast(err);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setFlagSucess() {
        presenter.getTaskStatus();
    }

    @Override
    public void showloading() {
        // Paired with showCancel, which closes the dialog opened here.
        DialogShow.createDialog(getActivity());
    }

    @Override
    public void showCancel() {
        DialogShow.cancel();
    }

    @Override
    public void finishTask(TaskFinishBean taskFinishBean) {
        // A null bean is ignored; otherwise it is stored before inflate, which reads it.
        if (taskFinishBean != null) {
            this.taskFinishBean = taskFinishBean;
            inflate();
        }

    }

    @Override
    public void showNoOrder() {
        inflateNoOrder();
    }

    /**
     * 没有单子的时候显示
     */
    private void inflateNoOrder() {
        noOrder.inflate();
    }

    /**
     * 设置当前 操作状态
     */
    private void setTextAndBackground(int datasFlag, int typeId) {
        switch (datasFlag) {
            case 0:
                if (typeId == 4 || typeId == 5) {
                    clItemsGroup.ChangeType(4);
                    clTop.setVisibility(View.GONE);
                    tvCurrentLocation.setText(taskStatusBean.getToAddress());
                } else {
                    clItemsGroup.ChangeType(0);
                    clTop.setVisibility(View.VISIBLE);
                    tvCurrentLocation.setText(taskStatusBean.getFromAddress());
                }
                // process(0, typeId) is called even when the top bar has just been hidden for
                // typeId 4 or 5.
                clTop.process(0,Integer.parseInt(taskStatusBean.getTypeId()));
                clItemsGroup.doFlag(0);
                break;
            case 1:
                if (typeId == 4 || typeId == 5) {
                    tvCurrentLocation.setText(taskStatusBean.getToAddress());
                    clItemsGroup.ChangeType(4);
                    clTop.setVisibility(View.GONE);
                } else {
                    clItemsGroup.ChangeType(0);
                    clTop.setVisibility(View.VISIBLE);
                    tvCurrentLocation.setText(taskStatusBean.getFromAddress());
                }
                clTop.process(0,Integer.parseInt(taskStatusBean.getTypeId()));
                clItemsGroup.doFlag(1);
                break;
            case 2:
                if (typeId == 4 || typeId == 5) {
                    clItemsGroup.ChangeType(4);
                    tvCurrentLocation.setText(taskStatusBean.getToAddress());
                    clTop.setVisibility(View.GONE);
                } else {
                    clItemsGroup.ChangeType(0);
                    clTop.setVisibility(View.VISIBLE);
                    tvCurrentLocation.setText(taskStatusBean.getFromAddress());
                }
                clTop.process(0,Integer.parseInt(taskStatusBean.getTypeId()));
                clItemsGroup.doFlag(2);
                break;
            case 3:
                // For typeId 4 or 5 there is no second leg, so reaching flag 3 goes straight to
                // the finish screen.
                if (typeId == 4 || typeId == 5) {
                    inflate();
                } else {
                    clTop.process(1,Integer.parseInt(taskStatusBean.getTypeId()));
                    tvCurrentLocation.setText(taskStatusBean.getToAddress());
                    clItemsGroup.ChangeType(1);
                    clItemsGroup.doFlag(0);
                }
                break;
            // Flags 4 and 5 do not check typeId; they always draw the second-leg layout.
            case 4:
                clTop.process(1,Integer.parseInt(taskStatusBean.getTypeId()));
                clItemsGroup.ChangeType(1);
                tvCurrentLocation.setText(taskStatusBean.getToAddress());
                clItemsGroup.doFlag(1);
                break;
            case 5:
                clTop.process(1,Integer.parseInt(taskStatusBean.getTypeId()));
                clItemsGroup.ChangeType(1);
                tvCurrentLocation.setText(taskStatusBean.getToAddress());
                clItemsGroup.doFlag(2);
                break;
            case 6:
                //完成界面
                inflate();
                break;
            default:
                break;
        }

    }


    /**
     * 初始化完成界面
     */
    private void inflate() {
        // A ViewStub can be inflated only once and then leaves its parent, so a second call throws
        // IllegalStateException. Each view instance must therefore reach this at most once.
        task_finish = (LinearLayout) vbTaskFinish.inflate();
        //显示完成单界面今日第N单，和完成时间
        taskFinishTimes = task_finish.findViewById(R.id.tv_task_finish_times);
        // With a completion time T and a daily count of 3, the text reads T followed by "完成第3单".
        taskFinishTimes.setText(taskFinishBean.getComplete_time() + "完成第" + taskFinishBean.getTodayNum() + "单");
        Log.d(TAG, "inflate: taskStatusBean.getTotalPrice= " + taskStatusBean.getTotalPrice());
        orderMoney = task_finish.findViewById(R.id.tv_order_money);
        // A profit of 8.5 is shown as "8.5元".
        orderMoney.setText(taskFinishBean.getProfit() + "元");
        tvAgain = task_finish.findViewById(R.id.tv_again);
        // The button closes the hosting activity instead of changing any order state.
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                //继续接单按钮
                TaskStatusFragment.this.getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
    }

    /**
     * Item-level click handler. Its shared types do the same as in onStepBtClick, except that its
     * code dialog gets no order total.
     */
    @Override
    public void onViewClick(View view, int type) {
        Log.d(TAG, "onViewClick: type= " + type);
        switch (type) {
            case CustomTaskItemConstraintLayout.TYPE_CALL_NUMBER://打电话操作
                // For typeId 1, 4 or 5, the dialer gets the to-address mobile; for any other
                // typeId it gets the from-address mobile.
                int typeId = Integer.parseInt(taskStatusBean.getTypeId());
                Log.d(TAG, "onViewClick: call number typeId= " + typeId);
                if (typeId == 1 || typeId == 4 || typeId == 5) {
                    callToNumber(taskStatusBean.getToAddressMobile());
                } else {
                    callToNumber(taskStatusBean.getFromAddressMobile());
                }
                break;
            case CustomTaskItemConstraintLayout.TYPE_ARRIVED_FROM://到达目的地 操作

                Log.d(TAG, "onViewClick: arrived address");
                // Advances the order one step; the refresh comes through setFlagSucess.
                presenter.doTaskFlag(taskStatusBean.getFlag() + 1, taskStatusBean.getId());
                break;

            case CustomTaskItemConstraintLayout.TYPE_TAKE_PHOTO://开始操作
                Log.d(TAG, "onViewClick: arrived address");
                // Opens a single-item picker over all MIME types that also allows a camera
                // capture, stored through the given FileProvider authority and held in portrait.
                // Its result returns under TAKE_PHOTO.
                Matisse.from(this)
                        .choose(MimeType.ofAll(), false)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.nordaro.feiren.MyFileProvider"))
                        .maxSelectable(1)
                        .gridExpectedSize(
                                getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(TAKE_PHOTO);
                break;

            case CustomTaskItemConstraintLayout.TYPE_CALL_TO_PERSON:
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                callToNumber(taskStatusBean.getToAddressMobile());
                break;
            case CustomTaskItemConstraintLayout.TYPE_TASK_FINISH:
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                   presenter.doTaskFlag(taskStatusBean.getFlag() + 1, taskStatusBean.getId());
                break;
            case CustomTaskItemConstraintLayout.TYPE_INPUT_CODE:
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                YzmDialogFragment yzmDialogFragment = new YzmDialogFragment();
                // Request code 3 matches case 3 in onActivityResult, which reads the "yzm" extra
                // from this dialog's result.
                yzmDialogFragment.setTargetFragment(TaskStatusFragment.this, 3);
                yzmDialogFragment.show(getFragmentManager(), "yzm");
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself, so no call
     * permission is needed.
     */
    private void callToNumber(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using CALL_PHONE as the request code makes the dialer's return hit case CALL_PHONE,
        // which advances the flag whatever the resultCode.
        startActivityForResult(intent, CALL_PHONE);
    }

    /**
     * Every branch sends the current flag plus one. The photo branch adds an image and the code
     * branch adds the entered code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CALL_PHONE:
                //拨打电话后的操作
                Log.d(TAG, "onActivityResult: dial finish");
                presenter.doTaskFlag(taskStatusBean.getFlag() + 1, taskStatusBean.getId());
                break;
            case TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "onActivityResult: take photo=   TAKE_PHOTO= " + resultCode);
                    mSelectPath = Matisse.obtainPathResult(data);
                    // Prefixes a JPEG data URI header to the Base64 of the first selected file.
                    // maxSelectable(1) means at most one path comes back.
                    String base64 = "data:image/jpeg;base64," + Utils.file2Base64(mSelectPath.get(0));
                    Log.d(TAG, "onActivityResult: base64= " + base64);
                    presenter.doTaskFlagWithPic(taskStatusBean.getFlag() + 1, taskStatusBean.getId(), base64);
                }
                break;
            case 3:
                // A null intent means nothing was entered, so the flag is left as it is.
                if (data != null) {
                    String yzm = data.getStringExtra("yzm");
                    Log.d(TAG, "onActivityResult: yzm received");
                    presenter.doTaskFlagWithCode(taskStatusBean.getFlag() + 1, taskStatusBean.getId(), yzm);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Step-group click handler. It handles the same types as onViewClick plus TYPE_CALL_CONSTRACT,
     * TYPE_ARRIVE and TYPE_INPUT_CODE2.
     */
    @Override
    public void onStepBtClick(View v, int type) {
        Log.d(TAG, "onStepBtClick: type= " + type);
        YzmDialogFragment yzmDialogFragment;
        switch (type) {
            case CustomTaskItemConstraintLayout.TYPE_CALL_NUMBER://打电话操作
                Log.d(TAG, "onViewClick: call number");
                int typeId = Integer.parseInt(taskStatusBean.getTypeId());
                Log.d(TAG, "onStepBtClick: typeId= " + typeId);
                if (typeId == 1 || typeId == 4 || typeId == 5) {
                    callToNumber(taskStatusBean.getToAddressMobile());
                } else {
                    callToNumber(taskStatusBean.getFromAddressMobile());
                }
                break;
            case CustomTaskItemConstraintLayout.TYPE_ARRIVED_FROM://到达目的地 操作

                Log.d(TAG, "onViewClick: arrived address");
                presenter.doTaskFlag(taskStatusBean.getFlag() + 1, taskStatusBean.getId());
                break;

            case CustomTaskItemConstraintLayout.TYPE_TAKE_PHOTO://开始操作
                Log.d(TAG, "onViewClick: arrived address");
                Matisse.from(this)
                        .choose(MimeType.ofAll(), false)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.nordaro.feiren.MyFileProvider"))
                        .maxSelectable(1)
                        .gridExpectedSize(
                                getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(TAKE_PHOTO);
                break;

            case CustomTaskItemConstraintLayout.TYPE_CALL_TO_PERSON:
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                callToNumber(taskStatusBean.getToAddressMobile());
                break;
            case CustomTaskItemConstraintLayout.TYPE_TASK_FINISH:
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                presenter.doTaskFlag(taskStatusBean.getFlag() + 1, taskStatusBean.getId());
                break;
            case CustomTaskItemConstraintLayout.TYPE_INPUT_CODE:
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                // Unlike the TYPE_INPUT_CODE case of onViewClick, this passes the order total to the code dialog.
                yzmDialogFragment = YzmDialogFragment.getInstance(taskStatusBean.getTotalPrice());
                yzmDialogFragment.setTargetFragment(TaskStatusFragment.this, 3);
                yzmDialogFragment.show(getFragmentManager(), "yzm");
                break;
            // Always dials the to-address mobile, whatever the typeId.
            case CustomTaskItemConstraintLayout.TYPE_CALL_CONSTRACT://打电话操作
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                callToNumber(taskStatusBean.getToAddressMobile());
                break;
            case CustomTaskItemConstraintLayout.TYPE_ARRIVE:
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                presenter.doTaskFlag(taskStatusBean.getFlag() + 1, taskStatusBean.getId());
                break;
            // Same as TYPE_INPUT_CODE here: the dialog gets the order total and replies under
            // request code 3.
            case CustomTaskItemConstraintLayout.TYPE_INPUT_CODE2:
                Log.d(TAG, "onViewClick: call TYPE_CALL_TO_PERSON");
                yzmDialogFragment = YzmDialogFragment.getInstance(taskStatusBean.getTotalPrice());
                yzmDialogFragment.setTargetFragment(TaskStatusFragment.this, 3);
                yzmDialogFragment.show(getFragmentManager(), "yzm");
                break;
            default:
                break;
        }
    }

}
