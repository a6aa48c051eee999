package com.jalnetor.panaflex.banner.maker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.appintex.photocommon.MenuActivityHelper;
import com.appintex.photocommon.PhotoConstant;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked image (the intent's data Uri), turns it a quarter turn per tap of rotate,
 * crops it to its centred square on crop, and on done writes it as a PNG into the photocommon
 * crop folder (MenuActivityHelper.getCropImgPath() then names it) and returns RESULT_OK.
 * Back returns RESULT_CANCELED.
 */
public class CropRotateActivity extends Activity {
	private Bitmap bitmap;
	private ImageView cropImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_rotate);
		cropImage = findViewById(R.id.cropImage);
		try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// bitmap stays null: the alert below
		}
		if (bitmap == null) {
			PhotoConstant.errorAlert(this);
			return;
		}
		cropImage.setImageBitmap(bitmap);

		findViewById(R.id.rotateBtn).setOnClickListener(v -> {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			show(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
		});
		findViewById(R.id.cropBtn).setOnClickListener(v -> {
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			show(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
					(bitmap.getHeight() - side) / 2, side, side));
		});
		findViewById(R.id.doneBtn).setOnClickListener(v -> {
			try (FileOutputStream out = new FileOutputStream(MenuActivityHelper.createCropFile(this))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				Toast.makeText(this, R.string.errorImg, Toast.LENGTH_SHORT).show();
				return;
			}
			setResult(RESULT_OK);
			finish();
		});
	}

	private void show(Bitmap result) {
		bitmap = result;
		cropImage.setImageBitmap(bitmap);
	}
}
