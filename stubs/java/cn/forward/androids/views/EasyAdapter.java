// Stand-in for the forward androids library (not served): a RecyclerView adapter whose items can
// be selected with a tap.
package cn.forward.androids.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses create and bind holders in whenCreateViewHolder/whenBindViewHolder. In SINGLE_SELECT
 * mode a tap selects the item (its item view gets the selected state), drops the oldest selection
 * beyond the maximum count, and reports the position.
 */
public abstract class EasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum Mode {
        /** Taps select nothing. */
        CLICK,
        SINGLE_SELECT
    }

    private Mode mMode = Mode.CLICK;
    private int mMaxSelectionCount = 1;
    private final List<Integer> mSelected = new ArrayList<>();
    private OnSingleSelectListener mOnSingleSelectListener;

    public EasyAdapter(Context context) {
    }

    public abstract VH whenCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void whenBindViewHolder(VH holder, int position);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = whenCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        whenBindViewHolder(holder, position);
        holder.itemView.setSelected(mSelected.contains(position));
    }

    private void select(int position) {
        if (mMode != Mode.SINGLE_SELECT || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!mSelected.contains(position)) {
            mSelected.add(position);
        }
        while (mSelected.size() > mMaxSelectionCount) {
            mSelected.remove(0);
        }
        notifyDataSetChanged();
        if (mOnSingleSelectListener != null) {
            mOnSingleSelectListener.onSelected(position);
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setMaxSelectionCount(int maxSelectionCount) {
        mMaxSelectionCount = maxSelectionCount;
    }

    public void setOnSingleSelectListener(OnSingleSelectListener onSingleSelectListener) {
        mOnSingleSelectListener = onSingleSelectListener;
    }

    public interface OnSingleSelectListener {
        void onSelected(int position);
    }
}
