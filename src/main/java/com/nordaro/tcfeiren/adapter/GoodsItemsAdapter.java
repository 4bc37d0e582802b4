/*
 * Shows goods items in horizontal_recycler_item rows, each with an image and a title. The image
 * depends on the entry's selected flag: getPath1 when not selected, getPath2 when selected. Taps
 * send the row position to the OnGoodsItemSelect given through setGoodsItemSelect. The list
 * arrives only through setData, which redraws every row, so a change in selection shows on screen
 * after setData is called again.
 */
package com.nordaro.tcfeiren.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.bean.GoodsItemsEntry;
import com.nordaro.tcfeiren.callback.OnGoodsItemSelect;

import java.util.ArrayList;

public class GoodsItemsAdapter extends RecyclerView.Adapter<GoodsItemsAdapter.ViewHolder>{
    /**
     * Stays null until setData is called, and getItemCount reads its size, so setData must come
     * before the RecyclerView asks for the count.
     */
    ArrayList<GoodsItemsEntry> goodsItemsList;
    Context context;
    public GoodsItemsAdapter(Context context){
        this.context = context;
    }

    public void setData(ArrayList<GoodsItemsEntry> goodsItems) {
        goodsItemsList = goodsItems;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_recycler_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GoodsItemsEntry goodsItemsEntry = goodsItemsList.get(position);
        // A null entry leaves the image and title untouched, so a recycled row keeps what it
        // showed before; the click listener is still attached.
        if(goodsItemsEntry!=null) {
            if(!goodsItemsEntry.isSeleced()){
                Glide.with(context).load(goodsItemsEntry.getPath1()).into(holder.goods_pic);
            }else{
                Glide.with(context).load(goodsItemsEntry.getPath2()).into(holder.goods_pic);
            }
            holder.goods_name.setText(goodsItemsEntry.getTitle());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoodsItemSelect.onItemSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsItemsList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView goods_pic;
        TextView goods_name;
        public ViewHolder(View itemView) {
            super(itemView);
            goods_pic = itemView.findViewById(R.id.iv_recyc_iv);
            goods_name = itemView.findViewById(R.id.tv_recyc_tv);
        }
    }

    OnGoodsItemSelect onGoodsItemSelect;
    public void setGoodsItemSelect(OnGoodsItemSelect onGoodsItemSelect){
        this.onGoodsItemSelect = onGoodsItemSelect;
    }
}
