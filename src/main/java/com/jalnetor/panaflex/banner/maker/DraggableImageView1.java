package com.jalnetor.panaflex.banner.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editors' canvas: its image, then the overlays in the order added. An overlay's position
 * (0, 1, 2 ...) never shifts, since undo only hides it. One finger on an overlay makes it active
 * and drags it; two fingers scale it.
 */
public class DraggableImageView1 extends ImageView {
	private final ArrayList<DraggableBitmap> overlays = new ArrayList<DraggableBitmap>();
	private int active = -1;
	private boolean dragging;
	private float lastX, lastY, lastDist;

	public DraggableImageView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Appends the overlay, makes it active and returns its position. */
	public int addOverlayBitmap(DraggableBitmap draggableBitmap) {
		overlays.add(draggableBitmap);
		active = overlays.size() - 1;
		invalidate();
		return active;
	}

	/**
	 * Shows the new bitmap at that position, keeping the overlay's placement. A position not yet
	 * added (PortraitBackChangerAct keeps its "UserPhoto" mark across instances) adds it.
	 */
	public void replaceOverlayBitmap(DraggableBitmap draggableBitmap, int position) {
		if (position >= overlays.size()) {
			addOverlayBitmap(draggableBitmap);
			return;
		}
		DraggableBitmap overlay = overlays.get(position);
		overlay.bitmap = draggableBitmap.bitmap;
		overlay.hidden = false;
		invalidate();
	}

	/** Hides the overlay at that position; the others keep theirs. */
	public void undoBitmap(int position) {
		overlays.get(position).hidden = true;
		invalidate();
	}

	/** The position of the overlay last touched or added, -1 when none. */
	public int getActiveBitmapIndex() {
		return active;
	}

	public void removeAll() {
		overlays.clear();
		active = -1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (DraggableBitmap overlay : overlays) {
			if (!overlay.hidden)
				canvas.drawBitmap(overlay.bitmap, placed(overlay), null);
		}
	}

	/**
	 * The overlay's matrix, first set (once the view has a size) to centre it, scaled down to fit
	 * when it is larger than the view.
	 */
	private Matrix placed(DraggableBitmap overlay) {
		if (!overlay.placed && getWidth() > 0) {
			int w = overlay.bitmap.getWidth(), h = overlay.bitmap.getHeight();
			float scale = Math.min(1f, Math.min(getWidth() / (float) w, getHeight() / (float) h));
			overlay.matrix.setScale(scale, scale);
			overlay.matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
			overlay.placed = true;
		}
		return overlay.matrix;
	}

	/** Whether the point falls on the overlay's bitmap, mapped back through its matrix. */
	private boolean isUnder(DraggableBitmap overlay, float x, float y) {
		Matrix inverse = new Matrix();
		placed(overlay).invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] < overlay.bitmap.getWidth()
				&& point[1] < overlay.bitmap.getHeight();
	}

	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The topmost visible overlay under the finger becomes active.
			dragging = false;
			for (int i = overlays.size() - 1; i >= 0 && !dragging; i--) {
				if (!overlays.get(i).hidden && isUnder(overlays.get(i), event.getX(), event.getY())) {
					active = i;
					dragging = true;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDist = spacing(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Drag on with the finger that stays, without a jump.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				Matrix matrix = overlays.get(active).matrix;
				if (event.getPointerCount() > 1 && lastDist > 0) {
					float dist = spacing(event);
					matrix.postScale(dist / lastDist, dist / lastDist,
							(event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
					lastDist = dist;
				} else {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
