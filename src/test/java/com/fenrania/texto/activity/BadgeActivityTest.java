/*
 * Robolectric tests for BadgeActivity, opened the way MainActivity's badge button starts it: setUp
 * clicks the button, takes the started intent from the shadow and builds the activity with that
 * intent. The preview is checked through BadgeActivity's static fields. Its background must be
 * tintedDrawable, which wraps stickerBitmap under a LightingColorFilter whose multiply and add
 * colours are both the chosen colour. pick switches between the badge list and the colour list,
 * which are shown one at a time, and then clicks an item by adapter position.
 */
package com.fenrania.texto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BadgeActivityTest {
    private BadgeActivity badge;

    @Before
    public void openFromEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_badge).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The test fails here if the button starts any other activity.
        assertEquals(BadgeActivity.class.getName(), intent.getComponent().getClassName());
        badge = Robolectric.buildActivity(BadgeActivity.class, intent).setup().get();
    }

    @Test
    public void tintsPicksAndAddsBadge() {
        // On opening, the first badge is shown in the default colour, and the preview is a square
        // half the screen width on each side.
        assertPreview(R.drawable.sticker1, 0xff424852);
        ViewGroup.LayoutParams p = badge.findViewById(R.id.mainLayout).getLayoutParams();
        int half = badge.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(half, p.width);
        assertEquals(half, p.height);

        // Badge 1 changes the bitmap but keeps the colour; colour 2 then changes the tint but
        // keeps the bitmap.
        pick(R.id.btn_badge, R.id.badge_recycler, R.id.color_recycler, 1);
        assertPreview(R.drawable.sticker2, 0xff424852);
        pick(R.id.btn_color, R.id.color_recycler, R.id.badge_recycler, 2);
        assertPreview(R.drawable.sticker2, Color.parseColor("#f2d4b6"));

        int before = MainActivity.stickerView.stickers.size();
        badge.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, MainActivity.stickerView.stickers.size());
        // Done gives MainActivity the same drawable object that the preview shows, then finishes.
        assertSame(BadgeActivity.tintedDrawable, MainActivity.stickerView.stickers.get(before).drawable);
        assertTrue(badge.isFinishing());
    }

    @Test
    public void backClosesWithoutSticker() {
        int before = MainActivity.stickerView.stickers.size();
        // Back finishes with the sticker count unchanged.
        badge.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(badge.isFinishing());
        assertEquals(before, MainActivity.stickerView.stickers.size());
    }

    private void pick(int button, int shown, int hidden, int position) {
        badge.findViewById(button).performClick();
        // The looper is drained so the list lays out; findViewHolderForAdapterPosition returns
        // null for an item that is not laid out, and the click would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = badge.findViewById(shown);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, badge.findViewById(hidden).getVisibility());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void assertPreview(int resId, int color) {
        BitmapDrawable d = (BitmapDrawable) BadgeActivity.previewImage.getBackground();
        assertSame(BadgeActivity.tintedDrawable, d);
        assertSame(BadgeActivity.stickerBitmap, d.getBitmap());
        assertEquals(resId, shadowOf(d.getBitmap()).getCreatedFromResId());
        LightingColorFilter f = (LightingColorFilter) d.getColorFilter();
        // The filter's multiply and add colours are both expected to be the chosen colour.
        assertEquals(color, f.getColorMultiply());
        assertEquals(color, f.getColorAdd());
    }
}
