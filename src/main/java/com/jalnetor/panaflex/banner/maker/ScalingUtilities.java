package com.jalnetor.panaflex.banner.maker;

/**
 * How Constant.createScaledBitmap fits a bitmap into its bounds.
 */
public class ScalingUtilities {
	public enum ScalingLogic { FIT }
}
