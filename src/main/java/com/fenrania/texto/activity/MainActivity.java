/*
 * Runs the main editing screen: the picture is built inside one layout from a background photo,
 * colour, gradient or pattern, plus stickers and overlays, and that layout is then rendered to a
 * JPEG and handed to a share screen. onCreate binds the buttons to the single onClick dispatcher
 * and fills six horizontal pickers. Each tool click first calls resetOptions, so only one picker
 * or panel is open at a time. Background photos come back through onActivityResult and are
 * downsampled by loadBitmap into the static currentBitmap. applyTransform replaces that bitmap
 * with rotated or mirrored copies, and BlurTask reads it to display a blurred version. Views,
 * bitmaps and the sticker canvas sit in static fields, so onCreate must run before addSticker or
 * any tool.
 */
package com.fenrania.texto.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import texto.app.editor.sticker.AddStickerRunnable;
import texto.app.editor.sticker.DeleteEvent;
import texto.app.editor.sticker.FlipEvent;
import texto.app.editor.sticker.ScaleEvent;
import texto.app.editor.sticker.StickerIcon;
import texto.app.editor.sticker.StickerItem;
import texto.app.editor.listener.ExitNoListener;
import texto.app.editor.listener.ExitYesListener;
import texto.app.editor.listener.ScanCompletedListener;
import texto.app.editor.adapter.ColorAdapter;
import texto.app.editor.adapter.FilterAdapter;
import texto.app.editor.adapter.GradientAdapter;
import texto.app.editor.adapter.PatternAdapter;
import texto.app.editor.adapter.RatioAdapter;
import texto.app.editor.adapter.StickerAdapter;
import texto.app.editor.helper.ImageSaver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrania.texto.R;
import com.fenrania.texto.Sticker.StickerView;
import com.fenrania.texto.Text.TextActivity;
import com.fenrania.texto.utils.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The activity is itself the click listener for every button wired in onCreate and the change
 * listener for the blur seek bar, so all toolbar input funnels into onClick and the three seek bar
 * callbacks.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static RelativeLayout mainLayout;
    public static int screenWidth;
    public AppCompatImageButton addPhotoButton;
    public AppCompatImageButton colorButton;
    public RecyclerView colorRecycler;
    public AppCompatImageButton gradientButton;
    public AppCompatImageButton singleImageTextButton;
    public AppCompatImageButton multiImageTextButton;
    public AppCompatImageButton fontButton;
    public RecyclerView gradientRecycler;
    /**
     * Working background image, null until the first pick with request code 3. The blur, rotation
     * and second filter buttons check it for null before opening their panels, and applyTransform
     * replaces it with a new bitmap on each call.
     */
    public static Bitmap currentBitmap;
    /**
     * Set from the seek bar as progress plus one and read by BlurTask on its worker thread when
     * the user releases the bar.
     */
    public int blurRadius;
    public AppCompatImageButton filterButton;
    public RecyclerView filterRecycler;
    public AppCompatImageButton ratioButton;
    public RecyclerView ratioRecycler;
    public Animation fadeAnim;


    public AppCompatImageButton flipLeftButton;
    public AppCompatImageButton flipRightButton;
    public ImageSaver editHelper;
    /**
     * Kept static so the next back press can dismiss the previous dialog before building a new
     * one.
     */
    public static Dialog exitDialog;
    public SeekBar blurSeekBar;
    public AppCompatImageButton rotate90Button;
    public int screenHeight;
    public Display display;
    public Point screenSize;
    /**
     * Mutable copy taken when a background is picked; transforms only reassign currentBitmap, so
     * this copy keeps the image as it was loaded.
     */
    public static Bitmap originalBitmap;
    public static TouchImageView imageBgView;
    public static ImageView frameBgView;
    public static ImageView mainImageView;
    public AppCompatImageButton bgButton;
    public AppCompatImageButton patternButton;
    public RecyclerView patternRecycler;
    /**
     * Cap on the longest side used by loadBitmap. onCreate overwrites the 720 default with the
     * screen height, and the cap is only approximate because the sample size is rounded down to a
     * power of two.
     */
    public static int maxImageSize = 720;
    public AppCompatImageButton badgeButton;
    public AppCompatImageButton stickerButton;
    /**
     * Sticker canvas drawn inside mainLayout; its controls are shown while editing and hidden just
     * before the layout is captured for saving.
     */
    public static StickerView stickerView;

    public Animation zoomOutAnim;
    public AppCompatImageButton saveButton;
    /**
     * Target of the last save; onClick passes its absolute path to the share screen.
     */
    public File outputFile = null;
    public RecyclerView stickerRecycler;

    static {
        // Runs once when the class loads, before any layout is inflated, so vector drawables
        // referenced from resources can be used by the compat widgets.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Applies one geometric edit to currentBitmap. Codes are 1 and 2 for a 5-degree turn either
     * way, 3 for a quarter turn, 4 for a horizontal mirror and 5 for a vertical mirror; any other
     * code leaves the matrix as identity. Edits stack, because each call starts from the result of
     * the previous one.
     */
    public final void applyTransform(int select) {
        // With no image loaded, currentBitmap.getWidth throws a NullPointerException that the
        // empty catch swallows, so the rotate and flip buttons then do nothing.
        try {
            Matrix matrix = new Matrix();
            if (select == 1) {
                matrix.preRotate(-5.0f);
            }else if (select == 2) {
                matrix.postRotate(5.0f);
            }else if (select == 3) {
                matrix.postRotate(90.0f);
            }else if (select == 4) {
                matrix.preScale(-1.0f, 1.0f);
            }else if (select == 5) {
                matrix.preScale(1.0f, -1.0f);
            }

            // Builds a new bitmap through the matrix with filtering on. A quarter turn swaps the
            // sides, so 720x480 becomes 480x720, and a 5-degree turn grows the bounds to hold the
            // tilted corners.
            currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
            imageBgView.setImageBitmap(currentBitmap);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the thirteen toolbar icons to their normal images and hides the six pickers plus the
     * image option, blur and rotation panels. Callers then light up one icon and open one panel,
     * which keeps at most one tool visibly active.
     */
    public final void resetOptions() {
        colorButton.setImageResource(R.drawable.ic_colours_palette);
        gradientButton.setImageResource(R.drawable.ic_gradient);
        patternButton.setImageResource(R.drawable.ic_pattern);
        ratioButton.setImageResource(R.drawable.ic_ratio);
        filterButton.setImageResource(R.drawable.ic_filter);
        addPhotoButton.setImageResource(R.drawable.ic_add_photo);
        fontButton.setImageResource(R.drawable.ic_font);
        stickerButton.setImageResource(R.drawable.ic_sticker);
        saveButton.setImageResource(R.drawable.ic_save);
        bgButton.setImageResource(R.drawable.ic_bg);
        badgeButton.setImageResource(R.drawable.ic_badge);
        singleImageTextButton.setImageResource(R.drawable.ic_single_text);
        multiImageTextButton.setImageResource(R.drawable.ic_multi_image);
        colorRecycler.setVisibility(View.GONE);
        gradientRecycler.setVisibility(View.GONE);
        patternRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.GONE);
        filterRecycler.setVisibility(View.GONE);
        ratioRecycler.setVisibility(View.GONE);
        findViewById(R.id.btn_image_option).setVisibility(View.GONE);
        findViewById(R.id.blur_layout).setVisibility(View.GONE);
        findViewById(R.id.roatationLayout).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // The title feature has to be requested before setContentView adds content, otherwise the
        // window rejects the request, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

//Ads Code
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        this.editHelper = new ImageSaver(this);
        this.display = ((WindowManager) getBaseContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        this.screenSize = new Point();
        this.display.getSize(this.screenSize);
        this.screenHeight = this.screenSize.y;
        screenWidth = this.screenSize.x;
        // Downsampling is tied to the screen height, so a taller display keeps more detail in
        // picked backgrounds.
        maxImageSize = this.screenHeight;
        imageBgView = (TouchImageView) findViewById(R.id.imageBg);
        mainImageView = (ImageView) findViewById(R.id.mainImageView);
        frameBgView = (ImageView) findViewById(R.id.frameBg);
        // The frame overlay is disabled so it does not take touches meant for the views beneath
        // it.
        frameBgView.setEnabled(false);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        this.zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.zoomout_anim);
        this.colorButton = (AppCompatImageButton) findViewById(R.id.btn_color);
        this.colorButton.setOnClickListener(this);
        this.gradientButton = (AppCompatImageButton) findViewById(R.id.btn_gradient);
        this.gradientButton.setOnClickListener(this);
        this.patternButton = (AppCompatImageButton) findViewById(R.id.btn_pattern);
        this.patternButton.setOnClickListener(this);
        this.badgeButton = (AppCompatImageButton) findViewById(R.id.btn_badge);
        this.badgeButton.setOnClickListener(this);
        this.singleImageTextButton = (AppCompatImageButton) findViewById(R.id.btn_singleimagetext);
        this.singleImageTextButton.setOnClickListener(this);
        this.multiImageTextButton = (AppCompatImageButton) findViewById(R.id.btn_multiimagetext);
        this.multiImageTextButton.setOnClickListener(this);
        this.filterButton = (AppCompatImageButton) findViewById(R.id.btn_filter);
        this.filterButton.setOnClickListener(this);
        this.addPhotoButton = (AppCompatImageButton) findViewById(R.id.btn_add_photo);
        this.addPhotoButton.setOnClickListener(this);
        this.bgButton = (AppCompatImageButton) findViewById(R.id.btn_bg_image);
        this.bgButton.setOnClickListener(this);
        this.ratioButton = (AppCompatImageButton) findViewById(R.id.btn_ratio);
        this.ratioButton.setOnClickListener(this);
        this.fontButton = (AppCompatImageButton) findViewById(R.id.btn_font);
        this.fontButton.setOnClickListener(this);
        this.stickerButton = (AppCompatImageButton) findViewById(R.id.btn_sticker);
        this.stickerButton.setOnClickListener(this);
        this.saveButton = (AppCompatImageButton) findViewById(R.id.btn_save);
        this.saveButton.setOnClickListener(this);
        findViewById(R.id.btn_filter1).setOnClickListener(this);
        findViewById(R.id.btn_blur).setOnClickListener(this);
        findViewById(R.id.btn_rotation).setOnClickListener(this);
        findViewById(R.id.btn_change_image).setOnClickListener(this);
        this.blurSeekBar = (SeekBar) findViewById(R.id.seekbar_blur);
        this.blurSeekBar.setOnSeekBarChangeListener(this);
        this.rotate90Button = (AppCompatImageButton) findViewById(R.id.btn_rotate_90);
        this.rotate90Button.setOnClickListener(this);
        this.flipLeftButton = (AppCompatImageButton) findViewById(R.id.btn_flip_left);
        this.flipLeftButton.setOnClickListener(this);
        this.flipRightButton = (AppCompatImageButton) findViewById(R.id.btn_flip_right);
        this.flipRightButton.setOnClickListener(this);

        // Each picker gets its adapter constructed with this activity and a horizontal list
        // layout; the pickers stay hidden until resetOptions and a matching button click reveal
        // one.
        this.colorRecycler = (RecyclerView) findViewById(R.id.color_recycler);
        ColorAdapter colorAdapter = new ColorAdapter(this);
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        this.gradientRecycler = (RecyclerView) findViewById(R.id.gradient_recycler);
        GradientAdapter gadapter = new GradientAdapter(this);
        gradientRecycler.setAdapter(gadapter);
        gradientRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        this.patternRecycler = (RecyclerView) findViewById(R.id.pattern_recycler);
        PatternAdapter padapter = new PatternAdapter(this);
        patternRecycler.setAdapter(padapter);
        patternRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        this.stickerRecycler = (RecyclerView) findViewById(R.id.sticker_recycler);
        StickerAdapter stickerAdapter = new StickerAdapter(this);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        this.filterRecycler = (RecyclerView) findViewById(R.id.filter_recycler);
        FilterAdapter filterAdapter = new FilterAdapter(this);
        filterRecycler.setAdapter(filterAdapter);
        filterRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        this.ratioRecycler = (RecyclerView) findViewById(R.id.radio_recycler);
        RatioAdapter ratioAdapter = new RatioAdapter(this);
        ratioRecycler.setAdapter(ratioAdapter);
        ratioRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        this.zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.zoomout_anim);
        final ImageView helpImage = (ImageView) findViewById(R.id.imageHelp1);
        this.fadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
        helpImage.startAnimation(this.fadeAnim);

        // The help image plays the fade animation and is removed from layout 1.5 seconds after
        // onCreate, on the main thread's message queue.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                helpImage.setVisibility(View.GONE);
            }
        }, 1500L);

        // Three corner icons are attached to the sticker canvas, each with its own event object
        // for delete, scale and flip; the integers passed to StickerIcon are kept as given.
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        Drawable drawableClose = ContextCompat.getDrawable(this, R.mipmap.sticker_ic_close_white_18dp);
        StickerIcon close = new StickerIcon(drawableClose, 0);
        close.iconEvent = new DeleteEvent();
        Drawable zoom = ContextCompat.getDrawable(this, R.mipmap.sticker_ic_scale_white_18dp);
        StickerIcon scale = new StickerIcon(zoom, 3);
        scale.iconEvent = new ScaleEvent();
        Drawable drawableFlip = ContextCompat.getDrawable(this, R.mipmap.sticker_ic_flip_white_18dp);
        StickerIcon flip = new StickerIcon(drawableFlip, 1);
        flip.iconEvent = new FlipEvent();
        stickerView.setIcons(Arrays.asList(close, scale, flip));
        // Controls and icons start visible for editing; the save branch of onClick sets
        // hideControls to true so the handles are not rendered into the saved JPEG.
        stickerView.hideControls = false;
        stickerView.invalidate();
        stickerView.showIcons = true;
        stickerView.postInvalidate();
        // An empty listener is installed, so sticker events trigger no extra action in this
        // activity.
        stickerView.stickerListener = new StickerView.StickerListener() {
        };
    }

    /**
     * Static entry point that wraps a drawable as a StickerItem on the shared stickerView, so
     * onCreate must already have assigned that view. Posting the runnable when the view is not yet
     * laid out defers the add until the view is measured.
     */
    public static void addSticker(Drawable resource) {
        StickerView view = stickerView;
        StickerItem sticker = new StickerItem(resource);
        // Add right away once laid out, otherwise defer until the view is ready
        if (ViewCompat.isLaidOut(view)) {
            view.addSticker(sticker, 1);
        } else {
            view.post(new AddStickerRunnable(view, sticker, 1));
        }
    }

    @Override
    public void onClick(View v) {
        // Cases that end in break set intent and fall through to the single startActivityForResult
        // at the end; cases that end in return handle everything themselves.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_add_photo:
                resetOptions();
                this.addPhotoButton.setImageResource(R.drawable.ic_add_photo_hover);
                this.addPhotoButton.startAnimation(this.zoomOutAnim);
                Intent intentAddPhoto = new Intent(Intent.ACTION_PICK);
                intentAddPhoto.setType("image/*");
                // Request code 2 routes the picked photo to ShapeActivity in onActivityResult
                // instead of making it the background.
                startActivityForResult(intentAddPhoto, 2);
                return;
            case R.id.btn_badge:
                resetOptions();
                this.badgeButton.setImageResource(R.drawable.ic_badge_hover);
                this.badgeButton.startAnimation(this.zoomOutAnim);
                intent = new Intent(this, BadgeActivity.class);
                break;
            case R.id.btn_bg_image:
                resetOptions();
                // With a background already loaded the button only shows it again. Without one it
                // opens the picker with request code 3, whose result sets currentBitmap.
                if (currentBitmap != null) {
                    imageBgView.setVisibility(View.VISIBLE);
                } else {
                    Intent intentBgImage = new Intent(Intent.ACTION_PICK);
                    intentBgImage.setType("image/*");
                    startActivityForResult(intentBgImage, 3);
                }
                this.bgButton.setImageResource(R.drawable.ic_bg_hover);
                this.bgButton.startAnimation(this.zoomOutAnim);
                // The image options row opens in both branches, so blur, rotation, filter and
                // change image can be reached from it right away.
                findViewById(R.id.btn_image_option).setVisibility(View.VISIBLE);
                return;
            case R.id.btn_blur:
                // The blur panel needs an image, because BlurTask reads currentBitmap directly;
                // without one only a toast appears and the open panels stay as they are.
                if (currentBitmap != null) {
                    resetOptions();
                    findViewById(R.id.blur_layout).setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(this, "please select image first !", Toast.LENGTH_SHORT).show();
                return;
            // Re-picks the background without calling resetOptions, so the image options row stays
            // open while the new image loads.
            case R.id.btn_change_image:
                Intent intentChangeImage = new Intent(Intent.ACTION_PICK);
                intentChangeImage.setType("image/*");
                startActivityForResult(intentChangeImage, 3);
                return;
            case R.id.btn_color:
                // Hiding the background photo first lets the colour, gradient or pattern chosen
                // next show instead of the photo; currentBitmap itself is kept.
                imageBgView.setVisibility(View.GONE);
                resetOptions();
                this.colorButton.setImageResource(R.drawable.ic_colours_palette_hover);
                this.colorButton.startAnimation(this.zoomOutAnim);
                this.colorRecycler.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_filter:
                resetOptions();
                this.filterButton.setImageResource(R.drawable.ic_filter_hover);
                this.filterButton.startAnimation(this.zoomOutAnim);
                this.filterRecycler.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_filter1:
                if (currentBitmap != null) {
                    resetOptions();
                    this.filterRecycler.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "please select image first !", Toast.LENGTH_SHORT).show();
                }
                // The interstitial is shown whether or not an image was loaded.
                this.editHelper.showInterstitial();
                return;
            case R.id.btn_flip_left:
                this.flipLeftButton.startAnimation(this.zoomOutAnim);
                // The left flip button mirrors horizontally through code 4, and the right flip
                // button further down mirrors vertically through code 5.
                applyTransform(4);
                return;
            case R.id.btn_flip_right:
                this.flipRightButton.startAnimation(this.zoomOutAnim);
                applyTransform(5);
                return;
            case R.id.btn_font:
                resetOptions();
                this.fontButton.setImageResource(R.drawable.ic_font_hover);
                this.fontButton.startAnimation(this.zoomOutAnim);
                intent = new Intent(this, TextActivity.class);
                break;
            case R.id.btn_gradient:
                imageBgView.setVisibility(View.GONE);
                resetOptions();
                this.gradientButton.setImageResource(R.drawable.ic_gradient_hover);
                this.gradientButton.startAnimation(this.zoomOutAnim);
                this.gradientRecycler.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_multiimagetext:
                resetOptions();
                this.multiImageTextButton.setImageResource(R.drawable.ic_multi_image_hover);
                this.multiImageTextButton.startAnimation(this.zoomOutAnim);
                intent = new Intent(this, SingleImageTextActivity.class);
                break;
            case R.id.btn_pattern:
                imageBgView.setVisibility(View.GONE);
                resetOptions();
                this.patternButton.setImageResource(R.drawable.ic_pattern_hover);
                this.patternButton.startAnimation(this.zoomOutAnim);
                this.patternRecycler.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_ratio:
                resetOptions();
                this.ratioRecycler.setVisibility(View.VISIBLE);
                this.ratioButton.setImageResource(R.drawable.ic_ratio_hover);
                this.ratioButton.startAnimation(this.zoomOutAnim);
                return;
            case R.id.btn_rotate_90:
                this.rotate90Button.startAnimation(this.zoomOutAnim);
                applyTransform(3);
                return;
            case R.id.btn_rotation:
                if (currentBitmap != null) {
                    resetOptions();
                    findViewById(R.id.roatationLayout).setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(this, "please select image first !", Toast.LENGTH_SHORT).show();
                return;
            case R.id.btn_save:
                resetOptions();
                // Controls are hidden and the view invalidated before the drawing cache is built,
                // so handles and icons are left out of the saved picture.
                stickerView.hideControls = true;
                stickerView.invalidate();
                this.saveButton.setImageResource(R.drawable.ic_save_hover);
                this.saveButton.startAnimation(this.zoomOutAnim);
                // The file name is the app name followed by hour, minute, second, day, month and
                // year joined by underscores, so saves made in different seconds get different
                // names.
                SimpleDateFormat df = new SimpleDateFormat("HH_mm_ss_dd_MM_yyyy");
                String filename = getResources().getString(R.string.app_name) + df.format(new Date()) + ".jpg";
                String extr = Environment.getExternalStorageDirectory().toString();
                // Creates a folder named after the app at the root of external storage; mkdir
                // makes no parent folders and returns false when the folder already exists.
                new File(extr + "/" + getString(R.string.app_name)).mkdir();
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    this.outputFile = new File(extr + "/" + getString(R.string.app_name) + "/" + filename);
                    try {
                        // Opening and closing a stream creates the file empty, or truncates it,
                        // before the JPEG is written further down.
                        new FileOutputStream(this.outputFile).close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without mounted external storage the image goes to a fixed name in internal
                    // storage, so each such save overwrites the last one.
                    this.outputFile = new File(getFilesDir(), "File_");
                }
                mainLayout.setDrawingCacheEnabled(true);
                int w = mainLayout.getMeasuredWidth();
                int h = mainLayout.getMeasuredHeight();
                FileOutputStream fileOutputStream = null;
                // Laying the layout out at the origin with its measured size before reading the
                // cache captures the whole composition.
                mainLayout.layout(0, 0, w, h);
                Bitmap tBitmap = mainLayout.getDrawingCache(true);
                try {
                    fileOutputStream = new FileOutputStream(this.outputFile);
                    // JPEG at quality 90 drops the alpha channel, so transparent areas of the
                    // layout are flattened in the saved file.
                    tBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    // Nothing was saved: the editor stays open with its handles back.
                    mainLayout.setDrawingCacheEnabled(false);
                    stickerView.hideControls = false;
                    Toast.makeText(this, "Image not saved.", Toast.LENGTH_LONG).show();
                    return;
                }
                mainLayout.setDrawingCacheEnabled(false);
                String path = extr + "/" + getString(R.string.app_name);
                Toast.makeText(this, String.format("Image save at %s/%s.", path, filename), Toast.LENGTH_LONG).show();
                try {
                    // Asks the media scanner to index the new file; ScanCompletedListener receives
                    // the callback once the scan finishes.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{this.outputFile.getAbsolutePath()}, null, new ScanCompletedListener(this));
                } catch (Exception ex) {
                    Log.i("inCathc Block", "Hello welcome in catch blocke");
                    System.out.println("error is==" + ex);
                }
                // ShareActivity gets the absolute file path under the key ImageUri. On API 16 and
                // above mainLayout is the shared element of the scene transition, under the name
                // profile.
                Intent intentShare = new Intent(getApplicationContext(), ShareActivity.class);
                intentShare.putExtra("ImageUri", this.outputFile.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivity(intentShare, ActivityOptionsCompat.makeSceneTransitionAnimation(this, mainLayout, "profile").toBundle());
                } else {
                    startActivity(intentShare);
                }
                // The editor closes after a successful save, and the interstitial is requested
                // after finish has been called.
                finish();
                this.editHelper.showInterstitial();
                return;
            case R.id.btn_singleimagetext:
                resetOptions();
                this.singleImageTextButton.setImageResource(R.drawable.ic_single_text_hover);
                this.singleImageTextButton.startAnimation(this.zoomOutAnim);
                intent = new Intent(this, MultiImageTextActivity.class);
                break;
            case R.id.btn_sticker:
                resetOptions();
                this.stickerButton.setImageResource(R.drawable.ic_sticker_hover);
                this.stickerButton.startAnimation(this.zoomOutAnim);
                this.stickerRecycler.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        // Request code 1 is used for the badge, text and image-text screens; onActivityResult has
        // no branch for it, so their results are ignored here.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from the add-photo button and forwards the URI as a string to
        // ShapeActivity. Code 3 comes from the background pickers and replaces currentBitmap.
        if (requestCode == 2) {
            // Cancelled picks are ignored.
            if (resultCode == RESULT_OK && data.getData() != null) {
                Uri uri = data.getData();
                Intent intent = new Intent(this, ShapeActivity.class);
                intent.putExtra("ImageUri", uri.toString());
                startActivity(intent);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // loadBitmap returns null when the stream cannot be opened or its bounds cannot be
                // decoded; that case shows a toast and keeps the old background.
                Bitmap picked = loadBitmap(uri);
                // A file that is no image keeps the background as it was.
                if (picked == null) {
                    Toast.makeText(this, "please select image first !", Toast.LENGTH_SHORT).show();
                    return;
                }
                currentBitmap = picked;
                // The copy is taken right after loading and is mutable, so transforms and blurs
                // that work from currentBitmap never change it.
                originalBitmap = currentBitmap.copy(currentBitmap.getConfig(), true);
                this.editHelper.showInterstitial();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This runs after the try as well, so if loading throws an IOException the view simply
            // shows whatever currentBitmap held before.
            imageBgView.setImageBitmap(currentBitmap);
            imageBgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed()
    {
            // Back never calls the superclass, so the activity stays open until one of the
            // dialog's buttons acts. Each press rebuilds the exit dialog from a fresh layout,
            // dismissing the previous static one first, and any exception leaves the screen
            // unchanged.
            try
            {
                View exitdialoglayout = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null, false);
                if (exitDialog != null)
                    exitDialog.dismiss();
                try {
                    exitDialog = new Dialog(this);
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exitDialog.setContentView(exitdialoglayout);
                    exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }catch(Exception ex)
                {
                    Toast.makeText(this,"Exception"+ex,Toast.LENGTH_SHORT).show();
                }

                // Both listeners receive this activity, so leaving or staying is decided in those
                // listener classes.
                exitdialoglayout.findViewById(R.id.btn_no).setOnClickListener(new ExitNoListener(this));
                exitdialoglayout.findViewById(R.id.btn_yes).setOnClickListener(new ExitYesListener(this));
                exitDialog.show();
            }catch (Exception e)
            {

            }

    }

    /**
     * Decodes a picked image in two passes. The first reads only the bounds; the second decodes
     * pixels with an inSampleSize chosen so the longest side lands near maxImageSize. Returns null
     * when the stream cannot be opened or the content is not a decodable image.
     */
    public final Bitmap loadBitmap(Uri selectedImage) throws IOException {
        InputStream stream = getContentResolver().openInputStream(selectedImage);
        if (stream == null) {
            return null;
        }
        BitmapFactory.Options optionsSmall = new BitmapFactory.Options();
        optionsSmall.inJustDecodeBounds = true;
        optionsSmall.inDither = true;
        optionsSmall.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixel
        // memory is allocated; BitmapFactory leaves them at -1 when the data cannot be decoded.
        BitmapFactory.decodeStream(stream, null, optionsSmall);
        stream.close();
        if (optionsSmall.outWidth == -1 || optionsSmall.outHeight == -1) {
            return null;
        }
        int originalSize = optionsSmall.outHeight > optionsSmall.outWidth ? optionsSmall.outHeight : optionsSmall.outWidth;
        // Ratio of the longest side to the cap, never below 1.0. A 4000x3000 photo with a 1920 cap
        // gives 4000/1920, about 2.08.
        double LOAD_PIXEL_RATIO = originalSize > maxImageSize ? ((double) originalSize) / ((double) maxImageSize) : 1.0d;
        BitmapFactory.Options optionsResize = new BitmapFactory.Options();
        // The ratio is floored and rounded down to a power of two, because the decoder works in
        // power-of-two steps. Continuing the 4000x3000 example, 2.08 floors to 2, giving
        // inSampleSize 2 and a 2000x1500 bitmap. A 3000-pixel side with a 720 cap gives 4.17, then
        // 4, then 750 pixels.
        optionsResize.inSampleSize = Integer.highestOneBit((int) Math.floor(LOAD_PIXEL_RATIO));
        // Keeps the sample size at least 1, which decodes at full size.
        if (optionsResize.inSampleSize == 0) {
            optionsResize.inSampleSize = 1;
        }
        optionsResize.inDither = true;
        optionsResize.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The first decode consumed the stream, so the content is opened again for the real
        // decode.
        stream = getContentResolver().openInputStream(selectedImage);
        if (stream == null) {
            return null;
        }
        Bitmap resizedBmp = BitmapFactory.decodeStream(stream, null, optionsResize);
        stream.close();
        return resizedBmp;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset keeps the radius at 1 or more for progress 0 and up; fastblur returns null
        // for a radius below 1. Progress 0 gives radius 1, and progress 10 gives radius 11.
        this.blurRadius = progress + 1;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A new task runs each time the user lets go of the bar, so a blur is computed once per
        // release rather than on every progress step.
        new BlurTask().execute(currentBitmap);
    }

    /**
     * Blurs off the main thread and shows the result in imageBgView without assigning it to
     * currentBitmap. Each blur therefore starts from the unblurred image and never compounds.
     */
    public class BlurTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog can be cancelled by the user, but cancelling only closes it; the
            // background work continues and its result is still shown.
            if (this.progressDialog == null || !this.progressDialog.isShowing()) {
                this.progressDialog = ProgressDialog.show(MainActivity.this, "", "please wait..", true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
            }
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            // The blur reads the shared currentBitmap and blurRadius at run time instead of the
            // params passed to execute.
            return fastblur(currentBitmap, MainActivity.this.blurRadius);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The dialog is closed only if the user has not already cancelled it.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.cancel();
            }
            try {
                imageBgView.setImageBitmap(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stack blur: a horizontal pass followed by a vertical pass, keeping the alpha channel
        Bitmap fastblur(Bitmap sentBitmap, int radius) {
            // Works on a mutable copy, so the source bitmap is left untouched. Memory peaks at the
            // copy plus four int arrays of w*h; a 1000x1000 image needs about 16 MB for those
            // arrays.
            Bitmap bitmap2 = sentBitmap.copy(sentBitmap.getConfig(), true);
            if (radius < 1) {
                return null;
            }
            int i;
            int p;
            int yp;
            int rbs;
            int stackstart;
            int[] k;
            int w = bitmap2.getWidth();
            int h = bitmap2.getHeight();
            int wh = w * h;
            int[] pix2 = new int[wh];
            Log.e("pix", w + " " + h + " " + pix2.length);
            bitmap2.getPixels(pix2, 0, w, 0, 0, w, h);
            int wm = w - 1;
            int hm = h - 1;
            // Window width: radius 2 gives div 5, covering two pixels on each side plus the
            // centre.
            int div = (radius * 2) + 1;
            int[] r = new int[wh];
            int[] g = new int[wh];
            int[] b = new int[wh];
            int rsum;
            int gsum;
            int bsum;
            int rinsum;
            int ginsum;
            int binsum;
            int routsum;
            int goutsum;
            int boutsum;
            int x;
            int y;
            int[] vmin = new int[Math.max(w, h)];
            // Division lookup table. The weights form a tent whose total is ((div+1)/2) squared;
            // radius 2 gives weights 1,2,3,2,1 summing to 9. Any weighted sum of 0..255 channels
            // is at most 255*9 = 2295, below the 2304 entries, and dv[s] equals s/9.
            int[] dv = new int[(256 * (((div + 1) / 2) * ((div + 1) / 2)))];
            for (i = 0; i < dv.length; i++) {
                dv[i] = i / (((div + 1) / 2) * ((div + 1) / 2));
            }
            // Ring buffer of the div channel triples inside the current window; stackpointer marks
            // the centre entry as the window slides.
            int[][] stack = new int[div][3];
            int r1 = radius + 1;
            int stackpointer;
            int yi = 0;
            int yw = 0;
            // Horizontal pass: each row is blurred from pix2 into the separate r, g and b arrays,
            // leaving alpha for the vertical pass.
            for (y = 0; y < h; y++) {
                rinsum = 0;
                ginsum = 0;
                binsum = 0;
                routsum = 0;
                goutsum = 0;
                boutsum = 0;
                rsum = 0;
                gsum = 0;
                bsum = 0;
                // Primes the window around x = 0. Indices left of 0 are clamped to the first pixel
                // and indices right of wm to the last, so edge pixels are repeated rather than
                // read out of range.
                for (i = -radius; i <= radius; i++) {
                    p = pix2[yi + Math.min(wm, Math.max(i, 0))];
                    k = stack[i + radius];
                    k[0] = (p & 0xff0000) >> 16;
                    k[1] = (p & 0xff00) >> 8;
                    k[2] = p & 255;
                    // Weight is radius + 1 minus the distance from the centre. Pixels right of
                    // centre go into the in sums and the centre and left go into the out sums; the
                    // two halves feed the sliding updates below.
                    rbs = r1 - Math.abs(i);
                    rsum += k[0] * rbs;
                    gsum += k[1] * rbs;
                    bsum += k[2] * rbs;
                    if (i > 0) {
                        rinsum += k[0];
                        ginsum += k[1];
                        binsum += k[2];
                    } else {
                        routsum += k[0];
                        goutsum += k[1];
                        boutsum += k[2];
                    }
                }
                stackpointer = radius;
                for (x = 0; x < w; x++) {
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];
                    // Taking the out sum away lowers every left-side weight by one, which is how
                    // the tent moves one step right without re-summing the window.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    stackstart = (stackpointer - radius) + div;
                    k = stack[stackstart % div];
                    routsum -= k[0];
                    goutsum -= k[1];
                    boutsum -= k[2];
                    if (y == 0) {
                        // Index of the pixel entering the window, x + radius + 1 clamped to the
                        // last column; it is computed on the first row only and reused for every
                        // row.
                        vmin[x] = Math.min((x + radius) + 1, wm);
                    }
                    p = pix2[yw + vmin[x]];
                    k[0] = (p & 0xff0000) >> 16;
                    k[1] = (p & 0xff00) >> 8;
                    k[2] = p & 255;
                    rinsum += k[0];
                    ginsum += k[1];
                    binsum += k[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    // After advancing, the entry that became the centre moves from the in half to
                    // the out half, ready for the next step.
                    stackpointer = (stackpointer + 1) % div;
                    k = stack[stackpointer % div];
                    routsum += k[0];
                    goutsum += k[1];
                    boutsum += k[2];
                    rinsum -= k[0];
                    ginsum -= k[1];
                    binsum -= k[2];
                    yi++;
                }
                yw += w;
            }
            // Vertical pass: each column of the r, g and b arrays is blurred with the same sliding
            // tent, and the result is written back into pix2.
            for (x = 0; x < w; x++) {
                rinsum = 0;
                ginsum = 0;
                binsum = 0;
                routsum = 0;
                goutsum = 0;
                boutsum = 0;
                rsum = 0;
                gsum = 0;
                bsum = 0;
                // yp starts radius rows above the top; Math.max clamps those rows to row 0,
                // repeating the top edge.
                yp = (-radius) * w;
                for (i = -radius; i <= radius; i++) {
                    yi = Math.max(0, yp) + x;
                    k = stack[i + radius];
                    k[0] = r[yi];
                    k[1] = g[yi];
                    k[2] = b[yi];
                    rbs = r1 - Math.abs(i);
                    rsum += r[yi] * rbs;
                    gsum += g[yi] * rbs;
                    bsum += b[yi] * rbs;
                    if (i > 0) {
                        rinsum += k[0];
                        ginsum += k[1];
                        binsum += k[2];
                    } else {
                        routsum += k[0];
                        goutsum += k[1];
                        boutsum += k[2];
                    }
                    // yp stops advancing at the last row, so for images shorter than the window
                    // the bottom row is repeated instead of being read past the end.
                    if (i < hm) {
                        yp += w;
                    }
                }
                yi = x;
                stackpointer = radius;
                for (y = 0; y < h; y++) {
                    // The original alpha of each pixel is kept and only the blurred red, green and
                    // blue are packed in.
                    pix2[yi] = (((pix2[yi] & 0xff000000) | (dv[rsum] << 16)) | (dv[gsum] << 8)) | dv[bsum];
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    stackstart = (stackpointer - radius) + div;
                    k = stack[stackstart % div];
                    routsum -= k[0];
                    goutsum -= k[1];
                    boutsum -= k[2];
                    if (x == 0) {
                        // vmin is reused here as row offsets already multiplied by w, computed on
                        // the first column only; this is why it is sized to the larger of w and h.
                        vmin[y] = Math.min(y + r1, hm) * w;
                    }
                    p = x + vmin[y];
                    k[0] = r[p];
                    k[1] = g[p];
                    k[2] = b[p];
                    rinsum += k[0];
                    ginsum += k[1];
                    binsum += k[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer = (stackpointer + 1) % div;
                    k = stack[stackpointer];
                    routsum += k[0];
                    goutsum += k[1];
                    boutsum += k[2];
                    rinsum -= k[0];
                    ginsum -= k[1];
                    binsum -= k[2];
                    yi += w;
                }
            }
            Log.e("pix", w + " " + h + " " + pix2.length);
            // The blurred pixels replace the copy's contents, and the copy is returned for
            // display.
            bitmap2.setPixels(pix2, 0, w, 0, 0, w, h);
            return bitmap2;
        }
    }

}
