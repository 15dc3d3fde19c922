package app.texto.core.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.activity.BadgeActivity;

import texto.app.editor.adapter.StickerAdapter;

/** The badges (the editor's sticker set); a tap makes that badge the one tinted in the preview. */
public class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public BadgeActivity activity;

    public BadgeAdapter(BadgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return StickerAdapter.holder(new ImageView(activity), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(StickerAdapter.STICKERS[position]);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return StickerAdapter.STICKERS.length;
    }

    @Override
    public void onClick(View v) {
        BadgeActivity.stickerBitmap = BitmapFactory.decodeResource(activity.getResources(),
                StickerAdapter.STICKERS[(Integer) v.getTag()]);
        BadgeActivity.applyTint();
    }
}
