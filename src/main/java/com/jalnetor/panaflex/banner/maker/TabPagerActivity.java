package com.jalnetor.panaflex.banner.maker;

import android.app.ActionBar;
import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A picker screen as BackgroundImagesActivity builds it: action-bar tabs over a ViewPager, keeping
 * the selected tab and the visible page at the same index in both directions.
 */
public abstract class TabPagerActivity extends FragmentActivity {
    ViewPager pager;

    /**
     * Shows the pages under tabs with these titles, in the same order.
     */
    protected void setupTabs(String[] titles, Fragment... pages) {
        setContentView(R.layout.activity_background_images);
        pager = findViewById(R.id.pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getActionBar().setSelectedNavigationItem(position);
            }
        });
        // Adding the first tab selects it and moves the pager, so the adapter is set first.
        pager.setAdapter(new Pages(getSupportFragmentManager(), pages));
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(getDrawable(R.drawable.footer_3));
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                pager.setCurrentItem(tab.getPosition());
                // Every tab stores IMAGEPOS 3; the editors apply a pick only then.
                PreferenceData.setIMAGEPOS(TabPagerActivity.this, 3);
            }

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }
        };
        for (String title : titles) {
            actionBar.addTab(actionBar.newTab().setText(title).setTabListener(tabListener));
        }
    }

    /**
     * One page per fragment, in the order given.
     */
    public static class Pages extends FragmentPagerAdapter {
        private final Fragment[] pages;

        public Pages(FragmentManager fm, Fragment... pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
