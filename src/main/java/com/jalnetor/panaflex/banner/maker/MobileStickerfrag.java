package com.jalnetor.panaflex.banner.maker;

/**
 * The mobile stickers' tab: a grid of MobileStickers that returns
 * "stickerarrayname" = "mobilesticker" and the index.
 */
public class MobileStickerfrag extends ImageGridFragment {
    /**
     * Array order defines the indices returned in "result".
     */
    public static int[] MobileStickers = {R.drawable.st_mobile_1, R.drawable.st_mobile_2, R.drawable.st_mobile_3};

    public MobileStickerfrag() {
        super(MobileStickers, null, "stickerarrayname", "mobilesticker");
    }
}
