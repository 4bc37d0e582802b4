/*
 * Dialog that shows a caller-supplied view and is set up through a fluent Builder. The Builder
 * collects a context, a content view, a width and a height. builder() passes these to the dialog's
 * Builder constructor, and onCreate then installs the view as the dialog's content. The setters
 * return the Builder, so calls can be chained before builder().
 */
package com.nordaro.tcfeiren.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

/**
 *
 * 继承对话框自定义，对话框
 */

public class TaskTipsDialog extends AppCompatDialog {
    private int theme;
    private int width;
    private View customView;
    private int height;

    /**
     * Builder has no setter for theme, so 0 is passed as the theme, which AppCompatDialog
     * resolves to the context's default dialog theme.
     */
    public TaskTipsDialog(Builder builder) {
        super(builder.context, builder.theme);
        customView = builder.customView;
        width = builder.width;
        height = builder.height;

    }

    public TaskTipsDialog(Context context) {
        super(context);

        
    }

    public TaskTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the view supplied by the Builder; the two Context constructors leave customView
        // null.
        setContentView(customView);

    }

    public static class Builder{
        private Context context;
        private int theme;
        private int width;
        private int height;
        private View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view){
            customView = view;
            return this;
        }

        public Builder setWidth(int width){
            this.width=width;
            return this;
        }

        public Builder setHeight(int height){
            this.height=height;
            return this;
        }

        /**
         * Attaches the listener to the given view right away, not when the dialog is built or
         * shown, so the view can be any view, including one inside the content view.
         */
        public Builder setOnViewClick(View view, View.OnClickListener onViewClick){
            view.setOnClickListener(onViewClick);
            return this;
        }


        /**
         * Each call creates a new dialog from the Builder's current settings.
         */
        public TaskTipsDialog builder(){
            return new TaskTipsDialog(this);
        }
    }
}
