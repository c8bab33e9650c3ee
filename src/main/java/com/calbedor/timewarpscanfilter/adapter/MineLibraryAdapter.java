/*
 * Shows media files as selectable tiles: each tile loads the file's path with Glide, shows its
 * checked state and select-type overlay, and reports taps through MineLibraryClickListener. The
 * checked and select-type flags live on the MediaFile objects themselves. The bulk setters change
 * them across the whole list and redraw, a tap on the check icon changes one flag in place, and
 * getAllItemChecked reads the flags back.
 */
package com.calbedor.timewarpscanfilter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ItemMediaFileBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ads.manager.MediaFile;

public class MineLibraryAdapter extends RecyclerView.Adapter<MineLibraryAdapter.MineLibraryViewHolder> {
    public Context context;
    public List<MediaFile> mediaFileList;
    public MineLibraryClickListener onClickMedia;

    public MineLibraryAdapter(Context context, MineLibraryClickListener onClickMedia) {
        this.context = context;
        this.onClickMedia = onClickMedia;
    }

    /**
     * Collects files whose checked flag is set, in list order, including those toggled by a tap in
     * bind; it needs a non-null list from setMediaFileList first.
     */
    public List<MediaFile> getAllItemChecked() {
        List<MediaFile> result = new ArrayList<>();
        for (int i = 0; i < mediaFileList.size(); i++) {
            if (mediaFileList.get(i).isChecked()){
                result.add(mediaFileList.get(i));

            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        if (mediaFileList != null){
            return mediaFileList.size();
        }
        return 0;
    }

    /**
     * Changes every file, then calls notifyDataSetChanged once, which makes bind redraw each check
     * icon from the new flag.
     */
    public void setAllItemToChecked(){
        for (int i = 0; i < mediaFileList.size(); i++) {
            mediaFileList.get(i).setChecked(true);
        }
        notifyDataSetChanged();
    }

    /**
     * The select-type flag drives the visibility of layoutSelectedType in bind, so after this call
     * every bound tile shows that layout until setAllItemToUnSelectedType clears it.
     */
    public void setAllItemToSelectType(){
        for (int i = 0; i < mediaFileList.size(); i++) {
            mediaFileList.get(i).setSelectType(true);
        }
        notifyDataSetChanged();
    }
    public void setAllItemToUnChecked(){
        for (int i = 0; i < mediaFileList.size(); i++) {
            mediaFileList.get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }
    public void setAllItemToUnSelectedType(){
        for (int i = 0; i < mediaFileList.size(); i++) {
            mediaFileList.get(i).setSelectType(false);

        }
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, so flag changes made here act on the same MediaFile objects
     * the caller holds.
     */
    public void setMediaFileList(List<MediaFile> mediaFileList) {
        this.mediaFileList = mediaFileList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MineLibraryViewHolder holder, int position) {
        holder.bind(mediaFileList.get(position));
    }

    @NonNull
    @Override
    public MineLibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMediaFileBinding binding = ItemMediaFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MineLibraryViewHolder(binding);
    }

    public interface  MineLibraryClickListener{
        void mediaClickChecked(MediaFile mediaFile, int position);
        void mediaClickView(MediaFile mediaFile, int position);
    }
    public class MineLibraryViewHolder extends RecyclerView.ViewHolder{
        public ItemMediaFileBinding binding;

        public MineLibraryViewHolder(@NonNull ItemMediaFileBinding itemBinding){
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        /**
         * Every view state is set in both branches, because holders are reused for other files and
         * a skipped branch would leave the previous file's overlay, check icon or ivIcVideoType
         * (shown only for type 567) visible.
         */
        public void bind(MediaFile mediaFile){
            if (mediaFile.isSelectType()){
                binding.layoutSelectedType.setVisibility(View.VISIBLE);
            }else {
                binding.layoutSelectedType.setVisibility(View.GONE);
            }
            if (mediaFile.isChecked()){
                binding.ivCheckedFile.setImageResource(R.drawable.ic_tick_square_checked);
            }else {
                binding.ivCheckedFile.setImageResource(R.drawable.ic_tick_square_unchecked);
            }
            if (mediaFile.getType() == 567){
                binding.ivIcVideoType.setVisibility(View.VISIBLE);
            }else {
                binding.ivIcVideoType.setVisibility(View.GONE);
            }
            Glide.with(context).load(mediaFile.getPath()).into(binding.ivPreview);
            // A tap on the check icon flips the flag and swaps the icon in place without notifying
            // the adapter, so only this tile changes; the listener then gets the file and its
            // position read at tap time.
            binding.ivCheckedFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaFile.isChecked()){
                        binding.ivCheckedFile.setImageResource(R.drawable.ic_tick_square_unchecked);
                        mediaFile.setChecked(false);
                    }else {
                        binding.ivCheckedFile.setImageResource(R.drawable.ic_tick_square_checked);
                        mediaFile.setChecked(true);
                    }
                    getAdapter().onClickMedia.mediaClickChecked(mediaFile, getBindingAdapterPosition());
                }
            });

            // A tap elsewhere on the tile goes to mediaClickView and leaves the checked flag
            // unchanged.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAdapter().onClickMedia.mediaClickView(mediaFile, getBindingAdapterPosition());
                }
            });
        }
        final MineLibraryAdapter getAdapter(){
            return MineLibraryAdapter.this;
        }
    }
}
