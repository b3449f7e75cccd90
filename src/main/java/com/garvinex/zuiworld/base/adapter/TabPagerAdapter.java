/*
 * Stores the list passed in as it is, so the caller and the add and clear methods edit the same
 * list that getCount and getItem read.
 */
package com.garvinex.zuiworld.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over a list of fragments. Titles are optional; callers that keep their own titles leave
 * them out.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm) {
        // Starts with an empty list to be filled by addFragment, and with no titles, so
        // getPageTitle returns null.
        this(fm, new ArrayList<Fragment>(), null);
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void clearFragments() {
        fragments.clear();
    }

    /**
     * Tells each page whether it is the selected one.
     */
    public void dispatchSelection(int position) {
        // Example: with three pages and position 1, pages 0 and 2 get false and page 1 gets true;
        // a position outside the list marks every page false.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setUserVisibleHint(i == position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles, when given, must be at least as many as the fragments, or get throws for the
        // extra positions.
        return titles == null ? null : titles.get(position);
    }
}
