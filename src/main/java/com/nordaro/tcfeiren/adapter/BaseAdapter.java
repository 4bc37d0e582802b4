package com.nordaro.tcfeiren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerView adapter over datas with BaseViewHolder rows of layoutId; subclasses fill each row
 * in convert.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected ArrayList<T> datas;
    protected int layoutId;

    public BaseAdapter(Context context, ArrayList<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used here, so every row is inflated from the one layoutId; a subclass
        // that needs several layouts has to override this.
        return BaseViewHolder.getViewholder(context, layoutId, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Hands convert the item at the same index, so datas and the positions the RecyclerView
        // shows must stay in step.
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The row count follows datas directly, so datas must not be null.
        return datas.size();
    }

    /** Replaces the list and redraws every row. */
    public void update(ArrayList<T> datas) {
        // The caller's list is kept as it is, not copied, so later changes to it only appear after
        // a notify call such as this one.
        this.datas = datas;
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseViewHolder holder, T data, int position);
}
