/*
 * Grid adapter for link entries. It copies the given list once and renders each row with the
 * static bind method. The recycler adapter for links reuses bind, so both show the same title and
 * optional image.
 */
package com.zenvevan.shoppingguide.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.model.LinkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 入口网格：每项为图片（有时）和标题
 */
public class LinkAdapter extends BaseAdapter {
    private final List<LinkBean> links = new ArrayList<>();

    /**
     * The list is copied once here. With no method to replace it, later changes to the source list
     * never appear in this adapter.
     */
    public LinkAdapter(List<LinkBean> data) {
        links.addAll(data);
    }

    /*** 把入口的标题和图片填入item_link布局 ***/
    public static void bind(View itemView, LinkBean link) {
        ((TextView) itemView.findViewById(R.id.tv_item)).setText(link.getTitle());
        ImageView image = (ImageView) itemView.findViewById(R.id.img_item);
        // The image view is hidden when the image address is empty or null, so a recycled row does
        // not keep showing the previous entry's picture.
        image.setVisibility(TextUtils.isEmpty(link.getImage()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(link.getImage())) {
            Glide.with(image.getContext()).load(link.getImage()).into(image);
        }
    }

    @Override
    public int getCount() {
        return links.size();
    }

    @Override
    public LinkBean getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is. It must come from item_link, since bind looks up
        // its views by id.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        bind(view, links.get(position));
        return view;
    }
}
