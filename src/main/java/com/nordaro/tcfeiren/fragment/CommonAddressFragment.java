/*
 * Lists the user's saved common addresses; each row can be starred or unstarred, or picked to send
 * elsewhere. Loading is lazy: lazyFetchData requests data once the view exists and the page is
 * visible, whichever of onCreateView and setUserVisibleHint comes second, and only once per view.
 * AddAddressModel delivers the list through a NetworkCallBack, and updateData shows it in a
 * CommonAdapter. Row taps post a "choose_area" MessageEvent on EventBus, and star taps go back
 * through the model. onDestroyView resets the flags and the adapter, unregisters from EventBus and
 * calls the model's onDestory.
 */
package com.nordaro.tcfeiren.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.adapter.CommonAdapter;
import com.nordaro.tcfeiren.adapter.CommonViewHolder;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.model.AddAddressModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonAddressFragment extends Fragment {

    private static final String TAG = "CommonAddressFragment";
    /**
     * True only between onCreateView and onDestroyView, so a visibility change before the view
     * exists does not touch unbound views.
     */
    boolean layoutVisibity=false;
    /**
     * Set once the first request is issued and reset with the view, so later visibility changes
     * of the same view do not refetch.
     */
    boolean hasFetchData=false;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Last list delivered by the model; the row and star handlers index into it by adapter
     * position.
     */
    ArrayList<AddressBean> addressBeanArrayList;
    /**
     * Created on the first non-empty result and reused afterwards; it is set back to null in
     * onDestroyView.
     */
    CommonAdapter<AddressBean> commonAdapter;
    AddAddressModel addAddressModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutVisibity=true;
        // Registered here and unregistered in onDestroyView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        addAddressModel=new AddAddressModel();

        View root = inflater.inflate(R.layout.fragment_common_address, container, false);
        ButterKnife.bind(this, root);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // A page shown before its view existed loads now.
        if (getUserVisibleHint()) lazyFetchData();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers loading; hiding the page does nothing.
        if (isVisibleToUser) {
            lazyFetchData();
        }
    }

    /**
     * 懒加载，首次可见且布局已创建时才请求数据
     */
    private void lazyFetchData() {
        // Example: setUserVisibleHint(true) before onCreateView finds layoutVisibity false and
        // returns; onCreateView then sees getUserVisibleHint() true and loads; a later hint of
        // true finds hasFetchData true and skips.
        if (!hasFetchData&&layoutVisibity) {
            getData();
            hasFetchData = true;
        }
    }

    private void getData() {
        if(addAddressModel==null){
            addAddressModel=new AddAddressModel();
        }

        addAddressModel.getCommonAddress(new NetworkCallBack<ArrayList<AddressBean>>() {
            @Override
            public void onSucess(ArrayList<AddressBean> addressBeanArrayList) {
                Log.d(TAG, "onSucess: addressBeanArrayList= "+addressBeanArrayList.size());
                // Stored first so that the adapter and the star handler read the same list.
                CommonAddressFragment.this.addressBeanArrayList = addressBeanArrayList;
                // A null or empty list changes nothing on screen, so ll_empty and the recycler
                // keep their current visibility.
                if (addressBeanArrayList != null && addressBeanArrayList.size() != 0) {
                    updateData(CommonAddressFragment.this.addressBeanArrayList);
                }
            }
            // Nothing is shown on failure, and because hasFetchData is already true the next
            // visibility change does not retry; only a new view does.
            @Override
            public void onFailed(String msg) {
            }
        });
    }

    private void updateData(ArrayList<AddressBean> addressBeanArrayList) {
        // Swaps the empty placeholder for the list.
        llEmpty.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<AddressBean>(getActivity(), R.layout.rv_address_item,
                    this.addressBeanArrayList) {
                @Override
                protected void covert(CommonViewHolder holder, AddressBean data, int position) {
                    holder.setText(R.id.ll_address_title, addressBeanArrayList.get(position)
                                    .getAddress())
                            .setText(R.id.ll_address_detail, addressBeanArrayList.get
                                    (position)
                                    .getDetailAddress())
                            .setOnClickListener(R.id.fl_collection, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageView imageView = holder.getView(R.id.iv_star);
                                    Log.d(TAG, "onClick: imageView= "+imageView.isSelected());
                                    // A selected star sends status 0 and an unselected one sends
                                    // 1; the icon changes only after the success handler runs.
                                    int changeType=imageView.isSelected()?0:1;
                                    addCommonAddressCollection(position, changeType,imageView);
                                }
                            }).setSelected(R.id.iv_star, addressBeanArrayList.get(position)
                            .getIsStar())
                            .setOnClickListener(R.id.rl_rv_container, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击常用地址的时候需要将，该地址传递到首页
                                    AddressBean addressBean = addressBeanArrayList.get(position);
                                    if (addressBean != null) {
                                        Log.d(TAG, "onClick: addressBean= "+addressBean.toString());
                                        // Wraps the chosen address as a Parcelable under
                                        // "choose_area" and posts it; this fragment's own
                                        // onMessageEvent also receives it and ignores it.
                                        MessageEvent messageEvent = new MessageEvent("choose_area");
                                        messageEvent.setType("choose_area");
                                        Bundle bundle=new Bundle();
                                        bundle.putParcelable("choose_area",addressBean);
                                        messageEvent.setBundle(bundle);
                                        EventBus.getDefault().post(messageEvent);
                                    }
                                }
                            });

                }
            };
            recycler.setAdapter(commonAdapter);
        } else {
            // A later result replaces the adapter's data instead of building a new adapter.
            commonAdapter.update(addressBeanArrayList);
        }
    }

    private void addCommonAddressCollection(int position, int status,View view) {
        Log.d(TAG, "addCommonAddressCollection: position= "+position);
        // Sends the row's id and the target status; the list entry and the icon change only on
        // success, so a failure leaves both as they were.
        addAddressModel.addCommonAddressCollection(addressBeanArrayList.get(position).getId(), status, new
                NetworkCallBack<String>() {
            @Override
            public void onSucess(String msg) {
                ToastUtils.showShortToast(msg);
                // view is iv_star; status 1 selects it and 0 clears it.
                view.setSelected(status!=0);//选中 点亮，否则灭掉
                // Keeps the cached bean in step with the icon, so a rebind of this row shows the
                // new state.
                addressBeanArrayList.get(position).setIsStar(status);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShortToast(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops lazyFetchData from touching a view that is gone.
        layoutVisibity=false;
        // A re-created view fetches again into a new adapter.
        hasFetchData=false;
        commonAdapter=null;
        EventBus.getDefault().unregister(this);
        // Releases the model; the next onCreateView makes a new one.
        addAddressModel.onDestory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
    }
}
