package texto.app.editor.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

/** Logs the media scanner's answer for a saved image: its path and the Uri it was given. */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public String tag;

    public ScanCompletedListener(MainActivity activity) {
        this.tag = activity.getString(R.string.app_name);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i(tag, "Scanned " + path + " -> uri=" + uri);
    }
}
