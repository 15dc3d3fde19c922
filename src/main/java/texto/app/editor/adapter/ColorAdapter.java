package texto.app.editor.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

/** Swatches of R.array.colorArray; a tap fills the canvas with that colour. */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public MainActivity activity;
    public String[] colors;

    public ColorAdapter(MainActivity activity) {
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
        MainActivity.mainImageView.setImageDrawable(null);
        MainActivity.mainImageView.setBackgroundColor(Color.parseColor(colors[(Integer) v.getTag()]));
    }
}
