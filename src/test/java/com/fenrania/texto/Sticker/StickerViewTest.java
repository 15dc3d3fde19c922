/*
 * Robolectric tests of the editor's sticker layer, reached through MainActivity's static
 * stickerView. setUp builds the activity and drains the main looper so the view has a size.
 * added() puts a sticker in through MainActivity.addSticker and drains the looper again before
 * reading it back. The tests send made-up touches with dispatchTouchEvent at points read from the
 * sticker's own corner and center, so the expected values follow the sticker and the screen rather
 * than fixed pixels.
 */
package com.fenrania.texto.Sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import texto.app.editor.sticker.StickerItem;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private MainActivity main;
    private StickerView view;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        view = MainActivity.stickerView;
        // The centring and corner checks below need a laid-out view; a zero size would put every
        // computed point at the origin.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the position matter
        // to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(float[] from, float x, float y) {
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Sends down and up at one point, d pixels left of and above p. With d = 0 the tap lands
     * exactly on a corner, where an icon is centred.
     */
    private void tap(float[] p, float d) {
        touch(MotionEvent.ACTION_DOWN, p[0] - d, p[1] - d);
        touch(MotionEvent.ACTION_UP, p[0] - d, p[1] - d);
    }

    private StickerItem added() {
        MainActivity.addSticker(ContextCompat.getDrawable(main, R.drawable.sticker1));
        shadowOf(Looper.getMainLooper()).idle();
        return view.stickers.get(0);
    }

    @Test
    public void pickedStickerLandsCentred() {
        // The sticker button shows the list. The looper is drained so the RecyclerView lays out
        // its children before child 0 is clicked.
        main.findViewById(R.id.btn_sticker).performClick();
        RecyclerView list = main.findViewById(R.id.sticker_recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.stickers.size());
        float[] c = view.stickers.get(0).center();
        // Half a pixel of slack allows for rounding when the sticker is centred.
        assertEquals(view.getWidth() / 2f, c[0], 0.5f);
        assertEquals(view.getHeight() / 2f, c[1], 0.5f);
    }

    @Test
    public void dragScaleTurnFlipDelete() {
        StickerItem s = added();
        float[] c = s.center();
        // A drag that starts at the centre, away from the icons, moves the sticker, and the centre
        // should follow the finger exactly.
        drag(c, c[0] + 30, c[1] + 20);
        float[] moved = s.center();
        assertEquals(c[0] + 30, moved[0], 0.01f);
        assertEquals(c[1] + 20, moved[1], 0.01f);

        // The test drives the icon at corner 3 as the scale-and-turn handle.
        float[] p = s.corner(3);
        // mapRadius(1) gives the matrix's overall scale, which the factor-of-two check below
        // compares against.
        float scale = s.matrix.mapRadius(1);
        // twice as far from the centre, a quarter turn on
        float x = moved[0] - 2 * (p[1] - moved[1]);
        float y = moved[1] + 2 * (p[0] - moved[0]);
        drag(p, x, y);
        // Scaling and turning about the centre should leave the dragged corner under the finger.
        assertEquals(x, s.corner(3)[0], 0.5f);
        assertEquals(y, s.corner(3)[1], 0.5f);
        assertEquals(2 * scale, s.matrix.mapRadius(1), 0.01f);

        float[] v = new float[9];
        // Tapping the corner-1 icon mirrors the sticker, which shows as a negative determinant of
        // the matrix's 2x2 part, the same test StickerItem.corner uses.
        tap(s.corner(1), 0);
        s.matrix.getValues(v);
        assertTrue(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0);

        // After the flip, corner(0) still returns the on-screen left top, so this tap still
        // reaches the delete icon there.
        tap(s.corner(0), 0);
        assertTrue(view.stickers.isEmpty());
    }

    @Test
    public void saveHidesIcons() {
        StickerItem s = added();
        // Save sets hideControls before anything is tapped.
        main.findViewById(R.id.btn_save).performClick();
        assertTrue(view.hideControls);
        // on the close icon, just off the sticker
        tap(s.corner(0), 8);
        // The count staying at one shows that the hidden close icon no longer deletes.
        assertEquals(1, view.stickers.size());
    }
}
