/*
 * Backs a ViewPager with a fixed list of fragments and gives each page its tab title. The page
 * count follows the fragment list, and the same position indexes both the list and the titles
 * array.
 */
package com.nordaro.tcfeiren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per fragment; titles[i] is the tab label of fragments[i].
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // titles must have at least this many entries, or getPageTitle fails on the last pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
