/*
 * Ten fragments are passed to TabPagerActivity.Pages, which serves them by index, so the order of
 * the arguments must match the order of the tab titles. Seven pages are generic ImageGridFragment
 * grids built by flex, and three are dedicated fragment classes.
 */
package com.jalnetor.panaflex.banner.maker;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalnetor.panaflex.banner.maker.constant.Constant;
import com.jalnetor.panaflex.banner.maker.fragments.FourFragment;

/**
 * BackgroundImagesActivity's pages, in its tabs' order: Eid Fiter, Tamplates, Car, Mobiles, Food,
 * Property, Garments, Electronics, Wedd cards, Mehfil Flex.
 */
public class TabImagePagerAdapter extends TabPagerActivity.Pages {
    public TabImagePagerAdapter(FragmentManager fm, Context context) {
        super(fm, new AugustFlexFraagment(), new FourFragment(),
                flex(Constant.CarFlexes, "carflexes"), flex(Constant.mobileflexs, "mobileflexes"),
                flex(Constant.Foodflexes, "foodflexes"), flex(Constant.Propertyflex, "propertyflexes"),
                flex(Constant.Garmentsflex, "garmentflexes"), flex(Constant.Electronicflex, "electronic"),
                new WeddCardFlexesFragment(), flex(Constant.MehfilFlexes, "mehfilflexes"));
    }

    /**
     * When a grid is opened from home, a tap starts WorkONIMAGEActivity with "fragmentname" set to
     * name next to the "result" index. When it is started for a result, it returns the same extras
     * instead.
     */
    private static Fragment flex(int[] images, String name) {
        return ImageGridFragment.newInstance(images, WorkONIMAGEActivity.class, "fragmentname", name);
    }
}
