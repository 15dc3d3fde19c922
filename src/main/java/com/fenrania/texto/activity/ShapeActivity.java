/*
 * Decodes the picked photo at about screen size, stretches the shape stencil to the photo's exact
 * size, masks the photo through SingleImageTextActivity.maskBitmap and shows the result. The done
 * button passes the cut bitmap to MainActivity.addSticker and closes the screen; if loading
 * failed, done only closes it.
 */
package com.fenrania.texto.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrania.texto.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Cuts the photo picked in MainActivity (extra "ImageUri", a content Uri) to the shape stencil;
 * done adds the cut photo as a sticker.
 */
public class ShapeActivity extends Activity implements View.OnClickListener {
	/**
	 * Stays null when loading throws, which onClick checks before adding a sticker.
	 */
	public Bitmap cut;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_shape);
		((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
		findViewById(R.id.btn_done).setOnClickListener(this);
		try {
			Bitmap photo = loadScaledBitmap(Uri.parse(getIntent().getStringExtra("ImageUri")));
			Bitmap stencil = BitmapFactory.decodeResource(getResources(), R.drawable.shape_stencil);
			// Erases the photo wherever the stencil is opaque, outside the shape.
			cut = SingleImageTextActivity.maskBitmap(photo, Bitmap.createScaledBitmap(stencil, photo.getWidth(), photo.getHeight(), true));
			((ImageView) findViewById(R.id.image)).setImageBitmap(cut);
		} catch (IOException e) {
			// On a read failure the screen stays open with no image, and cut stays null.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (cut != null) {
			MainActivity.addSticker(new BitmapDrawable(getResources(), cut));
		}
		finish();
	}

	// Decodes with a power-of-two sample size, then fits the photo inside the screen
	public final Bitmap loadScaledBitmap(Uri uri) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions into outWidth and outHeight and allocates no
		// pixels.
		options.inJustDecodeBounds = true;
		InputStream in = getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		Point screen = new Point();
		getWindowManager().getDefaultDisplay().getSize(screen);
		int sampleSize = 1;
		// Doubling stops once both sides are at most twice the screen: a 4000x3000 photo on a
		// 1080x1920 screen gives 4000/2 = 2000 ≤ 2160, so the sample size is 2.
		while (options.outWidth / sampleSize > 2 * screen.x || options.outHeight / sampleSize > 2 * screen.y) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		in = getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		// Fits the photo inside the screen while keeping its aspect ratio: the 2000x1500 decode
		// gets min(0.54, 1.28) = 0.54, giving 1080x810.
		float scale = Math.min((float) screen.x / bitmap.getWidth(), (float) screen.y / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}
}
