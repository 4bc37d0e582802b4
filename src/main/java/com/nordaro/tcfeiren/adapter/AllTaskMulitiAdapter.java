/*
 * Fills the list of the rider's orders from QishouAllTaskBean items and picks one of two row
 * layouts for each item by its typeId. The parent MultiItemCommonAdapter asks the MultiItemType
 * for the view type and the layout, then calls convert to fill each row. A row tap is sent to the
 * listener set through setOnItemClick, with the row's position.
 */
package com.nordaro.tcfeiren.adapter;

import android.content.Context;
import android.view.View;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.bean.QishouAllTaskBean;

import java.util.ArrayList;

/**
 * The rider's orders: queue and quick-help orders (types 4 and 5) show one address, the others
 * from and to. A tap goes to the listener given to setOnItemClick.
 */
public class AllTaskMulitiAdapter extends MultiItemCommonAdapter<QishouAllTaskBean> {
    private static final int TYPE_ONE_ADDRESS = 1;
    private static final int TYPE_TWO_ADDRESS = 2;
    /**
     * Must be set before any row is tapped, because onClick calls it without checking.
     */
    private onItemClick listener;

    public AllTaskMulitiAdapter(ArrayList<QishouAllTaskBean> datas, Context context) {
        super(context, datas, new MultiItemType<QishouAllTaskBean>() {
            @Override
            public int getItemViewType(int position, QishouAllTaskBean data) {
                // Example: typeId "4" or "5" gives TYPE_ONE_ADDRESS. "1" gives TYPE_TWO_ADDRESS,
                // and so does a null typeId, because "4".equals(null) is false.
                return "4".equals(data.getTypeId()) || "5".equals(data.getTypeId())
                        ? TYPE_ONE_ADDRESS : TYPE_TWO_ADDRESS;
            }

            @Override
            public int getLayoutId(int itemType) {
                // TYPE_ONE_ADDRESS uses item_all_task_one; every other type uses
                // item_all_task_two.
                return itemType == TYPE_ONE_ADDRESS ? R.layout.item_all_task_one : R.layout.item_all_task_two;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, QishouAllTaskBean data, final int position) {
        // state "2" shows 已完成, and any other value shows 进行中. A totalPrice of "12.5" is shown as
        // "12.5元".
        holder.setTextView(R.id.tv_task_type, data.getTypeName())
                .setTextView(R.id.tv_task_state, "2".equals(data.getState()) ? "已完成" : "进行中")
                .setTextView(R.id.tv_task_to, data.getToAddress())
                .setTextView(R.id.tv_task_price, data.getTotalPrice() + "元")
                .setTextView(R.id.tv_task_time, data.getAddtime());
        // Only the two-address layout is given a from address, because the one-address layout is
        // filled without tv_task_from.
        if (getItemViewType(position) == TYPE_TWO_ADDRESS) {
            holder.setTextView(R.id.tv_task_from, data.getFromAddress());
        }
        // A new listener is set on each bind, so a recycled row reports the position it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    /**
     * Replaces any earlier listener; a single listener serves all rows.
     */
    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    public interface onItemClick {
        void onItemClick(View view, int position);
    }
}
