package com.jalnetor.panaflex.banner.maker;

/**
 * The electronic stickers' tab: a grid of ElectronicStickers that returns
 * "stickerarrayname" = "electronicsticker" and the index.
 */
public class ElectronicStickerfrag extends ImageGridFragment {
    /**
     * Array order defines the indices returned in "result".
     */
    public static int[] ElectronicStickers = {R.drawable.st_electronic_1, R.drawable.st_electronic_2, R.drawable.st_electronic_3};

    public ElectronicStickerfrag() {
        super(ElectronicStickers, null, "stickerarrayname", "electronicsticker");
    }
}
