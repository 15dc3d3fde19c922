/*
 * Runs a full-screen editor that styles one line of text and turns it into a sticker image.
 * onCreate wires every button, seek bar and gallery either to this activity or to one of the
 * item-click listener fields, then applies preset 4 as the starting look. The int field mode, set
 * by the bottom tabs, decides what a click in a shared gallery changes. The flag embossEnabled
 * decides whether the shadow seek bars act. Color, gradient, pattern, shadow and background
 * choices go straight to mainText's paint or spans, or to textContainer's background. Done renders
 * saveLayout to a temp file, reads it back and passes it to MainActivity.addSticker before
 * finishing.
 */
package com.fenrania.texto.Text;

import androidx.appcompat.app.AppCompatDelegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.text.editor.adapter.ColorAdapter;
import app.text.editor.adapter.FontAdapter;
import app.text.editor.adapter.GradientAdapter;
import app.text.editor.adapter.MultiColorAdapter;
import app.text.editor.adapter.PatternAdapter;
import app.text.editor.adapter.PresetAdapter;
import app.text.editor.adapter.ShaderAdapter;
import texto.app.editor.helper.ImageSaver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements the click and seek-bar callbacks itself. One onClick switch handles every button,
 * including those in the edit dialog, and one onProgressChanged handles all six seek bars by view
 * id.
 */
public class TextActivity extends Activity implements View.OnClickListener,SeekBar .OnSeekBarChangeListener{
	
	/**
	 * Holds the last bitmap decoded for a text pattern or a tiled background. The listeners and
	 * applyPreset overwrite it on each pick.
	 */
	public Bitmap bitmap;
	/**
	 * Repeating shader built from bitmap and set on mainText's paint. While a paint shader is set
	 * it draws in place of the span colors, which is why applySolidColor and applyPresetColors
	 * clear it first.
	 */
	public BitmapShader shader;
	/**
	 * textContainer carries the background, the padding and the background opacity. saveLayout is
	 * the view rendered to an image when Done is pressed.
	 */
	public RelativeLayout textContainer,saveLayout;
	
