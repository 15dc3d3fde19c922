/*
 * Robolectric tests for TextActivity's tabs (text entry, font, colour, style, background and
 * design presets) and for how Done and Cancel hand a rendered sticker to MainActivity's static
 * stickerView. Each test calls open() to build a new activity and take its static mainText, then
 * acts through small helpers that click views, pick gallery items, move seek bars or type into the
 * edit dialog. The checks read per-character colours from ForegroundColorSpans, shaders and
 * filters from the paint, and background resource ids through Robolectric shadows.
 */
package com.fenrania.texto.Text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private TextActivity a;
    private TextView t;

    /**
     * t is read after setup, so it is whatever the static field holds for the activity just built.
     */
    private void open() {
        a = Robolectric.buildActivity(TextActivity.class).setup().get();
        t = TextActivity.mainText;
    }

    private int bgRes() {
        // Robolectric records the resource id a drawable was loaded from; the tests compare it
        // with presetBgIds.
        return shadowOf(a.textContainer.getBackground()).getCreatedFromResId();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private void pick(int galleryId, int pos) {
        AdapterView<?> g = a.findViewById(galleryId);
        // performItemClick needs a view, so the adapter makes a new one for pos, and pos also
        // serves as the row id. This fires the gallery's item listener without any scrolling or
        // layout.
        g.performItemClick(g.getAdapter().getView(pos, null, g), pos, pos);
    }

    /**
     * Setting progress from code still calls the bar's change listener, with fromUser false.
     */
    private void seek(int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    /**
     * Opens the edit dialog through its tab button and fills its EditText. The caller decides
     * whether to press done or cancel.
     */
    private Dialog type(String text) {
        click(R.id.btn_inputKet_layout);
        a.editText.setText(text);
        return a.editDialog;
    }

    /**
     * Collects the colour of the first ForegroundColorSpan over each character. A character with
     * no span makes [0] throw, and the cast fails if the text is not Spanned.
     */
    private static int[] spans(TextView t) {
        Spanned s = (Spanned) t.getText();
        int[] c = new int[s.length()];
        for (int i = 0; i < c.length; i++)
            c[i] = s.getSpans(i, i + 1, ForegroundColorSpan.class)[0].getForegroundColor();
        return c;
    }

    /**
     * Gives the expected colours when a preset repeats over the text: characters cycle through the
     * array's first four entries, so len 5 gives p0, p1, p2, p3, p0.
     */
    private int[] preset(int arrayId, int len) {
        String[] p = a.getResources().getStringArray(arrayId);
        int[] c = new int[len];
        for (int i = 0; i < len; i++) c[i] = Color.parseColor(p[i % 4]);
        return c;
    }

    /**
     * The expected typeface is built from the activity's own fontFamilies asset path at index i.
     */
    private Typeface font(int i) {
        return Typeface.createFromAsset(a.getAssets(), a.fontFamilies[i]);
    }

    @Test
    public void textEntryDoneSetsBothViewsCancelKeepsText() {
        open();
        Dialog d = type("Hello");
        // Done closes the dialog and copies the word to both the text and its preview; Cancel
        // below also closes the dialog but keeps the earlier word.
        d.findViewById(R.id.btn_edittext_done).performClick();
        assertFalse(d.isShowing());
        assertEquals("Hello", t.getText().toString());
        assertEquals("Hello", a.demoText.getText().toString());
        d = type("Other");
        d.findViewById(R.id.btn_edittext_cancel).performClick();
        assertFalse(d.isShowing());
        assertEquals("Hello", t.getText().toString());
    }

    @Test
    public void fontTab() {
        open();
        click(R.id.btn_font_layout);
        pick(R.id.fontGallery, 3);
        assertEquals(font(3), t.getTypeface());
        assertEquals(font(3), a.demoText.getTypeface());
        // Bold, italic and bold italic each replace the typeface style rather than adding to it.
        click(R.id.btn_boldfont);
        assertEquals(Typeface.BOLD, t.getTypeface().getStyle());
        click(R.id.btn_italicfont);
        assertEquals(Typeface.ITALIC, t.getTypeface().getStyle());
        click(R.id.btn_bolditalicfont);
        assertEquals(Typeface.BOLD_ITALIC, t.getTypeface().getStyle());
        click(R.id.btn_underlinefont);
        assertTrue((t.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Strike-through replaces underline, and normal clears both while keeping anti-aliasing
        // on.
        click(R.id.btn_strikefont);
        assertTrue((t.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(0, t.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        click(R.id.btn_normalfont);
        assertEquals(0, t.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertTrue((t.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        assertEquals(Typeface.NORMAL, t.getTypeface().getStyle());
        seek(R.id.seekBar, 50);
        // The size bar's progress is taken as sp, so at density 1 and font scale 1, progress 50
        // gives 50 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50, a.getResources().getDisplayMetrics());
        assertEquals(px, t.getTextSize(), 0.01f);
    }

    @Test
    public void colourTab() {
        open();
        type("Hello").findViewById(R.id.btn_edittext_done).performClick();
        click(R.id.btn_textColor_layout);
        click(R.id.btn_color_advance);
        // Multicolour preset 2 over the five letters of Hello should follow preset_3, with indices
        // taken modulo four.
        pick(R.id.fontMultiColorGallery, 2);
        assertArrayEquals(preset(R.array.preset_3, 5), spans(t));
        // Gradient and texture picks set a shader on the paint; choosing a plain colour afterwards
        // clears it and gives every character that colour.
        pick(R.id.fontGradientGallery, 39);
        assertTrue(t.getPaint().getShader() instanceof LinearGradient);
        pick(R.id.shaderGallery, 4);
        assertTrue(t.getPaint().getShader() instanceof BitmapShader);
        click(R.id.btn_color_normal);
        pick(R.id.colorGallery, 8);
        assertNull(t.getPaint().getShader());
        int c = Color.parseColor(a.colorArray[8]);
        assertArrayEquals(new int[] {c, c, c, c, c}, spans(t));
        // Opacity is progress / 100, so 40 gives 0.4.
        seek(R.id.textOpacitySeekBar, 40);
        assertEquals(0.4f, t.getAlpha(), 0.001f);
    }

    @Test
    public void styleTab() {
        open();
        click(R.id.btn_textStyle_layout);
        click(R.id.btn_none);
        assertEquals(0, t.getShadowRadius(), 0);
        // After none sets the radius to 0, shadow turns it back on at radius 2.
        click(R.id.btn_shadow);
        assertEquals(2, t.getShadowRadius(), 0);
        pick(R.id.shadowcolorGallery, 8);
        assertEquals(Color.parseColor(a.colorArray[8]), t.getShadowColor());
        // One bar drives both offsets: progress 80 gives 6 pixels each way, and radius progress 37
        // gives 7.
        seek(R.id.shadwoXYSeekBar, 80);
        assertEquals(6, t.getShadowDx(), 0);
        assertEquals(6, t.getShadowDy(), 0);
        seek(R.id.shadowRadiosSeekBar, 37);
        assertEquals(7, t.getShadowRadius(), 0);
        click(R.id.btn_emboss);
        // Emboss sets its flag but leaves the paint's mask filter unset.
        assertTrue(a.embossEnabled);
        assertNull(t.getPaint().getMaskFilter());
    }

    @Test
    public void backgroundTab() {
        open();
        click(R.id.btn_textBg_layout);
        // In background mode, colour 8 becomes a ShapeDrawable painted with a LinearGradient
        // rather than a flat colour.
        pick(R.id.colorGalleryBg, 8);
        ShapeDrawable s = (ShapeDrawable) a.textContainer.getBackground();
        assertTrue(s.getPaint().getShader() instanceof LinearGradient);
        // Pattern 70 is tiled with REPEAT, while pattern 69 is loaded straight from its preset
        // resource id.
        pick(R.id.patternGallery, 70);
        BitmapDrawable b = (BitmapDrawable) a.textContainer.getBackground();
        assertEquals(Shader.TileMode.REPEAT, b.getTileModeX());
        pick(R.id.patternGallery, 69);
        assertEquals((int) a.presetBgIds[69], bgRes());
        seek(R.id.bgOpacitySeekBar, 40);
        assertEquals(0.4f, a.textContainer.getAlpha(), 0.001f);
        // Changing opacity, and after it padding, leaves the end y of the next gradient at 90.
        assertEquals(90f, bgGradientEnd(), 0f);
        seek(R.id.paddingSeekBar, 12);
        assertEquals(12, a.textContainer.getPaddingLeft());
        assertEquals(90f, bgGradientEnd(), 0f);
    }

    /** Picks a background gradient; it repeats every three text sizes (30 by default). */
    private float bgGradientEnd() {
        pick(R.id.colorGalleryBg, 8);
        Shader s = ((ShapeDrawable) a.textContainer.getBackground()).getPaint().getShader();
        // mY1 is the end y stored inside the LinearGradient; it is read by reflection because
        // there is no public getter.
        return ReflectionHelpers.getField(s, "mY1");
    }

    @Test
    public void designPresets() {
        open();
        // A newly opened activity starts from a preset: font 1, preset_8 colours over the default
        // text and the first preset background.
        assertEquals(font(1), t.getTypeface());
        assertArrayEquals(preset(R.array.preset_8, t.length()), spans(t));
        assertEquals((int) a.presetBgIds[0], bgRes());
        click(R.id.btn_preDesing_layout);
        pick(R.id.gridview_preDesignText, 12);
        assertEquals(font(2), t.getTypeface());
        assertTrue(t.getPaint().getShader() instanceof BitmapShader);
        // Preset 12 switches to font 2, textures the text and sets a flat colour background.
        assertEquals(Color.parseColor("#424852"), ((ColorDrawable) a.textContainer.getBackground()).getColor());
    }

    @Test
    public void doneAddsOneStickerCancelAddsNone() {
        // The editor is built first so that its static stickerView receives the sticker that Done
        // produces.
        Robolectric.buildActivity(MainActivity.class).setup();
        int before = MainActivity.stickerView.stickers.size();
        open();
        click(R.id.btn_done);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(before + 1, MainActivity.stickerView.stickers.size());
        BitmapDrawable d = (BitmapDrawable) MainActivity.stickerView.stickers.get(before).drawable;
        // The sticker bitmap is as wide as saveLayout.
        assertEquals(a.saveLayout.getWidth(), d.getBitmap().getWidth());
        open();
        // Turning the temp file into a directory makes the save fail. Done then shows a toast,
        // keeps the activity open and adds nothing.
        assertTrue(a.tempFile.delete() && a.tempFile.mkdir());
        click(R.id.btn_done);
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(before + 1, MainActivity.stickerView.stickers.size());
        open();
        // Cancel finishes the activity without adding a sticker.
        click(R.id.btn_cancel);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(before + 1, MainActivity.stickerView.stickers.size());
    }

    @Test
    public void modeDecidesWhatASharedPositionMeans() {
        open();
        int[] textColours = spans(t);
        click(R.id.btn_textBg_layout);
        pick(R.id.colorGalleryBg, 8);
        assertEquals(font(1), t.getTypeface());
        assertArrayEquals(textColours, spans(t));
        assertTrue(a.textContainer.getBackground() instanceof ShapeDrawable);
        int shadow = t.getShadowColor();
        pick(R.id.patternGallery, 8);
        assertEquals(shadow, t.getShadowColor());
        assertEquals((int) a.presetBgIds[8], bgRes());
        Object bg = a.textContainer.getBackground();
        click(R.id.btn_textColor_layout);
        pick(R.id.colorGallery, 8);
        assertEquals(font(1), t.getTypeface());
        assertSame(bg, a.textContainer.getBackground());
        assertEquals(Color.parseColor(a.colorArray[8]), spans(t)[0]);
        click(R.id.btn_textStyle_layout);
        pick(R.id.shadowcolorGallery, 8);
        assertSame(bg, a.textContainer.getBackground());
        assertEquals(Color.parseColor(a.colorArray[8]), t.getShadowColor());
    }

    @Test
    public void embossMakesShadowSeekBarsIgnoreInput() {
        open();
        click(R.id.btn_textStyle_layout);
        // With emboss on, both shadow bars leave the shadow as it is. Going back to shadow makes
        // the radius bar work again (40 gives 8), while dx keeps its value from emboss.
        click(R.id.btn_emboss);
        float r = t.getShadowRadius(), dx = t.getShadowDx();
        seek(R.id.shadwoXYSeekBar, 100);
        seek(R.id.shadowRadiosSeekBar, 50);
        assertEquals(r, t.getShadowRadius(), 0);
        assertEquals(dx, t.getShadowDx(), 0);
        click(R.id.btn_shadow);
        seek(R.id.shadowRadiosSeekBar, 40);
        assertEquals(8, t.getShadowRadius(), 0);
        assertEquals(dx, t.getShadowDx(), 0);
    }
}
