/*
 * Exercises MainActivity's non-photo controls under Robolectric: colour, gradient and pattern
 * fills, canvas ratios, the exit dialog on back, the fading help image and the buttons that open
 * other screens. The tap helper optionally loads a photo, opens a list by its button and clicks
 * one item, so the fill tests can check that a fill takes the photo's place. Results are read
 * through MainActivity's static views, and setUp clears the static currentBitmap so no earlier
 * photo leaks in.
 */
package com.fenrania.texto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.Photos;
import com.fenrania.texto.R;
import com.fenrania.texto.Text.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity a;

    @Before
    public void setUp() {
        MainActivity.currentBitmap = null;
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows a picked photo, opens the list by its button and taps item i. */
    private View tap(int button, int list, int i, boolean photo) throws Exception {
        // With photo set, a 40 x 30 photo is loaded first and must be visible, so the later canvas
        // check proves the fill replaced it.
        if (photo) {
            a.findViewById(R.id.btn_bg_image).performClick();
            Photos.pick(a, Photos.photo(40, 30));
            assertEquals(View.VISIBLE, MainActivity.imageBgView.getVisibility());
        }
        a.findViewById(button).performClick();
        RecyclerView recycler = a.findViewById(list);
        assertEquals(View.VISIBLE, recycler.getVisibility());
        // Idling lets the RecyclerView lay out; before that the holder for position i may be
        // absent and the lookup would return null.
        idle();
        View item = recycler.findViewHolderForAdapterPosition(i).itemView;
        item.performClick();
        idle();
        return item;
    }

    /**
     * A fill must hide the background photo and clear the main image, leaving the fill as the main
     * image view's background, which is returned.
     */
    private Drawable canvas() {
        assertEquals(View.GONE, MainActivity.imageBgView.getVisibility());
        assertNull(MainActivity.mainImageView.getDrawable());
        return MainActivity.mainImageView.getBackground();
    }

    @Test
    public void colourFillsCanvas() throws Exception {
        tap(R.id.btn_color, R.id.color_recycler, 2, true);
        String[] colors = a.getResources().getStringArray(R.array.colorArray);
        // Position 2 is coloured from entry 2 of colorArray.
        assertEquals(Color.parseColor(colors[2]), ((ColorDrawable) canvas()).getColor());
    }

    @Test
    public void gradientFillsCanvas() throws Exception {
        tap(R.id.btn_gradient, R.id.gradient_recycler, 2, true);
        // Position 2 pairs with the third gradient resource.
        assertEquals(R.drawable.color_gradient_3, shadowOf(canvas()).getCreatedFromResId());
    }

    @Test
    public void patternTilesCanvas() throws Exception {
        tap(R.id.btn_pattern, R.id.pattern_recycler, 2, true);
        BitmapDrawable tile = (BitmapDrawable) canvas();
        // A pattern repeats on both axes rather than stretching, and position 2 uses the third
        // pattern resource.
        assertEquals(Shader.TileMode.REPEAT, tile.getTileModeX());
        assertEquals(Shader.TileMode.REPEAT, tile.getTileModeY());
        assertEquals(R.drawable.pattern_bg_3, shadowOf(tile.getBitmap()).getCreatedFromResId());
    }

    @Test
    public void ratioResizesCanvasCentred() throws Exception {
        for (int i = 1; i <= 2; i++) {
            // Each ratio item's label reads width:height, so a label a:b gives w = a and h = b.
            String[] label = ((TextView) tap(R.id.btn_ratio, R.id.radio_recycler, i, false)).getText().toString().split(":");
            int w = Integer.parseInt(label[0]), h = Integer.parseInt(label[1]);
            RelativeLayout canvas = MainActivity.mainLayout;
            View parent = (View) canvas.getParent();
            // The canvas keeps the label's ratio within 0.01 and fills the parent on one axis
            // without overflowing the other.
            assertEquals((float) w / h, (float) canvas.getWidth() / canvas.getHeight(), 0.01f);
            assertTrue(canvas.getWidth() == parent.getWidth() && canvas.getHeight() <= parent.getHeight()
                    || canvas.getHeight() == parent.getHeight() && canvas.getWidth() <= parent.getWidth());
            // Centred within a pixel: for a parent 480 wide and a canvas 400 wide, left is 40 and
            // right is 440, leaving 40 on each side.
            assertEquals(parent.getWidth() - canvas.getRight(), canvas.getLeft(), 1);
            assertEquals(parent.getHeight() - canvas.getBottom(), canvas.getTop(), 1);
        }
    }

    @Test
    public void backAsksBeforeExit() {
        a.onBackPressed();
        Dialog first = MainActivity.exitDialog;
        // A second back press replaces the static exitDialog, and only the newer dialog is showing
        // afterwards.
        a.onBackPressed();
        assertFalse(first.isShowing());
        assertTrue(MainActivity.exitDialog.isShowing());
        // No closes the dialog and keeps the activity; yes closes it and finishes the activity.
        MainActivity.exitDialog.findViewById(R.id.btn_no).performClick();
        assertFalse(MainActivity.exitDialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        MainActivity.exitDialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(MainActivity.exitDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpFadesAndHidesAfterOneAndAHalfSeconds() {
        ShadowChoreographer.setPaused(true); // frames would advance the clock
        // Only create() runs, so the help image and its fade are checked as onCreate leaves them,
        // on a fresh instance.
        View help = Robolectric.buildActivity(MainActivity.class).create().get().findViewById(R.id.imageHelp1);
        assertTrue(help.getAnimation() instanceof AlphaAnimation);
        // At 1499 ms the help is still visible; one more millisecond, reaching 1500, hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertEquals(View.VISIBLE, help.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, help.getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        int[] buttons = {R.id.btn_badge, R.id.btn_font, R.id.btn_singleimagetext, R.id.btn_multiimagetext};
        // screens pairs with buttons by index.
        Class<?>[] screens = {BadgeActivity.class, TextActivity.class, MultiImageTextActivity.class, SingleImageTextActivity.class};
        ShadowActivity shadow = shadowOf(a);
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            // Each click starts its screen for a result with request code 1; reading the next
            // started activity also removes it, so every loop step sees only its own click.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(1, started.requestCode);
        }
    }
}
