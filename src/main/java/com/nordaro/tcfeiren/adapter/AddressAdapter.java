/*
 * Shows a list of AddressBean records in a RecyclerView, one rv_address_item row per entry, with
 * the address in the title view and the detail text below it. Row taps go, with the row position,
 * to the AddressOnItemClick set through setAddressOnItemClick. The adapter keeps the list it is
 * given by reference, so update must be called with the new list for the rows to change on screen.
 */
package com.nordaro.tcfeiren.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.bean.AddressBean;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder>{
    private static final String TAG = "AddressAdapter";
    private Context mContext;
    /**
     * Backing list read by getItemCount and onBindViewHolder; update replaces it whole rather than
     * merging into it.
     */
    ArrayList<AddressBean> addressBeanArrayList;
    public AddressAdapter(Context context,ArrayList<AddressBean> addressBeanArrayList){
        this.mContext = context;
        this.addressBeanArrayList = addressBeanArrayList;
    }
    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_address_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        // Writes each entry's address and detail to the log on every bind, under the tag
        // LoginPresenter; what the row shows does not depend on it.
        for (int i = 0; i <addressBeanArrayList.size() ; i++) {
            Log.d("LoginPresenter","onBindViewHolder: "+addressBeanArrayList.get(i).getAddress()+" detail= "+addressBeanArrayList.get(i).getDetailAddress());
        }

        holder.title.setText(addressBeanArrayList.get(position).getAddress());
        holder.detail.setText(addressBeanArrayList.get(position).getDetailAddress());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after the rows were bound still gets taps. The position reported is the one this row had
        // when it was bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressOnItemClick.onItemClick(view,position);
            }
        });
    }
    /**
     * 数据更新
     */
    public void update(ArrayList<AddressBean> addressBeanArray) {
        Log.d(TAG, "update: addressBeanArray= "+addressBeanArray.size());
        this.addressBeanArrayList = addressBeanArray;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return addressBeanArrayList.size();
    }



    public static class AddressViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView title,detail;
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            title = itemView.findViewById(R.id.ll_address_title);
            detail = itemView.findViewById(R.id.ll_address_detail);
        }
    }

    private AddressOnItemClick addressOnItemClick;
    public void setAddressOnItemClick(AddressOnItemClick addressOnItemClick){
        this.addressOnItemClick = addressOnItemClick;
    }
    public interface AddressOnItemClick{
        void onItemClick(View v,int postion);
    }
}
