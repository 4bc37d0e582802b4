/*
 * Shows one task's details: onCreate reads the task id from the launching Intent, binds the views
 * with ButterKnife and asks AllTaskModel for the detail, passing the activity itself as the
 * callback. onBegin shows a progress dialog. onSucess fills the views through updateUI and then
 * closes the dialog, while onFailed closes it and toasts the message. updateUI parses the numeric
 * type id once and hands it to updateFromAndToInfo, which relabels or hides the pickup and
 * destination rows for that service type.
 */
package com.nordaro.tcfeiren.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.callback.NetworkCallBackWithBegin;
import com.nordaro.tcfeiren.model.AllTaskModel;
import com.nordaro.tcfeiren.retrofit.TaskDetailBean;

public class TaskDetailActiviy extends AppCompatActivity implements NetworkCallBackWithBegin<TaskDetailBean> {

    /**
     * Created fresh in each onCreate and used only for the single detail query.
     */
    AllTaskModel allTaskModel;
    /**
     * Task id from the Intent extra "id"; null when the launcher did not put that extra.
     */
    String id;
    @BindView(R.id.tv_task_status)
    TextView tv_task_status;

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_number)
    TextView tvUserNumber;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_order_create_time)
    TextView tv_order_create_time;
    @BindView(R.id.tv_order_distance)
    TextView tv_order_distance;
    @BindView(R.id.tv_order_from_address)
    TextView tv_order_from_address;
    @BindView(R.id.tv_order_from_name)
    TextView tv_order_from_name;
    @BindView(R.id.tv_order_from_mobile)
    TextView tv_order_from_mobile;
    @BindView(R.id.tv_order_from_address_desc)
    TextView tv_order_from_address_desc;
    @BindView(R.id.tv_order_to_address)
    TextView tv_order_to_address;
    @BindView(R.id.tv_order_to_name)
    TextView tv_order_to_name;
    @BindView(R.id.tv_order_to_mobile)
    TextView tv_order_to_mobile;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_order_pay_time)
    TextView tv_order_pay_time;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.tv_beizhu_desc)
    TextView tvBeizhuDesc;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.tv_order_no_desc)
    TextView tvOrderNoDesc;
    @BindView(R.id.tv_order_create_time_desc)
    TextView tvOrderCreateTimeDesc;
    @BindView(R.id.tv_order_distance_desc)
    TextView tvOrderDistanceDesc;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_from_name_desc)
    TextView tvFromNameDesc;
    @BindView(R.id.tv_from_mobile_desc)
    TextView tvFromMobileDesc;
    @BindView(R.id.tv_to_address_desc)
    TextView tvToAddressDesc;
    @BindView(R.id.tv_to_name_desc)
    TextView tvToNameDesc;
    @BindView(R.id.tv_to_mobile_desc)
    TextView tvToMobileDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail1);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and throws if a required id is missing from activity_task_detail1.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        allTaskModel = new AllTaskModel();
        // The request starts only after every bound field has been assigned, so the callbacks
        // below always find their views set.
        allTaskModel.queryDetail(id, this);
    }


    @Override
    public void onBegin() {
        DialogShow.createDialog(this);
    }

    @Override
    public void onSucess(TaskDetailBean taskDetailBean) {
        updateUI(taskDetailBean);
        DialogShow.cancel();
    }

    private void updateUI(TaskDetailBean taskDetailBean) {
        // Glide ties this image load to the activity's lifecycle, so the load is dropped if the
        // activity is destroyed.
        Glide.with(this)
                .load(taskDetailBean.getUser().getHeaderImg())
                .into(ivUserIcon);
        tvUserName.setText(taskDetailBean.getUser().getUsername());
        tvUserNumber.setText(taskDetailBean.getUser().getMobile());
        // TextUtils.isEmpty treats null and "" alike, so a missing remark shows the placeholder
        // "无".
        if (TextUtils.isEmpty(taskDetailBean.getDesc())) {
            tvBeizhu.setText("无");
        } else {
            tvBeizhu.setText(taskDetailBean.getDesc());
        }
        // Integer.parseInt throws NumberFormatException on a null or non-numeric type id: "2"
        // gives 2, but "" throws. The parsed value drives both the type label below and
        // updateFromAndToInfo.
        int type = Integer.parseInt(taskDetailBean.getTypeId());


        /**
         * 服务类型 （1：帮我买  2：帮我送  3：帮我取 4：帮我排 5：帮帮）
         */
        if (type == 1) {
            tvOrderType.setText("帮我买");
        }
        if (type == 2) {
            tvOrderType.setText("帮我送");
        }
        if (type == 3) {
            tvOrderType.setText("帮我取");
        }
        if (type == 4) {
            tvOrderType.setText("帮我排");
        }
        // A type outside 1 to 5 matches none of these checks, so tvOrderType keeps the text it had
        // when inflated.
        if (type == 5) {
            tvOrderType.setText("帮帮");
        }


        /**
         * 任务状态 2：已完成
         */
        int state = Integer.parseInt(taskDetailBean.getState());
        // Only state 2 changes the status label; any other parsed state leaves tv_task_status as
        // inflated, and a non-numeric state throws just as the type id does.
        if (state == 2) {
            tv_task_status.setText("已完成");
        }
        tv_order_no.setText(taskDetailBean.getTaskNo());
        tv_order_create_time.setText(taskDetailBean.getAddtime());
        // Distance and price are concatenated as-is with their unit, so a km of "3.5" shows
        // "3.5公里".
        tv_order_distance.setText(taskDetailBean.getKm() + "公里");
        // Receives the already parsed type, so the id is not parsed a second time.
        updateFromAndToInfo(type, taskDetailBean);
        tv_order_money.setText(taskDetailBean.getTotalPrice() + "元");
        tv_order_pay_time.setText(taskDetailBean.getComplete_time());
    }

    private void updateFromAndToInfo(int type, TaskDetailBean taskDetailBean) {
        // Types 1 to 3 have both a pickup and a destination, while types 4 and 5 keep only the
        // destination rows. Any other type matches no case and changes nothing here.
        switch (type) {
            case 1:
            case 2:
            case 3:
                tv_order_from_address.setText(taskDetailBean.getFromAddress());
                if (TextUtils.isEmpty(taskDetailBean.getFromAddressMobile())) {
                    taskDetailBean.getFromAddressMobile();
                } else {
                    taskDetailBean.getToAddressMobile();
                }
                // For type 1 the from-mobile row shows the destination mobile; for types 2 and 3
                // it shows the pickup mobile. For example, type 2 with from-mobile "A" and
                // to-mobile "B" shows A here and B in the to row.
                if (type == 1) {
                    tv_order_from_mobile.setText(taskDetailBean.getToAddressMobile());
                } else {
                    tv_order_from_mobile.setText(taskDetailBean.getFromAddressMobile());

                }
                tv_order_to_mobile.setText(taskDetailBean.getToAddressMobile());
                // The empty string makes setTextNullGone hide the parent of the from-name view,
                // and the same happens for the to-name view below.
                setTextNullGone("", tv_order_from_name);
                tv_order_to_address.setText(taskDetailBean.getToAddress());
                setTextNullGone("", tv_order_from_name);
                setTextNullGone("", tv_order_to_name);
                // Type 1 gets purchase labels and types 2 and 3 get pickup labels; the value rows
                // set above are the same for all three.
                if (type == 1) {
                    tv_order_from_address_desc.setText("购买地址:");
                    tvFromMobileDesc.setText("购买电话:");
                }
                if (type == 2 || type == 3) {
                    tv_order_from_address_desc.setText("取货地址:");
                    tvFromMobileDesc.setText("取货电话:");
                }
                break;
            case 4:
            case 5:
                // The to-name row and every pickup-side row are hidden, so only the destination
                // address and mobile remain, relabelled per type below.
                setTextNullGone("", tv_order_to_name);
                setTextNullGone("", tv_order_from_name);
                setTextNullGone("", tv_order_from_address);
                setTextNullGone("", tv_order_from_mobile);
                tv_order_to_address.setText(taskDetailBean.getToAddress());
                tv_order_to_mobile.setText(taskDetailBean.getToAddressMobile());
                if (type == 4) {
                    tvToAddressDesc.setText("排队地址:");
                    tvToMobileDesc.setText("排队电话:");
                }
                if (type == 5) {
                    tvToAddressDesc.setText("帮帮地址:");
                    tvToMobileDesc.setText("帮帮电话:");
                }
                break;
        }
    }

    /**
     * Given an empty or null s, hides tv's parent view rather than tv alone, so everything in that
     * container disappears; otherwise it only sets the text. Every call in this class passes "".
     */
    private void setTextNullGone(String s, TextView tv) {
        if (TextUtils.isEmpty(s)) {
            ((View) tv.getParent()).setVisibility(View.GONE);
        } else {
            tv.setText(s);
        }
    }

    /**
     * A failure closes the progress dialog and shows msg; the views stay as inflated.
     */
    @Override
    public void onFailed(String msg) {
        DialogShow.cancel();
        ToastUtils.showShortToast(msg);
    }

}
