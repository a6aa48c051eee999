/*
 * Declares callbacks for a conversion that either fails with a message or returns a bitmap and
 * result.
 */
package com.jalnetor.panaflex.banner.maker;

import android.graphics.Bitmap;

public interface ActionListeners {
  void convertedWithError(String error);
  
  void convertedWithSuccess(Bitmap bitmap, String result);
}
