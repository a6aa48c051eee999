package com.jalnetor.panaflex.banner.maker;

/**
 * The camera stickers' tab: a grid of CameraStickers that returns
 * "stickerarrayname" = "camerasticker" and the index.
 */
public class CameraStickerfrag extends ImageGridFragment {
    /**
     * Array order defines the indices returned in "result".
     */
    public static int[] CameraStickers = {R.drawable.st_camera_1, R.drawable.st_camera_2, R.drawable.st_camera_3};

    public CameraStickerfrag() {
        super(CameraStickers, null, "stickerarrayname", "camerasticker");
    }
}
