/*
 * Follows an added photo from MainActivity through ShapeActivity and back onto the editor's
 * sticker view, and checks that ShareActivity shows a saved image and sends it on. The first test
 * passes the Intent MainActivity started straight into a new ShapeActivity and reads the result
 * through MainActivity's static stickerView, so both activities are alive at once.
 */
package com.fenrania.texto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.fenrania.texto.Photos;
import com.fenrania.texto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import texto.app.editor.sticker.StickerItem;

@RunWith(RobolectricTestRunner.class)
public class ShapeShareTest {

    @Test
    public void addedPhotoIsCutAndLandsAsSticker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling first lets work posted during setup run before the add-photo click.
        shadowOf(Looper.getMainLooper()).idle();
        Uri photo = Photos.photo(300, 200);
        main.findViewById(R.id.btn_add_photo).performClick();
        Photos.pick(main, photo);
        // Picking for the add-photo button opens ShapeActivity with the photo's Uri, as a string,
        // in ImageUri.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShapeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(photo.toString(), intent.getStringExtra("ImageUri"));

        ShapeActivity shape = Robolectric.buildActivity(ShapeActivity.class, intent).setup().get();
        // The cut keeps the 300 by 200 photo's 1.5 ratio within 0.02.
        assertEquals(1.5f, shape.cut.getWidth() / (float) shape.cut.getHeight(), 0.02f);
        shape.findViewById(R.id.btn_done).performClick();
        // After Done and idling, exactly one sticker sized like the cut sits on the editor and
        // ShapeActivity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        List<StickerItem> stickers = MainActivity.stickerView.stickers;
        assertEquals(1, stickers.size());
        assertEquals(shape.cut.getWidth(), stickers.get(0).getWidth());
        assertEquals(shape.cut.getHeight(), stickers.get(0).getHeight());
        assertTrue(shape.isFinishing());
    }

    @Test
    public void shareShowsSavedImageAndSendsIt() throws Exception {
        // A real 40 x 30 JPEG is written under Texto so ShareActivity has a file to decode from
        // the path in ImageUri.
        File file = new File(Environment.getExternalStorageDirectory(), "Texto/saved.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("ImageUri", file.getAbsolutePath())).setup().get();
        ImageView image = share.findViewById(R.id.image);
        assertEquals("profile", image.getTransitionName());
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        share.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenrania.texto.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/saved.jpg"));
    }
}
