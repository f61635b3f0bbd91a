/*
 * Supplies pager pages from a fragment list and tab titles from a title list, keeping both lists
 * by reference. Each setFragments call stamps the current time, and that time is added to every
 * item id so that the fragment cache keys change. POSITION_NONE makes the pager rebuild every page
 * on each data change.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipBooksViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private List<String> list_title;
    private long time;
    private boolean[] flags;
    private FragmentManager fm;

    public VipBooksViewPagerAdapter(FragmentManager fm, List<String> list_title) {
        super(fm);
        this.fm = fm;
        this.list_title = list_title;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.time = System.currentTimeMillis();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Example: position 2 with time 1000 gives id 1002, because super returns the position; a
        // later setFragments call changes time and so changes every id.
        return super.getItemId(position) + time;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Zero until setFragments has supplied a list.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside list_title when there are more pages than titles; an
        // empty title list throws ArithmeticException here.
        return list_title.get(position % list_title.size());
    }

    /**
     * 由于FragmentPagerAdapter是依据fragment的tag来缓存页面，所以当数据源更改时，后缀也要更改
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
