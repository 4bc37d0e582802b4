/*
 * Shows the current task's details and how far its addresses are from the device. onCreateView
 * binds the views, asks DoTaskModel for the task with this fragment as callback, and subscribes to
 * the shared LocationsUtils instance. onSucess passes the reply to updateUI, which fills the
 * labels, builds the address rows and asks for one location fix. Each fix reaches update, whether
 * it comes from that one-shot request or from the shared instance; update needs taskStatusBean to
 * be set already, and it hands pairs of points to setDistance, which formats the result
 * asynchronously. onDestroyView unsubscribes, stops the lookups and unbinds.
 */
package com.nordaro.tcfeiren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.DistanceUtils;
import com.nordaro.tcfeiren.Utils.LocationsUtils;
import com.nordaro.tcfeiren.bean.TaskStatusBean;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.model.DoTaskModel;
import com.nordaro.tcfeiren.view.CustomDetailAddressConstraintLayout;

import java.util.Observable;
import java.util.Observer;

public class TaskDetailFragment extends Fragment implements NetworkCallBack<TaskStatusBean>, Observer {
    private static final String TAG = "TaskDetailFragment";
    @BindView(R.id.tv_help_type)
    TextView tvHelpType;
    @BindView(R.id.tv_and)
    TextView tvAnd;
    @BindView(R.id.tv_help_goods)
    TextView tvHelpGoods;
    @BindView(R.id.tv_shishi)
    TextView tvShishi;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_diatance_one)
    TextView tvDiatanceOne;
    @BindView(R.id.iv_traget_two)
    ImageView ivTragetTwo;
    @BindView(R.id.tv_diatance_two)
    TextView tvDiatanceTwo;
    @BindView(R.id.iv_traget_three)
    ImageView ivTragetThree;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.iv_address1)
    ImageView ivAddress1;
    @BindView(R.id.tv_from_address)
    TextView tvAddressFrom;
    @BindView(R.id.iv_address2)
    ImageView ivAddress2;
    @BindView(R.id.tv_to_address)
    TextView tvAddressTo;
    @BindView(R.id.tv_beizhu_desc)
    TextView tvBeizhuDesc;
    @BindView(R.id.ll_beizhu)
    LinearLayout llBeizhu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_to_mobile)
    TextView tvToMobile;
    @BindView(R.id.ll_address_manager)
    LinearLayout llAddressManager;
    @BindView(R.id.vb_no_order)
    ViewStub noOrder;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it last, after the sources
     * that write to views have been stopped.
     */
    Unbinder unbinder;

    DoTaskModel doTaskModel;
    /**
     * Last reply passed to updateUI. It stays null until one arrives, so update and the dial click
     * both check it.
     */
    TaskStatusBean taskStatusBean;
    /**
     * Coordinates of the task's two addresses, kept as text and parsed to doubles only when update
     * measures distances.
     */
    String fromLat, fromLng, toLat, toLng;
    /**
     * One-shot location helper, separate from LocationsUtils.getInstance(). setAddressAndDistance
     * creates it on demand and sets it back to null once its fix has arrived.
     */
    LocationsUtils locationsUtils;
    /**
     * Most recent device location received by update.
     */
    AMapLocation aMapLocation;
    LocationRequest locationRequest;
    /**
     * Task type parsed in update. Values 1 to 3 mean two legs are measured; any other value means
     * one.
     */
    int typeId = 0;
    /**
     * Address rows currently added to llAddressManager; item2 stays null for types that show a
     * single row.
     */
    CustomDetailAddressConstraintLayout item1, item2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        doTaskModel = new DoTaskModel();
        // The reply comes back through this fragment's onSucess or onFailed.
        doTaskModel.getTaskDetail(this);
        // Every location the shared instance publishes reaches update from now until
        // onDestroyView.
        LocationsUtils.getInstance().addObserver(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops shared notifications, which would otherwise call update after the views below are
        // unbound.
        LocationsUtils.getInstance().deleteObserver(this);
        // The one-shot fix of setAddressAndDistance is not waited for either.
        if (locationsUtils != null)
            locationsUtils.stopLocation();
        // A detail reply still on its way is dropped: all bound view fields are null from here on.
        doTaskModel.onDestory();
        unbinder.unbind();
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment from saved
     * state.
     */
    public TaskDetailFragment() {
    }

    @Override
    public void onSucess(TaskStatusBean taskStatusBean) {
        Log.d(TAG, "onSucess: taskStatusBean= " + taskStatusBean.toString());
        updateUI(taskStatusBean);
    }

    @Override
    public void onFailed(String msg) {
        // Only a failure whose message contains this marker text shows the empty state; any other
        // failure leaves the screen as it is.
        if (msg != null && msg.contains("无进行"))
            showNoOrder();
    }

    private void showNoOrder() {
        // inflate replaces the stub with its layout and can be done once per stub; the null check
        // covers a call made after unbinding.
        if (noOrder != null)
            noOrder.inflate();
    }

    private void updateUI(TaskStatusBean taskStatusBean) {
        // A null reply changes nothing, so earlier content stays on screen.
        if (taskStatusBean != null) {
            this.taskStatusBean = taskStatusBean;
            fromLat = taskStatusBean.getFromLat();
            fromLng = taskStatusBean.getFromLng();
            toLat = taskStatusBean.getToLat();
            toLng = taskStatusBean.getToLng();
            tvHelpType.setText(taskStatusBean.getTypeName());
            tvHelpGoods.setText(taskStatusBean.getGoodsName());
            tvMoney.setText("￥" + taskStatusBean.getTotalPrice());
            tvTime.setText(taskStatusBean.getTime());
            // Started before the address rows are built. Its fix arrives later through update,
            // which reads the coordinates stored just above.
            setAddressAndDistance(taskStatusBean);
            tvAddressFrom.setText(taskStatusBean.getFromAddress());
            tvAddressTo.setText(taskStatusBean.getToAddress());
            updateAddress(taskStatusBean);
            updateDistanceIconVisibity(taskStatusBean);
            // A null or empty description shows the placeholder text instead of a blank line.
            if (TextUtils.isEmpty(taskStatusBean.getDesc()))
                tvBeizhuDesc.setText("无");
            else
                tvBeizhuDesc.setText(taskStatusBean.getDesc());
        }
    }

    /**
     * Type 1 keeps the layout's icons, and 2 and 3 swap the second target icon. Types 4 and 5 hide
     * the second distance and its icon, which matches update filling only the first distance for
     * them. Other types change nothing. Integer.parseInt throws on a type id that is not a number.
     */
    private void updateDistanceIconVisibity(TaskStatusBean taskStatusBean) {
        int type = Integer.parseInt(taskStatusBean.getTypeId());
        switch (type) {
            case 1:
                break;
            case 2:
            case 3:
                ivTragetTwo.setImageResource(R.drawable.icon_addr_get);
                break;
            case 4:
                tvDiatanceTwo.setVisibility(View.GONE);
                ivTragetTwo.setVisibility(View.GONE);
                ivTragetThree.setImageResource(R.drawable.icon_pai);
                break;
            case 5:
                tvDiatanceTwo.setVisibility(View.GONE);
                ivTragetTwo.setVisibility(View.GONE);
                ivTragetThree.setImageResource(R.drawable.icon_help);
                break;
        }
    }

    private void updateAddress(TaskStatusBean taskStatusBean) {
        // Clearing first stops rows from an earlier reply piling up when updateUI runs again.
        llAddressManager.removeAllViews();
        int type = Integer.parseInt(taskStatusBean.getTypeId());
        // Reset so that an unknown type adds no row left over from the previous call.
        item1 = null;
        item2 = null;
        // Types 1 to 3 get a from row and a to row; the first row uses TYPE_BUY for type 1 and
        // TYPE_QU for types 2 and 3. Types 4 and 5 get only a to row, and other types get none.
        switch (type) {
            case 1:
                item1 = new CustomDetailAddressConstraintLayout(getActivity());
                item1.setImageType(CustomDetailAddressConstraintLayout.TYPE_BUY);
                item1.setAddressText(taskStatusBean.getFromAddress());
                item2 = new CustomDetailAddressConstraintLayout(getActivity());
                item2.setImageType(CustomDetailAddressConstraintLayout.TYPE_SHOU);
                item2.setAddressText(taskStatusBean.getToAddress());
                break;
            case 2:
                item1 = new CustomDetailAddressConstraintLayout(getActivity());
                item1.setImageType(CustomDetailAddressConstraintLayout.TYPE_QU);
                item1.setAddressText(taskStatusBean.getFromAddress());
                item2 = new CustomDetailAddressConstraintLayout(getActivity());
                item2.setImageType(CustomDetailAddressConstraintLayout.TYPE_SHOU);
                item2.setAddressText(taskStatusBean.getToAddress());
                break;
            case 3:
                item1 = new CustomDetailAddressConstraintLayout(getActivity());
                item1.setImageType(CustomDetailAddressConstraintLayout.TYPE_QU);
                item1.setAddressText(taskStatusBean.getFromAddress());
                item2 = new CustomDetailAddressConstraintLayout(getActivity());
                item2.setImageType(CustomDetailAddressConstraintLayout.TYPE_SHOU);
                item2.setAddressText(taskStatusBean.getToAddress());
                break;
            case 4:
                item1 = new CustomDetailAddressConstraintLayout(getActivity());
                item1.setImageType(CustomDetailAddressConstraintLayout.TYPE_PAI);
                item1.setAddressText(taskStatusBean.getToAddress());
                break;
            case 5:
                item1 = new CustomDetailAddressConstraintLayout(getActivity());
                item1.setImageType(CustomDetailAddressConstraintLayout.TYPE_HELP);
                item1.setAddressText(taskStatusBean.getToAddress());
                break;


        }
        if (item1 != null)
        llAddressManager.addView(item1);

        if (item2 != null)
        llAddressManager.addView(item2);

    }

    private void setAddressAndDistance(TaskStatusBean taskStatusBean) {
        // Reuses a helper still waiting for an earlier fix instead of starting a second one.
        if (locationsUtils == null) {
            locationsUtils = new LocationsUtils();
        }
        locationsUtils.getOnceLocationAddress(new onRquest<AMapLocation>() {
            @Override
            public void onSucess(AMapLocation o) {
                // Passing null as the Observable lets the one-shot fix share the observer path,
                // since update never reads that argument.
                update(null, o);
                // Stopping and clearing the helper means the next updateUI starts a fresh request.
                locationsUtils.stopLocation();
                locationsUtils = null;
                Log.d(TAG, "onSucess111: o= " + o.toString());
            }

            // A failed fix is ignored, so the distances keep their layout text until the shared
            // instance reports a location.
            @Override
            public void onFailed(String msg) {

            }
        });

    }

    /**
     * Asks DistanceUtils for the distance between two points and writes it to target when the
     * reply arrives, with the reply read as kilometres. For example, "0.45" becomes 450 and shows
     * "450m", while "0.15" becomes 150 and shows "<200m". "0" and an empty reply also show
     * "<200m". "2.3", and any value not strictly between 0 and 1, is shown as given with "km".
     */
    private void setDistance(LatLonPoint from, LatLonPoint to, final TextView target) {
        Log.d(TAG, "setDistance: from= " + from.toString() + " to= " + to.toString());
        DistanceUtils distanceUtils = new DistanceUtils();
        distanceUtils.calculateDisatance(getActivity().getApplicationContext(), from, to, 1, new onRquest<String>() {
            @Override
            public void onSucess(String o) {
                Log.d(TAG, "onSucess: o= " + o);
                if (!TextUtils.isEmpty(o)) {
                    Log.d(TAG, "onSucess: not null");
                    Double distance1 = Double.parseDouble(o);
                    Log.d(TAG, "onSucess: distance= " + distance1);
                    if (distance1 < 1 && distance1 > 0.0) {
                        // The cast truncates, so "0.1999" becomes 199 and falls under the 200
                        // threshold.
                        int distance= (int) (Double.parseDouble(o) * 1000);
                        if (distance < 200)
                            target.setText("<200m");
                        else
                            target.setText(distance+"m");
                    } else if (distance1 == 0) {
                        Log.d(TAG, "onSucess: distance1==0");
                        target.setText("<200m");
                    } else
                        target.setText(o + "km");
                } else {
                    target.setText("<200m");
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed calculation is only logged, so target keeps its previous text.
                Log.d(TAG, "onFailed: msg= " + msg);
            }
        });
    }

    @OnClick(R.id.tv_to_mobile)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_mobile:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. There is no number until updateUI has set taskStatusBean.
                if (taskStatusBean == null)
                    break;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is the to-address contact from the last reply.
                Uri data = Uri.parse("tel:" + taskStatusBean.getToAddressMobile());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Called by the shared instance as an Observer and directly by the one-shot request; in
        // both cases arg must be an AMapLocation.
        Log.d(TAG, "update: args= " + arg.toString());
        aMapLocation = (AMapLocation) arg;
        Log.d(TAG, "update: currentLocation= " + aMapLocation.toString() + " toAdress= ");
        // The task details may not have arrived yet when a location update comes in
        if (taskStatusBean == null) {
            return;
        }
        typeId = Integer.parseInt(taskStatusBean.getTypeId());
        // Types 1 to 3 measure two legs: device to from address into the first label, and from
        // address to to address into the second. Any other type measures device to to address into
        // the first label only.
        if (typeId == 1 || typeId == 2 || typeId == 3) {
            //第一距离
            setDistance(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude())
                    , new LatLonPoint(Double.parseDouble(fromLat), Double.parseDouble(fromLng)), tvDiatanceOne);
            //第二距离
            setDistance(new LatLonPoint(Double.parseDouble(fromLat), Double.parseDouble(fromLng)),
                    new LatLonPoint(Double.parseDouble(toLat)
                            , Double.parseDouble(toLng)), tvDiatanceTwo);
        } else {

            setDistance(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude())
                    , new LatLonPoint(Double.parseDouble(toLat), Double.parseDouble(toLng)), tvDiatanceOne);
        }
    }

    /**
     * Location callback whose two methods both ignore their input.
     */
    public static class LocationRequest implements onRquest<AMapLocation> {

        @Override
        public void onSucess(AMapLocation o) {

        }

        @Override
        public void onFailed(String msg) {

        }
    }
}
