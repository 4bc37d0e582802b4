/*
 * Styles itself in the constructor as white 10sp text on a rounded red background, with top-right
 * FrameLayout params. setTargetView then attaches it on top of another view, wrapping that view in
 * a new FrameLayout when its parent is some other ViewGroup. setBadgeGravity and setBadgeCount
 * adjust the placement and the text afterwards.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count bubble drawn over the top corner of a target view.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // 4dp in pixels, truncated to an int: at density 2 this is 8, which gives a 16px corner
        // radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(padding * 2);
        setBackground(background);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    /**
     * Puts the badge over target: into target's FrameLayout parent, or into a FrameLayout put in
     * target's place.
     */
    public void setTargetView(View target) {
        // Detaches from any previous parent first, since addView throws for a view that already
        // has one.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = target.getParent();
        // A second call for a target that was already wrapped lands here, because its parent is
        // now the container.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index and params are saved before removal, so the container takes the target's
            // exact slot and size.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target, so it draws above it; when the parent is null or not a
            // ViewGroup, nothing is attached.
            container.addView(this);
        }
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // TOP is always ORed in, so passing Gravity.LEFT yields LEFT | TOP.
        params.gravity = gravity | Gravity.TOP;
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
