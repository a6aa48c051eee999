package com.jalnetor.panaflex.banner.maker.constant;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalnetor.panaflex.banner.maker.ImageGridFragment;
import com.jalnetor.panaflex.banner.maker.TabPagerActivity;
import com.jalnetor.panaflex.banner.maker.activity.PoetryWorkONIMAGEActivity;
import com.jalnetor.panaflex.banner.maker.fragments.Friendshipbgfragment;
import com.jalnetor.panaflex.banner.maker.fragments.SadbgsFlexFraagment;

/**
 * PoetryBackgroundImagesActivity's pages, in its tabs' order: Friends, Funny, Love bgs, Romantic,
 * Sad bgs. The poetry editor maps these "fragmentname" values onto its own arrays.
 */
public class PoetryTabImagePagerAdapter extends TabPagerActivity.Pages {
    public PoetryTabImagePagerAdapter(FragmentManager fm, Context context) {
        super(fm, new Friendshipbgfragment(), background(Constant.Funnybgsgallery, "carflexes"),
                background(Constant.Lovebgsgallary, "mobileflexes"),
                background(Constant.romanticbgsflexes, "foodflexes"), new SadbgsFlexFraagment());
    }

    private static Fragment background(int[] images, String name) {
        return ImageGridFragment.newInstance(images, PoetryWorkONIMAGEActivity.class, "fragmentname", name);
    }
}
