/*
 * Builds a two-page ViewPager and binds a TabLayout to it, so tab taps and swipes stay in step.
 * The pages and their titles are chosen only by position.
 */
package com.jalnonia.fuelprice.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnonia.fuelprice.R;

/**
 * The main screen: the Petrol and Diesel tabs. The ViewPager keeps both pages, so both lists exist
 * when MainActivity hands on a reply.
 */
public class FragmentMain extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // The child fragment manager ties the pages' lifetime to this fragment, so replacing this
        // fragment in the activity removes them as well.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the diesel page; getCount limits positions to 0
                // and 1.
                return position == 0 ? new FragmentPetrol() : new FragmentDiesel();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab labels come from string resources, using the same split between 0 and 1 as
                // getItem.
                return getString(position == 0 ? R.string.tab_petrol : R.string.tab_diesel);
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return view;
    }
}
