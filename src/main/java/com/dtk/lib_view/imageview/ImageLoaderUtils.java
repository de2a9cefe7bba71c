/*
 * Loads an image URL into a SuperDraweeView with rounded corners. Radii given in dp are converted
 * to pixels and set on the view before Glide starts loading, so the clip is ready for the first
 * draw. loadWithRadius forwards one radius for all four corners.
 */
package com.dtk.lib_view.imageview;

import com.bumptech.glide.Glide;
import com.dtk.lib_base.util.DensityUtils;

/**
 * 图片加载：Glide加载到SuperDraweeView，圆角单位为dp
 */
public class ImageLoaderUtils {
    public static void loadWithCornerRadii(String url, SuperDraweeView view, float topLeft, float topRight,
                                           float bottomRight, float bottomLeft) {
        view.setCornerRadii(DensityUtils.dip2px(view.getContext(), topLeft), DensityUtils.dip2px(view.getContext(), topRight),
                DensityUtils.dip2px(view.getContext(), bottomRight), DensityUtils.dip2px(view.getContext(), bottomLeft));
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadWithRadius(String url, SuperDraweeView view, float radius) {
        loadWithCornerRadii(url, view, radius, radius, radius, radius);
    }
}
