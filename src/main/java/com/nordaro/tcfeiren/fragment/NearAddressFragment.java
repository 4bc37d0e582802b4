/*
 * Lists addresses near the device's saved location and lets the user star one or pick one.
 * onCreateView starts the query through NearlyAddressUtils; a non-empty result is kept in
 * nearlyAddressList and shown through a CommonAdapter built in update. Star taps go to
 * AddAddressModel and change the row only on success, while row taps post a "choose_area"
 * MessageEvent on EventBus for subscribers elsewhere. onDestroyView releases the model, the
 * adapter and the EventBus registration, and onDestroy cancels the query and clears the input
 * method manager's root view.
 */
package com.nordaro.tcfeiren.fragment;

import android.app.Activity;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.NearlyAddressUtils;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.adapter.CommonAdapter;
import com.nordaro.tcfeiren.adapter.CommonViewHolder;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.model.AddAddressModel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearAddressFragment extends Fragment {

    private static final String TAG = "NearAddressFragment";
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Holds the activity weakly; update passes its current value to the adapter as the context.
     */
    WeakReference<Activity> activityWeakReference;
    /**
     * Replaced only by a non-empty query result; star clicks look up the tapped bean in it by
     * position.
     */
    ArrayList<AddressBean> nearlyAddressList;
    CommonAdapter<AddressBean> addressBeanBaseAdapter;
    AddAddressModel addAddressModel;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activityWeakReference = new WeakReference<Activity>(getActivity());
        // The query starts before the layout is inflated and bound, yet its callbacks write to
        // progress, llEmpty and tvStatus, so they rely on being called after ButterKnife.bind
        // below has run.
        queryNearlyAddress();
        View view = inflater.inflate(R.layout.fragment_nearly_address, container, false);
        ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        addAddressModel = new AddAddressModel();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        return view;
    }

    private void queryNearlyAddress() {

        // The saved location must be stored as numeric strings; a missing or non-numeric value
        // makes parseDouble throw before the view is created.
        double lat = Double.parseDouble(SharePreferenceUtils.getString("current_lat"));
        double lng = Double.parseDouble(SharePreferenceUtils.getString("current_lng"));
        String city = SharePreferenceUtils.getString("cityName");
        Log.d(TAG, "queryNearlyAddress: lat= " + lat+" lng= "+lng);
        NearlyAddressUtils.getInstance().query("", "", lat, lng, 3000, city, new onRquest<ArrayList<AddressBean>>() {
            @Override
            public void onSucess(ArrayList<AddressBean> addresses) {
                progress.setVisibility(View.GONE);
                // A null or empty result leaves llEmpty showing and the previous list untouched;
                // only the spinner goes away.
                if (addresses != null && addresses.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    Log.d(TAG, "onSucess: size= " + addresses.size());
                    nearlyAddressList = addresses;
                    update(nearlyAddressList);
                }
            }

            @Override
            public void onFailed(String msg) {
                progress.setVisibility(View.GONE);
                // Only the failure message "1804" switches the status text to the no-network
                // string; any other failure keeps the existing text.
                if (msg.equals("1804")) {
                    tvStatus.setText(R.string.no_network);
                }
            }
        });
    }


    private void update(ArrayList<AddressBean> nearlyAddressList) {
        // The adapter is built once per view; later results go through update instead of a new
        // adapter.
        if (addressBeanBaseAdapter == null) {
            // covert binds each row by its position: the title and detail text, the star's
            // selected state from getIsStar, a star click handler and a row click handler.
            addressBeanBaseAdapter = new CommonAdapter<AddressBean>(activityWeakReference.get(),R.layout.rv_address_item,nearlyAddressList) {
                @Override
                protected void covert(CommonViewHolder holder, AddressBean data, final int position) {
                    holder.setText(R.id.ll_address_title, nearlyAddressList.get(position).getAddress()).setText(R.id.ll_address_detail,nearlyAddressList.get(position).getDetailAddress()).setOnClickListener(R.id.fl_collection, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageView imageView = holder.getView(R.id.iv_star);
                            Log.d(TAG, "onClick: imageView= " + imageView.isSelected());
                            // status is the state to request, the opposite of what the star shows.
                            // An unselected star gives 1, and on success the clicked view becomes
                            // selected and the bean's isStar becomes 1; a selected star gives 0
                            // and clears both.
                            int status = imageView.isSelected() ? 0 : 1;
                            addAddressCollection(position, status, view);
                        }
                    }).setSelected(R.id.iv_star, nearlyAddressList.get(position).getIsStar()).setOnClickListener(R.id.rl_rv_container,new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts the tapped bean under the key "choose_area", which matches the
                            // event type, for any subscriber to pick up.
                            AddressBean addressBean = nearlyAddressList.get(position);
                            if (addressBean != null) {
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setType("choose_area");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("choose_area",addressBean);
                                messageEvent.setBundle(bundle);
                                EventBus.getDefault().post(messageEvent);
                            }
                        }
                    });
                }
            };
            recycler.setAdapter(addressBeanBaseAdapter);
        }else {
            addressBeanBaseAdapter.update(nearlyAddressList);
        }
    }

    /**
     * Sends the bean at position to the model. The clicked view and the bean's star flag change
     * only in onSucess, so a failed request leaves the row as it was and just shows the message.
     */
    private void addAddressCollection(int position, final int status, final View view) {
        Log.d(TAG, "addCommonAddressCollection: position= " + position);
        addAddressModel.addCollection(nearlyAddressList.get(position), new NetworkCallBack<String>() {
            @Override
            public void onSucess(String s) {
                ToastUtils.showShortToast(s);
                view.setSelected(status != 0);
                nearlyAddressList.get(position).setIsStar(status);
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
        // The model and the adapter are dropped along with the view; the next onCreateView and its
        // query create new ones.
        addAddressModel.onDestory();
        addAddressModel = null;
        addressBeanBaseAdapter = null;
        // Pairs with the register in onCreateView, which runs again if the view is re-created.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending nearby query.
        NearlyAddressUtils.getInstance().cancelQuery();
        cancelInputManager();
    }

    // Clears the InputMethodManager's reference to this activity's root view to avoid leaking it
    private void cancelInputManager() {
        // Calls getActivity during onDestroy, so the fragment is expected to be still attached
        // here.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // Reads the hidden field mCurRootView by reflection; where the platform lacks that
            // field, NoSuchFieldException is caught and printed and nothing changes.
            Field curRootViewField = InputMethodManager.class.getDeclaredField("mCurRootView");
            curRootViewField.setAccessible(true);
        View curRootView = (View) curRootViewField.get(inputMethodManager);
        if (curRootView != null) {
            Context context = curRootView.getContext();
            // Clears the field only when the root view belongs to this fragment's activity, so a
            // view from another activity is left in place.
            if (context == getActivity()) {
                curRootViewField.set(inputMethodManager,null);
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
    }
}
