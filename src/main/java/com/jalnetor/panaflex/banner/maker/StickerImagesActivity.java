package com.jalnetor.panaflex.banner.maker;

import android.os.Bundle;

import com.jalnetor.panaflex.banner.maker.constant.Constant;

import java.util.Locale;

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

    /**
     * The sticker group a returned "stickerarrayname" names, as both editors read it; an unknown
     * name falls back to the business stickers.
     */
    public static int[] stickerArray(String stickerarrayname) {
        switch (stickerarrayname.toLowerCase(Locale.ROOT)) {
            case "shapes": return Constant.ShapesStickerArray;
            case "camerasticker": return CameraStickerfrag.CameraStickers;
            case "auguststicker": return AugustStickerfrag.AugustStickers;
            case "mobilesticker": return MobileStickerfrag.MobileStickers;
            case "partsticker": return PartStickerfrag.PartsStickers;
            case "electronicsticker": return ElectronicStickerfrag.ElectronicStickers;
            default: return Constant.Bussinesssticker;
        }
    }
}
