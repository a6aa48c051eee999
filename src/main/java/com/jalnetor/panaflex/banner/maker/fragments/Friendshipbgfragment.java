package com.jalnetor.panaflex.banner.maker.fragments;

import com.jalnetor.panaflex.banner.maker.ImageGridFragment;
import com.jalnetor.panaflex.banner.maker.activity.PoetryWorkONIMAGEActivity;
import com.jalnetor.panaflex.banner.maker.constant.Constant;

/**
 * The poetry backgrounds' Friends tab: a grid of Constant.friendshipbgsGallery. A tap opens the
 * poetry editor with "fragmentname" = "simple" and the index, or returns them as the result.
 */
public class Friendshipbgfragment extends ImageGridFragment {
    public Friendshipbgfragment() {
        super(Constant.friendshipbgsGallery, PoetryWorkONIMAGEActivity.class, "fragmentname", "simple");
    }
}
