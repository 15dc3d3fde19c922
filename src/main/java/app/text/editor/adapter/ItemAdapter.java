package app.text.editor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the text screens' gallery and grid adapters: item ids are positions, and each item is
 * a square view built in code by makeView.
 */
abstract class ItemAdapter extends BaseAdapter {
	final Context context;
	private final int size;

	ItemAdapter(Context context) {
		this.context=context;
		size=(int)(64*context.getResources().getDisplayMetrics().density);
	}

	abstract View makeView(int position);

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=makeView(position);
		// GridView converts these into its own layout params; Gallery needs exactly this type.
		view.setLayoutParams(new Gallery.LayoutParams(size, size));
		return view;
	}

	final ImageView thumbnail(int resId) {
		ImageView image=new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(resId);
		return image;
	}

	final TextView label(CharSequence text) {
		TextView label=new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(16);
		label.setText(text);
		return label;
	}
}
