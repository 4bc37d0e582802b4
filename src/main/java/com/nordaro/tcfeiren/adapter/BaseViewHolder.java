/*
 * Generic row holder that looks up child views by id and keeps them in a SparseArray, so each id
 * is searched with findViewById once and later calls reuse the stored view. The setters fetch a
 * view through getView, change it, and return this so calls can be chained. Only holders made
 * through getViewholder or the three-argument constructor have the context, root view and cache
 * that these methods use.
 */
package com.nordaro.tcfeiren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BaseViewHolder extends RecyclerView.ViewHolder{
    private View contentView;
    private Context context;
    private SparseArray<View> sparseArray;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(view);
        this.context = context;
        this.contentView = view;
        sparseArray  = new SparseArray<View>();
    }

    public static BaseViewHolder getViewholder(Context context,int layoutId,ViewGroup viewGroup){
       View  view = LayoutInflater.from(context).inflate(layoutId,viewGroup,false);
       BaseViewHolder baseViewHolder = new BaseViewHolder(context,view,viewGroup);
       return baseViewHolder;
    }

    /**
     * The cast is unchecked: the type the caller assigns to decides T, and a wrong type fails with
     * ClassCastException at the caller. An id that is not found stores null, so the next call
     * searches again.
     */
    public  <T extends View> T getView(int viewid){
        View view = sparseArray.get(viewid);
        if(view==null){
            view = contentView.findViewById(viewid);
            sparseArray.put(viewid,view);
        }
        return (T)view;
    }

    public BaseViewHolder setTextView(int viewId, String text){
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
    public BaseViewHolder setImageView(int viewId,int resId){
        ImageView imageView = getView(viewId);
        // Glide loads the drawable resource id into the view, using the context passed at
        // construction.
        Glide.with(context).load(resId).into(imageView);
        return  this;
    }

    public BaseViewHolder setOnClickListener(int resId, View.OnClickListener onItemClick) {
        View view = getView(resId);
        view.setOnClickListener(onItemClick);
        return this;
    }
}
