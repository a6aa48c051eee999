package com.jalnetor.panaflex.banner.maker;

import android.os.Bundle;

import com.jalnetor.panaflex.banner.maker.constant.Constant;

/**
 * Sticker picker (the editors' request 6): a tab per sticker group; a tap returns
 * "stickerarrayname" and the index.
 */
public class StickerImagesActivity extends TabPagerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs(new String[]{"Business", "Shapes", "Camera", "August", "Mobile", "Parts", "Electronic"},
                ImageGridFragment.newInstance(Constant.Bussinesssticker, null, "stickerarrayname", "bussines"),
                ImageGridFragment.newInstance(Constant.ShapesStickerArray, null, "stickerarrayname", "shapes"),
                new CameraStickerfrag(), new AugustStickerfrag(), new MobileStickerfrag(),
                new PartStickerfrag(), new ElectronicStickerfrag());
    }
}
