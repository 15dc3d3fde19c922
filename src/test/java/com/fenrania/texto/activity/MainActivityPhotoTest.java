/*
 * Drives MainActivity's photo background under Robolectric. Each test loads a generated photo
 * through the background-image button, then works the pan and zoom gestures, the blur slider, the
 * rotate and flip buttons or the filter list, tries the tools with no photo at all, or checks
 * saving. Results are read through MainActivity's static fields such as currentBitmap and
 * imageBgView, so state held in them outlives a single test unless it is reset. The click and
 * pickPhoto helpers idle the main looper after each action so posted work has run before any
 * assertion, and touch builds multi-pointer MotionEvents from coordinate pairs.
 */
package com.fenrania.texto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.Photos;
import com.fenrania.texto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPhotoTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // currentBitmap is static, so a photo left by an earlier test would otherwise survive into
        // this one and break the tests that expect none.
        MainActivity.currentBitmap = null;
        // setup() takes the activity through create, start and resume, so its views exist and are
        // attached before any click.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void backgroundPhotoIsScaledShownPannedAndZoomed() throws IOException {
        // Screen height 470: 1420 / 470 = 3.02, sampled down by 2.
        pickPhoto(1420, 800);
        Bitmap photo = MainActivity.currentBitmap;
        // Both sides shrink by the same factor, so 800 becomes 400 just as 1420 becomes 710.
        assertEquals(710, photo.getWidth());
        assertEquals(400, photo.getHeight());
        View bg = MainActivity.imageBgView;
        // The shown drawable wraps the very bitmap held in currentBitmap.
        assertSame(photo, shown());
        assertEquals(View.VISIBLE, bg.getVisibility());
        // Dragging one finger from (10, 10) to (40, 30) should move the image by the difference,
        // 30 across and 20 down.
        touch(bg, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bg, MotionEvent.ACTION_MOVE, 40, 30);
        touch(bg, MotionEvent.ACTION_UP, 40, 30);
        // The translation entries of the view's image matrix record the drag.
        assertEquals(30f, imageMatrix()[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, imageMatrix()[Matrix.MTRANS_Y], 0.01f);
        // A second finger goes down 20 pixels right of the first and then moves to 40 pixels away,
        // so the spread doubles and the expected scale is 40 / 20 = 2.
        touch(bg, MotionEvent.ACTION_DOWN, 100, 100);
        // Shifting 1 left by 8 puts pointer index 1 into the action's pointer-index bits, marking
        // the second pointer as the one going down.
        touch(bg, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 100, 120, 100);
        touch(bg, MotionEvent.ACTION_MOVE, 100, 100, 140, 100);
        assertEquals(2f, imageMatrix()[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void seekBarReleaseShowsBlurredCopy() throws IOException {
        pickPhoto(60, 40);
        Bitmap photo = MainActivity.currentBitmap;
        // A corner pixel of the untouched photo is kept to compare against after blurring.
        int corner = photo.getPixel(0, 0);
        click(R.id.btn_blur);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blur_layout).getVisibility());

        // AsyncTask work now runs inline on the calling thread, so any such work the slider
        // release starts has finished before idle() delivers its results on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SeekBar seekBar = activity.findViewById(R.id.seekbar_blur);
        // Touching a quarter of the way along picks a point inside the bar rather than at either
        // end.
        float x = seekBar.getWidth() / 4f;
        // A full down, move, up sequence is sent so the bar sees a finished drag and reports that
        // tracking stopped.
        touch(seekBar, MotionEvent.ACTION_DOWN, x, 5);
        touch(seekBar, MotionEvent.ACTION_MOVE, x, 5);
        touch(seekBar, MotionEvent.ACTION_UP, x, 5);
        idle();
        // The shown corner changes while currentBitmap keeps the same object and the same pixel,
        // so the blur is drawn into a separate bitmap.
        assertNotEquals(corner, shown().getPixel(0, 0));
        assertSame(photo, MainActivity.currentBitmap);
        assertEquals(corner, photo.getPixel(0, 0));
    }

    @Test
    public void rotateAndFlipTransformPhoto() throws IOException {
        pickPhoto(60, 40);
        click(R.id.btn_rotation);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.roatationLayout).getVisibility());
        // A 90 degree turn swaps the sides: 60 x 40 becomes 40 x 60.
        click(R.id.btn_rotate_90);
        Bitmap rotated = MainActivity.currentBitmap;
        assertEquals(40, rotated.getWidth());
        assertEquals(60, rotated.getHeight());
        assertSame(rotated, shown());
        // Each flip must build a new bitmap from the previous one: flip left negates the x scale
        // (-1, 1), and flip right negates the y scale (1, -1), chained from the left-flipped
        // result.
        click(R.id.btn_flip_left);
        Bitmap left = assertMirrored(rotated, -1, 1);
        click(R.id.btn_flip_right);
        assertMirrored(left, 1, -1);
    }

    @Test
    public void filterChangesShownPixels() throws IOException {
        pickPhoto(60, 40);
        click(R.id.btn_filter1);
        RecyclerView filters = activity.findViewById(R.id.filter_recycler);
        assertEquals(View.VISIBLE, filters.getVisibility());
        // The list's first child can be clicked directly because click() idled, letting the
        // RecyclerView lay out its items.
        filters.getChildAt(0).performClick();
        // The shown corner must differ from currentBitmap's corner, so the filter output is
        // displayed apart from the stored bitmap.
        assertNotEquals(MainActivity.currentBitmap.getPixel(0, 0), shown().getPixel(0, 0));
    }

    @Test
    public void photoToolsWithoutPhotoAskForOne() {
        // With invalid image data disallowed, the shadow BitmapFactory returns null for bytes it
        // can't decode, so the text stream below fails to load as an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Uri notAnImage = Uri.parse("content://media/external/file/1");
        // The text bytes are registered as the content behind the Uri, so the content resolver can
        // open it.
        shadowOf(activity.getContentResolver()).registerInputStream(notAnImage, new ByteArrayInputStream("text".getBytes()));
        click(R.id.btn_bg_image);
        Photos.pick(activity, notAnImage);
        assertNull(MainActivity.currentBitmap);
        assertEquals("please select image first !", ShadowToast.getTextOfLatestToast());
        int[] tools = {R.id.btn_blur, R.id.btn_rotation, R.id.btn_filter1};
        for (int i = 0; i < tools.length; i++) {
            click(tools[i]);
            // The failed pick made the first toast, so after tool i there are i + 2 toasts: each
            // refused tool adds exactly one.
            assertEquals(i + 2, ShadowToast.shownToastCount());
            assertEquals("please select image first !", ShadowToast.getTextOfLatestToast());
        }
        // No tool panel opened while refusing.
        assertEquals(View.GONE, activity.findViewById(R.id.blur_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.roatationLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.filter_recycler).getVisibility());
    }

    @Test
    public void saveWritesCanvasAndOpensShare() throws IOException {
        // Saving needs mounted external storage; the Texto folder under it is where the saved file
        // is expected.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Texto");
        click(R.id.btn_save);
        // Save starts ShareActivity with the saved file's path in the ImageUri extra.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("ImageUri"));
        assertEquals(dir, file.getParentFile());
        // ImageIO decodes the written file on the host JVM, confirming real image bytes sized like
        // the canvas layout.
        BufferedImage image = ImageIO.read(file);
        assertEquals(MainActivity.mainLayout.getWidth(), image.getWidth());
        assertEquals(MainActivity.mainLayout.getHeight(), image.getHeight());
        assertEquals("Image save at " + file.getPath() + ".", ShadowToast.getTextOfLatestToast());
        // The saved path has been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        // A successful save leaves sticker controls hidden and finishes the editor.
        assertTrue(MainActivity.stickerView.hideControls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveThatCannotWriteStaysInEditor() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Texto");
        // A plain file named Texto takes the folder's place, so the folder can't be created and
        // writing the image fails.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        click(R.id.btn_save);
        // On failure no screen opens, sticker controls stay visible and the editor stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.stickerView.hideControls);
        assertFalse(activity.isFinishing());
    }

    /**
     * Presses the background-image button before handing the generated photo to Photos.pick, then
     * idles the main looper so work posted by the load has run.
     */
    private void pickPhoto(int w, int h) throws IOException {
        click(R.id.btn_bg_image);
        Photos.pick(activity, Photos.photo(w, h));
        idle();
    }

    /**
     * Idling after each click lets work posted by the click complete before the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the bitmap inside imageBgView's drawable; a drawable of another type fails the cast.
     */
    private static Bitmap shown() {
        return ((BitmapDrawable) MainActivity.imageBgView.getDrawable()).getBitmap();
    }

    /**
     * Checks that currentBitmap was made from the given bitmap with a matrix of scales sx and sy,
     * kept its width and is the shown bitmap; it is returned so the next flip can chain from it.
     */
    private static Bitmap assertMirrored(Bitmap from, float sx, float sy) {
        Bitmap b = MainActivity.currentBitmap;
        // Legacy graphics leave matrix-made pixels blank; the matrix is what is real.
        ShadowBitmap made = shadowOf(b);
        assertSame(from, made.getCreatedFromBitmap());
        float[] v = new float[9];
        made.getCreatedFromMatrix().getValues(v);
        assertEquals(sx, v[Matrix.MSCALE_X], 0f);
        assertEquals(sy, v[Matrix.MSCALE_Y], 0f);
        // A mirror keeps the width, unlike the 90 degree turn.
        assertEquals(from.getWidth(), b.getWidth());
        assertSame(b, shown());
        return b;
    }

    /**
     * Copies the nine entries of imageBgView's image matrix so callers can index them with Matrix
     * constants.
     */
    private static float[] imageMatrix() {
        float[] v = new float[9];
        MainActivity.imageBgView.getImageMatrix().getValues(v);
        return v;
    }

    /**
     * Builds one MotionEvent with a pointer per (x, y) pair in xy, ids 0, 1 and so on in order,
     * and dispatches it straight to the view; an odd trailing value is dropped by the integer
     * halving.
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Down time, event time, meta and button state, device, edge flags, source and flags are
        // zero and both precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
