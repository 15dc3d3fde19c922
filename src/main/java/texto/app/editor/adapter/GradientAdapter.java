/*
 * Keeps the 40 gradient drawable ids in one array that serves both ThumbnailAdapter's thumbnails
 * and pick. A position therefore selects the same entry in both, and index p holds
 * color_gradient_(p+1).
 */
package texto.app.editor.adapter;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

/** Thumbnails of the 40 gradients; a tap stretches that gradient over the canvas. */
public class GradientAdapter extends ThumbnailAdapter {
    /**
     * Reordering or extending this array changes the list and the applied background together,
     * since both read it by position.
     */
    public static final int[] GRADIENTS = {R.drawable.color_gradient_1, R.drawable.color_gradient_2, R.drawable.color_gradient_3, R.drawable.color_gradient_4, R.drawable.color_gradient_5,
            R.drawable.color_gradient_6, R.drawable.color_gradient_7, R.drawable.color_gradient_8, R.drawable.color_gradient_9, R.drawable.color_gradient_10,
            R.drawable.color_gradient_11, R.drawable.color_gradient_12, R.drawable.color_gradient_13, R.drawable.color_gradient_14, R.drawable.color_gradient_15,
            R.drawable.color_gradient_16, R.drawable.color_gradient_17, R.drawable.color_gradient_18, R.drawable.color_gradient_19, R.drawable.color_gradient_20,
            R.drawable.color_gradient_21, R.drawable.color_gradient_22, R.drawable.color_gradient_23, R.drawable.color_gradient_24, R.drawable.color_gradient_25,
            R.drawable.color_gradient_26, R.drawable.color_gradient_27, R.drawable.color_gradient_28, R.drawable.color_gradient_29, R.drawable.color_gradient_30,
            R.drawable.color_gradient_31, R.drawable.color_gradient_32, R.drawable.color_gradient_33, R.drawable.color_gradient_34, R.drawable.color_gradient_35,
            R.drawable.color_gradient_36, R.drawable.color_gradient_37, R.drawable.color_gradient_38, R.drawable.color_gradient_39, R.drawable.color_gradient_40};

    public GradientAdapter(MainActivity activity) {
        super(activity, GRADIENTS);
    }

    @Override
    public void pick(int position) {
        // The drawable is cleared first so the gradient background is not hidden under an old
        // image.
        MainActivity.mainImageView.setImageDrawable(null);
        // As a background resource the gradient is sized to the view's bounds.
        MainActivity.mainImageView.setBackgroundResource(GRADIENTS[position]);
    }
}
