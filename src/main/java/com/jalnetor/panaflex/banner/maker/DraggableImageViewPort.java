package com.jalnetor.panaflex.banner.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalnetor.panaflex.banner.maker.activity.PortraitBackChangerAct;

/**
 * PortraitBackChangerAct's canvas: the editors' overlays, with the photo brought above the frame
 * while a finger is down and the frame put back on top when it lifts.
 */
public class DraggableImageViewPort extends DraggableImageView1 {

	public DraggableImageViewPort(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			PortraitBackChangerAct.showInvisible(getContext());
		boolean handled = super.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP)
			PortraitBackChangerAct.showvisible(getContext());
		return handled;
	}
}
