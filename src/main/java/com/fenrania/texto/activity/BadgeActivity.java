/*
 * Shows one sticker bitmap with a color tint in a centered preview and hands the tinted drawable
 * to MainActivity.addSticker when the done button is pressed. onCreate loads the default sticker
 * and tint, then calls applyTint to build tintedDrawable and draw it. It then wires two horizontal
 * lists, one of badges and one of colors, behind two toggle buttons. The preview state lives in
 * public static fields, so applyTint works without an instance but only after onCreate has
 * assigned previewImage. The back button closes the screen without adding anything.
 */
package com.fenrania.texto.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.texto.core.adapter.BadgeAdapter;
import app.texto.core.adapter.ColorAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;
import com.fenrania.texto.R;

public class BadgeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared tint state: applyTint reads stickerBitmap and tintColor and writes tintedDrawable,
     * which the done button later passes on.
     */
    public static ImageView previewImage;
    public static Bitmap stickerBitmap ;
    public static int tintColor = 0;
    public static Drawable tintedDrawable;

   public AppCompatImageButton backButton, doneButton;
    public AppCompatImageButton badgeButton;
    public AppCompatImageButton colorButton;

   public RecyclerView colorRecycler;
    public RecyclerView badgeRecycler;

    static {
        // Runs once when the class loads, before any instance inflates its layouts, so vector
        // drawables can be used from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public Display display;
    public Point screenSize;
    public int screenWidth;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_badge);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_save);
        backButton  = (AppCompatImageButton)findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BadgeActivity.this.finish();
            }
        });
        doneButton  = (AppCompatImageButton)findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the drawable applyTint built last, so a change to the sticker or tint only
                // reaches MainActivity if applyTint ran after it.
                MainActivity.addSticker(BadgeActivity.tintedDrawable);
                BadgeActivity.this.finish();
            }
        });
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //*********start admob

        AdRequest adRequestFull = new AdRequest.Builder().build();
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
        mInterstitialAd.loadAd(adRequestFull);
        previewImage = (ImageView) findViewById(R.id.image);

        // Default tint, used until another color is applied.
        tintColor = Color.parseColor("#424852");

        // The first sticker resource is the starting badge.
        stickerBitmap = BitmapFactory.decodeResource(BadgeActivity.this.getResources(), R.drawable.sticker1);

        	// Must follow the previewImage, tintColor and stickerBitmap assignments above, since
        	// applyTint reads all three.
        	applyTint();


        /* init */
        badgeButton = (AppCompatImageButton) findViewById(R.id.btn_badge);
        colorButton = (AppCompatImageButton) findViewById(R.id.btn_color);

        /* init recycler view */

        badgeRecycler = (RecyclerView) findViewById(R.id.badge_recycler);
        // Both adapters receive this activity; which list is visible is decided by onClick.
        BadgeAdapter badgeAdapter = new BadgeAdapter(this);
        badgeRecycler.setAdapter(badgeAdapter);
   badgeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
    colorRecycler = (RecyclerView) findViewById(R.id.color_recycler);
        ColorAdapter colorAdapter = new ColorAdapter(this);
        colorRecycler.setAdapter(colorAdapter);
    colorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));


        /* listen clicking on buttons */
        findViewById(R.id.btn_color).setOnClickListener(this);
        findViewById(R.id.btn_badge).setOnClickListener(this);
        display = ((WindowManager) getBaseContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        // Screen width in pixels sizes the preview square below.
        screenWidth = screenSize.x;

            RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.mainLayout);

            // The preview area is a centered square half the screen wide, e.g. 540 by 540 on a
            // 1080-pixel-wide screen.
            int size=(screenWidth/2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
           layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            frameLayout.setLayoutParams(layoutParams);

    }

    /**
     * Rebuilds tintedDrawable from stickerBitmap and sets it as the preview's background.
     * LightingColorFilter multiplies each channel by the tint's channel divided by 255, then adds
     * the tint's channel, clamped to 255. With a tint channel of 100, a white pixel channel
     * becomes 100 + 100 = 200 and a black one becomes 100, so the sticker shifts toward the tint
     * and keeps its light and dark parts. Throws if previewImage has not been set yet.
     */
    public static void applyTint() {

    tintedDrawable=    new BitmapDrawable(stickerBitmap);
   tintedDrawable.setColorFilter(new LightingColorFilter(BadgeActivity.tintColor, BadgeActivity.tintColor));

        previewImage.setBackgroundDrawable(tintedDrawable);
    }

    /**
     * reset selection
     * For badge and color button
     */

  public final void resetSelection(){

        // Puts both toggle buttons back to their plain icons and hides both lists, so at most one
        // list shows after onClick.
        badgeButton.setImageResource(R.drawable.ic_shape);
      colorButton.setImageResource(R.drawable.ic_effect);

     colorRecycler.setVisibility(View.GONE);
     badgeRecycler.setVisibility(View.GONE);

    }


    @Override
    public void onClick(View v) {
        // Each toggle first clears both, then highlights its own button and shows its own list.
        // Pressing the same button again shows the same list again rather than closing it. Other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.btn_badge:
                resetSelection();
                badgeButton.setImageResource(R.drawable.ic_shape_hover);
            badgeRecycler.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_color:
                resetSelection();
                colorButton.setImageResource(R.drawable.ic_effect_hover);
            colorRecycler.setVisibility(View.VISIBLE);

                break;
        }
    }


}
