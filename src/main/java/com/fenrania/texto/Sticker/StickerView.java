/*
 * Keeps an ordered list of stickers, draws them in that order and then draws the current sticker's
 * outline and corner icons on top. Each down event picks the gesture's target: an icon of the
 * current sticker first, otherwise the topmost sticker under the finger. The move events that
 * follow either go to that icon or shift the current sticker's matrix by the finger's step since
 * the previous event.
 */
package com.fenrania.texto.Sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import texto.app.editor.sticker.StickerIcon;
import texto.app.editor.sticker.StickerItem;

/**
 * The sticker layer over the canvas. Each sticker is drawn by its own matrix; the current one gets
 * a border and the icons at its corners unless hideControls is set (save sets it), and the icons
 * only while showIcons is set. A touch on an icon hands the gesture to its event, a touch on a
 * sticker makes it current and drags it, any other touch falls through to the views below.
 */
public class StickerView extends View {
    public boolean showIcons;
    public boolean hideControls;
    public StickerListener stickerListener;
    /**
     * List order is draw order: later entries cover earlier ones, which is why findSticker
     * searches from the end.
     */
    public final List<StickerItem> stickers = new ArrayList<>();
    /**
     * The list passed to setIcons is kept as given, not copied.
     */
    private List<StickerIcon> icons = new ArrayList<>();
    private StickerItem currentSticker;
    /**
     * Set from a down event on an icon until that gesture's up or cancel; while it is set, moves
     * do not drag the sticker.
     */
    private StickerIcon activeIcon;
    /**
     * Position of the previous touch event, so each move translates by the step since then.
     */
    private float lastX;
    private float lastY;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface StickerListener {
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        // 2 dp in pixels, for example 6 px at a density of 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        iconPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public StickerItem getCurrentSticker() {
        return currentSticker;
    }

    /** Adds the sticker fitted into half the view, centred for position 1, and makes it current. */
    public void addSticker(StickerItem sticker, int position) {
        // For example, a 200x100 sticker in a 1000x800 view gets min(2.5, 4) = 2.5, so it becomes
        // 500x250. Before layout the width and height are 0, which gives a scale of 0.
        float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        sticker.matrix.postScale(scale, scale);
        if (position == 1) {
            // With the example above this centres the sticker at (250, 275); any other position
            // leaves it scaled but not moved.
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void removeSticker(StickerItem sticker) {
        stickers.remove(sticker);
        // Dropping the current sticker stops an outline from being drawn, and moves from applying,
        // to a sticker that is no longer in the list.
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null || hideControls) {
            return;
        }
        // Corners are taken in the order 0, 1, 3, 2, and each is joined to the next, with the last
        // joined back to the first, so the four lines close the border.
        float[][] c = {currentSticker.corner(0), currentSticker.corner(1), currentSticker.corner(3), currentSticker.corner(2)};
        for (int i = 0; i < 4; i++) {
            float[] to = c[(i + 1) % 4];
            canvas.drawLine(c[i][0], c[i][1], to[0], to[1], borderPaint);
        }
        if (showIcons) {
            for (StickerIcon icon : icons) {
                // Icons are re-placed on every draw so they follow the sticker's matrix after each
                // drag.
                icon.place(currentSticker.corner(icon.position));
                icon.draw(canvas, iconPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activeIcon = findIcon(x, y);
            if (activeIcon == null) {
                StickerItem touched = findSticker(x, y);
                if (touched == null) {
                    // Returning false on the down event declines the whole gesture, so touches
                    // away from stickers reach the views below.
                    return false;
                }
                currentSticker = touched;
            }
        } else if (action == MotionEvent.ACTION_MOVE && activeIcon == null && currentSticker != null) {
            // The translation uses the step since the previous event, not since the down event.
            currentSticker.matrix.postTranslate(x - lastX, y - lastY);
        }
        if (activeIcon != null) {
            activeIcon.iconEvent.onTouch(this, event);
            // The icon is cleared only after the up or cancel has been handed to it, so its event
            // also sees the end of the gesture.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeIcon = null;
            }
        }
        // Recorded on every event, including the down event, so the first move measures from where
        // the finger landed.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private StickerIcon findIcon(float x, float y) {
        // Icons that are not drawn must not catch touches, so the checks match those in onDraw.
        if (currentSticker == null || hideControls || !showIcons) {
            return null;
        }
        for (StickerIcon icon : icons) {
            // Placement repeats here so the hit test uses the icon's position for the current
            // matrix, even if no draw has happened since the last move.
            icon.place(currentSticker.corner(icon.position));
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    private StickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
