/*
 * Fragment in which a user picks one cancel reason from four checkboxes, adds optional detail text
 * and submits the cancellation for the order id held in its arguments. getInstance stores the id,
 * and initView reads it back and installs the toolbar as the host UserWaitForOrderActivity's
 * action bar. onCreateView binds the views and fills the checkbox list. Tapping a checkbox keeps
 * only that one checked and records its text. Tapping cancel sends that text plus the detail
 * through cancelTask, then on success notifies the registered CancelOrderCallBack and goes back.
 */
package com.nordaro.tcfeiren.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordaro.tcfeiren.BaseFragment;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.retrofit.RetryWhenTimer;
import com.nordaro.tcfeiren.waitorder.UserWaitForOrderActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单时选择并输入取消理由
 */

public class CancelOrderFragment extends BaseFragment {

    /**
     * Holds the four reason checkboxes so that a tap can clear all but one; it is created in
     * initView and filled in onCreateView.
     */
    private List<CheckBox> mCheckbox;
    @BindView(R.id.cb_item1)
    CheckBox cbItem1;
    @BindView(R.id.cb_item2)
    CheckBox cbItem2;
    @BindView(R.id.cb_item3)
    CheckBox cbItem3;
    @BindView(R.id.cb_item4)
    CheckBox cbItem4;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_nocancel)
    TextView tvNocancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private View rootView;
    /**
     * Id of the order to cancel, read from the fragment arguments under the key "orderId".
     */
    private String orderId;
    /**
     * Text of the checked reason, or null when no box is checked; tv_cancel refuses to send while
     * it is null.
     */
    private String mCheckBoxContent;


    Unbinder unbinder;
    /**
     * Set through setOrderCallBack; the success handler calls it without a null check, so it must
     * be set before a cancel can succeed.
     */
    private CancelOrderCallBack cancelOrderCallBack;
    /**
     * Subscription of the pending cancel request, captured by the observer so that onDestroyView
     * can dispose of it.
     */
    private Disposable cancelDisposable;

    /**
     * Keeps the order id in the arguments Bundle, which Android restores when the fragment is
     * re-created.
     */
    public static CancelOrderFragment getInstance(String orderId) {
        CancelOrderFragment cancelOrderFragment = new CancelOrderFragment();
        Bundle bundle=new Bundle();
        bundle.putString("orderId",orderId);
        cancelOrderFragment.setArguments(bundle);
        return cancelOrderFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        this.rootView = rootView;
        mCheckbox = new ArrayList<>();

        ((UserWaitForOrderActivity)getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
         // getArguments() is set by getInstance; a fragment created without arguments would fail
         // here.
         orderId = bundle.getString("orderId");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_cancel_order;
    }

    /**
     * 空的方法，父类要求实现的方法
     *
     * @param type
     * @param addressBean
     */
    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressBean) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home (up) item acts like the back button.
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler onto the view returned by the base
        // class.
        unbinder = ButterKnife.bind(this, rootView);

        // These adds need mCheckbox, which initView creates, to exist already; the order of the
        // boxes does not matter because clearOtherCheckBoxChecked walks every box.
        mCheckbox.add(cbItem1);
        mCheckbox.add(cbItem4);
        mCheckbox.add(cbItem3);
        mCheckbox.add(cbItem2);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A cancel still on its way (or retrying) is dropped with the form, so it cannot call
        // back into a detached fragment.
        if (cancelDisposable != null) {
            cancelDisposable.dispose();
        }
    }

    @OnClick({R.id.cb_item1, R.id.cb_item2, R.id.cb_item3, R.id.cb_item4,R.id.tv_nocancel, R.id.tv_cancel,R.id
    .et_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_item1:
            case R.id.cb_item2:
            case R.id.cb_item3:
            case R.id.cb_item4:
                mCheckBoxContent=null;
                // CheckBox toggles itself before its click listener runs, so isChecked here
                // already reflects the tap.
                CheckBox checkBox = rootView.findViewById(view.getId());
                Log.d("LoginPresenter", "onViewClicked: checked checkBox==null " + (checkBox == null) + "" +
                        " isChecked= " + checkBox.isChecked());

                // Gives the boxes radio-button behaviour: with item1 checked, tapping item3
                // unchecks item1 and stores item3's text, and tapping item3 again unchecks it and
                // leaves the content null.
                clearOtherCheckBoxChecked(view.getId());
                if (checkBox.isChecked()) {
                    Log.d("LoginPresenter", "onViewClicked: checked");
                    mCheckBoxContent=checkBox.getText().toString();
                }else {
                    mCheckBoxContent=null;
                }
                break;
            case R.id.tv_cancel:
                if(mCheckBoxContent==null){
                    ToastUtils.showShortToast("请至少选择一个原因！");
                }else {
                    // The checkbox text and the detail are joined with no separator, so reason
                    // text "A" with detail "late" gives "Alate", and an empty detail sends the
                    // checkbox text alone.
                    final String reason=mCheckBoxContent+etDetail.getText().toString();
                    //取消改订单接口
                    Log.d("LoginPresenter", "onViewClicked: orderId= "+orderId);
                    // Goes through addCompositionDisposeable, so the callbacks below run on the
                    // main thread and can show toasts and change screens.
                    addCompositionDisposeable(RetrofitUtils.getInstance().apiService.cancelTask
                            (orderId,reason), new RequestObserver() {
                        @Override
                        public void saveDisponse(Disposable d) {
                            // Receives the Disposable from RequestObserver so that onDestroyView
                            // can dispose of it.
                            cancelDisposable = d;
                        }

                        @Override
                        public void onSucess(UserResultEntry enty) {
                            //操作成功，返回上一个界面
                            ToastUtils.showShortToast("取消成功");
                            // Hands the combined reason to the registered callback before the
                            // screen is left.
                            cancelOrderCallBack.cancelSucess(reason);
                            // Leaves the screen through the activity's back handling, the same way
                            // tv_nocancel does.
                            getActivity().onBackPressed();
                        }

                        @Override
                        public void onFailed(String msg) {
                            ToastUtils.showShortToast(msg);
                        }
                    });
                }

                break;

            case R.id.tv_nocancel:
                getActivity().onBackPressed();
                break;
                default:break;
        }
    }

    /**
     * Leaves the tapped box as it is and unchecks every other box in mCheckbox.
     */
    private void clearOtherCheckBoxChecked(int id) {
        for (CheckBox checkBox : mCheckbox) {
            if(checkBox.getId()!=id){
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Implemented by whoever opens this screen, to learn the submitted reason after a successful
     * cancel.
     */
    public interface CancelOrderCallBack{
        void cancelSucess(String cancelReson);
    }

    public void setOrderCallBack(CancelOrderCallBack callBack){
        cancelOrderCallBack=callBack;
    }


    /**
     * Subscribes the observer directly: the request runs on the io scheduler, errors pass through
     * RetryWhenTimer built with 3, which decides whether to resubscribe, and emissions reach the
     * observer on the Android main thread.
     */
    public void addCompositionDisposeable(Observable observable, Observer
            observer) {
        observable.subscribeOn(Schedulers.io()).retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
