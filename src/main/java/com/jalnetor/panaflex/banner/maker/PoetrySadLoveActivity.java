package com.jalnetor.panaflex.banner.maker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalnetor.panaflex.banner.maker.activity.PoetryWorkONIMAGEActivity;
import com.jalnetor.panaflex.banner.maker.constant.Constant;

/**
 * Poetry picker: a tab per poetry group. Started from home, a tap opens the poetry editor with the
 * poetry (its "sadpoetrymain" branch); started for a result (the editors' request 7), it returns
 * "poetryfragmentname" and the index.
 */
public class PoetrySadLoveActivity extends TabPagerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs(new String[]{"Sad", "Love", "Romantic", "Friendship"},
                poetry(Constant.sadpoetry, "sadpoetryfragment"),
                poetry(Constant.lovepoetry, "lovepoetryfragment"),
                poetry(Constant.romaticpoetry, "romenpoetryfragment"),
                poetry(Constant.Bannersgallary, "frndshippoetfragment"));
    }

    private static Fragment poetry(int[] images, String name) {
        return ImageGridFragment.newInstance(images, PoetryWorkONIMAGEActivity.class,
                "fragmentname", "sadpoetrymain", "poetryfragmentname", name);
    }
}
