/*
 * Builds a word sticker letter by letter: for each letter of a typed word the user picks a gallery
 * image, and the pieces are joined left to right into one bitmap handed to
 * MainActivity.addSticker. onCreate opens the word dialog, whose done button calls
 * loadLetterImage. That method loads the letter and sample bitmaps for the character at charIndex,
 * sizes maskLayout to the letter, advances charIndex and opens the picker. onActivityResult copies
 * the picked image to tempFile and shows it scaled. Each btn_done press captures maskLayout, cuts
 * it with the letter bitmap and appends it to resultBitmap, then either loads the next letter or,
 * after the last one, builds the final sticker and finishes.
 */
package com.fenrania.texto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import texto.app.editor.helper.ImageSaver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrania.texto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MultiImageTextActivity extends Activity implements View.OnClickListener {
	public float fitHeight;
    public float fitWidth;
	/**
	 * Scratch file: receives the copy of each picked image, and captureMask later overwrites it
	 * with the captured layout.
	 */
	public File tempFile = null;
	public ImageView imageView;

	/**
	 * Growing strip of cut letter images, joined left to right; starts as the blank_image resource
	 * decoded in onCreate.
	 */
	public Bitmap resultBitmap = null;
	/**
	 * Matching strip of sample letter bitmaps, built in step with resultBitmap and drawn over it
	 * at the end.
	 */
	public Bitmap sampleResultBitmap = null;
	public Display display;
	public Point screenSize;
	/**
	 * Letter bitmap for the current character; it cuts the captured layout in applyMask and is set
	 * as the frame background.
	 */
	public Bitmap selectedBitmap;

	public ImageView sampleImageView;
	public TextView sampleText;

	public int screenWidth;
	public int screenHeight;
    public RelativeLayout maskLayout;

	

	public Dialog editDialog;
	public EditText editText = null;

	/**
	 * text is the accepted word, textLength its length, and charIndex the number of letters loaded
	 * so far, which loadLetterImage advances by one each time.
	 */
	public String text = null;
	public int textLength = 0;
	public int charIndex = 0;

	
	/**
	 * Sample bitmap for the current character, appended to sampleResultBitmap on each done press.
	 */
	public Bitmap sampleBitmap;
	public ImageSaver helper;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_latter_image_text);
		
		// start admob------------------------------
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		 mAdView.loadAd(adRequest);

		// end admob----------------------------------------------------

		helper = new ImageSaver(this);

		findViewById(R.id.btn_gallery).setOnClickListener(this);
		findViewById(R.id.btn_done).setOnClickListener(this);
		
        this.maskLayout = (RelativeLayout) findViewById(R.id.maskLayout);
		imageView = (ImageView) findViewById(R.id.image);
		sampleText = (TextView) findViewById(R.id.samapleText);
		sampleImageView = (ImageView) findViewById(R.id.sampleImage);

		// mkdirs runs before the storage check. When external storage is mounted, opening and
		// closing a stream creates an empty Image_1.jpg there. Otherwise the file lives in
		// app-private storage and is first created when written.
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/"
				+ getString(R.string.app_name) + "/temp");
		myDir.mkdirs();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {

			tempFile = new File(root + "/"
					+ getString(R.string.app_name) + "/temp/", "Image_1.jpg");
			try {

				FileOutputStream out = new FileOutputStream(tempFile);
				out.close();

			} catch (IOException e) {

				e.printStackTrace();
			}
		} else {
			tempFile = new File(getFilesDir(), "Image_1.jpg");
		}
		this.display = ((WindowManager) getBaseContext().getSystemService(
				WINDOW_SERVICE)).getDefaultDisplay();
		this.screenSize = new Point();
		this.display.getSize(this.screenSize);
		this.screenWidth = this.screenSize.x;
		this.screenHeight = this.screenSize.y;
		// Until a letter is loaded, maskLayout is a centered square as wide as the screen.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				this.screenWidth, this.screenWidth);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.maskLayout.setLayoutParams(layoutParams);

		this.editDialog = new Dialog(this);
		this.editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.editDialog.setContentView(R.layout.edit_text_latter_dialog);
		this.editDialog.findViewById(R.id.btn_edittext_done)
				.setOnClickListener(this);
		this.editDialog.findViewById(R.id.btn_edittext_cancel)
				.setOnClickListener(this);
		this.editText = ((EditText) this.editDialog
				.findViewById(R.id.editText));
		// The dialog opens at once and cannot be dismissed with back, so the screen only goes on
		// after a valid word is entered or closes through the cancel button.
		this.editDialog.show();
		this.editDialog.setCancelable(false);

		// Both strips start from blank_image, so it is the leftmost piece of each joined strip.
		this.resultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.blank_image);
		this.sampleResultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.blank_image);
	}

	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Renders maskLayout at its measured size through the drawing cache, writes the result as PNG
	 * to tempFile, then puts the layout back to a screen-wide centered square. The returned bitmap
	 * is the view's drawing cache, so it must be used before the cache is turned off. onClick
	 * disables the cache only after applyMask has drawn it into a new bitmap.
	 */
	public Bitmap captureMask() {
		this.maskLayout.setDrawingCacheEnabled(true);

		int width = this.maskLayout.getMeasuredWidth();
		int height =this.maskLayout.getMeasuredHeight();

		// Lays the view out at the origin with its measured bounds so the cache covers the full
		// area.
		this.maskLayout.layout(0, 0, width, height);

		Bitmap bitmap = this.maskLayout.getDrawingCache(true);

		try {

			FileOutputStream out = new FileOutputStream(tempFile);

			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();

		} catch (IOException e) {

			e.printStackTrace();
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				this.screenWidth, this.screenWidth);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.maskLayout.setLayoutParams(layoutParams);
		return bitmap;
	}

	/**
	 * Returns a bitmap of dst's size with bmp drawn first and dst composited over it with DST_OUT.
	 * That mode keeps bmp's pixels scaled by one minus dst's alpha. Where the letter bitmap is
	 * transparent the captured image stays, where it is opaque the image is erased, and
	 * half-transparent edges fade it by half. Parts of bmp outside dst's size are dropped.
	 */
	public final Bitmap applyMask(Bitmap bmp, Bitmap dst) {
		Bitmap result = Bitmap.createBitmap(dst.getWidth(), dst.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(result);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		mCanvas.drawBitmap(bmp, 0, 0, null);
		mCanvas.drawBitmap(dst, 0, 0, mPaint);

		mPaint.setXfermode(null);
		return result;
	}

	/**
	 * Handles the gallery pick started with request code 1 by btn_gallery or loadLetterImage;
	 * cancelled picks and other codes change nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			if (requestCode == 1) {
				try {

					// Copies the picked image to tempFile in 1 KB chunks. read returns -1 at end
					// of stream. Both streams close even when a read or write fails.
					try (InputStream in = getContentResolver().openInputStream(
							data.getData());
							FileOutputStream out = new FileOutputStream(tempFile)) {
						byte buff[] = new byte[1024];
						int read = 0;
						do {
							read = in.read(buff);
							if (read == -1)
								break;
							out.write(buff, 0, read);
						} while (true);
					}


					// The preview is scaled to the screen before display; see loadScaledBitmap.
					Bitmap scale = loadScaledBitmap(tempFile.getAbsolutePath());
					imageView.setImageBitmap(scale);

				} catch (Exception e) {
					// Any failure, such as no data returned or a stream or file that cannot be
					// read or decoded, ends here with a toast and the preview unchanged.
					Toast.makeText(this, "please select image first !", Toast.LENGTH_SHORT).show();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Dispatches the gallery and done buttons and the dialog's two buttons, which route here
	 * because onCreate registered this activity on them.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_gallery) {
			Intent i = new Intent(Intent.ACTION_PICK);
			i.setType("image/*");
			startActivityForResult(i, 1);
			return;
		}
		if (id == R.id.btn_done) {
			
			// Continue for next alphabet

			Bitmap mask = null;

			// Letters remain while textLength > charIndex. For a three-letter word the dialog
			// loads the first letter (charIndex 1). The first two done presses take this branch
			// and load letters two and three, and the third press takes the final branch below.
			if (textLength > charIndex) {

				// Appends the current sample before loadLetterImage replaces sampleBitmap with the
				// next letter's.
				this.sampleResultBitmap = joinBitmaps(this.sampleResultBitmap, this.sampleBitmap);

				// Capture and cut must happen before loadLetterImage, which resizes maskLayout and
				// swaps the frame background to the next letter.
				mask = captureMask();
				mask = applyMask(mask, selectedBitmap);

				this.loadLetterImage();
				this.maskLayout.setDrawingCacheEnabled(false);

				// joinBitmaps takes its height from the new piece, so earlier pieces taller than
				// it are cropped at the bottom.
				this.resultBitmap = joinBitmaps(this.resultBitmap, mask);
				float widthRatio = this.resultBitmap.getWidth()
						/ (float) this.resultBitmap.getHeight();
				// The preview thumbnail is a twentieth of the screen height and keeps the strip's
				// aspect. On a 1920-pixel-high screen, a 600 by 300 strip shows at 192 by 96.
				int IMAGE_WIDTH = (int) (this.fitWidth = widthRatio * this.screenHeight / 20.0F);
				int IMAGE_HEIGHT = this.screenHeight / 20;

				this.sampleImageView.setImageBitmap(ThumbnailUtils
						.extractThumbnail(this.resultBitmap, IMAGE_WIDTH,
								IMAGE_HEIGHT));
				return;
			}
			// Last letter: the same capture, cut and join as above, but no further letter is
			// loaded.
			mask = captureMask();
			mask = applyMask(mask, selectedBitmap);
			this.maskLayout.setDrawingCacheEnabled(false);
			this.resultBitmap = joinBitmaps(this.resultBitmap, mask);
			this.sampleResultBitmap = joinBitmaps(this.sampleResultBitmap, this.sampleBitmap);

			// draw both strips on top of each other
			Bitmap finalResultBitmap = Bitmap.createBitmap(this.sampleResultBitmap.getWidth(),
					this.sampleResultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(finalResultBitmap);
			// The masked strip goes underneath the sample strip. The output takes the sample strip's
			// size.
			canvas.drawBitmap(this.resultBitmap, 0, 0, null);
			canvas.drawBitmap(this.sampleResultBitmap, 0, 0, null);

			// Wide or square results are scaled to three screen widths, keeping aspect. With a
			// 1080-pixel-wide screen, a 1200 by 400 bitmap becomes 3240 by 1080.
			if (finalResultBitmap.getWidth() >= finalResultBitmap.getHeight()) {

				float ratio = (float) finalResultBitmap.getHeight()
						/ finalResultBitmap.getWidth();
				
				int IMAGE_WIDTH = screenWidth*3;
				int IMAGE_HEIGHT = (int) (this.fitHeight = ratio * IMAGE_WIDTH);

				finalResultBitmap = ThumbnailUtils.extractThumbnail(
						finalResultBitmap, IMAGE_WIDTH, IMAGE_HEIGHT);
			} else {

				float height = finalResultBitmap.getHeight();
				float widthRatio = finalResultBitmap.getWidth() / height;

				// Tall result: height is three screen heights minus 160, and the width keeps the
				// aspect.
				int IMAGE_WIDTH = (int) (this.fitWidth = widthRatio * ((this.screenHeight*3) - 160.0F));
				int IMAGE_HEIGHT = (this.screenHeight*3)-160;

				finalResultBitmap = ThumbnailUtils.extractThumbnail(
						finalResultBitmap, IMAGE_WIDTH, IMAGE_HEIGHT);
			}

			MainActivity.addSticker(new BitmapDrawable(getResources(), finalResultBitmap));
			
			finish();
			this.helper.showInterstitial();

			return;
		}
		if (id == R.id.btn_edittext_done) {
			this.text = this.editText.getText().toString();
			// The word must start with a letter, which gives the first letter image; later
			// characters that are no letter keep the previous one.
			if (!this.text.matches("(?s)[a-zA-Z].*")) {

				Toast.makeText(this,
						"Please enter any word!!", Toast.LENGTH_SHORT).show();
			} else {

				// The letter loop starts at charIndex 0; loadLetterImage also opens the picker for
				// the first letter.
				this.textLength = this.text.length();
				this.loadLetterImage();


				this.editDialog.dismiss();
				this.sampleText.setText(this.text.toUpperCase());

			}
		} else {
			// Cancel closes the whole screen, since the dialog cannot be dismissed any other way.
			if (id == R.id.btn_edittext_cancel) {
				this.finish();
			}
		}
	}

	/**
	 * Decodes an image file at a reduced size and fits it to the screen. A bounds-only decode
	 * reads the size, then the sample factor doubles until both halved sides are at most 1000. For
	 * example, 4000 by 3000 gives factor 4 and about 1000 by 750. Wide or square images are then
	 * scaled to the screen width and tall ones to the screen height minus 160, both keeping
	 * aspect.
	 */
	public final Bitmap loadScaledBitmap(String path) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int width = options.outWidth;
		int height = options.outHeight;
		
		int sampleSize = 1;

		while (width > 1000 || height > 1000) {

			width = width / 2;
			height = height / 2;
			sampleSize = sampleSize * 2;
		}
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = sampleSize;
		// decodeFile returns null for a file it cannot decode, which makes the size check below
		// throw; onActivityResult catches that.
		Bitmap tempBitmap = BitmapFactory.decodeFile(path, options2);
		
		if (tempBitmap.getWidth() >= tempBitmap.getHeight()) {
			float ratio = (float) tempBitmap.getHeight()
					/ tempBitmap.getWidth();
			int IMAGE_WIDTH = screenWidth;
			int IMAGE_HEIGHT = (int) (this.fitHeight = ratio * IMAGE_WIDTH);
			tempBitmap = ThumbnailUtils.extractThumbnail(
					tempBitmap, IMAGE_WIDTH, IMAGE_HEIGHT);
		} else {
			float bitmapHeight = tempBitmap.getHeight();
			float widthRatio = tempBitmap.getWidth() / bitmapHeight;
			int IMAGE_WIDTH = (int) (this.fitWidth = widthRatio * (this.screenHeight - 160.0F));
			int IMAGE_HEIGHT = this.screenHeight-160;
			tempBitmap = ThumbnailUtils.extractThumbnail(
					tempBitmap, IMAGE_WIDTH, IMAGE_HEIGHT);
			}
			return tempBitmap;
			
			

		}
	

	

	/**
	 * Places overlay to the right of original on a new bitmap as wide as both together and as high
	 * as overlay. An original taller than overlay loses its lower rows, and a shorter one leaves
	 * transparent space below it.
	 */
	public Bitmap joinBitmaps(Bitmap original, Bitmap overlay) {

		Bitmap combined = Bitmap.createBitmap(original.getWidth()
				+ overlay.getWidth(), overlay.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(combined);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(overlay, original.getWidth(), 0, null);
		return combined;
	}

	/**
	 * Loads the letter and sample bitmaps for text's character at charIndex, fits maskLayout and
	 * the frame to the letter, advances charIndex and opens the gallery picker for that letter.
	 * Requires charIndex < text length, which the dialog check and the textLength > charIndex test
	 * in onClick keep.
	 */
	public final void loadLetterImage() {
		char ch = this.text.charAt(this.charIndex);

		// Upper and lower case map to the same pair of drawables.
		switch (ch) {
		case 'a':
		case 'A':

			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.a);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.as);
			break;
		case 'b':
		case 'B':
	
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.b);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.bs);
			break;
		case 'c':
		case 'C':
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.c);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.cs);
			break;
		case 'd':
		case 'D':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.d);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ds);
			break;
		case 'e':
		case 'E':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.e);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.es);
			break;
		case 'f':
		case 'F':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.f);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.fs);
			break;
		case 'g':
		case 'G':
		
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.g);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.gs);
			break;
		case 'h':
		case 'H':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.h);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.hs);
			break;
		case 'i':
		case 'I':
	
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.i);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.is);
			break;
		case 'j':
		case 'J':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.j);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.js);
			break;
		case 'k':
		case 'K':

			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.k);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ks);
			break;
		case 'l':
		case 'L':
	
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.l);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ls);
			break;
		case 'm':
		case 'M':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.m);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ms);
			break;
		case 'n':
		case 'N':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.n);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ns);
			break;
		case 'o':
		case 'O':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.o);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.os);
			break;
		case 'p':
		case 'P':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.p);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ps);
			break;
		case 'q':
		case 'Q':
		
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.q);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.qs);
			break;
		case 'r':
		case 'R':
	
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.r);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.rs);
			break;
		case 's':
		case 'S':

			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.s);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ss);
			break;
		case 't':
		case 'T':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.t);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ts);
			break;
		case 'u':
		case 'U':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.u);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.us);
			break;
		case 'v':
		case 'V':
	
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.v);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.vs);
			break;
		case 'w':
		case 'W':
		
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.w);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ws);
			break;
		case 'x':
		case 'X':
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.x);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.xs);
			break;
		case 'y':
		case 'Y':
	
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.y);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.ys);
			break;
		case 'z':
		case 'Z':
			
			this.selectedBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.z);
			this.sampleBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.drawable.zs);
			break;
		// Any other character leaves both bitmaps from the previous letter in place. The first
		// character always passes the letter check in onClick, so selectedBitmap is set by then.
		default:
			break;
		}

		// maskLayout takes the letter bitmap's pixel size, so the later capture matches the size
		// applyMask cuts to.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				this.selectedBitmap.getWidth(), this.selectedBitmap.getHeight());
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		this.maskLayout.setLayoutParams(layoutParams);

		this.findViewById(R.id.frame).setBackground(
				new BitmapDrawable(this.selectedBitmap));

		// Advanced before the picker returns, so charIndex counts letters loaded, not letters
		// finished.
		this.charIndex++;
		Intent i = new Intent(Intent.ACTION_PICK);
		i.setType("image/*");
		startActivityForResult(i, 1);

		Log.i("", "position=" + this.charIndex);
	}

}
