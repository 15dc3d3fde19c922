/*
 * Lets the user type text, choose a font and size, and pick a photo that can be dragged, pinched
 * and rotated behind a text stencil, then hands MainActivity a picture that is erased outside the
 * letters. refreshTextImage snapshots the text layout, fits it to the screen and cuts it out of a
 * white image to form previewBitmap, which also sets maskLayout's size. On done, maskLayout is
 * snapshotted and cut by previewBitmap through maskBitmap. The destination file is shared scratch
 * space: the picked photo, each text render and the final snapshot are written to it in turn.
 */
package com.fenrania.texto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.text.editor.adapter.FontAdapter;
import texto.app.editor.helper.ImageSaver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrania.texto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SingleImageTextActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{
	/**
	 * savedMatrix holds the photo's matrix as it was when the current gesture began. imageMatrix
	 * is rebuilt from it on every move, so each gesture's offset is applied once rather than
	 * piling up event after event.
	 */
	public   Matrix savedMatrix =new Matrix();
	public Matrix imageMatrix= new Matrix();
	/**
	 * Filled at the end of onCreate from the default display. Both loadScaledBitmap and
	 * refreshTextImage size their bitmaps from these values.
	 */
	public  int screenWidth;
	public  int screenHeight;
	public Display display;
	public Point screenSize;
	public ImageView photoView;
	public EditText inputField = null;
	public TextView previewText = null;
	public Typeface fontTypeface;
	public String[] fontAssetPaths;
	public RelativeLayout maskLayout;
	public File   destination;
	
	/**
	 * Stays null until refreshTextImage first succeeds, which is what the btn_done check relies
	 * on.
	 */
	public Bitmap previewBitmap;
   public ImageSaver helper;
	/**
	 * Last fitted size, written by both loadScaledBitmap and refreshTextImage. Each call updates
	 * only one of the pair, so the other may hold an older value.
	 */
	public float scaledWidth;
	public float scaledHeight;
	public Dialog inputDialog;
	/**
	 * Passed to TextView.setTextSize, so it is in sp. The seek bar replaces it with progress + 1.
	 */
	public int fontSize = 50;

	
	public RelativeLayout textLayout;
	/**
	 * Dispatches by view id. The dialog's done and cancel buttons also land here, because the
	 * activity registers itself as their listener.
	 */
	@SuppressLint("NewApi")

	@Override
	    public void onClick(final View btnView) {

	        switch (btnView.getId()) {

	            case R.id.inputKet:

	                // A new dialog is built on each tap, so inputField always refers to the newest
	                // dialog's EditText, which the done branch reads.
	                inputDialog = new Dialog (SingleImageTextActivity.this);
	                inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	                inputDialog.setContentView(R.layout.edit_text_dialog);
	                inputDialog.findViewById(R.id.btn_edittext_done).setOnClickListener(this);
	                inputDialog.findViewById(R.id.btn_edittext_cancel).setOnClickListener(this);
	                
	                inputField =(EditText)   inputDialog.findViewById(R.id.editText);
	                inputDialog.show();
	                break;

	            case R.id.btn_edittext_done:

	                inputDialog.dismiss();
				// The text is set before refreshTextImage so that the snapshot includes it.
				previewText.setText(inputField.getText().toString());
	refreshTextImage();
	                break;
	            case R.id.btn_edittext_cancel:

	               inputDialog.dismiss();
	                break;
	            

	            case R.id.btn_gallery:

	                Intent galleryChoser = new Intent(Intent.ACTION_PICK);
	                galleryChoser.setType("image/*");
	                
	                // Request code 1 is the only code onActivityResult handles.
	                startActivityForResult(galleryChoser, 1);
	                break;

	            case R.id.btn_done:
	            	// Without a text render there is no stencil to cut the photo with.
	            	if (previewBitmap == null) {
	            		Toast.makeText(this, "Please enter any word!!", Toast.LENGTH_SHORT).show();
	            		break;
	            	}
	            	// Hides the frame, whose background is the stencil set by refreshTextImage,
	            	// before maskLayout is snapshotted.
	            	findViewById(R.id.frame).setVisibility(View.GONE);
	            	maskLayout.setDrawingCacheEnabled(true);
	            	int maskLayoutSpecWidth = maskLayout.getMeasuredWidth();
	                int maskLayoutSpecHeight = maskLayout.getMeasuredHeight();

	                // Lays the view out at its measured size from the origin, so the drawing cache
	                // covers the whole measured area.
	                maskLayout.layout(0, 0, maskLayoutSpecWidth, maskLayoutSpecHeight);
				Bitmap b= maskLayout.getDrawingCache(true);
					 try {
					        FileOutputStream out = new FileOutputStream(	destination);
					        b.compress(Bitmap.CompressFormat.PNG, 90, out);
					        out.close();
					    } catch (IOException e) {
					        e.printStackTrace();
					    }
				     // The snapshot is erased wherever previewBitmap is opaque. That leaves the
				     // photo only where the text stencil has holes.
				     b=	maskBitmap(b, previewBitmap);
	    			BitmapDrawable  bitmapDrawable= new BitmapDrawable(getResources(), b);
	    			// The sticker is handed over through a static call. The activity then finishes
	    			// and an interstitial is shown.
	    			MainActivity. addSticker(bitmapDrawable);
	    			finish();
                    helper.showInterstitial();
				   break;
	            case R.id.btn_font:

	            	findViewById(R.id.fontLayout).setVisibility(View.VISIBLE);
	                break;
	                
			

	        }
	    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	    super.onActivityResult(requestCode, resultCode, data);

	    // A cancelled pick or any other request code leaves the photo and destination untouched.
	    if (resultCode == RESULT_OK) {

	        if (requestCode == 1) {

	            try {

	                // Copies the picked content into destination in 1024-byte chunks, then decodes
	                // it downscaled. Any failure leaves the photo unchanged and asks for another.
	                try (InputStream is = getContentResolver().openInputStream(data.getData());
	                        FileOutputStream out = new FileOutputStream(destination)) {
	                    byte []bt = new byte[1024];
	                    int i;
	                    while ((i = is.read(bt)) != -1) {
	                        out.write(bt, 0, i);
	                    }
	                }

	                Bitmap resultBitmap = loadScaledBitmap(destination.getAbsolutePath());
	                photoView.setImageBitmap(resultBitmap);

	            } catch (Exception e) {
	                Toast.makeText(this, "please select image first !", Toast.LENGTH_SHORT).show();
	            }
	        }
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       // Window features must be requested before setContentView, or Android throws.
       requestWindowFeature(Window.FEATURE_NO_TITLE);    
   	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
 
		setContentView(R.layout.activity_single_image_text);
		  AdView mAdView = (AdView) findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        mAdView.loadAd(adRequest);
		  helper = new ImageSaver(this);
		this.findViewById(R.id.inputKet).setOnClickListener(this);
		this.findViewById(R.id.btn_gallery).setOnClickListener(this);
		this.findViewById(R.id.btn_font).setOnClickListener(this);

		this.findViewById(R.id.btn_done).setOnClickListener(this);
		textLayout=(RelativeLayout) findViewById(R.id.textviewLayout);
		previewText = (TextView) findViewById(R.id.textView);
		 maskLayout = (RelativeLayout) findViewById(R.id.maskLayout);
		 photoView = (ImageView) findViewById(R.id.image);
		 photoView.setOnTouchListener(new ImageTouchListener());

		Gallery fontGallery =
			    (Gallery) findViewById(R.id.fontGallery);
			fontGallery.setAdapter(new FontAdapter(this));
			// fontItemClickListener is a field initializer, so it is already assigned when
			// onCreate runs.
			fontGallery.setOnItemClickListener(fontItemClickListener);	
			
			    SeekBar seekBarSingleTouch =
			        (SeekBar) findViewById(R.id.seekBar);
			    seekBarSingleTouch.setOnSeekBarChangeListener(this);
				
				String root = Environment.getExternalStorageDirectory().toString();
		        File myDir = new File(root + "/" + getString(R.string.app_name) + "/temp");
		        myDir.mkdirs();
				
		        String state = Environment.getExternalStorageState();
		        // Uses external storage when it is mounted, otherwise the app's internal files
		        // directory. Only the external path gets an empty file created up front.
		        if (Environment.MEDIA_MOUNTED.equals(state)) {
		          	destination = new File(root + "/" + getString(R.string.app_name) + "/temp/" , "Image_1.jpg");
	            		try {
	    				    FileOutputStream out = new FileOutputStream(destination);
	    				    out.close();
			        } catch (IOException e) {
				        e.printStackTrace();
			        }
		            
		        } else {
		          	destination = new File(this .getFilesDir(), "Image_1.jpg");
		          
		        }
				// The gallery's click position indexes this array, so FontAdapter's items must
				// follow the FontFamily order.
				fontAssetPaths=
				        getResources().getStringArray(R.array.FontFamily);

		            WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);

				        display = wm.getDefaultDisplay();

				          	screenSize = new Point();
				            display.getSize(screenSize);
				            screenWidth = screenSize.x;
				            screenHeight = screenSize.y;
	}
	
	 public AdapterView.OnItemClickListener fontItemClickListener =
			    new AdapterView.OnItemClickListener() {
			      public void onItemClick(
			                    AdapterView<?> parent, View v, int position,
			                    long id) {

			            fontTypeface =
			                Typeface.createFromAsset(
			                    getAssets(),
			                    fontAssetPaths[position]);

			            // Re-applies the current fontSize with the new typeface before the stencil
			            // is rebuilt.
			            previewText.setTextSize(fontSize);

			            previewText.setTypeface(fontTypeface);
			          refreshTextImage();
			            
			        }
			    };

			    /**
			     * Rebuilds the stencil from the current text. It snapshots textLayout, writes the
			     * snapshot to destination and decodes it back. It then fits the result to the
			     * screen and turns it into a white image with the text cut out. Finally it sizes
			     * maskLayout to match and shows the stencil as the frame background.
			     */
			    public void refreshTextImage() {
			        
			    
			    	 textLayout.setDrawingCacheEnabled(true);
			    	int textLayoutSpecWidth = textLayout.getMeasuredWidth();
			         int textLayoutSpecHeight = textLayout.getMeasuredHeight();

			         textLayout.layout(0, 0, textLayoutSpecWidth, textLayoutSpecHeight);
						Bitmap b		= textLayout.getDrawingCache(true);
				{

					
						 try {
						        FileOutputStream out = new FileOutputStream(	destination);
						        b.compress(Bitmap.CompressFormat.PNG, 90, out);
						        out.close();
						    } catch (IOException e) {
						        e.printStackTrace();
						        // No render to read back: the stencil stays as it was.
						        textLayout.setDrawingCacheEnabled(false);
						        Toast.makeText(this, "Image not saved.", Toast.LENGTH_SHORT).show();
						        return;
						    }
					
						 // Turning the cache off drops it, so the next call renders the text anew
						 // instead of reusing an old snapshot.
						 textLayout.setDrawingCacheEnabled(false);
					    // Reads back the PNG just written.
					    previewBitmap=BitmapFactory.decodeFile(destination.getAbsolutePath());
					
				
				}
			
			        int previewBitmapWidth = previewBitmap.getWidth();
			        int previewBitmapHeight = previewBitmap.getHeight();

			        // Wide or square renders fill the screen width. For a 800x400 render on a
			        // 1080x1920 screen, ratio 0.5 gives 1080x540. Tall renders get height
			        // screenHeight - 160. For 400x800 that gives width 0.5*(1920 - 160) = 880 and
			        // height 1760. extractThumbnail center-crops to that size.
			        if (previewBitmapWidth >= previewBitmapHeight) {
				 float ratio = (float) previewBitmapHeight / previewBitmapWidth;
				 scaledHeight = ratio * screenWidth;
				 previewBitmap = ThumbnailUtils.extractThumbnail(previewBitmap,
				        screenWidth, (int) scaledHeight );
				} else {
				 float ratio = (float) previewBitmapWidth / previewBitmapHeight;
				 scaledWidth = ratio * (screenHeight - 160);
				 previewBitmap = ThumbnailUtils.extractThumbnail(previewBitmap,
				       (int)  scaledWidth, screenHeight - 160);
				}

			        // Crops white_image to the stencil's size, then erases it wherever the text
			        // render is opaque. The result is white everywhere except clear text shapes.
			        Bitmap  bitmapMask = BitmapFactory.decodeResource(getResources(),
			        R.drawable.white_image);
			
			
			
							 bitmapMask = ThumbnailUtils.extractThumbnail(bitmapMask,
							previewBitmap.getWidth(), previewBitmap.getHeight());
							 previewBitmap = maskBitmap(bitmapMask, previewBitmap);
					
			
			
					// maskLayout takes exactly the stencil's size and is centered. This keeps its
					// later snapshot aligned pixel for pixel with previewBitmap when btn_done
					// calls maskBitmap.
					RelativeLayout.LayoutParams maskLayoutParams = new RelativeLayout.LayoutParams(
					previewBitmap.getWidth(), previewBitmap.getHeight());
					maskLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					maskLayout.setLayoutParams(maskLayoutParams);
					findViewById(R.id.frame).setBackgroundDrawable(new BitmapDrawable(previewBitmap));
					textLayout.setVisibility(RelativeLayout.INVISIBLE);



			    }

	// Draws src, then erases it wherever the mask is opaque; the result has the mask's size
	public static Bitmap maskBitmap(Bitmap src, Bitmap mask) {
		// The result takes the mask's size, and src is drawn unscaled at the origin. Any part of
		// src beyond the mask is clipped, and a smaller src leaves a transparent margin.
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_OUT multiplies the drawn pixels' alpha by one minus the mask's alpha. A mask pixel
		// at alpha 0.5 leaves a src pixel at half its alpha, and antialiased letter edges fade the
		// same way.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		mCanvas.drawBitmap(src, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(null);
		return result;
	}
	/**
	 * Decodes the image file subsampled so that no side exceeds 1000 px, then center-crops it to
	 * the same screen-fitted size refreshTextImage uses. It writes scaledWidth or scaledHeight as
	 * a side effect.
	 */
	public final Bitmap loadScaledBitmap(String path) {

	    BitmapFactory.Options bfo = new BitmapFactory.Options();
	    // This pass reads only the dimensions into outWidth and outHeight, without allocating
	    // pixels.
	    bfo.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(path,bfo);

	    int tempWidth = bfo.outWidth;
	    int tempHeight = bfo.outHeight;

	    int scaleFactor = 1;
	    // For a 4000x3000 image, the loop halves to 2000x1500 and then 1000x750, stopping with
	    // scaleFactor 4, so the decode is about 1000x750.
	    while (tempWidth > 1000 || tempHeight > 1000) {
	        tempWidth  /= 2;
	        tempHeight  /=2;
	        scaleFactor *= 2;
	    }


	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inSampleSize = scaleFactor;


	    Bitmap bitmap= BitmapFactory.decodeFile(path, options);

	    int bitmapWidth = bitmap.getWidth();
		  int bitmapHeight = bitmap.getHeight();
		  int thumbWidth;
		  int thumbHeight;
  // Same fit rule as refreshTextImage: wide or square images take the screen width, tall ones take
  // screenHeight - 160.
  if (bitmapWidth >= bitmapHeight) {
        	float ratio = (float) bitmapHeight / bitmapWidth;
        	 scaledHeight = ratio * screenWidth;
        	 thumbWidth = screenWidth;
        	 thumbHeight = (int) scaledHeight;
  } else {
        	float ratio = (float) bitmapWidth / bitmapHeight;
        	scaledWidth = ratio * (screenHeight - 160);
        	thumbWidth = (int) scaledWidth;
        	thumbHeight = screenHeight - 160;
  }
		return ThumbnailUtils.extractThumbnail(bitmap, thumbWidth, thumbHeight);
	   

	}    	            
	/**
	 * Moves the photo with one finger, and scales and rotates it with two. Both work on the outer
	 * activity's savedMatrix and imageMatrix and apply the result to the touched ImageView.
	 */
	public class ImageTouchListener implements View.OnTouchListener {
		public ImageView targetView;
		public static final int DRAG = 1;
		public static final int ZOOM = 2;
		public int touch_mode = 0;

		public PointF startPoint = new PointF();
		public PointF midPoint = new PointF();

		public float startDistance = 1f;
		public float startAngle;

        
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			
			
			targetView = (ImageView) v;

				int eventaction = event.getAction();

				// ACTION_MASK strips the pointer-index bits, so the second finger's POINTER_DOWN
				// and POINTER_UP match these cases whichever pointer caused them.
				switch (eventaction & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					savedMatrix.set(imageMatrix);
					startPoint.set(event.getX(), event.getY());
					touch_mode = DRAG;
					
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					startAngle = angle(event);
					startDistance = spacing(event);
					savedMatrix.set(imageMatrix);
					// The scale pivot is the midpoint between the first two fingers when the
					// second one touches down.
					midPoint.set(
							(event.getX(0) + event.getX(1)) / 2,
							(event.getY(0) + event.getY(1)) / 2);
					touch_mode = ZOOM;
					break;
				case MotionEvent.ACTION_POINTER_UP:

					// Lifting any finger ends the gesture. Later moves do nothing until a fresh
					// ACTION_DOWN.
					touch_mode = 0;
					break;
				case MotionEvent.ACTION_UP:
					touch_mode = 0;
					break;

				case MotionEvent.ACTION_MOVE:

					if (touch_mode == DRAG) {

						imageMatrix.set(savedMatrix);
						imageMatrix
								.postTranslate(event.getX() - startPoint.x,
										event.getY() - startPoint.y);
					} else if (touch_mode == ZOOM) {
						float currentDistance = spacing(event);

						imageMatrix.set(savedMatrix);
						// Below 10 px of finger spacing the scale step is skipped, though rotation
						// still applies.
						if (currentDistance > 10f) {
							// Fingers that start 200 px apart and are now 300 px apart give a
							// scale of 1.5 against the matrix saved at gesture start.
							float scale = currentDistance / startDistance;
							imageMatrix
									.postScale(scale, scale, midPoint.x,
											midPoint.y);

						}
						float currentAngle = angle(event);
						float deltaAngle = currentAngle - startAngle;
						// Rotation pivots on the view's center, not on the finger midpoint used
						// for scaling.
						imageMatrix.postRotate(deltaAngle, targetView
								.getMeasuredWidth() / 2, targetView
								.getMeasuredHeight() / 2);
					}
					break;
				}

				targetView.setImageMatrix(imageMatrix);

			// Returning true claims the whole gesture, so the view keeps receiving the move and
			// pointer events.
			return true;
		}

		/**
		 * Reads pointers 0 and 1, so it is called only in the two-finger states.
		 */
		public final float spacing(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		public final float angle(MotionEvent event) {
			double delta_x = event.getX(0) - event.getX(1);
			double delta_y = event.getY(0) - event.getY(1);
			// atan2 gives -180 to 180 degrees. A jump of 360 across that seam rotates the photo to
			// the same place.
			double radians = Math.atan2(delta_y, delta_x);
			return (float) Math.toDegrees(radians);
		}
	}

	/**
	 * These lifecycle overrides only defer to the superclass.
	 */
	@Override
	public void onBackPressed() {
	
		
		super.onBackPressed();
	}
	@Override
	public void onDestroy() {
	
		super.onDestroy();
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
	@SuppressLint("NewApi")
    public void onProgressChanged(SeekBar seekBar,
                    int progress, boolean fromUser) {

            if (seekBar.getId() == R.id.seekBar) {
            	// Adding one keeps the text size at 1 or more when the bar is at 0.
            	fontSize = progress+1;
            	 

                previewText.setTextSize(fontSize);
            }
        }
	@Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    /**
     * The preview text resizes live while dragging. The stencil is rebuilt only when the thumb is
     * released.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {


        refreshTextImage();
    }
}
