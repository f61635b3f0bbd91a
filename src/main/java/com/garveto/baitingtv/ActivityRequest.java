/*
 * Static helpers that each build an explicit Intent for one screen, attach any arguments as extras
 * and start it at once from the given Context. Callers get no handle or result back. The screen
 * reads its arguments from extras under the string keys used here, so a key or type changed on one
 * side must change on the other. No FLAG_ACTIVITY_NEW_TASK is ever added, so each caller should
 * pass an Activity context.
 */
package com.garveto.baitingtv;

import android.content.Context;
import android.content.Intent;

import com.garveto.baitingsdk.entity.ProductsEntity;
import com.garveto.baitingtv.ui.book.BookBundleDetailActivity;
import com.garveto.baitingtv.ui.book.BookDetailActivity;
import com.garveto.baitingtv.ui.channel.ChannelDetailActivity;
import com.garveto.baitingtv.ui.my.PhoneLoginActivity;
import com.garveto.baitingtv.ui.my.data.MyTransactionRecordActivity;
import com.garveto.baitingtv.ui.my.pay.PayProductActivity;
import com.garveto.baitingtv.ui.my.pay.PayWayActivity;
import com.garveto.baitingtv.ui.my.pay.WxErcodePayActivity;
import com.garveto.baitingtv.ui.my.vip.VipBenefitDetailActivity;
import com.garveto.baitingtv.ui.my.vip.VipBooksActivity;
import com.garveto.baitingtv.ui.my.vip.VipNewBooksActivity;
import com.garveto.baitingtv.ui.my.vip.VipPurchaseActivity;
import com.garveto.baitingtv.ui.play.PlaybackActivity;
import com.garveto.baitingtv.ui.search.SearchActivity;

public class ActivityRequest {
    /**
     * 跳转到手机号登陆界面
     */
    public static void goPhoneLoginActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }
    /**
     * book_id and section_id go in as long extras and offset as an int extra, so the player must
     * read them with getLongExtra and getIntExtra, or it gets the default values instead.
     */
    public static void goPlaybackActivityActivity(Context context, long book_id, long section_id, int offset, String action) {

        Intent intent = new Intent(context, PlaybackActivity.class);
        intent.putExtra("book_id", book_id);
        intent.putExtra("section_id", section_id);
        intent.putExtra("offset", offset);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    /**
     * 跳转到频道详情界面
     */
    public static void goChannelDetailActivity(Context context, int channelId) {
        Intent intent = new Intent(context, ChannelDetailActivity.class);
        intent.putExtra("channelId", channelId);
        context.startActivity(intent);
    }

    /**
     * 跳转到商品列表界面
     */
    public static void goPayProductActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PayProductActivity.class);
        context.startActivity(intent);
    }
    /**
    * 跳到支付界面
    */
    public static void goWxpayErcodeActivity(Context c, String url, String title, double price) {
        Intent i = new Intent(c, WxErcodePayActivity.class);
        i.putExtra("url",url);
        i.putExtra("title",title);
        i.putExtra("price",price);
        c.startActivity(i);
    }
    /**
     * 跳到支付方式界面
     */
    public static void goPayWayActivity(Context c, ProductsEntity productEntity) {
        // The whole product object travels in the Intent under "product". ProductsEntity must keep
        // implementing Serializable or Parcelable for this putExtra call to compile.
        Intent i = new Intent(c, PayWayActivity.class);
        i.putExtra("product",productEntity);
        c.startActivity(i);
    }

    /**
     * 跳到书本详情界面
     *
     * @param mContext
     * @param id
     */
    public static void goBookDetailActivity(Context mContext, boolean is_bundle, long id) {

        // Both branches store the same long extra "bookID"; only the target class changes. For
        // example, is_bundle true with id 42 opens the bundle detail screen with bookID 42, and
        // false opens the single-book screen with that same extra.
        Intent intent = new Intent();
        if (!is_bundle) {
            intent.setClass(mContext, BookDetailActivity.class);
            intent.putExtra("bookID", id);
        } else {
            intent.setClass(mContext, BookBundleDetailActivity.class);
            intent.putExtra("bookID", id);
        }
        mContext.startActivity(intent);
    }

    /**
     * 跳到搜索界面
     *
     * @param context
     */
    public static void goSearchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }



    /**
     * 去交易记录界面
     */
    public static void goTranslationRecordActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyTransactionRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去Vip资源
     */
    public static void goVipBooksActivity(Context context, String category) {
        Intent intent = new Intent();
        intent.setClass(context, VipBooksActivity.class);
        // Constant.CATEGORY is the extra key here and category is its value; MainActivity passes
        // that same constant as the value too.
        intent.putExtra(Constant.CATEGORY, category);
        context.startActivity(intent);
    }

    /**
     * 去新书界面
     */
    public static void goVipNewBooksActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VipNewBooksActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去vip购买界面
     */
    public static void goVipPurchaseActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VipPurchaseActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去vip特权详情界面
     */
    public static void goVipBenefitDetailActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VipBenefitDetailActivity.class);
        context.startActivity(intent);
    }
}
