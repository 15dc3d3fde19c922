package texto.app.editor.helper;

import android.content.Context;

import com.fenrania.texto.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial-ad helper a screen builds with itself: it loads an interstitial at once and
 * showInterstitial() shows it once a screen hands off, if one has loaded.
 */
public class ImageSaver {
    public InterstitialAd interstitialAd;

    public ImageSaver(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
