/*
 * Hosts two tabs, a status fragment and a detail fragment, in a ViewPager fed by
 * ViewPagerFragmentAdapter, with the TabLayout linked to that pager and labelled from titles. The
 * back icon's click, wired by the generated binding, calls onBackPressed.
 */
package com.nordaro.tcfeiren.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.adapter.ViewPagerFragmentAdapter;
import com.nordaro.tcfeiren.dialog.TaskTipsDialog;
import com.nordaro.tcfeiren.fragment.NaviSelectDialogFragment;
import com.nordaro.tcfeiren.fragment.TaskDetailFragment;
import com.nordaro.tcfeiren.fragment.TaskStatusFragment;
import com.nordaro.tcfeiren.fragment.YzmDialogFragment;

import java.util.ArrayList;

public class TaskStatusActivity extends AppCompatActivity {
    @BindView(R.id.tl_task)
    TabLayout tlTask;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.vp_task)
    ViewPager vpTask;
    String[] titles;
    ArrayList<Fragment> fragmentArrayList;

    ViewPagerFragmentAdapter viewPagerFragmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        // Titles are matched to fragments by position, so this order must follow the order of the
        // adds below.
        titles = new String[]{"任务状态", "任务详情"};
        fragmentArrayList = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        View contentView = mInflater.inflate(R.layout.dialog_chaoshi_tips, null);
        new TaskTipsDialog.Builder(this).setContentView(contentView).builder();

        new NaviSelectDialogFragment();

        new YzmDialogFragment();
        fragmentArrayList.add(new TaskStatusFragment());
        fragmentArrayList.add(new TaskDetailFragment());

        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentArrayList, titles);
        // Links the tabs to the pager, so the tabs take their labels from the adapter's page
        // titles, which here come from the titles array.
        tlTask.setupWithViewPager(vpTask);

        vpTask.setAdapter(viewPagerFragmentAdapter);

    }

    /**
     * Bound to iv_back by TaskStatusActivity_ViewBinding, which calls this with no arguments
     * because the handler takes no view parameter.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
