/*
 * Binds a list of JcAudio items to rows that each show a title and a progress bar. The adapter
 * keeps one playing index and one fraction. updateProgress changes them and refreshes only the
 * rows affected, and onBindViewHolder fills the bar of the row at that index while every other row
 * is drawn at zero. Row taps report the row's position to the optional listener.
 */
package com.dalvevan.drum2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.drum2.R;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.List;

/**
 * Rows of the player's playlist: a title and a progress bar that only the playing row fills.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<JcAudio> playlist;
    private OnItemClickListener onItemClickListener;
    /**
     * NO_POSITION is -1, the same value indexOf returns for a missing item, so audio that is not
     * in the list leaves no row playing.
     */
    private int playingPosition = RecyclerView.NO_POSITION;
    private float playingProgress;

    public PlaylistAdapter(List<JcAudio> playlist) {
        this.playlist = playlist;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Moves the progress bar of the row that shows audio to fraction (0 to 1) and empties the row
     * that played before.
     */
    public void updateProgress(JcAudio audio, float fraction) {
        int previous = playingPosition;
        playingPosition = playlist.indexOf(audio);
        playingProgress = fraction;
        // Example: moving from row 2 to row 5 refreshes both rows; a new fraction for row 5 alone
        // refreshes only row 5.
        if (previous != playingPosition && previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        if (playingPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(playingPosition);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(playlist.get(position).getTitle());
        // Scales the fraction to the bar's max and rounds, e.g. 0.376 with a max of 1000 gives
        // 376.
        holder.progress.setProgress(position == playingPosition ? Math.round(playingProgress * holder.progress.getMax()) : 0);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Read at click time rather than taken from the bound position, so the reported
                // index stays right after rows move without a rebind.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return playlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progress;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtLoopTitle);
            progress = itemView.findViewById(R.id.progressLoop);
        }
    }
}
