/*
 * Robolectric tests that attach the one-picture and three-picture poster fragments to a bare
 * AppCompatActivity and check what their views show for a GoodsShareBean. Each test builds the
 * bean from a JSON string with bean(), attaches the fragment with host() so its view exists, then
 * reads texts, visibilities, the channel tag's drawable resource and the pictures' corner radii.
 * It then calls showQrCode and decodes the drawn bitmap with ZXing, so the check is that the URL
 * survives the round trip. The first test also covers showTip(false) and showErrorQrCode. The
 * second also checks that a three-picture poster given only two URLs leaves its corner radii
 * unset.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app742820.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvevan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.zenvevan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.zenvevan.shoppingguide.page.detail.fragment.PosterThreeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;

public class PosterTest extends AppTestBase {
    /**
     * Epoch seconds: the date check converts it with Instant.ofEpochSecond in the system default
     * zone, so the expected month and day follow the zone of the machine running the test.
     */
    private static final long END_TIME = 1700000000L;

    private static GoodsShareBean bean(String coupon, int tmall) {
        // Gson reads this lenient JSON, with unquoted keys and single quotes. The coupon is
        // spliced into quan_price as a string and tmall into is_tmall as a number, so bean("20",
        // 1) is a Tmall item with a 20 coupon.
        return new Gson().fromJson("{title: '不锈钢保温杯', price: '39', original_price: '59.00', quan_price: '" + coupon
                + "', goods_price_text: '券后', goods_price_type: '到手价', is_tmall: " + tmall
                + ", goods_end_time: " + END_TIME + "}", GoodsShareBean.class);
    }

    private static View host(Fragment poster) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow runs the transaction before returning, so the fragment's view has been created
        // when getView is read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, poster).commitNow();
        return poster.getView();
    }

    private static int channelTag(View root) {
        // Compares the resource id the tag drawable was created from, read through the Robolectric
        // shadow, rather than comparing pixels.
        return shadowOf(((ImageView) root.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theOnePicturePosterShowsACouponBeanAndAQrCodeOfTheUrl() throws Exception {
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("https://img.guide-api.example/1.png"));
        PosterOneFragment poster = PosterOneFragment.newInstance(bean("20", 1), pics, true);
        View root = host(poster);
        assertTrue(shown(root.findViewById(R.id.layout_coupon)));
        assertEquals("20元券", text(root, R.id.tv_coupon));
        // original_price '59.00' is expected as "¥59", so the trailing zeros are dropped.
        assertEquals("¥59", text(root, R.id.tv_price_origin));
        assertTrue((((TextView) root.findViewById(R.id.tv_price_origin)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // With a coupon, the prefix is goods_price_text ('券后') followed by ¥. The three-picture
        // test, with coupon "0", expects goods_price_type ('到手价') instead.
        assertEquals("券后¥", text(root, R.id.tv_price_pre));
        assertEquals("39", text(root, R.id.tv_price));
        // is_tmall 1 gives the long Tmall tag; the three-picture test with is_tmall 0 expects the
        // Taobao tag.
        assertEquals(R.drawable.view_ic_tmall_tag_long, channelTag(root));
        Spanned title = (Spanned) ((TextView) root.findViewById(R.id.tv_goods_name)).getText();
        assertEquals(1, title.getSpans(0, title.length(), LeadingMarginSpan.Standard.class).length);
        ZonedDateTime end = Instant.ofEpochSecond(END_TIME).atZone(ZoneId.systemDefault());
        // The expected text is built from END_TIME as the month, "月", the day and "日前有效", with no
        // zero padding.
        assertEquals(end.getMonthValue() + "月" + end.getDayOfMonth() + "日前有效", text(root, R.id.tv_limit_date));
        SuperDraweeView picture = root.findViewById(R.id.poster_pic_1);
        // With one picture, the first four radii are expected to be 5 and the last four 0.
        assertArrayEquals(new float[]{5, 5, 5, 5, 0, 0, 0, 0}, picture.getCornerRadii(), 0f);

        poster.showQrCode("https://m.guide-api.example/goods/g2", true);
        // decode reads back what showQrCode drew, so this passes only if the bitmap holds a
        // readable QR code of exactly this URL.
        assertEquals("https://m.guide-api.example/goods/g2", decode(poster.getImgQrShare()));
        poster.showTip(false);
        // showTip(false) is expected to make the tip and the QR image INVISIBLE rather than GONE,
        // so they keep their layout space.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_tip1).getVisibility());
        assertEquals(View.INVISIBLE, poster.getImgQrShare().getVisibility());
        poster.showErrorQrCode();
        assertEquals(R.drawable.view_error_qr, shadowOf(poster.getImgQrShare().getDrawable()).getCreatedFromResId());
    }

    private static String decode(ImageView qr) throws Exception {
        // This assumes showQrCode or showErrorQrCode set a BitmapDrawable; any other drawable
        // fails the cast.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the ARGB pixels row by row, using the bitmap width as the stride, into one array
        // for ZXing.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white. QRCodeReader throws when it
        // finds no code, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void theThreePicturePosterShowsABeanWithoutCouponAndNeedsThreePictures() throws Exception {
        ArrayList<String> three = new ArrayList<>(Arrays.asList("https://img.guide-api.example/1.png",
                "https://img.guide-api.example/2.png", "https://img.guide-api.example/3.png"));
        PosterThreeFragment poster = PosterThreeFragment.newInstance(bean("0", 0), three, false);
        View root = host(poster);
        // A coupon of "0" is expected to hide the coupon block with INVISIBLE.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals("到手价¥", text(root, R.id.tv_price_pre));
        assertEquals(R.drawable.view_ic_taobao_tag_long, channelTag(root));
        // Before showQrCode is called, the QR image is expected to be invisible when the third
        // argument is false.
        assertEquals(View.INVISIBLE, poster.getImgQrShare().getVisibility());
        for (int id : new int[]{R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3}) {
            // With three pictures, all eight radii of each picture are expected to be 5.
            assertArrayEquals(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, ((SuperDraweeView) root.findViewById(id)).getCornerRadii(), 0f);
        }
        poster.showQrCode("https://m.guide-api.example/goods/g1", false);
        assertEquals("https://m.guide-api.example/goods/g1", decode(poster.getImgQrShare()));

        // subList is copied into a new ArrayList because newInstance takes an ArrayList. Given two
        // URLs, the three-picture poster is expected to leave poster_pic_1's corner radii null.
        View two = host(PosterThreeFragment.newInstance(bean("0", 0), new ArrayList<>(three.subList(0, 2)), true));
        assertNull(((SuperDraweeView) two.findViewById(R.id.poster_pic_1)).getCornerRadii());
    }
}
