/*
 * A row holder for RecyclerView adapters that adds chained setters for text, selection, Glide
 * images and click listeners on top of BaseViewHolder. get inflates the row layout. Each setter
 * acts on a child view found by id and returns this, so a row can be filled in one chain of calls.
 */
package com.nordaro.tcfeiren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The BaseViewHolder that CommonAdapter creates, with the chained setters its rows use.
 */
public class CommonViewHolder extends BaseViewHolder {
    private Context context;

    public CommonViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(context, view, viewGroup);
        this.context = context;
    }

    public static CommonViewHolder get(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView adds the row itself and the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, view, parent);
    }

    public CommonViewHolder setText(int viewId, String text) {
        // Only wraps setTextView so the chain keeps the CommonViewHolder type.
        setTextView(viewId, text);
        return this;
    }

    /** Selects the view when status is not 0 (e.g. a starred address). */
    public CommonViewHolder setSelected(int viewId, int status) {
        // Example: status 1 selects the view, 0 clears it, and -1 selects it too.
        getView(viewId).setSelected(status != 0);
        return this;
    }

    public CommonViewHolder setImageResoureWithGlide(int viewId, String path) {
        ImageView imageView = getView(viewId);
        // Glide loads the path into the ImageView using the holder's context, so the image follows
        // that context's lifecycle.
        Glide.with(context).load(path).into(imageView);
        return this;
    }

    @Override
    public CommonViewHolder setOnClickListener(int resId, View.OnClickListener onItemClick) {
        super.setOnClickListener(resId, onItemClick);
        return this;
    }
}
