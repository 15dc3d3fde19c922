/*
 * Builds a thumbnail view from whichever array of drawable ids it holds, and takes the background
 * ids from the activity by default.
 */
package app.text.editor.adapter;

import android.view.View;

import com.fenrania.texto.Text.TextActivity;

/** Thumbnails of TextActivity.presetBgIds, the text backgrounds; positions index that array. */
public class PatternAdapter extends ItemAdapter {
	private final Integer[] ids;

	public PatternAdapter(TextActivity activity) {
		this(activity, activity.presetBgIds);
	}

	/**
	 * Lets a subclass show a different id array, as ShaderAdapter does with patternIds.
	 */
	PatternAdapter(TextActivity activity, Integer[] ids) {
		super(activity);
		this.ids=ids;
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	View makeView(int position) {
		return thumbnail(ids[position]);
	}
}
