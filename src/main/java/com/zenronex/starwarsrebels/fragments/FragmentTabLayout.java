/*
 * Shows three pages in a ViewPager with a TabLayout above it, and keeps both views and the page
 * count in static fields. onCreateView gives the pager an adapter on the child fragment manager,
 * then posts the tab setup so titles and icons are attached once the layout is ready. getItem,
 * getPageTitle and tabIcons each handle only positions 0 to 2, so pageCount must agree with them.
 */
package com.zenronex.starwarsrebels.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenronex.starwarsrebels.R;

public class FragmentTabLayout extends Fragment {
    /**
     * Static, so these refer to the views of the most recently created instance.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Values above 3 would index past tabIcons and make getItem return null.
     */
    public static int pageCount = 3;

    /**
     * Icon order follows page order: category, new release, favourites.
     */
    private int [] tabIcons  = {
            R.drawable.tab3,
            R.drawable.tab1,
            R.drawable.tab2
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab_layout, container, false);
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // setupWithViewPager creates one tab per page, so tab i takes tabIcons[i].
                    tabLayout.getTabAt(i).setIcon(tabIcons[i]);

                }

            }

        });
        return view;
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FragmentTabCategory();
                case 1:
                    return new FragmentVideoList();

                case 2:
                    return new FragmentFavorite();
            }
            // Positions other than 0 to 2 return null.
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {

                case 0:
                    title = "CATEGORY";
                    break;

                case 1:
                    title = "NEW RELEASE";
                    break;

                case 2:
                    title = "FAV";
                    break;
            }
            return title;
        }
    }

}
