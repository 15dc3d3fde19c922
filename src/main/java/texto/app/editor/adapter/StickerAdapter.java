package texto.app.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

/**
 * The sticker list; a tap adds a fresh copy of the sticker to the canvas. Its ids and item view
 * also serve the other editor lists and the badge screen's lists.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};
    public MainActivity activity;

    public StickerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    /** Gives an item view a fixed 56 dp square and the click listener, and wraps it in a holder. */
    public static RecyclerView.ViewHolder holder(View v, View.OnClickListener listener) {
        int size = (int) (56 * v.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(6, 6, 6, 6);
        v.setLayoutParams(params);
        v.setOnClickListener(listener);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder(new ImageView(activity), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(STICKERS[position]);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return STICKERS.length;
    }

    @Override
    public void onClick(View v) {
        MainActivity.addSticker(ContextCompat.getDrawable(activity, STICKERS[(Integer) v.getTag()]));
    }
}
