package com.jalnetor.panaflex.banner.maker;

/**
 * The parts stickers' tab: a grid of PartsStickers that returns
 * "stickerarrayname" = "partsticker" and the index.
 */
public class PartStickerfrag extends ImageGridFragment {
    /**
     * Array order defines the indices returned in "result".
     */
    public static int[] PartsStickers = {R.drawable.st_parts_1, R.drawable.st_parts_2, R.drawable.st_parts_3};

    public PartStickerfrag() {
        super(PartsStickers, null, "stickerarrayname", "partsticker");
    }
}
