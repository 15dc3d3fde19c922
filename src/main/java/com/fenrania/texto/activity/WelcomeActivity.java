/*
 * Shows a start screen with a banner ad and opens MainActivity once write access to external
 * storage is granted. Tapping start checks the permission. If it is already held, the app
 * navigates at once; otherwise it asks, and onRequestPermissionsResult navigates when the user
 * allows it. Both paths show an interstitial through ImageSaver right after starting MainActivity.
 */
package com.fenrania.texto.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import texto.app.editor.helper.ImageSaver;

import com.google.android.gms.ads.AdView;
import com.fenrania.texto.R;

public class WelcomeActivity extends AppCompatActivity{
	
	public ImageSaver helper;
     
	
	/**
	 * Passed to requestPermissions and matched in onRequestPermissionsResult.
	 */
	private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;
	   
	
	static {
	    // Enables AppCompat's support for vector drawables referenced from resources, before any
	    // instance is created.
	    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);         
     
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	 			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.activity_welcome);
	    OnInitializationCompleteListener listener = new OnInitializationCompleteListener(){
			
		
		};
	    
	    // The ads SDK is initialized before the banner request is built.
	    MobileAds.initialize(this, listener);
	    AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	    
	    helper = new ImageSaver(this);
	    findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
			
			
			
			@Override
			public void onClick(View v) {
				
			        // When permission is missing, this returns false after starting the request,
			        // and navigation waits for the result callback.
			        if(checkStoragePermission(WelcomeActivity.this)){
			        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
			         startActivity(intent);
			         helper.showInterstitial(); 
			        }
			        
				
			}
		});
	
    
	  
    }
    
    /**
     * Returns true when the permission is held or the API level is below 23. Otherwise it launches
     * the system request and returns false.
     */
    public static boolean checkStoragePermission (WelcomeActivity activity) {


		boolean allgranted = false;

			/* This if condition is to handle Android OS version 6.0 and above for Dangerous Permissions which needs user
			 * to enabled manually
			 * */
		if (Build.VERSION.SDK_INT >= 23) {
			if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {


				Log.v("Permission check", "Permission is revoked");
				ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
						STORAGE_PERMISSION_REQUEST_CODE);
			} else {
				Log.v("Permission check", "Permission is granted");
				allgranted = true;
			}
		} // for other versions less than 6.0, we can assume the app is already is allowed
		else {
			Log.v("Permission check", "Permission is granted");
			allgranted = true;
		}
		return allgranted;
	}
   
    
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE:

                // grantResults can be empty when the request is interrupted, so its length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {

                    // Permission has been granted.
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        		         startActivity(intent);
        		         helper.showInterstitial(); 

                }
                break;
        }
    }		
 
		 
	}
