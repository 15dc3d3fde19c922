/*
 * Keeps the 85 pattern drawable ids in one array that feeds both ThumbnailAdapter's thumbnails and
 * pick. A tap decodes the chosen pattern, wraps it in a drawable that repeats on both axes, and
 * sets that drawable as the canvas background after clearing any image drawable.
 */
package texto.app.editor.adapter;

import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

/** Thumbnails of the 85 patterns; a tap tiles that pattern over the canvas. */
public class PatternAdapter extends ThumbnailAdapter {
    /**
     * Index p holds pattern_bg_(p+1); thumbnails and pick both read this array by position, so any
     * reordering changes both together.
     */
    public static final int[] PATTERNS = {R.drawable.pattern_bg_1, R.drawable.pattern_bg_2, R.drawable.pattern_bg_3, R.drawable.pattern_bg_4, R.drawable.pattern_bg_5,
            R.drawable.pattern_bg_6, R.drawable.pattern_bg_7, R.drawable.pattern_bg_8, R.drawable.pattern_bg_9, R.drawable.pattern_bg_10,
            R.drawable.pattern_bg_11, R.drawable.pattern_bg_12, R.drawable.pattern_bg_13, R.drawable.pattern_bg_14, R.drawable.pattern_bg_15,
            R.drawable.pattern_bg_16, R.drawable.pattern_bg_17, R.drawable.pattern_bg_18, R.drawable.pattern_bg_19, R.drawable.pattern_bg_20,
            R.drawable.pattern_bg_21, R.drawable.pattern_bg_22, R.drawable.pattern_bg_23, R.drawable.pattern_bg_24, R.drawable.pattern_bg_25,
            R.drawable.pattern_bg_26, R.drawable.pattern_bg_27, R.drawable.pattern_bg_28, R.drawable.pattern_bg_29, R.drawable.pattern_bg_30,
            R.drawable.pattern_bg_31, R.drawable.pattern_bg_32, R.drawable.pattern_bg_33, R.drawable.pattern_bg_34, R.drawable.pattern_bg_35,
            R.drawable.pattern_bg_36, R.drawable.pattern_bg_37, R.drawable.pattern_bg_38, R.drawable.pattern_bg_39, R.drawable.pattern_bg_40,
            R.drawable.pattern_bg_41, R.drawable.pattern_bg_42, R.drawable.pattern_bg_43, R.drawable.pattern_bg_44, R.drawable.pattern_bg_45,
            R.drawable.pattern_bg_46, R.drawable.pattern_bg_47, R.drawable.pattern_bg_48, R.drawable.pattern_bg_49, R.drawable.pattern_bg_50,
            R.drawable.pattern_bg_51, R.drawable.pattern_bg_52, R.drawable.pattern_bg_53, R.drawable.pattern_bg_54, R.drawable.pattern_bg_55,
            R.drawable.pattern_bg_56, R.drawable.pattern_bg_57, R.drawable.pattern_bg_58, R.drawable.pattern_bg_59, R.drawable.pattern_bg_60,
            R.drawable.pattern_bg_61, R.drawable.pattern_bg_62, R.drawable.pattern_bg_63, R.drawable.pattern_bg_64, R.drawable.pattern_bg_65,
            R.drawable.pattern_bg_66, R.drawable.pattern_bg_67, R.drawable.pattern_bg_68, R.drawable.pattern_bg_69, R.drawable.pattern_bg_70,
            R.drawable.pattern_bg_71, R.drawable.pattern_bg_72, R.drawable.pattern_bg_73, R.drawable.pattern_bg_74, R.drawable.pattern_bg_75,
            R.drawable.pattern_bg_76, R.drawable.pattern_bg_77, R.drawable.pattern_bg_78, R.drawable.pattern_bg_79, R.drawable.pattern_bg_80,
            R.drawable.pattern_bg_81, R.drawable.pattern_bg_82, R.drawable.pattern_bg_83, R.drawable.pattern_bg_84, R.drawable.pattern_bg_85};

    public PatternAdapter(MainActivity activity) {
        super(activity, PATTERNS);
    }

    @Override
    public void pick(int position) {
        // The pattern is decoded anew on every tap; decodeResource scales the bitmap for the
        // screen density, which sets the tile's size in pixels.
        BitmapDrawable tile = new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), PATTERNS[position]));
        // REPEAT on both axes tiles the bitmap at that size across the background instead of
        // stretching one copy over the view.
        tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The image drawable is cleared so the tiled background is not covered by an old image.
        MainActivity.mainImageView.setImageDrawable(null);
        MainActivity.mainImageView.setBackground(tile);
    }
}
