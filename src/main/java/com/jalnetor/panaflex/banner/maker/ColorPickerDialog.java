/*
 * All the swatches are built in code, with no layout resource: a vertical LinearLayout holds
 * horizontal rows, and each swatch is a plain View whose background is a GradientDrawable filled
 * with its colour. No fields are kept, because each click lambda captures its own colour together
 * with the listener.
 */
package com.jalnetor.panaflex.banner.maker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog of colour swatches in rows of four; the starting colour is outlined. A tap hands the
 * swatch's colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	/**
	 * These twelve entries make three full rows of four; a length that is not a multiple of four
	 * would leave the last row short.
	 */
	private static final int[] COLORS = { Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
			0xFF009688, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.WHITE, Color.GRAY,
			Color.BLACK };

	public ColorPickerDialog(Context context, int color, final OnColorSelectedListener listener) {
		super(context);
		setTitle("Pick a colour");
		// This is 48 dp in pixels. For example, a density of 2.0 gives 96 px swatches, a 12 px
		// margin on each side (size / 8) and an 8 px outline (size / 12).
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (int i = 0; i < COLORS.length; i++) {
			// New rows start at indices 0, 4 and 8, so row is already set when addView runs below.
			if (i % 4 == 0) {
				row = new LinearLayout(context);
				rows.addView(row);
			}
			final int swatchColor = COLORS[i];
			GradientDrawable swatchFill = new GradientDrawable();
			swatchFill.setColor(swatchColor);
			// Only an exact ARGB match is outlined, so a starting colour that is not in COLORS
			// leaves every swatch without an outline.
			if (swatchColor == color)
				swatchFill.setStroke(size / 12, Color.DKGRAY);
			View swatch = new View(context);
			swatch.setBackground(swatchFill);
			swatch.setOnClickListener(v -> {
				listener.onColorSelected(swatchColor);
				dismiss();
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			row.addView(swatch, params);
		}
		setContentView(rows);
	}
}
