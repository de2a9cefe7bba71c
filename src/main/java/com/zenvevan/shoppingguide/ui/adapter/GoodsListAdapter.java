/*
 * Goods list adapter with an optional selection mode. It keeps its own copy of the goods, a set of
 * selected goods ids and a selectable flag. Replacing the data or switching selection mode clears
 * the selection. Each bound row's checkbox writes through setSelected, which refreshes the whole
 * list.
 */
package com.zenvevan.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.model.GoodsBean;
import com.zenvevan.shoppingguide.util.format.PriceUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表：图片、标题、价格、优惠券；选择模式下每项带勾选框
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {
    private final List<GoodsBean> goods = new ArrayList<>();
    /**
     * Holds selected ids from GoodsBean.getId(). A LinkedHashSet ignores duplicate ids and keeps
     * them in the order they were checked.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    private boolean selectable;

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final ImageView pic;
        final TextView title, price, coupon;

        Holder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     * Passing null fails at addAll.
     */
    public void setData(List<GoodsBean> data) {
        goods.clear();
        goods.addAll(data);
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy, so edits to it bypass notifyDataSetChanged.
     */
    public List<GoodsBean> getData() {
        return goods;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * The live set is returned, and edits made to it show up only at the next rebind.
     */
    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Adding an id that is already selected, or removing one that is not, leaves the set unchanged
     * but still refreshes every row.
     */
    public void setSelected(String id, boolean selected) {
        if (selected) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final GoodsBean item = goods.get(position);
        holder.title.setText(item.getTitle());
        holder.price.setText("¥" + PriceUtils.formatPrice(item.getPrice()));
        double coupon = PriceUtils.parseDouble(item.getQuan_price());
        // Invalid goods always show the expired label, whatever the coupon. Otherwise a coupon
        // label appears only when the parsed amount is above zero, so an amount of 0 leaves the
        // label empty.
        holder.coupon.setText(item.isInvalid() ? "已失效" : coupon > 0 ? "券" + PriceUtils.formatPrice(item.getQuan_price()) + "元" : "");
        Glide.with(holder.pic.getContext()).load(item.getPic()).into(holder.pic);
        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous item's listener and change that item's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedIds.contains(item.getId()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                setSelected(item.getId(), checked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
