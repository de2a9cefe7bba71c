/*
 * Shows a share poster for one product with a single large picture. newInstance packs the product
 * bean, picture URL list and a show flag into the fragment arguments. initView sizes the picture,
 * reads the arguments back, loads the first URL and applies the flag to the tip and QR views, then
 * fills price, coupon, channel tag, title and expiry through bindGoodsInfo. Afterwards the host
 * can change the QR area with showQrCode, showErrorQrCode and showTip, or take the view from
 * getImgQrShare.
 */
package com.zenvevan.shoppingguide.page.detail.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.zenvevan.shoppingguide.util.format.PriceUtils;
import com.zenvevan.shoppingguide.util.format.TimeUtils;
import com.zenvevan.shoppingguide.util.picload.QrCodeUtils;
import com.zenvevan.shoppingguide.util.common.ScreenUtils;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.util.DensityUtils;
import com.dtk.lib_view.imageview.ImageLoaderUtils;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterOneFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    /**
     * Assigned in initView before bindGoodsInfo runs; the expiry line reads this field rather than
     * the method parameter.
     */
    private GoodsShareBean goodsShareBean;
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Values go into the arguments Bundle so they survive the fragment being recreated. The keys
     * pics and show must match the reads in initView, and isTours is stored under show.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> imageUrls, boolean isTours) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(Constants.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", imageUrls);
        args.putBoolean("show", isTours);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Does nothing for a null bean. With no coupon the coupon row becomes INVISIBLE, keeping its
     * space, and the original price keeps whatever visibility the layout gave it.
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {
            if (PriceUtils.parseDouble(goodsShareBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + PriceUtils.formatPrice(goodsShareBean.getOriginal_price()));
                // setFlags replaces every paint flag with strike-through plus anti-alias instead
                // of adding to the current ones.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                // With a coupon the label before ¥ comes from getGoods_price_text; without one it
                // comes from getGoods_price_type.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtils.formatPrice(goodsShareBean.getQuan_price())));
            } else {//无优惠券
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }
            // Only the value 1 selects the first channel drawable; 0 and any other value select
            // the second.
            boolean isBbc = goodsShareBean.getIs_tmall() == 1;
            if (isBbc) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = goodsShareBean.getTitle();
            // A null or empty title leaves the view's existing text in place.
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                int span = DensityUtils.dip2px(tvGoodsName.getContext(), 23);
                // Indents the first line by 23dp converted to pixels and later lines by 0, applied
                // over the whole title.
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(span, 0);
                spannableString.setSpan(standard, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // The long literal keeps the multiply in long arithmetic, so a seconds value such as
            // 1700000000 becomes 1700000000000 milliseconds without int overflow.
            long limitTimeStamp = this.goodsShareBean.getGoods_end_time() * 1000L;
            // For a month of 3 and a day of 5 from TimeUtils the text reads 3月5日前有效.
            tvLimitDate.setText(TimeUtils.getMonth(limitTimeStamp) + "月" + TimeUtils.getDay(limitTimeStamp) + "日前有效");

        }
    }

    /**
     * 设置二维码图片
     *
     * @param qrCodeUrl 二维码内容
     * @param isVideo   为 true 时显示二维码
     */
    public void showQrCode(String qrCodeUrl, boolean isVideo) {
        // Empty content makes the view visible without setting a bitmap, so it shows whatever
        // image it already had.
        if (TextUtils.isEmpty(qrCodeUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isVideo ? View.VISIBLE : View.INVISIBLE);
            imgQrShare.setImageBitmap(QrCodeUtils.createQrBitmap(qrCodeUrl));
        }
    }

    public void showErrorQrCode() {
        // Sets only the image, not visibility, and getResources needs the fragment to be attached.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 设置提示文本和二维码是否显示
     *
     * @param isShow 是否显示
     */
    public void showTip(boolean isShow) {
        // Tip and QR view share one visibility here; a later showQrCode call can change the QR
        // view's on its own.
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 获取二维码View
     */
    public AppCompatImageView getImgQrShare() {
        // Null until the view binder has run, and again after its unbind.
        return imgQrShare;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(View view) {

        // Width and height are both set to 260dp in pixels, overriding the layout's size before
        // any image loads.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = ScreenUtils.dpToPx(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsShareBean = (GoodsShareBean) arguments.getSerializable(Constants.KEY_BEAN);
            picUrls=arguments.getStringArrayList("pics");
            // getStringArrayList can return null, so both null and an empty list skip loading.
            if (picUrls != null&&picUrls.size()>0) {
                // Only the first URL is used, with corner values of 5 for the first two and 0 for
                // the last two.
                ImageLoaderUtils.loadWithCornerRadii(picUrls.get(0), posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            // Defaults to false, hiding tip and QR view, when the key is missing.
            boolean show = arguments.getBoolean("show", false);
            showTip(show);
            bindGoodsInfo(goodsShareBean);
        }


    }
}
