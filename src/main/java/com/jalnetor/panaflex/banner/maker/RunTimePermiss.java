package com.jalnetor.panaflex.banner.maker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseIntArray;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. Once all asked for are granted, onPermissionsGranted gets the
 * request code; the string given with the request explains them first when the system says to,
 * and again after a refusal.
 */
public abstract class RunTimePermiss extends Activity {
	private final SparseIntArray messages = new SparseIntArray();

	public abstract void onPermissionsGranted(int requestCode);

	public void requestAppPermissions(String[] permissions, int stringId, int requestCode) {
		messages.put(requestCode, stringId);
		List<String> missing = new ArrayList<>();
		boolean explain = false;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
				explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
			}
		}
		if (missing.isEmpty()) {
			onPermissionsGranted(requestCode);
			return;
		}
		if (explain) {
			Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
		}
		ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean granted = grantResults.length > 0; // empty: the request was cancelled
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			onPermissionsGranted(requestCode);
		} else {
			Toast.makeText(this, messages.get(requestCode), Toast.LENGTH_LONG).show();
		}
	}
}
