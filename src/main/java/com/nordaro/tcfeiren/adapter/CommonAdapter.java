/*
 * Base adapter for rows that all use one layout. onCreateViewHolder builds each holder from
 * layoutId through CommonViewHolder.get, and onBindViewHolder hands the holder, the item at that
 * position and the position to the subclass's covert to fill the row. update replaces the list and
 * redraws all rows.
 */
package com.nordaro.tcfeiren.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    Context context;
    int layoutId;
    List<T> dates;

    public CommonAdapter(Context context,int layoutId,List<T> dates){
        this.context = context;
        this.layoutId = layoutId;
        this.dates = dates;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.get(context,layoutId,parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
            covert(holder,dates.get(position),position);
    }

    /**
     *  数据更新
     */
    public void update(List<T> dates){
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
    /**
     * Called once per bind; subclasses fill the row from item here.
     */
    protected abstract void covert(CommonViewHolder holder, T item, int position);

}
