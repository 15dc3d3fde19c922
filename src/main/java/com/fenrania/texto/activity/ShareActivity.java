/*
 * Reads a file path from the intent, shows that image, and on the share button sends it through an
 * ACTION_SEND chooser as a FileProvider content Uri.
 */
package com.fenrania.texto.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrania.texto.R;

import java.io.File;

/**
 * Shows the image MainActivity saved (extra "ImageUri", its absolute path) and shares it through
 * the FileProvider.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
	public File file;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_share);
		((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
		// The extra is used directly as a file path.
		file = new File(getIntent().getStringExtra("ImageUri"));
		((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
		findViewById(R.id.btn_share).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		// The authority must match the FileProvider declared in the manifest, and the file must
		// lie in a path it exposes, or getUriForFile throws IllegalArgumentException.
		send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.fenrania.texto.fileprovider", file));
		// Lets the chosen app read the content Uri without holding storage permission itself.
		send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(send, getString(R.string.app_name)));
	}
}
