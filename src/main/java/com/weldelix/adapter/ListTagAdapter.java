/*
 * Shows a list of tag strings as rows inflated through a data-binding layout, and gives each row
 * its tag text and the one callback passed to the constructor. The list is held by reference, so
 * changes made to it by the owner are seen on the next bind.
 */
package com.weldelix.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.databinding.TagItemBinding;
import com.weldelix.event.ITagCallback;

import java.util.ArrayList;

public class ListTagAdapter extends RecyclerView.Adapter<ListTagAdapter.ListTagAdapterViewHolder> {

    private ArrayList<String> mTagList;
    private ITagCallback mCallback;

    public ListTagAdapter(ArrayList<String> mTagList, ITagCallback mCallback){
        this.mTagList = mTagList;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ListTagAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater li = LayoutInflater.from(parent.getContext());
        TagItemBinding binding =  TagItemBinding.inflate(li, parent, false);

        return new ListTagAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListTagAdapterViewHolder holder, int position) {
        String tag = mTagList.get(position);
        holder.binding.setText(tag);
        holder.binding.setCallback(mCallback);
        // executePendingBindings applies the new text and callback now rather than on the next
        // frame, so a reused row does not briefly show its previous tag.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which has no null check, is never
        // reached.
        return mTagList == null? 0 : mTagList.size();
    }

    static class ListTagAdapterViewHolder extends RecyclerView.ViewHolder {

        TagItemBinding binding;

        ListTagAdapterViewHolder(@NonNull TagItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
