/*
 * Shows a bottom sheet in which the user picks a navigation app and a travel mode for a task, then
 * hands the route to that app. getInstance stores a TaskStatusBean in the arguments, and
 * onCreateView reads it back while parseData copies its coordinates, type and flag into fields.
 * Checks in the two radio groups reach onCheckedChanged, which records the choices in
 * selectNaviSoft and selectMethod. The confirm button needs both choices;
 * parseNaviNeedParamsAndGoToNavi then picks the target point and goToNaviActivity launches Gaode
 * or Baidu Maps through a URI intent. A separate text link opens QishouNaviActivity without either
 * choice.
 */
package com.nordaro.tcfeiren.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.activity.QishouNaviActivity;
import com.nordaro.tcfeiren.bean.QishouNaviSelectBean;
import com.nordaro.tcfeiren.bean.TaskStatusBean;
import com.nordaro.tcfeiren.view.CustomRadioButton;

/**
 * Registers itself as the listener of both radio groups, so one onCheckedChanged serves the app
 * choice and the mode choice alike.
 */
public class NaviSelectDialogFragment extends BottomSheetDialogFragment implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG ="NaviSelectDialogFragmen" ;


    @BindView(R.id.tv_gaode_navi)
    CustomRadioButton tvGaodeNavi;
    @BindView(R.id.tv_baidu_navi)
    CustomRadioButton tvBaiduNavi;
    @BindView(R.id.tv_select_default_navi)
    TextView tvSelectDefaultNavi;
    @BindView(R.id.cb_select_navi)
    CheckBox cbSelectNavi;
    @BindView(R.id.tv_drive)
    CustomRadioButton tvDrive;
    @BindView(R.id.tv_bus)
    CustomRadioButton tvBus;
    @BindView(R.id.tv_walk)
    CustomRadioButton tvWalk;
    @BindView(R.id.tv_riding)
    CustomRadioButton tvRiding;
    @BindView(R.id.iv_navi_close)
    ImageView ivNaviClose;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.tv_method_desc)
    TextView tvMethodDesc;
    @BindView(R.id.tv_trip_mode)
    TextView tvTripMode;
    @BindView(R.id.rb_navi)
    RadioGroup rbNavi;
    @BindView(R.id.rb_traffic)
    RadioGroup rbTraffic;

    /**
     * App codes go into selectNaviSoft and mode codes into selectMethod. Because they live in
     * separate fields the two sets may share values, and each value only has to differ from -1,
     * which means nothing is chosen yet.
     */
    public static final int SELECT_GAODE = 11;
    public static final int SELECT_BAIDU = 10;
    public static final int SELECT_DRIVE = 0;
    public static final int SELECT_BUS = 1;
    public static final int SELECT_WALK = 2;
    public static final int SELECT_RIDING = 3;
    /**
     * Filled once by parseData from the bean; fromLng, fromLat, toLat, toLng, type and flag keep
     * the values read in onCreateView.
     */
    TaskStatusBean taskStatusBean;
    String fromLng;
    String toLat;
    String toLng;
    int type;
    String fromLat;
    int flag;
    /**
     * Set by parseNaviNeedParamsAndGoToNavi just before goToNaviActivity builds its URI from them.
     */
    String targetLat;
    String targetLng;
    String targetName;
    /**
     * Stays -1 until onCheckedChanged sees a checked app or mode button; bt_sure stops with a
     * toast while either field is -1.
     */
    int selectNaviSoft = -1;
    int selectMethod = -1;
    /**
     * Baidu's mode word, derived from selectMethod in parseNaviNeedParamsAndGoToNavi.
     */
    String select_method_baidu;
    Drawable drawable ;
    RadioButton radioButton;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_navi, container, false);
        ButterKnife.bind(this,view);
        // Arguments are present when the fragment came from getInstance, which puts the bean under
        // the same "data" key.
        if (getArguments() != null) {
            taskStatusBean = getArguments().getParcelable("data");
        }
        parseData(taskStatusBean);
        rbNavi.setOnCheckedChangeListener(this);
        rbTraffic.setOnCheckedChangeListener(this);
        return view;
    }

    /**
     * Copies the bean's fields. getTypeId must be a decimal string, or Integer.parseInt throws
     * NumberFormatException out of onCreateView; the coordinates stay strings here and are parsed
     * or pasted into URIs later.
     */
    private void parseData(TaskStatusBean taskStatusBean) {
        fromLng = this.taskStatusBean.getFromLng();
        fromLat = this.taskStatusBean.getFromLat();
        toLat = this.taskStatusBean.getToLat();
        toLng = this.taskStatusBean.getToLng();
        type = Integer.parseInt(this.taskStatusBean.getTypeId());
        flag = this.taskStatusBean.getFlag();
    }

    /**
     * Builds the fragment with the bean in its arguments Bundle, which the framework keeps when it
     * re-creates the fragment, unlike a constructor parameter.
     */
    public static NaviSelectDialogFragment getInstance(TaskStatusBean data) {
        NaviSelectDialogFragment naviSelectDialogFragment = new NaviSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",data);
        naviSelectDialogFragment.setArguments(bundle);
        return naviSelectDialogFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Gets clicks from all listed views, but only cb_select_navi, iv_navi_close, bt_sure and
     * tv_select_default_navi have cases, and cb_select_navi does nothing; app and mode selection
     * is read through onCheckedChanged instead.
     */
    @OnClick({R.id.tv_gaode_navi, R.id.cb_select_navi, R.id.iv_navi_close, R.id.tv_baidu_navi, R.id.tv_drive, R.id.tv_bus, R.id.tv_walk, R.id.tv_riding, R.id.bt_sure, R.id.tv_method_desc, R.id.tv_trip_mode,R.id.tv_select_default_navi, R.id.rb_navi, R.id.rb_traffic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_select_navi:
                break;
            case R.id.iv_navi_close:
                 getDialog().dismiss();
                break;
            case R.id.bt_sure: //点击确定，要把目标的经纬度和传递过去， 传递过去 终点。
                // The checked ids are only logged; the decision below relies on the fields set by
                // onCheckedChanged.
                int naviId = rbNavi.getCheckedRadioButtonId();
                Log.d(TAG, "onViewClicked: rbNavi= " + naviId);
                int trafficId = rbTraffic.getCheckedRadioButtonId();
                Log.d(TAG, "onViewClicked: rbTraffic= " + trafficId);
                // The app is checked before the mode, so with neither chosen only the app toast
                // appears; returning keeps the sheet open so the user can finish choosing.
                if (selectNaviSoft == -1) {
                    ToastUtils.showShortToast("请先选择导航软件");
                    return;
                }
                if (selectMethod == -1 ) {
                    ToastUtils.showShortToast("请先选择出现方式");
                    return;
                }
                parseNaviNeedParamsAndGoToNavi();
                break;
            case R.id.tv_select_default_navi:
                // Ignores the radio choices entirely and opens the in-app navigation screen with
                // the task's points.
                QishouNaviSelectBean selectBean = new QishouNaviSelectBean();
                // Types 1 to 3 also pass the start point to QishouNaviActivity; other types pass
                // only the destination. All coordinate strings must parse as doubles.
                selectBean.setType(type);
                if (type == 1 || type == 2 || type == 3) {
                   selectBean.setFromLatLng(new LatLng(Double.parseDouble(taskStatusBean.getFromLat()), Double.parseDouble(taskStatusBean.getFromLng())));
                  selectBean.setToLatling(new LatLng(Double.parseDouble(taskStatusBean.getToLat()),Double.parseDouble(taskStatusBean.getToLng())));
                }else {
                    selectBean.setToLatling(new LatLng(Double.parseDouble(taskStatusBean.getToLat()),Double.parseDouble(taskStatusBean.getToLng())));
                }
                Intent intent = new Intent(getActivity(), QishouNaviActivity.class);
                intent.putExtra("data",selectBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Chooses where to navigate. For types 1 to 3, a flag of at most 2 targets the start point and
     * anything higher targets the destination: type 2 with flag 1 uses fromLat, fromLng and
     * getFromAddress, while flag 3 uses toLat, toLng and getToAddress. Every other type targets
     * the destination.
     */
    private void parseNaviNeedParamsAndGoToNavi() {
        if (type == 1 || type ==2|| type ==3) {
            if (flag <= 2) {
                targetLat = fromLat;
                targetLng = fromLng;
                targetName = taskStatusBean.getFromAddress();
            }else {
                targetLat = toLat;
                targetLng = toLng;
                targetName = taskStatusBean.getToAddress();
            }
        }else {
            targetName = taskStatusBean.getToAddress();
            targetLat =  toLat;
            targetLng = toLng;
        }

        // Translates the mode code into Baidu's word, so SELECT_BUS (1) becomes transit; the Gaode
        // link uses the number itself.
        switch (selectMethod) {
            case SELECT_DRIVE:
                select_method_baidu = "driving";
                break;
            case SELECT_BUS:
                select_method_baidu = "transit";
                break;
            case SELECT_WALK:
                select_method_baidu = "walking";
                break;
            case SELECT_RIDING:
                select_method_baidu = "riding";
                break;
        }
        goToNaviActivity();
    }

    /**
     * Builds one URI intent for the chosen app and checks it with resolveActivity before starting
     * it, so a missing app shows a toast instead of raising ActivityNotFoundException. If
     * selectNaviSoft matches neither code, nothing happens.
     */
    private void goToNaviActivity() {
        Log.d(TAG, "parseNaviNeedParamsAndGoToNavi: type= " + type + " flg=  " + flag + " targetLat= " + targetLat+ " targetLng= " + targetLng);
        if (selectNaviSoft == SELECT_GAODE) {
            Intent intent = new Intent();
            // Fixing the package makes resolveActivity consider only Gaode's own handler, so
            // another app that claims amapuri links does not count.
            intent.setPackage("com.autonavi.minimap");
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The t parameter takes selectMethod unchanged, so SELECT_DRIVE to SELECT_RIDING (0 to
            // 3) double as the Gaode route mode. Choosing riding sends t=3, while the Baidu link
            // gets mode=riding. The name is encoded, so a "#" or "&" in it stays in dname.
            intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + targetLat + "&dlon=" + targetLng + "&dev=0&t=" + selectMethod + "&dname=" + Uri.encode(targetName)));
            PackageManager mgr = getActivity().getPackageManager();
            // MATCH_DEFAULT_ONLY limits the lookup to activities in CATEGORY_DEFAULT, the same set
            // that startActivity uses for an implicit intent.
            ResolveInfo exsit = mgr.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (exsit != null) {
                Log.d(TAG, "goToNaviActivity: exsit= " + exsit.toString());
                startActivity(intent);
            } else {
                ToastUtils.showShortToast("你没有安装高德地图");
            }
        } else if (selectNaviSoft == SELECT_BAIDU) {


            Intent intent = new Intent();
            // This intent names no package; resolveActivity looks for any handler of the baidumap
            // URI, and the toast shows when none exists. The name is encoded as in the Gaode link.
            intent.setData(Uri.parse("baidumap://map/direction?destination=name:"+Uri.encode(targetName)+"|latlng:"+
                    targetLat+","+targetLng+"&mode="+select_method_baidu+"&target=1&src=andr.example.navi"));
            PackageManager manager = getActivity().getPackageManager();
            ResolveInfo exsit = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (exsit != null) {
                startActivity(intent);
                Log.d(TAG, "goToNaviActivity: exsit111= " + exsit.toString());
            } else {
                ToastUtils.showShortToast("您没有安装百度地图");
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d(TAG, "onCheckedChanged: ");
        switch (checkedId) {
            case R.id.tv_gaode_navi:
                selectNaviSoft = SELECT_GAODE;
                break;
            case R.id.tv_baidu_navi:
                selectNaviSoft = SELECT_BAIDU;
                break;
            case R.id.tv_drive:
                selectMethod = SELECT_DRIVE;
                break;
            case R.id.tv_bus:
                selectMethod = SELECT_BUS;
                break;
            case R.id.tv_walk:
                selectMethod = SELECT_WALK;
                break;
            case R.id.tv_riding:
                selectMethod = SELECT_RIDING;
                break;

        }
        Log.d(TAG, "onCheckedChanged: selectMethod= " + selectMethod+"  selectNaviSoft=  "+selectNaviSoft);
    }
}
