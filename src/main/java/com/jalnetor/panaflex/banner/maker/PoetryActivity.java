package com.jalnetor.panaflex.banner.maker;

import android.os.Bundle;

import com.jalnetor.panaflex.banner.maker.fragments.FourthFragment;

/**
 * Banner picker (the editors' request 5): one page, FourthFragment's grid of
 * Constant.Bannersgallary, which returns the chosen index.
 */
public class PoetryActivity extends TabPagerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs(new String[]{"Banners"}, new FourthFragment());
    }
}
