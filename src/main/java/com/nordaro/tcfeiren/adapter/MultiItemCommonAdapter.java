/*
 * Adapter for rows of several layouts. getItemViewType asks the MultiItemType for a type from the
 * position and the item, and onCreateViewHolder turns that type into a layout id and inflates a
 * BaseViewHolder from it.
 */
package com.nordaro.tcfeiren.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class MultiItemCommonAdapter<T> extends BaseAdapter<T> {
    MultiItemType<T> multiItemType;

    public MultiItemCommonAdapter(Context context, ArrayList<T> dates, MultiItemType<T> multiItemType) {
        super(context, dates, -1);
        this.multiItemType = multiItemType;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a MultiItemType every row gets type 0.
        return multiItemType!=null?multiItemType.getItemViewType(position,datas.get(position)):0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = multiItemType.getLayoutId(viewType);
        BaseViewHolder baseViewHolder = BaseViewHolder.getViewholder(context,layoutId,parent);
        return baseViewHolder;
    }
}