	static  {
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
	/**
	 * Static and reassigned in each onCreate, so it points at the text view of the most recently
	 * created instance. Every style change in this class targets this view.
	 */
	public static TextView mainText;
	/**
	 * Preview copy that follows mainText's font, size and typed text, but none of its colors or
	 * effects.
	 */
	public TextView demoText;
	/**
	 * mode is 1 for the font tab, 2 for text color, 3 for style and 4 for background, and it tells
	 * the shared gallery listeners what a click means. textSize also sets the gradient lengths.
	 * shadowOffset and shadowRadius keep the last seek-bar values for every later setShadowLayer
	 * call.
	 */
	public int mode=1,textSize=30,shadowOffset=2,shadowRadius=2;
	public  Typeface typeface;
	/**
	 * One adapter backs three galleries: text color, background color and shadow color. All three
	 * show the same list, and their positions index colorArray.
	 */
	public ColorAdapter colorAdapter;
	/**
	 * Created anew each time text input is opened. onClick's dialog cases read editText and
	 * dismiss this dialog, so they can only run after it has been shown.
	 */
	public Dialog editDialog;
	public EditText editText=null;
	/**
	 * Built in onCreate with this activity. Its only use here is showInterstitial after a sticker
	 * is saved.
	 */
	public ImageSaver adManager;
	/**
	 * Image written by Done and read straight back. onCreate always assigns it, on external
	 * storage when that is mounted and otherwise in the app's files directory. onDestroy deletes
	 * it.
	 */
	public File tempFile=null;
	public AppCompatImageView designIcon,fontIcon,colorIcon,styleIcon,bgIcon;
	public TextView designLabel,fontLabel,colorLabel,styleLabel,bgLabel;
	/**
	 * Scratch values written by the color methods while they build spans. Being static, they are
	 * shared by all instances.
	 */
	public static String currentColor,currentText;
	/**
	 * With their initial true values, a color pick sets textColor or bgColor and applies a solid
	 * text fill or a one-color background. The false branches would use textColor2 and bgColor2
	 * and two-color gradients instead.
	 */
	public boolean firstColorActive=true,solidColorMode=true,singleBgColorMode=true;
	/**
	 * colorArray is the resource list of color strings, read by gallery position and at fixed
	 * indices 0, 11, 12, 15, 16 and 67, so it needs at least 68 entries. fontFamilies holds asset
	 * paths passed to Typeface.createFromAsset.
	 */
	public String[] colorArray,fontFamilies;
	/**
	 * Current choices kept as strings for Color.parseColor. onCreate seeds them from colorArray.
	 */
	public String textColor,textColor2,bgColor,bgColor2,shadowColor;
	/**
	 * Color strings of the last preset loaded by applyPresetColors. They are kept across calls, so
	 * an index outside 1..35 reuses the previous set.
	 */
	public static String[] presetColors;
	/**
	 * Self reference assigned in onCreate. applyPresetColors reads resources through it, so it
	 * must be set before the first preset is applied.
	 */
	public TextActivity activity;
	/**
	 * Cached Build.VERSION.SDK_INT. At 26 and above, the emboss paths skip EmbossMaskFilter.
	 */
	public int sdkVersion;
	
	/**
	 * Background choices, indexed by the pattern gallery's position. Index 0 is the background
	 * most presets apply. shadowClickListener decodes and tiles positions from 70 on and sets
	 * lower positions as a plain resource.
	 */
	public Integer [] presetBgIds={R.drawable.bg_pattern_transprant,R.drawable.thumb_mulit_color_gradient_1,R.drawable.thumb_mulit_color_gradient_2,R.drawable.thumb_mulit_color_gradient_3,R.drawable.thumb_mulit_color_gradient_4,R.drawable.thumb_mulit_color_gradient_5,R.drawable.thumb_mulit_color_gradient_6,R.drawable.thumb_mulit_color_gradient_7,R.drawable.thumb_mulit_color_gradient_8,R.drawable.thumb_mulit_color_gradient_9,R.drawable.thumb_mulit_color_gradient_10,R.drawable.thumb_mulit_color_gradient_11,R.drawable.thumb_mulit_color_gradient_12,R.drawable.thumb_mulit_color_gradient_13,R.drawable.thumb_mulit_color_gradient_14,R.drawable.color_gradient_1,R.drawable.color_gradient_2,R.drawable.color_gradient_3,R.drawable.color_gradient_4,R.drawable.color_gradient_5,R.drawable.color_gradient_6,R.drawable.color_gradient_7,R.drawable.color_gradient_8,R.drawable.color_gradient_9,R.drawable.color_gradient_10,R.drawable.color_gradient_11,R.drawable.color_gradient_12,R.drawable.color_gradient_13,R.drawable.color_gradient_14,R.drawable.color_gradient_14,R.drawable.color_gradient_15,R.drawable.color_gradient_16,R.drawable.color_gradient_17,R.drawable.color_gradient_18,R.drawable.color_gradient_19,R.drawable.color_gradient_20,R.drawable.color_gradient_21,R.drawable.color_gradient_22,R.drawable.color_gradient_23,R.drawable.color_gradient_24,R.drawable.color_gradient_25,R.drawable.color_gradient_26,R.drawable.color_gradient_27,R.drawable.color_gradient_28,R.drawable.color_gradient_29,R.drawable.color_gradient_30,R.drawable.color_gradient_31,R.drawable.color_gradient_32,R.drawable.color_gradient_33,R.drawable.color_gradient_34,R.drawable.color_gradient_35,R.drawable.color_gradient_36,R.drawable.color_gradient_37,R.drawable.color_gradient_38,R.drawable.color_gradient_39,R.drawable.color_gradient_40,R.drawable.pattern_bg_1,R.drawable.pattern_bg_2,R.drawable.pattern_bg_3,R.drawable.pattern_bg_4,R.drawable.pattern_bg_5,R.drawable.pattern_bg_6,R.drawable.pattern_bg_7,R.drawable.pattern_bg_8,R.drawable.pattern_bg_9,R.drawable.pattern_bg_10,R.drawable.pattern_bg_11,R.drawable.pattern_bg_12,R.drawable.pattern_bg_13,R.drawable.pattern_bg_14,R.drawable.pattern_bg_15,R.drawable.pattern_bg_16,R.drawable.pattern_bg_17,R.drawable.pattern_bg_18,R.drawable.pattern_bg_19,R.drawable.pattern_bg_20,R.drawable.pattern_bg_21,R.drawable.pattern_bg_22,R.drawable.pattern_bg_23,R.drawable.pattern_bg_24,R.drawable.pattern_bg_25,R.drawable.pattern_bg_26,R.drawable.pattern_bg_27,R.drawable.pattern_bg_28,R.drawable.pattern_bg_29,R.drawable.pattern_bg_30,R.drawable.pattern_bg_31,R.drawable.pattern_bg_32,R.drawable.pattern_bg_33,R.drawable.pattern_bg_34,R.drawable.pattern_bg_35,R.drawable.pattern_bg_36,R.drawable.pattern_bg_37,R.drawable.pattern_bg_38,R.drawable.pattern_bg_39,R.drawable.pattern_bg_40,R.drawable.pattern_bg_41,R.drawable.pattern_bg_42,R.drawable.pattern_bg_43,R.drawable.pattern_bg_44,R.drawable.pattern_bg_45,R.drawable.pattern_bg_46,R.drawable.pattern_bg_47,R.drawable.pattern_bg_48,R.drawable.pattern_bg_49,R.drawable.pattern_bg_50,R.drawable.pattern_bg_51,R.drawable.pattern_bg_52,R.drawable.pattern_bg_53,R.drawable.pattern_bg_54,R.drawable.pattern_bg_55,R.drawable.pattern_bg_56,R.drawable.pattern_bg_57,R.drawable.pattern_bg_58,R.drawable.pattern_bg_59,R.drawable.pattern_bg_60,R.drawable.pattern_bg_61,R.drawable.pattern_bg_62,R.drawable.pattern_bg_63,R.drawable.pattern_bg_64,R.drawable.pattern_bg_65,R.drawable.pattern_bg_66,R.drawable.pattern_bg_67,R.drawable.pattern_bg_68,R.drawable.pattern_bg_69,R.drawable.pattern_bg_70,R.drawable.pattern_bg_71,R.drawable.pattern_bg_72,R.drawable.pattern_bg_73,R.drawable.pattern_bg_74,R.drawable.pattern_bg_75,R.drawable.pattern_bg_76,R.drawable.pattern_bg_77,R.drawable.pattern_bg_78,R.drawable.pattern_bg_79,R.drawable.pattern_bg_80,R.drawable.pattern_bg_81,R.drawable.pattern_bg_82,R.drawable.pattern_bg_83,R.drawable.pattern_bg_84,R.drawable.pattern_bg_85};

	/**
	 * Text fill patterns, indexed by the shader gallery's position and turned into a repeating
	 * BitmapShader. Presets 6 and 12 use entries 2 and 50.
	 */
	public Integer [] patternIds={R.drawable.pattern_bg_1,R.drawable.pattern_bg_2,R.drawable.pattern_bg_3,R.drawable.pattern_bg_4,R.drawable.pattern_bg_5,R.drawable.pattern_bg_6,R.drawable.pattern_bg_7,R.drawable.pattern_bg_8,R.drawable.pattern_bg_9,R.drawable.pattern_bg_10,R.drawable.pattern_bg_11,R.drawable.pattern_bg_12,R.drawable.pattern_bg_13,R.drawable.pattern_bg_14,R.drawable.pattern_bg_15,R.drawable.pattern_bg_16,R.drawable.pattern_bg_17,R.drawable.pattern_bg_18,R.drawable.pattern_bg_19,R.drawable.pattern_bg_20,R.drawable.pattern_bg_21,R.drawable.pattern_bg_22,R.drawable.pattern_bg_23,R.drawable.pattern_bg_24,R.drawable.pattern_bg_25,R.drawable.pattern_bg_26,R.drawable.pattern_bg_27,R.drawable.pattern_bg_28,R.drawable.pattern_bg_29,R.drawable.pattern_bg_30,R.drawable.pattern_bg_31,R.drawable.pattern_bg_32,R.drawable.pattern_bg_33,R.drawable.pattern_bg_34,R.drawable.pattern_bg_35,R.drawable.pattern_bg_36,R.drawable.pattern_bg_37,R.drawable.pattern_bg_38,R.drawable.pattern_bg_39,R.drawable.pattern_bg_40,R.drawable.pattern_bg_41,R.drawable.pattern_bg_42,R.drawable.pattern_bg_43,R.drawable.pattern_bg_44,R.drawable.pattern_bg_45,R.drawable.pattern_bg_46,R.drawable.pattern_bg_47,R.drawable.pattern_bg_48,R.drawable.pattern_bg_49,R.drawable.pattern_bg_50,R.drawable.pattern_bg_51,R.drawable.pattern_bg_52,R.drawable.pattern_bg_53,R.drawable.pattern_bg_54,R.drawable.pattern_bg_55,R.drawable.pattern_bg_56,R.drawable.pattern_bg_57,R.drawable.pattern_bg_58,R.drawable.pattern_bg_59,R.drawable.pattern_bg_60,R.drawable.pattern_bg_61,R.drawable.pattern_bg_62,R.drawable.pattern_bg_63,R.drawable.pattern_bg_64,R.drawable.pattern_bg_65,R.drawable.pattern_bg_66,R.drawable.pattern_bg_67,R.drawable.pattern_bg_68,R.drawable.pattern_bg_69,R.drawable.pattern_bg_70,R.drawable.pattern_bg_71,R.drawable.pattern_bg_72,R.drawable.pattern_bg_73,R.drawable.pattern_bg_74,R.drawable.pattern_bg_75,R.drawable.pattern_bg_76,R.drawable.pattern_bg_77,R.drawable.pattern_bg_78,R.drawable.pattern_bg_79,R.drawable.pattern_bg_80,R.drawable.pattern_bg_81,R.drawable.pattern_bg_82,R.drawable.pattern_bg_83,R.drawable.pattern_bg_84,R.drawable.pattern_bg_85,R.drawable.thumb_mulit_color_gradient_1,R.drawable.thumb_mulit_color_gradient_2,R.drawable.thumb_mulit_color_gradient_3,R.drawable.thumb_mulit_color_gradient_4,R.drawable.thumb_mulit_color_gradient_5,R.drawable.thumb_mulit_color_gradient_6,R.drawable.thumb_mulit_color_gradient_7,R.drawable.thumb_mulit_color_gradient_8,R.drawable.thumb_mulit_color_gradient_9,R.drawable.thumb_mulit_color_gradient_10,R.drawable.thumb_mulit_color_gradient_11,R.drawable.thumb_mulit_color_gradient_12,R.drawable.thumb_mulit_color_gradient_13,R.drawable.thumb_mulit_color_gradient_14,R.drawable.color_gradient_1,R.drawable.color_gradient_2,R.drawable.color_gradient_3,R.drawable.color_gradient_4,R.drawable.color_gradient_5,R.drawable.color_gradient_6,R.drawable.color_gradient_7,R.drawable.color_gradient_8,R.drawable.color_gradient_9,R.drawable.color_gradient_10,R.drawable.color_gradient_11,R.drawable.color_gradient_12,R.drawable.color_gradient_13,R.drawable.color_gradient_14,R.drawable.color_gradient_14,R.drawable.color_gradient_15,R.drawable.color_gradient_16,R.drawable.color_gradient_17,R.drawable.color_gradient_18,R.drawable.color_gradient_19,R.drawable.color_gradient_20,R.drawable.color_gradient_21,R.drawable.color_gradient_22,R.drawable.color_gradient_23,R.drawable.color_gradient_24,R.drawable.color_gradient_25,R.drawable.color_gradient_26,R.drawable.color_gradient_27,R.drawable.color_gradient_28,R.drawable.color_gradient_29,R.drawable.color_gradient_30,R.drawable.color_gradient_31,R.drawable.color_gradient_32,R.drawable.color_gradient_33,R.drawable.color_gradient_34,R.drawable.color_gradient_35,R.drawable.color_gradient_36,R.drawable.color_gradient_37,R.drawable.color_gradient_38,R.drawable.color_gradient_39,R.drawable.color_gradient_40};
	
	/**
	 * Only defers to the platform, which finishes the activity without saving anything.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hides the status bar so the editor takes the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_text);
		
		// Loads a banner into the layout's AdView with a plain request.
		final AdView adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adManager=new ImageSaver(this);
		
		sdkVersion=Build.VERSION.SDK_INT;
		

		// Every button registered here is handled in onClick. A new button needs both this
		// registration and a case there.
		findViewById(R.id.btn_inputKet_layout).setOnClickListener(this);
		findViewById(R.id.btn_font_layout).setOnClickListener(this);
		findViewById(R.id.btn_normalfont).setOnClickListener(this);
		findViewById(R.id.btn_boldfont).setOnClickListener(this);
		findViewById(R.id.btn_italicfont).setOnClickListener(this);
		findViewById(R.id.btn_bolditalicfont).setOnClickListener(this);
		findViewById(R.id.btn_underlinefont).setOnClickListener(this);
		findViewById(R.id.btn_strikefont).setOnClickListener(this);
		
		findViewById(R.id.btn_emboss).setOnClickListener(this);
		findViewById(R.id.btn_shadow).setOnClickListener(this);
		findViewById(R.id.btn_none).setOnClickListener(this);

		findViewById(R.id.btn_color_advance).setOnClickListener(this);
		findViewById(R.id.btn_color_normal).setOnClickListener(this);

		findViewById(R.id.btn_preDesing_layout).setOnClickListener(this);
		findViewById(R.id.btn_textColor_layout).setOnClickListener(this);
		findViewById(R.id.btn_textStyle_layout).setOnClickListener(this);
		findViewById(R.id.btn_textBg_layout).setOnClickListener(this);
		findViewById(R.id.btn_done).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);

		// These views are looked up before anything styles them. The galleries' listeners and the
		// applyPreset call below depend on them.
		textContainer=(RelativeLayout)findViewById(R.id.textviewLayout);
		saveLayout=(RelativeLayout)findViewById(R.id.textSaveLayout);
		mainText=(TextView)findViewById(R.id.textView);
		demoText=(TextView)findViewById(R.id.textViewDemo);

		// Built before the galleries because three of them share it.
		colorAdapter=new ColorAdapter(this);
		
		// The starting colors come from fixed slots of this array. An array shorter than 17
		// entries throws here.
		colorArray=getResources().getStringArray(R.array.colorArray);
		textColor=colorArray[11];
		textColor2=colorArray[12];
		bgColor=colorArray[15];
		bgColor2=colorArray[16];
		shadowColor=colorArray[0];
		
		// Font gallery positions index fontFamilies through fontClickListener while mode is 1.
		Gallery fontGallery=(Gallery)findViewById(R.id.fontGallery);
		FontAdapter fontAdapter=new FontAdapter(this);
		fontGallery.setAdapter(fontAdapter);
		fontGallery.setOnItemClickListener(fontClickListener);
		
		Gallery shaderGallery=(Gallery)findViewById(R.id.shaderGallery);
		ShaderAdapter shaderAdapter=new ShaderAdapter(this);
		shaderGallery.setAdapter(shaderAdapter);
		shaderGallery.setOnItemClickListener(shaderClickListener);
		
		
		// Positions here map to the preset_N color arrays through multiColorClickListener.
		Gallery multiColorGallery=(Gallery)findViewById(R.id.fontMultiColorGallery);
		MultiColorAdapter multiColorAdapter=new MultiColorAdapter(this);
		multiColorGallery.setAdapter(multiColorAdapter);
		multiColorGallery.setOnItemClickListener(multiColorClickListener);
		
		// Positions 0 to 39 map to the fixed color pairs in gradientClickListener.
		Gallery gradientGallery=(Gallery)findViewById(R.id.fontGradientGallery);
		GradientAdapter gradientAdapter=new GradientAdapter(this);
		gradientGallery.setAdapter(gradientAdapter);
		gradientGallery.setOnItemClickListener(gradientClickListener);
		
		// The text color and background color galleries share fontClickListener with the font
		// gallery. The current mode alone decides whether a position picks a font, a text color or
		// a background color.
		Gallery colorGallery=(Gallery)findViewById(R.id.colorGallery);
		colorGallery.setAdapter(colorAdapter);
		colorGallery.setOnItemClickListener(fontClickListener);
		
		Gallery colorGalleryBg=(Gallery)findViewById(R.id.colorGalleryBg);
		colorGalleryBg.setAdapter(colorAdapter);
		colorGalleryBg.setOnItemClickListener(fontClickListener);
		
		// The shadow color gallery and the pattern gallery share shadowClickListener. In mode 3 a
		// click picks a shadow color, and in any other mode it sets a background from presetBgIds.
		Gallery shadowColorGallery=(Gallery)findViewById(R.id.shadowcolorGallery);
		shadowColorGallery.setAdapter(colorAdapter);
		shadowColorGallery.setOnItemClickListener(shadowClickListener);
		
		Gallery patternGallery=(Gallery)findViewById(R.id.patternGallery);
		PatternAdapter bgPatternAdapter=new PatternAdapter(this);
		patternGallery.setAdapter(bgPatternAdapter);
		patternGallery.setOnItemClickListener(shadowClickListener);
		
		
		// Tab icons and labels that hideAllLayouts resets to idle and that onClick highlights for
		// the active tab.
		designIcon=(AppCompatImageView)findViewById(R.id.btn_preDesing);
		fontIcon=(AppCompatImageView)findViewById(R.id.btn_font);
		colorIcon=(AppCompatImageView)findViewById(R.id.btn_textColor);
		styleIcon=(AppCompatImageView)findViewById(R.id.btn_textStyle);
		bgIcon=(AppCompatImageView)findViewById(R.id.btn_textBg);

		designLabel=(TextView)findViewById(R.id.design_text);
		fontLabel=(TextView)findViewById(R.id.font_text);
		colorLabel=(TextView)findViewById(R.id.text_color_text);
		styleLabel=(TextView)findViewById(R.id.textstyle_text);
		bgLabel=(TextView)findViewById(R.id.textbg_text);

		// All six seek bars report to onProgressChanged, which tells them apart by view id.
		SeekBar seekBar=(SeekBar)findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(this);
		SeekBar opacitySeekBar= (SeekBar) findViewById(R.id.textOpacitySeekBar);
		opacitySeekBar.setOnSeekBarChangeListener(this);
		SeekBar paddingSeekBar= (SeekBar) findViewById(R.id.paddingSeekBar);
		paddingSeekBar.setOnSeekBarChangeListener(this);
		SeekBar bgOpacitySeekBar= (SeekBar) findViewById(R.id.bgOpacitySeekBar);
		bgOpacitySeekBar.setOnSeekBarChangeListener(this);
		SeekBar shadowXYSeekBar= (SeekBar) findViewById(R.id.shadwoXYSeekBar);
		shadowXYSeekBar.setOnSeekBarChangeListener(this);
		SeekBar shadowRadiosSeekBar= (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
		shadowRadiosSeekBar.setOnSeekBarChangeListener(this);

		// The temp image lives in a folder named after the app on shared storage.
		String  appPath= Environment.getExternalStorageDirectory().toString()+"/"+getString(R.string.app_name);
		File dir=new File(appPath+"/temp");
		// Creates the whole folder chain. A folder that already exists is left as it is.
		dir.mkdirs();
		FileOutputStream fileOutputStream;
		// When external storage is mounted, opening and closing a FileOutputStream creates or
		// empties text_1.jpg up front. An IOException is only printed, and tempFile stays set.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			tempFile = new File(appPath+"/temp/" ,"text_1.jpg");
			try { fileOutputStream = new FileOutputStream(tempFile); fileOutputStream.close(); } catch (IOException e2) { e2.printStackTrace(); }
		}else{
			// Without mounted storage the file goes in private internal storage and is created
			// only when Done writes it.
			tempFile = new File(this.getFilesDir() ,"text_1.jpg");
		}
		


		// fontFamilies and activity must be set before the applyPreset call below, which reads
		// fontFamilies and calls applyPresetColors through activity.
		fontFamilies=getResources().getStringArray(R.array.FontFamily);
		activity=this;
		GridView presetGrid=(GridView)findViewById(R.id.gridview_preDesignText);

        PresetAdapter presetAdapter=new PresetAdapter(this);

		presetGrid.setAdapter(presetAdapter);

		// Grid positions go to applyPreset. Positions outside 0..12 reach its default case and
		// change nothing.
		presetGrid.setOnItemClickListener(presetClickListener);

		// Starts the editor on preset 4. Any exception, such as a missing font asset, is only
		// logged, and the editor opens with the layout's own styling.
		try {
			applyPreset(4);
		} catch (Exception e) {
			Log.i("Hello", "hello");
		}

        
	}
	/**
	 * Shared by the font, text color and background color galleries. The position is read against
	 * fontFamilies in mode 1 and against colorArray in modes 2 and 4. In mode 3 a click does
	 * nothing.
	 */
	public AdapterView.OnItemClickListener fontClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			if(mode==1){
				// Loads the font file from assets on each click. Both text views get it so the
				// preview matches.
				typeface=Typeface.createFromAsset(getAssets(),fontFamilies[position]);
				mainText.setTypeface(typeface);
				demoText.setTypeface(typeface);
			}else if(mode==2){
				if(firstColorActive){
					textColor=colorArray[position];
				}else{
					textColor2=colorArray[position];
				}
				if(solidColorMode){
					// A solid color is applied as spans. It replaces earlier per-character colors,
					// and the typeface is kept.
					applySolidColor(textColor);
				}else{
					applyGradientText(textColor,textColor2);
				}
			}else if(mode==4){
				if(firstColorActive){
					bgColor=colorArray[position];
				}else{
					bgColor2=colorArray[position];
				}
				if(singleBgColorMode){
					// The same color passed twice gives a one-color gradient, which is a flat
					// fill.
					applyGradientBackground(bgColor,bgColor);
				}else{
					applyGradientBackground(bgColor,bgColor2);
				}
			}
		}
	};
	
	/**
	 * Shared by the shadow color gallery and the pattern gallery. mode decides whether the
	 * position indexes colorArray or presetBgIds.
	 */
	public AdapterView.OnItemClickListener shadowClickListener = new AdapterView.OnItemClickListener() {
		@Override
		@SuppressLint("NewApi")
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {

			if(mode==3){
				shadowColor=colorArray[position];
				// Removes any emboss filter before drawing the shadow so the two effects are not
				// combined. embossEnabled is left as it was.
				mainText.getPaint().setMaskFilter(null);
				// Drops the cached rendering so the next draw shows the new shadow.
				mainText.destroyDrawingCache();
				// Keeps the current radius and uses the same offset on both axes, so the shadow
				// sits along the diagonal.
				mainText.setShadowLayer(shadowRadius,shadowOffset,shadowOffset,Color.parseColor(shadowColor));
				mainText.invalidate();
				
			}else{
				// From position 70 on, the image is decoded and repeated in both directions at its
				// native size. Lower positions are set as a resource that fills the container.
				if(position>=70){
					bitmap= BitmapFactory.decodeResource(getResources(),presetBgIds[position]);
					BitmapDrawable drawable=new BitmapDrawable(bitmap);
					drawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
					textContainer.setBackgroundDrawable(drawable);
				}else{
					textContainer.setBackgroundResource(presetBgIds[position]);
				}
			} 
		}
	};
	
	/**
	 * Maps each position from 0 to 39 to a fixed top and bottom color pair, and any other position
	 * does nothing. The pair becomes a vertical shader on the text, which draws in place of the
	 * span colors while it is set.
	 */
	public AdapterView.OnItemClickListener gradientClickListener = new AdapterView.OnItemClickListener() {
		@SuppressLint("NewApi")
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			if(position==0){
				showGradientText(TextActivity.this,"#fbe089","#ef8383");
			}else if(position==1){
				showGradientText(TextActivity.this,"#f5509d","#ff7575");
			}else if(position==2){
				showGradientText(TextActivity.this,"#657597","#5e2663");
			}else if(position==3){
				showGradientText(TextActivity.this,"#195168","#91d8ac");
			}else if(position==4){
				showGradientText(TextActivity.this,"#19e5d9","#5f7be9");
			}else if(position==5){
				showGradientText(TextActivity.this,"#662873","#c53364");
			}else if(position==6){
				showGradientText(TextActivity.this,"#761be5","#e76565");
			}else if(position==7){
				showGradientText(TextActivity.this,"#42e397","#48aeb2");
			}else if(position==8){
				showGradientText(TextActivity.this,"#ec32c3","#6292e7");
			}else if(position==9){
				showGradientText(TextActivity.this,"#5c2d7d","#1cc7d9");
			}else if(position==10){
				showGradientText(TextActivity.this,"#115ede","#f6ee19");
			}else if(position==11){
				showGradientText(TextActivity.this,"#17f7f9","#2f3492");
			}else if(position==12){
				showGradientText(TextActivity.this,"#f7a539","#d11758");
			}else if(position==13){
				showGradientText(TextActivity.this,"#ab90fb","#08b9fd");
			}else if(position==14){
				showGradientText(TextActivity.this,"#e81b76","#642c8d");
			}else if(position==15){
				showGradientText(TextActivity.this,"#f9e61e","#eb201a");
			}else if(position==16){
				showGradientText(TextActivity.this,"#f4fa76","#06a7b9");
			}else if(position==17){
				showGradientText(TextActivity.this,"#fae280","#d74574");
			}else if(position==18){
				showGradientText(TextActivity.this,"#d9d825","#ea883d");
			}else if(position==19){
				showGradientText(TextActivity.this,"#822c91","#34296e");
			}else if(position==20){
				showGradientText(TextActivity.this,"#f4fa90","#059c03");
			}else if(position==21){
				showGradientText(TextActivity.this,"#62dbfa","#a06bed");
			}else if(position==22){
				showGradientText(TextActivity.this,"#e0e0e0","#7e7e7e");
			}else if(position==23){
				showGradientText(TextActivity.this,"#06f9f7","#07f59f");
			}else if(position==24){
				showGradientText(TextActivity.this,"#f87d78","#8f76f8");
			}else if(position==25){
				showGradientText(TextActivity.this,"#3c9d7e","#025685");
			}else if(position==26){
				showGradientText(TextActivity.this,"#b2f8f6","#f7a7ee");
			}else if(position==27){
				showGradientText(TextActivity.this,"#05f7eb","#cf85f8");
			}else if(position==28){
				showGradientText(TextActivity.this,"#e7bc85","#ec4743");
			}else if(position==29){
				showGradientText(TextActivity.this,"#9a9bf8","#363a9d");
			}else if(position==30){
				showGradientText(TextActivity.this,"#e75a00","#421b50");
			}else if(position==31){
				showGradientText(TextActivity.this,"#aceadf","#ffbbbc");
			}else if(position==32){
				showGradientText(TextActivity.this,"#d6b4fe","#20ad9a");
			}else if(position==33){
				showGradientText(TextActivity.this,"#a3f0de","#70d5ff");
			}else if(position==34){
				showGradientText(TextActivity.this,"#c4ec89","#ff90b0");
			}else if(position==35){
				showGradientText(TextActivity.this,"#e78d96","#a393ec");
			}else if(position==36){
				showGradientText(TextActivity.this,"#03b8ff","#fefec8");
			}else if(position==37){
				showGradientText(TextActivity.this,"#ffa3f4","#b8ffff");
			}else if(position==38){
				showGradientText(TextActivity.this,"#115ede","#f6ee19");
			}else if(position==39){
				showGradientText(TextActivity.this,"#20ad9a","#70d5ff");
			}
		}
	};
	/**
	 * Gallery positions start at 0 but the preset arrays are numbered from 1, so position 0 loads
	 * preset_1. Positions from 35 on reuse the preset loaded last.
	 */
	public AdapterView.OnItemClickListener multiColorClickListener = new AdapterView.OnItemClickListener() {
		@Override
		@SuppressLint("NewApi")
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			applyPresetColors(position+1);
		}
	};
	/**
	 * Fills the glyphs with a repeating bitmap from patternIds. It stays until another shader
	 * replaces it or a solid or multi-color pick clears it.
	 */
	public AdapterView.OnItemClickListener shaderClickListener= new AdapterView.OnItemClickListener() {
		@Override
		@SuppressLint("NewApi")
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			bitmap= BitmapFactory.decodeResource(getResources(),patternIds[position]);
			shader=new BitmapShader(bitmap, TileMode.REPEAT,TileMode.REPEAT);
			// Switches this view to software rendering for the pattern fill. The layer type is
			// never switched back in this class.
			mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			mainText.getPaint().setShader(shader);
			mainText.invalidate();
		}
	};
	/**
	 * Hands the grid position to applyPreset through the static helper.
	 */
	public AdapterView.OnItemClickListener presetClickListener= new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
            applyPresetIndex(TextActivity.this, position);
		}
	};
	
	/**
	 * True while emboss is the chosen effect. It makes the shadow seek bars ignore changes and
	 * keeps the style tab from adding a shadow again.
	 */
	public boolean embossEnabled=false;
	
	/**
	 * Dispatches on view id. Ids from the activity layout and from the edit dialog both arrive
	 * here, because the dialog's buttons get this activity as their listener.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_inputKet_layout:

				// A full-screen translucent dialog, so the editor stays visible behind the input
				// field.
				editDialog=new Dialog(TextActivity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				editDialog.setContentView(R.layout.edit_text_dialog);
				editDialog.findViewById(R.id.btn_edittext_done).setOnClickListener(this);
				editDialog.findViewById(R.id.btn_edittext_cancel).setOnClickListener(this);
				editText=(EditText)editDialog.findViewById(R.id.editText);
				editDialog.show();
				// Asks for the soft keyboard to show as soon as the dialog opens.
				editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			break;

		case R.id.btn_emboss:
			// The chosen effect button gets text_dark, and the other two go back to text_primery.
			findViewById(R.id.btn_shadow).setBackgroundColor(getResources().getColor(R.color.text_primery));
			findViewById(R.id.btn_none).setBackgroundColor(getResources().getColor(R.color.text_primery));
			findViewById(R.id.btn_emboss).setBackgroundColor(getResources().getColor(R.color.text_dark));
			// Set before the version check. On API 26 and above the shadow seek bars still lock
			// even though no emboss filter is added.
			embossEnabled=true;

			// return leaves onClick just as break would, since nothing follows the switch.
			if(sdkVersion>=26) return;
			try {
				// Removes the shadow first so the emboss is not drawn over it.
				mainText.getPaint().clearShadowLayer();
				// The arguments are light direction {1,5,1}, ambient 0.5, specular exponent 10 and
				// blur radius 7.5.
				EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1},0.5f,10,7.5f);
				// Moves the view to a software layer so the mask filter is drawn by the software
				// renderer.
				mainText.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
				mainText.getPaint().setMaskFilter(emboss);
			} catch ( Exception e) {
			}
			
			break;

			case R.id.btn_shadow:
				findViewById(R.id.btn_emboss).setBackgroundColor(getResources().getColor(R.color.text_primery));
				findViewById(R.id.btn_none).setBackgroundColor(getResources().getColor(R.color.text_primery));
				findViewById(R.id.btn_shadow).setBackgroundColor(getResources().getColor(R.color.text_dark));
				embossEnabled=false;
				// Leaves the layer type as it is. Only the filter is removed, and the shadow uses
				// the stored radius, offset and color.
				mainText.getPaint().setMaskFilter(null);
				mainText.setShadowLayer(shadowRadius,shadowOffset,shadowOffset,Color.parseColor(shadowColor));
				break;

			case R.id.btn_none:
				findViewById(R.id.btn_emboss).setBackgroundColor(getResources().getColor(R.color.text_primery));
				findViewById(R.id.btn_shadow).setBackgroundColor(getResources().getColor(R.color.text_primery));
				findViewById(R.id.btn_none).setBackgroundColor(getResources().getColor(R.color.text_dark));
				embossEnabled=false;
				mainText.getPaint().setMaskFilter(null);
				// A radius of 0 removes the shadow layer, so the text shows no effect. The stored
				// offset and color are kept for later.
				mainText.setShadowLayer(0,shadowOffset,shadowOffset,Color.parseColor(shadowColor));
				break;

		// Switches between the two color panels. Only visibility and the button highlight change,
		// and mode stays as it was.
		case R.id.btn_color_advance:
			findViewById(R.id.btn_color_normal).setBackgroundColor(getResources().getColor(R.color.text_primery));
			findViewById(R.id.btn_color_advance).setBackgroundColor(getResources().getColor(R.color.text_dark));
			findViewById(R.id.layout_color_advance).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_color_normal).setVisibility(View.GONE);



			break;

			case R.id.btn_color_normal:
				findViewById(R.id.btn_color_advance).setBackgroundColor(getResources().getColor(R.color.text_primery));
				findViewById(R.id.btn_color_normal).setBackgroundColor(getResources().getColor(R.color.text_dark));
				findViewById(R.id.layout_color_advance).setVisibility(View.GONE);
				findViewById(R.id.layout_color_normal).setVisibility(View.VISIBLE);

				break;

		// hideAllLayouts resets every panel and tab, then this tab's panel is shown and
		// highlighted. This tab does not change mode, so the shared galleries keep the meaning of
		// the last tab.
		case R.id.btn_preDesing_layout:
			hideAllLayouts();
			findViewById(R.id.gridview_preDesignText).setVisibility(View.VISIBLE);
			designIcon.setImageResource(R.drawable.ic_design_hover);
			designLabel.setTextColor(Color.parseColor("#8e82fd"));
			break;
		case R.id.btn_font_layout:
			// Font gallery clicks now set the typeface.
			mode=1;
			hideAllLayouts();
			fontIcon.setImageResource(R.drawable.ic_btn_text_font_hover);
			fontLabel.setTextColor(Color.parseColor("#8e82fd"));
			findViewById(R.id.fontLayout).setVisibility(View.VISIBLE);
			break;
		case R.id.btn_textColor_layout:
			// Color gallery clicks now set the text color.
			mode=2;
			hideAllLayouts();
			findViewById(R.id.colorLayout).setVisibility(View.VISIBLE);
			colorIcon.setImageResource(R.drawable.ic_color_text_hover);
			colorLabel.setTextColor(Color.parseColor("#8e82fd"));
			break;
		case R.id.btn_textStyle_layout:
			mode=3;
			// Entering the style tab adds a radius 2 shadow with the stored offset and color,
			// unless emboss is chosen. shadowRadius itself is not changed here.
			if(!embossEnabled) mainText.setShadowLayer(2,shadowOffset, shadowOffset, Color.parseColor(shadowColor));
			hideAllLayouts();
			findViewById(R.id.textStyleLayout).setVisibility(View.VISIBLE);
			styleIcon.setImageResource(R.drawable.ic_shadow_hover);
			styleLabel.setTextColor(Color.parseColor("#8e82fd"));
			break;
		case R.id.btn_textBg_layout:	
			// Color gallery clicks now set the background, and pattern clicks set background
			// images.
			mode=4;
			hideAllLayouts();
			findViewById(R.id.TextbackgroundLayout).setVisibility(View.VISIBLE);
			bgIcon.setImageResource(R.drawable.ic_text_background_hover);
			bgLabel.setTextColor(Color.parseColor("#8e82fd"));
			break;
		case R.id.btn_normalfont:
			// Clears underline and strike-through only, so at most one of the two decorations is
			// active at a time and anti-aliasing stays.
			mainText.setPaintFlags(mainText.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
			mainText.invalidate();
			// Rebuilds the current family in normal style with Typeface.create and sets it with
			// the one-argument setTypeface.
			mainText.setTypeface(Typeface.create(mainText.getTypeface(), Typeface.NORMAL));
			mainText.invalidate();
			resetStyleButtons();
			findViewById(R.id.btn_normalfont).setBackgroundResource(R.drawable.btn_text_style_regular_hover);
			break;
		case R.id.btn_boldfont:
			mainText.setPaintFlags(mainText.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
			// The two-argument setTypeface picks the bold variant of the current typeface. When
			// the font has none, it turns on fake bold in the paint.
			mainText.setTypeface(mainText.getTypeface(), Typeface.BOLD);
			mainText.invalidate();
			resetStyleButtons();
			findViewById(R.id.btn_boldfont).setBackgroundResource(R.drawable.btn_text_style_bold_hover);
			break;
		case R.id.btn_italicfont:

			mainText.setPaintFlags(mainText.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
			// As with bold, a font without an italic variant gets a fake skew from the
			// two-argument setTypeface.
			mainText.setTypeface(mainText.getTypeface(), Typeface.ITALIC);
			mainText.invalidate();
			resetStyleButtons();
			findViewById(R.id.btn_italicfont).setBackgroundResource(R.drawable.btn_text_style_italic_hover);
			break;
		case R.id.btn_bolditalicfont:
			mainText.setPaintFlags(mainText.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
			mainText.setTypeface(mainText.getTypeface(), Typeface.BOLD_ITALIC);
			mainText.invalidate();
			resetStyleButtons();
			findViewById(R.id.btn_bolditalicfont).setBackgroundResource(R.drawable.btn_text_style_italic_bold_hover);
			break;
		case R.id.btn_underlinefont:
			mainText.setPaintFlags(mainText.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
			// Adds underline after both decorations were cleared, so underline replaces any
			// strike-through.
			mainText.setPaintFlags(mainText.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
			mainText.invalidate();
			resetStyleButtons();
			findViewById(R.id.btn_underlinefont).setBackgroundResource(R.drawable.btn_text_style_underline_hover);
			break;
		case R.id.btn_strikefont:
			mainText.setPaintFlags(mainText.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
			// Adds strike-through after both decorations were cleared, so it replaces any
			// underline.
			mainText.setPaintFlags(mainText.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
			mainText.invalidate();
			resetStyleButtons();
			findViewById(R.id.btn_strikefont).setBackgroundResource(R.drawable.btn_text_style_stike_hover);
			break;

		case R.id.btn_edittext_cancel:
			editDialog.dismiss();
		break;
		
		case R.id.btn_edittext_done:
			editDialog.dismiss();
			// Replaces the text with a plain string, so per-character color spans are lost until a
			// color is picked again. A gradient or pattern shader on the paint stays.
			mainText.setText(editText.getText().toString());
			demoText.setText(editText.getText().toString());
			break;

		case R.id.btn_done:
			// Drawing cache must be on for getDrawingCache below to return a bitmap of the view.
			saveLayout.setDrawingCacheEnabled(true);
			int w = saveLayout.getMeasuredWidth();
			int h = saveLayout.getMeasuredHeight();
			// Lays the view out at its measured size from the origin, so the cached bitmap covers
			// exactly saveLayout.
			saveLayout.layout(0, 0, w, h);
			// This local bitmap hides the field of the same name. The field keeps its last pattern
			// bitmap.
			final Bitmap bitmap=saveLayout.getDrawingCache(true);
			FileOutputStream fileOutputStream;
			try {
				fileOutputStream = new FileOutputStream(tempFile);
				// PNG is lossless, so Bitmap.compress ignores the quality value 90.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
				fileOutputStream.close();
			} catch (IOException e2) {
				e2.printStackTrace();
				// No image to read back, so no sticker; the screen stays open.
				Toast.makeText(this, "Image not saved.", Toast.LENGTH_SHORT).show();
				break;
			}
			// Decodes the saved file back, so the sticker holds its own bitmap rather than the
			// view's drawing cache.
			Bitmap bmp=BitmapFactory.decodeFile(tempFile.getAbsolutePath());
			Drawable sticker=new BitmapDrawable(bmp);
			// MainActivity.addSticker is static and receives the drawable before this screen
			// closes.
			MainActivity.addSticker( sticker);
			finish();
			// finish returns at once, so this call still runs in the same click, after the sticker
			// has been handed over.
			adManager.showInterstitial();
		break;
		case  R.id.btn_cancel:
			// Closes without saving. tempFile is still removed in onDestroy.
			finish();
		break;

		default:
			break;
		}
	}

	/**
	 * Static forwarding helpers used by the grid and gradient listeners. Each one calls the
	 * instance method on the given activity.
	 */
	public static void applyPresetIndex(TextActivity activity, int presetIndex) {
		activity.applyPreset(presetIndex);
	}

	public static void showGradientText(TextActivity activity, String startColor, String endColor) {
		activity.applyGradientText(startColor, endColor);
	}

	/**
	 * Puts all six style buttons back to their idle backgrounds. Each style case calls this and
	 * then highlights its own button.
	 */
	public final void resetStyleButtons() {
		findViewById(R.id.btn_normalfont).setBackgroundResource(R.drawable.btn_text_style_regular_normal);
		findViewById(R.id.btn_boldfont).setBackgroundResource(R.drawable.btn_text_style_bold_normal);
		findViewById(R.id.btn_italicfont).setBackgroundResource(R.drawable.btn_text_style_italic_normal);
		findViewById(R.id.btn_bolditalicfont).setBackgroundResource(R.drawable.btn_text_style_italic_bold_normal);
		findViewById(R.id.btn_underlinefont).setBackgroundResource(R.drawable.btn_text_style_underline_normal);
		findViewById(R.id.btn_strikefont).setBackgroundResource(R.drawable.btn_text_style_stike_normal);
	}

	/**
	 * Sets a complete look for positions 0 to 12: a font from fontFamilies, a text fill, emboss or
	 * shadow, and a container background. Other positions do nothing. Cases do not reset padding,
	 * opacity, decorations or the software layer type, so those carry over from earlier choices.
	 */
	@SuppressLint("NewApi")
	public final void applyPreset(int position) {
		switch (position) {
		case 0:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[3]);
			mainText.setTypeface(typeface);
			applyPresetColors(4);
			embossEnabled=true;
			// Clears any shadow before the effect is chosen by API level.
			mainText.getPaint().clearShadowLayer();
			// At API 26 and above, a 2-pixel shadow in colorArray[15] is drawn instead of the
			// emboss filter. embossEnabled stays true, so the shadow seek bars stay locked.
			if(sdkVersion>=26){
				shadowColor=colorArray[15];
				mainText.getPaint().setMaskFilter(null);
				mainText.setShadowLayer(2,2, 2, Color.parseColor(shadowColor));
				mainText.invalidate();
			}else{
				EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1},0.5f,10,7.5f);
				mainText.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
				mainText.getPaint().setMaskFilter(emboss);
			}

			// Index 0 of presetBgIds is the background that most presets share.
			textContainer.setBackgroundResource(presetBgIds[0]);
			break;
		case 1:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[7]);
			mainText.setTypeface(typeface);
			applySolidColor("#fee94e");
			embossEnabled=false;
			shadowColor=colorArray[15];
			mainText.getPaint().setMaskFilter(null);
			mainText.setShadowLayer(2,2, 2, Color.parseColor(shadowColor));
			mainText.invalidate();
            // Needs colorArray to have at least 68 entries. The single color goes through
            // applyGradientBackground as a flat fill.
            bgColor=colorArray[67];
			applyGradientBackground(bgColor,bgColor);
			break;
		case 2:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[16]);
			mainText.setTypeface(typeface);
			applySolidColor("#ff2f82");
			embossEnabled=true;
			mainText.getPaint().clearShadowLayer();
			if(sdkVersion>=26){
				shadowColor=colorArray[15];
				mainText.getPaint().setMaskFilter(null);
				mainText.setShadowLayer(2,2, 2, Color.parseColor(shadowColor));
				mainText.invalidate();
			}else{
				EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1},0.5f,10,7.5f);
				mainText.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
				mainText.getPaint().setMaskFilter(emboss);
			}

			textContainer.setBackgroundResource(presetBgIds[0]);

			break;
		case 3:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[0]);
			mainText.setTypeface(typeface);
			applySolidColor("#ffffff");
			shadowColor=colorArray[0];
			mainText.getPaint().setMaskFilter(null);
			mainText.setShadowLayer(2,2, 2, Color.parseColor(shadowColor));
			// Uses presetBgIds[16] instead of the shared index 0 background.
			textContainer.setBackgroundResource((presetBgIds[16]));
			embossEnabled=false;
			mainText.invalidate();
			// return ends applyPreset just as break would.
			return;

		case 4:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[1]);
			mainText.setTypeface(typeface);
			applyPresetColors(8);
			embossEnabled=false;
			shadowColor=colorArray[15];
			mainText.getPaint().setMaskFilter(null);
			mainText.setShadowLayer(2,2, 2,Color.parseColor(shadowColor));
			mainText.invalidate();
			textContainer.setBackgroundResource(presetBgIds[0]);

			break;

		case 5:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[12]);
			mainText.setTypeface(typeface);
			applyPresetColors(1);
			embossEnabled=false;
			shadowColor=colorArray[15];
			mainText.getPaint().setMaskFilter(null);
			mainText.setShadowLayer(2,2, 2,Color.parseColor(shadowColor));
			mainText.invalidate();
			textContainer.setBackgroundResource(presetBgIds[0]);
			break;
		case 6:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[9]);
			mainText.setTypeface(typeface);
			embossEnabled=false;
			// Tiles patternIds[2] over the glyphs. Spans from earlier fills remain, but the shader
			// draws in their place.
			bitmap= BitmapFactory.decodeResource(getResources(),patternIds[2]);
			shader=new BitmapShader(bitmap, TileMode.REPEAT,TileMode.REPEAT);
			mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			mainText.getPaint().setShader(shader);
			mainText.invalidate();
			textContainer.setBackgroundResource(presetBgIds[0]);
			break;
		case 7:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[25]);
			mainText.setTypeface(typeface);
			applyPresetColors(8);
			embossEnabled=true;
			mainText.getPaint().clearShadowLayer();
			if(sdkVersion>=26){
				shadowColor=colorArray[0];
				mainText.getPaint().setMaskFilter(null);
				mainText.setShadowLayer(2,2, 2, Color.parseColor(shadowColor));
				mainText.invalidate();
			}else{
				EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1},0.5f,10,7.5f);
				mainText.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
				mainText.getPaint().setMaskFilter(emboss);
			}
			textContainer.setBackgroundResource(presetBgIds[0]);
			break;
		case 8:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[1]);
			mainText.setTypeface(typeface);
			applyGradientText("#75efe8","#5c7ee9");
			embossEnabled=true;
			mainText.getPaint().clearShadowLayer();
			if(sdkVersion>=26){
				shadowColor=colorArray[0];
				mainText.getPaint().setMaskFilter(null);
				// On API 26 and above this preset shows no effect, because radius 0 removes the
				// shadow layer.
				mainText.setShadowLayer(0,0, 0, Color.parseColor(shadowColor));
				mainText.invalidate();
			}else{
				EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1},0.5f,10,7.5f);
				mainText.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
				mainText.getPaint().setMaskFilter(emboss);
			}
			textContainer.setBackgroundResource(presetBgIds[0]);
			break;
		case 9:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[21]);
			mainText.setTypeface(typeface);
			applySolidColor("#008080");
			embossEnabled=true;
			mainText.getPaint().clearShadowLayer();
			if(sdkVersion>=26){
				shadowColor=colorArray[0];
				mainText.getPaint().setMaskFilter(null);
				mainText.setShadowLayer(0,0, 0, Color.parseColor(shadowColor));
				mainText.invalidate();
			}else{
				EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1},0.5f,10,7.5f);
				mainText.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
				mainText.getPaint().setMaskFilter(emboss);
			}
			textContainer.setBackgroundResource(presetBgIds[0]);
			break;

		case 10:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[23]);
			mainText.setTypeface(typeface);
			applySolidColor("#e82f68");
			shadowColor=colorArray[0];
			mainText.getPaint().setMaskFilter(null);
			mainText.setShadowLayer(2,2, 2, Color.parseColor(shadowColor));
			embossEnabled=false;
			mainText.invalidate();
			textContainer.setBackgroundResource(presetBgIds[0]);
			break;

		case 11:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[20]);
			mainText.setTypeface(typeface);
			applyGradientText("#761be5","#e76565");
			embossEnabled=true;
			mainText.getPaint().clearShadowLayer();
			if(sdkVersion>=26){
				shadowColor=colorArray[0];
				mainText.getPaint().setMaskFilter(null);
				mainText.setShadowLayer(0,0, 0, Color.parseColor(shadowColor));
				mainText.invalidate();
			}else{
				EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1},0.5f,10,7.5f);
				mainText.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
				mainText.getPaint().setMaskFilter(emboss);
			}
			textContainer.setBackgroundResource(presetBgIds[0]);
			break;

		case 12:
			typeface=Typeface.createFromAsset(getAssets(),fontFamilies[2]);
			mainText.setTypeface(typeface);
			embossEnabled=false;
			// Tiles patternIds[50] over the glyphs, as in case 6.
			bitmap= BitmapFactory.decodeResource(getResources(),patternIds[50]);
			shader=new BitmapShader(bitmap, TileMode.REPEAT,TileMode.REPEAT);
			mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			mainText.getPaint().setShader(shader);
			mainText.invalidate();
			// The only preset that sets a flat color as the background instead of a drawable.
			textContainer.setBackgroundColor(Color.parseColor("#424852"));
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		// Deletes the temporary image. Any exception is ignored, so super.onDestroy is always
		// reached.
		try { if(tempFile.exists()) tempFile.delete(); } catch (Exception e) { }
		super.onDestroy();
	}
	
	/**
	 * These lifecycle overrides only call through to Activity and add no behavior.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Applies each seek bar's value at once, whether the user dragged it or code set it, because
	 * fromUser is not checked.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.seekBar:
			// progress is used as the text size in scaled pixels and is also stored in textSize,
			// which sets the gradient lengths. Progress 0 gives a size of 0.
			textSize=progress;
			mainText.setTextSize(progress);
			demoText.setTextSize(textSize);
		    break;
		case R.id.shadwoXYSeekBar:
			// While emboss is chosen, offset changes are neither applied nor stored.
			if(embossEnabled) return;
			// Integer division centers the offset on zero. Progress 0 gives -10, 50 gives 0, 52
			// gives 10-10 = 0, and 75 gives 5. Both axes get the same value.
			shadowOffset=progress/5-10;
			mainText.setShadowLayer(shadowRadius,shadowOffset,shadowOffset,Color.parseColor(shadowColor));
			mainText.invalidate();
		    break;
		case R.id.shadowRadiosSeekBar:
			if(embossEnabled) return;
			// The radius is progress/5 rounded down, so 37 gives 7. Progress below 5 gives 0,
			// which removes the shadow.
			shadowRadius=progress/5;
			mainText.setShadowLayer(shadowRadius,shadowOffset,shadowOffset,Color.parseColor(shadowColor));
			mainText.invalidate();
		    break;
		case R.id.textOpacitySeekBar:
			// Alpha is progress/100, so 50 gives 0.5 and 100 gives full opacity.
			try { mainText.setAlpha((float)progress/100); } catch (Exception e) { }
		    break;
		case R.id.bgOpacitySeekBar:
			// Alpha on the container also fades the text inside it.
			try { textContainer.setAlpha((float)progress/100); } catch (Exception e) { }
		    break;

		case R.id.paddingSeekBar:
			// Applies the same padding in pixels on all four sides, which grows the background
			// around the text.
			textContainer.setPadding(progress,progress,progress,progress);
		    break;

		default:
			break;
		}
	}

	/**
	 * Only onProgressChanged acts; the start and end of a drag need nothing.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar arg0) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {

	}

	/**
	 * Clears any paint shader, then rebuilds the current text as a SpannableString with color c on
	 * every character. Empty text gives no spans. c must be a string that Color.parseColor
	 * accepts, or it throws.
	 */
	public final void applySolidColor(String c) {
		if(mainText.getPaint().getShader()!=null) mainText.getPaint().setShader(null);
		currentText=String.valueOf(mainText.getText());
		int len=currentText.length();
		SpannableString spannableString=new SpannableString(currentText);
		// colors each character separately
		for (int i = 1; i <= len; i++) {
			currentColor=c;
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(currentColor)), i-1, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Setting the new spannable drops all earlier spans, so earlier per-character colors are
		// gone.
		mainText.setText(spannableString);
	}

	/**
	 * Vertical gradient from y 0 to textSize*4 in paint coordinates. With textSize 30 it spans the
	 * top 120 pixels, and CLAMP keeps the end color below that. Existing spans stay, but the
	 * shader draws in their place.
	 */
	public final void applyGradientText(String startColor, String endColor) {
		LinearGradient textShader = new LinearGradient(0,0,0,textSize*4, new int[]{Color.parseColor(startColor),Color.parseColor(endColor)}, new float[]{0.0f,1.0f}, TileMode.CLAMP);
		mainText.getPaint().setShader(textShader);
		mainText.invalidate();

	}

	/**
	 * Fills the container with a vertical gradient that repeats every textSize*3 pixels, which is
	 * 90 with textSize 30. Equal colors give a flat fill. Any exception, such as a color string
	 * parseColor rejects, is swallowed and the old background stays.
	 */
	public final void applyGradientBackground(String startColor, String endColor) {
		try {
			ShapeDrawable drawable = new ShapeDrawable(new RectShape());
			drawable.getPaint().setShader(new LinearGradient(0,0,0,textSize*3, Color.parseColor(startColor),Color.parseColor(endColor), TileMode.REPEAT));
			// Looks the container up again by id. It is the same view that textContainer holds.
			findViewById(R.id.textviewLayout).setBackgroundDrawable(drawable);
			findViewById(R.id.textviewLayout).invalidate();
		} catch (Exception e) { }
	}
	
	/**
	 * Hides all five panels and returns every tab icon and label to its idle look. The tab cases
	 * in onClick call this first and then highlight one tab.
	 */
	public final void hideAllLayouts() {
		findViewById(R.id.colorLayout).setVisibility(View.GONE);
		findViewById(R.id.fontLayout).setVisibility(View.GONE);
		findViewById(R.id.TextbackgroundLayout).setVisibility(View.GONE);
		findViewById(R.id.textStyleLayout).setVisibility(View.GONE);
		findViewById(R.id.gridview_preDesignText).setVisibility(View.GONE);
		designIcon.setImageResource(R.drawable.ic_design);
		fontIcon.setImageResource(R.drawable.ic_btn_text_font);
		colorIcon.setImageResource(R.drawable.ic_color_text);
		styleIcon.setImageResource(R.drawable.ic_shadow);
		bgIcon.setImageResource(R.drawable.ic_text_background);

		designLabel.setTextColor(Color.parseColor("#000000"));
		fontLabel.setTextColor(Color.parseColor("#000000"));
		colorLabel.setTextColor(Color.parseColor("#000000"));
		styleLabel.setTextColor(Color.parseColor("#000000"));
		bgLabel.setTextColor(Color.parseColor("#000000"));
	}

	/**
	 * Loads preset_N for N from 1 to 35 into presetColors, clears the shader, then colors the
	 * characters from the first four entries. Each preset array needs at least four valid color
	 * strings.
	 */
	public void applyPresetColors(int presetIndex) {
		if(presetIndex==1){
			presetColors=activity.getResources().getStringArray(R.array.preset_1);
		}else if(presetIndex==2){
			presetColors=activity.getResources().getStringArray(R.array.preset_2);
		}else if(presetIndex==3){
			presetColors=activity.getResources().getStringArray(R.array.preset_3);
		}else if(presetIndex==4){
			presetColors=activity.getResources().getStringArray(R.array.preset_4);
		}else if(presetIndex==5){
			presetColors=activity.getResources().getStringArray(R.array.preset_5);
		}else if(presetIndex==6){
			presetColors=activity.getResources().getStringArray(R.array.preset_6);
		}else if(presetIndex==7){
			presetColors=activity.getResources().getStringArray(R.array.preset_7);
		}else if(presetIndex==8){
			presetColors=activity.getResources().getStringArray(R.array.preset_8);
		}else if(presetIndex==9){
			presetColors=activity.getResources().getStringArray(R.array.preset_9);
		}else if(presetIndex==10){
			presetColors=activity.getResources().getStringArray(R.array.preset_10);
		}else if(presetIndex==11){
			presetColors=activity.getResources().getStringArray(R.array.preset_11);
		}else if(presetIndex==12){
			presetColors=activity.getResources().getStringArray(R.array.preset_12);
		}else if(presetIndex==13){
			presetColors=activity.getResources().getStringArray(R.array.preset_13);
		}else if(presetIndex==14){
			presetColors=activity.getResources().getStringArray(R.array.preset_14);
		}else if(presetIndex==15){
			presetColors=activity.getResources().getStringArray(R.array.preset_15);
		}else if(presetIndex==16){
			presetColors=activity.getResources().getStringArray(R.array.preset_16);
		}else if(presetIndex==17){
			presetColors=activity.getResources().getStringArray(R.array.preset_17);
		}else if(presetIndex==18){
			presetColors=activity.getResources().getStringArray(R.array.preset_18);
		}else if(presetIndex==19){
			presetColors=activity.getResources().getStringArray(R.array.preset_19);
		}else if(presetIndex==20){
			presetColors=activity.getResources().getStringArray(R.array.preset_20);
		}else if(presetIndex==21){
			presetColors=activity.getResources().getStringArray(R.array.preset_21);
		}else if(presetIndex==22){
			presetColors=activity.getResources().getStringArray(R.array.preset_22);
		}else if(presetIndex==23){
			presetColors=activity.getResources().getStringArray(R.array.preset_23);
		}else if(presetIndex==24){
			presetColors=activity.getResources().getStringArray(R.array.preset_24);
		}else if(presetIndex==25){
			presetColors=activity.getResources().getStringArray(R.array.preset_25);
		}else if(presetIndex==26){
			presetColors=activity.getResources().getStringArray(R.array.preset_26);
		}else if(presetIndex==27){
			presetColors=activity.getResources().getStringArray(R.array.preset_27);
		}else if(presetIndex==28){
			presetColors=activity.getResources().getStringArray(R.array.preset_28);
		}else if(presetIndex==29){
			presetColors=activity.getResources().getStringArray(R.array.preset_29);
		}else if(presetIndex==30){
			presetColors=activity.getResources().getStringArray(R.array.preset_30);
		}else if(presetIndex==31){
			presetColors=activity.getResources().getStringArray(R.array.preset_31);
		}else if(presetIndex==32){
			presetColors=activity.getResources().getStringArray(R.array.preset_32);
		}else if(presetIndex==33){
			presetColors=activity.getResources().getStringArray(R.array.preset_33);
		}else if(presetIndex==34){
			presetColors=activity.getResources().getStringArray(R.array.preset_34);
		}else if(presetIndex==35){
			presetColors=activity.getResources().getStringArray(R.array.preset_35);
		}
		// Clearing the shader lets the span colors show. Otherwise a gradient or pattern would
		// draw over them.
		if(mainText.getPaint().getShader()!=null) mainText.getPaint().setShader(null);
		currentText=String.valueOf(mainText.getText());
		int len=currentText.length();
		Spannable spannableString=new SpannableString(currentText);
		// Starts at -1 because it is incremented before each use.
		int color=-1;
		// cycles through the first four preset colors, one per character
		for (int i = 1; i <=len; i++) {
			// For "HELLO" the letters get entries 0, 1, 2 and 3, then 0 again, because color
			// returns to -1 after reaching 3.
			color++;
			currentColor=presetColors[color];
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(currentColor)), i-1, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(color==3) color=-1;
		}
		mainText.setText(spannableString);
	}
	
}
