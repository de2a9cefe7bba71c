/*
 * Recycler adapter for link entries. It binds rows through the grid adapter's shared bind method
 * and forwards taps to an optional listener.
 */
package com.zenvevan.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.model.LinkBean;

import java.util.List;

/**
 * 入口列表：每项为图片（有时）和标题，点击交给OnLinkClickListener
 */
public class LinkRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference. Changing it without a notify call leaves the shown
     * rows out of step with the data.
     */
    private final List<LinkBean> links;
    private final OnLinkClickListener listener;

    public interface OnLinkClickListener {
        void onLinkClick(LinkBean link);
    }

    public LinkRecyclerAdapter(List<LinkBean> links, OnLinkClickListener listener) {
        this.links = links;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        // An anonymous holder is enough because binding looks up the views on itemView each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LinkBean link = links.get(position);
        LinkAdapter.bind(holder.itemView, link);
        // Setting a null listener on a recycled row clears any earlier handler. With no listener,
        // rows do not react to taps.
        holder.itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLinkClick(link);
            }
        });
    }

    @Override
    public int getItemCount() {
        return links.size();
    }
}
