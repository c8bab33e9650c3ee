/*
 * Shows a grid of media files from mediaFileList, loading each file's path with Glide and
 * reporting taps through MineHomeClickListener. setMediaFileList swaps in the list and redraws.
 * The bulk setters flip the checked or select-type flag on every file and redraw, and
 * getAllItemChecked collects the checked files. When the list holds more than nine files, the last
 * position is drawn as a see-more cell instead of a file, and it calls onSeeMore rather than
 * mediaClickView.
 */
package com.calbedor.timewarpscanfilter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.timewarpscanfilter.databinding.ItemMediaFileHomeBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ads.manager.MediaFile;

public class MineHomeAdapter extends RecyclerView.Adapter<MineHomeAdapter.MineHomeViewHolder> {
    public Context context;
    public List<MediaFile> mediaFileList;
    public MineHomeClickListener onClickMedia;

    public MineHomeAdapter(Context context, MineHomeClickListener onClickMedia) {
        this.context = context;
        this.onClickMedia = onClickMedia;
    }

    /**
     * Returns a new list of the files whose checked flag is set, in list order; setMediaFileList
     * must have been called with a non-null list first.
     */
    public List<MediaFile> getAllItemChecked() {
        List<MediaFile> result = new ArrayList<>();
        for (int i = 0; i < mediaFileList.size(); i++) {
            if (mediaFileList.get(i).isChecked()) {
                result.add(mediaFileList.get(i));

            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        if (mediaFileList != null) {
            return mediaFileList.size();
        }
        return 0;
    }

    /**
     * Sets the flag on the MediaFile objects themselves, so anyone else holding them sees the
     * change, then redraws every row once.
     */
    public void setAllItemToChecked() {
        for (int i = 0; i < mediaFileList.size(); i++) {
            mediaFileList.get(i).setChecked(true);
        }
        notifyDataSetChanged();
    }

    public void setAllItemToSelectType() {
        for (int i = 0; i < mediaFileList.size(); i++) {
            mediaFileList.get(i).setSelectType(true);
        }
        notifyDataSetChanged();
    }

    public void setAllItemToUnChecked() {
        for (int i = 0; i < mediaFileList.size(); i++) {
            mediaFileList.get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    public void setAllItemToUnSelectedType() {
        for (int i = 0; i < mediaFileList.size(); i++) {
            mediaFileList.get(i).setSelectType(false);

        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits the caller makes to that list
     * appear only after some notify call redraws the rows.
     */
    public void setMediaFileList(List<MediaFile> mediaFileList) {
        this.mediaFileList = mediaFileList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MineHomeViewHolder holder, int position) {
        // The position is passed along so bind can tell whether this row is the last one.
        holder.bind(mediaFileList.get(position), position);
    }

    @NonNull
    @Override
    public MineHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToParent false, because RecyclerView attaches the item view itself.
        ItemMediaFileHomeBinding binding = ItemMediaFileHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MineHomeViewHolder(binding);
    }

    public interface MineHomeClickListener {
        void mediaClickView(MediaFile mediaFile, int position);

        void onSeeMore();
    }

    public class MineHomeViewHolder extends RecyclerView.ViewHolder {
        public ItemMediaFileHomeBinding binding;

        public MineHomeViewHolder(@NonNull ItemMediaFileHomeBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bind(MediaFile mediaFile, int position) {
            // With more than 9 items the last cell becomes a "see more" entry
            if (mediaFileList.size() > 9) {
                // For 12 files, positions 0 to 10 show files and position 11 shows see-more, so
                // the twelfth file gets no thumbnail in this grid; with exactly 9 files the outer
                // else branch shows all nine.
                if (position == mediaFileList.size() - 1) {
                    // Both visibilities are set in every branch because holders are reused, and a
                    // holder that last showed see-more must get itemMain shown again.
                    binding.itemMain.setVisibility(View.GONE);
                    binding.itemSeeMore.setVisibility(View.VISIBLE);
                    binding.itemSeeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click itself does not call onSeeMore: it installs a
                            // ripple-complete listener on itemSeeMore, and onSeeMore runs when
                            // RippleView reports that the ripple has finished.
                            binding.itemSeeMore.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                                @Override
                                public void onComplete(RippleView rippleView) {
                                    onClickMedia.onSeeMore();
                                }
                            });

                        }
                    });

                } else {
                    binding.itemMain.setVisibility(View.VISIBLE);
                    binding.itemSeeMore.setVisibility(View.GONE);
                    // Only type 567 shows ivIcVideoType; any other type hides it, so a reused
                    // holder does not keep the icon from its previous file.
                    if (mediaFile.getType() == 567) {
                        binding.ivIcVideoType.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivIcVideoType.setVisibility(View.GONE);
                    }
                    Glide.with(context)
                            .load(mediaFile.getPath()).into(binding.ivTrendingVideo);
                    // The listener is replaced on each bind so it holds the newly bound mediaFile;
                    // the position is read at tap time with getBindingAdapterPosition, which can
                    // differ from the bind-time position after items move.
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getAdapter().onClickMedia.mediaClickView(mediaFile, getBindingAdapterPosition());
                        }
                    });
                }

            } else {
                // Draws a file the same way as the non-last rows above; this branch handles lists
                // of nine files or fewer.
                binding.itemMain.setVisibility(View.VISIBLE);
                binding.itemSeeMore.setVisibility(View.GONE);
                if (mediaFile.getType() == 567) {
                    binding.ivIcVideoType.setVisibility(View.VISIBLE);
                } else {
                    binding.ivIcVideoType.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(mediaFile.getPath()).into(binding.ivTrendingVideo);
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getAdapter().onClickMedia.mediaClickView(mediaFile, getBindingAdapterPosition());
                    }
                });
            }

        }

        /**
         * Lets the anonymous listeners reach the enclosing adapter and its onClickMedia.
         */
        final MineHomeAdapter getAdapter() {
            return MineHomeAdapter.this;
        }
    }
}
