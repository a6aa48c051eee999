/*
 * A picked image is identified by which array it came from plus its index, so inserting or
 * reordering an entry changes what a stored or returned index points to. The counters and the flag
 * are plain mutable statics shared by every screen, with no synchronisation. The single helper is
 * used by ImageGridFragment with FIT and half-screen bounds.
 */
package com.jalnetor.panaflex.banner.maker.constant;

import android.graphics.Bitmap;

import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.ScalingUtilities;

/**
 * The image arrays the pickers and editors index by position, the ad tap counters, the editors'
 * back flag and picture layer names, and the bitmap scaling the grids use.
 */
public class Constant {
	/**
	 * There are twenty template ids, so valid indices run from 0 to 19.
	 */
	public static int[] friendshipGallery = {
			R.drawable.tpl_01, R.drawable.tpl_02, R.drawable.tpl_03, R.drawable.tpl_04, R.drawable.tpl_05,
			R.drawable.tpl_06, R.drawable.tpl_07, R.drawable.tpl_08, R.drawable.tpl_09, R.drawable.tpl_10,
			R.drawable.tpl_11, R.drawable.tpl_12, R.drawable.tpl_13, R.drawable.tpl_14, R.drawable.tpl_15,
			R.drawable.tpl_16, R.drawable.tpl_17, R.drawable.tpl_18, R.drawable.tpl_19, R.drawable.tpl_20};
	public static int[] friendshipbgsGallery = {
			R.drawable.frbg_1, R.drawable.frbg_2, R.drawable.frbg_3, R.drawable.frbg_4, R.drawable.frbg_5,
			R.drawable.frbg_6, R.drawable.frbg_7, R.drawable.frbg_8, R.drawable.frbg_9};
	public static int[] imageGalleryportframe = {
			R.drawable.portframe_01, R.drawable.portframe_02, R.drawable.portframe_03,
			R.drawable.portframe_04, R.drawable.portframe_05, R.drawable.portframe_06,
			R.drawable.portframe_07, R.drawable.portframe_08, R.drawable.portframe_09,
			R.drawable.portframe_10, R.drawable.portframe_11, R.drawable.portframe_12,
			R.drawable.portframe_13, R.drawable.portframe_14, R.drawable.portframe_15,
			R.drawable.portframe_16, R.drawable.portframe_17, R.drawable.portframe_18,
			R.drawable.portframe_19, R.drawable.portframe_20, R.drawable.portframe_21};
	public static int[] Funnybgsgallery = {R.drawable.funbg_1, R.drawable.funbg_2, R.drawable.funbg_3};
	public static int[] Lovebgsgallary = {R.drawable.lovebg_1, R.drawable.lovebg_2, R.drawable.lovebg_3};
	public static int[] romanticbgsflexes = {R.drawable.rombg_1, R.drawable.rombg_2, R.drawable.rombg_3};
	public static int[] SadBgsgallary = {R.drawable.sadbg_1, R.drawable.sadbg_2, R.drawable.sadbg_3};
	/**
	 * CarFlexes, mobileflexs, Foodflexes, Propertyflex, Garmentsflex, Electronicflex and
	 * MehfilFlexes back the seven flex grids of TabImagePagerAdapter.
	 */
	public static int[] CarFlexes = {R.drawable.car_1, R.drawable.car_2, R.drawable.car_3};
	public static int[] mobileflexs = {R.drawable.mobile_1, R.drawable.mobile_2, R.drawable.mobile_3};
	public static int[] partyflexes = {R.drawable.party_1, R.drawable.party_2, R.drawable.party_3};
	public static int[] Foodflexes = {R.drawable.food_1, R.drawable.food_2, R.drawable.food_3};
	public static int[] Propertyflex = {R.drawable.property_1, R.drawable.property_2, R.drawable.property_3};
	public static int[] Garmentsflex = {R.drawable.garment_1, R.drawable.garment_2, R.drawable.garment_3};
	public static int[] WeddingCardflex = {R.drawable.wedd_1, R.drawable.wedd_2, R.drawable.wedd_3};
	public static int[] Electronicflex = {R.drawable.electronic_1, R.drawable.electronic_2, R.drawable.electronic_3};
	public static int[] MehfilFlexes = {R.drawable.mehfil_1, R.drawable.mehfil_2, R.drawable.mehfil_3};
	public static int[] pagessimple = {R.drawable.page_1, R.drawable.page_2, R.drawable.page_3};
	public static int[] muhrmFlexes = {R.drawable.eid_1, R.drawable.eid_2, R.drawable.eid_3};
	/**
	 * Bannersgallary also fills the Friendship tab of PoetrySadLoveActivity. BannerGallery holds
	 * the same ids in the same order but is a separate array, so editing one leaves the other
	 * unchanged.
	 */
	public static int[] Bannersgallary = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3};
	public static int[] BannerGallery = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3};
	/**
	 * StickerImagesActivity.stickerArray returns this array for "bussines" and for any name it
	 * does not recognise; it returns ShapesStickerArray for "shapes".
	 */
	public static int[] Bussinesssticker = {R.drawable.st_business_1, R.drawable.st_business_2, R.drawable.st_business_3};
	public static int[] ShapesStickerArray = {R.drawable.st_shape_1, R.drawable.st_shape_2, R.drawable.st_shape_3};
	/**
	 * sadpoetry, lovepoetry and romaticpoetry fill the Sad, Love and Romantic tabs of
	 * PoetrySadLoveActivity, in that order.
	 */
	public static int[] sadpoetry = {R.drawable.po_sad_1, R.drawable.po_sad_2, R.drawable.po_sad_3};
	public static int[] lovepoetry = {R.drawable.po_love_1, R.drawable.po_love_2, R.drawable.po_love_3};
	public static int[] romaticpoetry = {R.drawable.po_rom_1, R.drawable.po_rom_2, R.drawable.po_rom_3};

	/**
	 * These start at 0 and false and live only as long as the process, since nothing here saves
	 * them.
	 */
	public static int countshowad, adweddingflexclick, adworksaveclick;
	public static boolean BACK_ACTION;
	/** The editors' picture layer names (frame, poetry, stickers, photos); other names are typed texts. */
	public static final String PICTURE_LAYERS = "(?i)Frame|Poetry|Salogan|Sticker\\d+|UserPhoto\\d*";

	/**
	 * FIT: the largest size inside dstWidth x dstHeight with the bitmap's aspect ratio (1000x500
	 * into 540x960 gives 540x270).
	 */
	public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, ScalingUtilities.ScalingLogic scalingLogic,
			int dstWidth, int dstHeight) {
		// Taking the smaller ratio keeps both sides within bounds, and it can scale up as well as
		// down. For example, 300x600 into 540x960 gives min(1.8, 1.6) = 1.6, which produces
		// 480x960.
		float scale = Math.min((float) dstWidth / unscaledBitmap.getWidth(), (float) dstHeight / unscaledBitmap.getHeight());
		// Each side is rounded to the nearest pixel, and true asks for filtering while scaling.
		return Bitmap.createScaledBitmap(unscaledBitmap, Math.round(unscaledBitmap.getWidth() * scale),
				Math.round(unscaledBitmap.getHeight() * scale), true);
	}
}
