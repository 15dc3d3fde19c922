/*
 * Robolectric tests for SingleImageTextActivity and MultiImageTextActivity, which turn a typed
 * word and picked photos into a sticker on MainActivity's static stickerView. setUp builds the
 * editor and records how many stickers it holds, so each test can count what it added.
 * Photos.photo makes a PNG reachable at a content Uri, and Photos.pick answers the activity's last
 * picker request with it. idle drains the main looper so that posted work runs before the next
 * check.
 */
package com.fenrania.texto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrania.texto.Photos;
import com.fenrania.texto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageTextTest {
    private int before;

    @Before
    public void openEditor() {
        Robolectric.buildActivity(MainActivity.class).setup();
        before = MainActivity.stickerView.stickers.size();
    }

    @Test
    public void singleTextCutsPhotoToSticker() throws Exception {
        SingleImageTextActivity a = Robolectric.setupActivity(SingleImageTextActivity.class);
        a.findViewById(R.id.inputKet).performClick();
        type(a.inputDialog, "Hello");
        TextView text = a.findViewById(R.id.textView);
        assertEquals("Hello", text.getText().toString());

        a.findViewById(R.id.btn_font).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fontLayout).getVisibility());
        idle();
        Gallery fonts = a.findViewById(R.id.fontGallery);
        fonts.performItemClick(fonts.getChildAt(0), 2, 2);
        // Robolectric records the asset path a typeface came from as its family name, so font 2 is
        // identified by that path.
        assertEquals(a.fontAssetPaths[2],
                shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        SeekBar size = a.findViewById(R.id.seekBar);
        size.setProgress(29);
        // Progress 29 is expected to give text size 30. onStopTrackingTouch is called by hand
        // because setProgress does not end a drag.
        a.onStopTrackingTouch(size);
        assertEquals(30f, text.getTextSize(), 0.01f);

        a.findViewById(R.id.btn_gallery).performClick();
        Photos.pick(a, Photos.photo(200, 100));
        ImageView photo = a.findViewById(R.id.image);
        // The 200 x 100 photo is expected to be scaled to the screen width.
        assertEquals(a.screenWidth, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        // Dragging from (10, 10) to (40, 30) should move the image matrix 30 along x.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 30, 0));
        float[] m = new float[9];
        photo.getImageMatrix().getValues(m);
        assertEquals(30f, m[Matrix.MTRANS_X], 0.01f);

        idle();
        // Done adds one sticker the size of previewBitmap and finishes the activity.
        a.findViewById(R.id.btn_done).performClick();
        idle();
        assertEquals(before + 1, MainActivity.stickerView.stickers.size());
        Bitmap cut = sticker(before);
        assertEquals(a.previewBitmap.getWidth(), cut.getWidth());
        assertEquals(a.previewBitmap.getHeight(), cut.getHeight());
        assertTrue(a.isFinishing());
    }

    @Test
    public void singleTextAsksForWordAndTellsWhenTempFileFails() throws Exception {
        SingleImageTextActivity a = Robolectric.setupActivity(SingleImageTextActivity.class);
        a.findViewById(R.id.btn_gallery).performClick();
        Photos.pick(a, Photos.photo(200, 100));
        // Done with no word shows a toast, does not finish and adds nothing.
        a.findViewById(R.id.btn_done).performClick();
        assertEquals("Please enter any word!!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(before, MainActivity.stickerView.stickers.size());

        // With destination turned into a directory, the save that follows typing fails and shows a
        // toast.
        assertTrue(a.destination.delete() && a.destination.mkdir());
        a.findViewById(R.id.inputKet).performClick();
        type(a.inputDialog, "Hello");
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrNonLetterWordToastsAndCancelCloses() {
        MultiImageTextActivity a = Robolectric.setupActivity(MultiImageTextActivity.class);
        // An empty word and a word starting with a digit each show a toast, two in all, and the
        // dialog stays open. Cancel then finishes the activity.
        type(a.editDialog, "");
        assertEquals("Please enter any word!!", ShadowToast.getTextOfLatestToast());
        type(a.editDialog, "1ab");
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(a.editDialog.isShowing());
        a.editDialog.findViewById(R.id.btn_edittext_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void twoLettersMakeOneSticker() throws Exception {
        MultiImageTextActivity a = Robolectric.setupActivity(MultiImageTextActivity.class);
        // Each letter shows its own frame resource. The sticker is added only after the last
        // letter's photo, so the count is before after the first Done and before + 1 after the
        // second.
        type(a.editDialog, "ab");
        assertFalse(a.editDialog.isShowing());
        int[] letters = {R.drawable.a, R.drawable.b};
        for (int i = 0; i < 2; i++) {
            View frame = a.findViewById(R.id.frame);
            assertEquals(letters[i], shadowOf(((BitmapDrawable) frame.getBackground()).getBitmap()).getCreatedFromResId());
            Photos.pick(a, Photos.photo(120, 80));
            idle();
            a.findViewById(R.id.btn_done).performClick();
            idle();
            assertEquals(before + i, MainActivity.stickerView.stickers.size());
        }
        // The sticker for the two-letter word is expected to be three screen widths wide.
        assertEquals(3 * a.screenWidth, sticker(before).getWidth());
        assertTrue(a.isFinishing());
    }

    private static void type(Dialog dialog, String word) {
        ((EditText) dialog.findViewById(R.id.editText)).setText(word);
        dialog.findViewById(R.id.btn_edittext_done).performClick();
    }

    private static Bitmap sticker(int i) {
        // The cast holds only for stickers whose drawable is a BitmapDrawable.
        return ((BitmapDrawable) MainActivity.stickerView.stickers.get(i).drawable).getBitmap();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
