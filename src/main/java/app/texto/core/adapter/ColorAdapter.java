package app.texto.core.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.BadgeActivity;

import texto.app.editor.adapter.StickerAdapter;

/** Swatches of R.array.colorArray; a tap re-tints the badge preview with that colour. */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public BadgeActivity activity;
    public String[] colors;

    public ColorAdapter(BadgeActivity activity) {
        this.activity = activity;
        this.colors = activity.getResources().getStringArray(R.array.colorArray);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return StickerAdapter.holder(new View(activity), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(Color.parseColor(colors[position]));
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onClick(View v) {
        BadgeActivity.tintColor = Color.parseColor(colors[(Integer) v.getTag()]);
        BadgeActivity.applyTint();
    }
}
