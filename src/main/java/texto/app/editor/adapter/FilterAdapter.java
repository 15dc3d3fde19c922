package texto.app.editor.adapter;

import android.graphics.Bitmap;

import com.fenrania.texto.activity.MainActivity;

/**
 * Colour filters as labels; a tap shows the photo filtered in imageBgView. The filter works on a
 * copy, so currentBitmap stays as it is and filters don't stack.
 */
public class FilterAdapter extends LabelAdapter {
    public static final String[] FILTERS = {"Grey", "Sepia", "Invert", "Bright"};

    public FilterAdapter(MainActivity activity) {
        super(activity, FILTERS);
    }

    @Override
    public void pick(int filter) {
        Bitmap source = MainActivity.currentBitmap;
        if (source == null) {
            return;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 255;
            int g = (c >> 8) & 255;
            int b = c & 255;
            if (filter == 0) {
                r = g = b = (r * 30 + g * 59 + b * 11) / 100;
            } else if (filter == 1) {
                int r0 = r, g0 = g;
                r = (r0 * 393 + g0 * 769 + b * 189) / 1000;
                g = (r0 * 349 + g0 * 686 + b * 168) / 1000;
                b = (r0 * 272 + g0 * 534 + b * 131) / 1000;
            } else if (filter == 2) {
                r = 255 - r;
                g = 255 - g;
                b = 255 - b;
            } else {
                r += 40;
                g += 40;
                b += 40;
            }
            // Keeps the alpha byte; channels past 255 are clamped.
            pixels[i] = (c & 0xff000000) | (Math.min(r, 255) << 16) | (Math.min(g, 255) << 8) | Math.min(b, 255);
        }
        Bitmap filtered = source.copy(Bitmap.Config.ARGB_8888, true);
        filtered.setPixels(pixels, 0, w, 0, 0, w, h);
        MainActivity.imageBgView.setImageBitmap(filtered);
    }
}
