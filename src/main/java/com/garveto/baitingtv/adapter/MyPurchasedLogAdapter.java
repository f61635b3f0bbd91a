/*
 * Fills one purchase-history row from an account transaction: its time, its amount as a spent
 * figure, and a title and description taken from whichever kind of product it carries. Product
 * kinds are tested in a fixed order: vip, a book without a section, a book with a section, books,
 * subscription, then booklist. The first match wins, and if none matches, both fields are blanked.
 * A transaction with no product sets neither title nor description.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;

import com.garveto.baitingsdk.entity.AccountTransactionPurchaseEntity;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.baseadapter.rv.CommonAdapter;
import com.garveto.baitingtv.adapter.baseadapter.rv.ViewHolder;

import java.util.List;

public class MyPurchasedLogAdapter extends CommonAdapter<AccountTransactionPurchaseEntity> {
    public MyPurchasedLogAdapter(Context context, int layoutId, List<AccountTransactionPurchaseEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AccountTransactionPurchaseEntity entity, int position) {
        holder.setText(R.id.tv_pay_log_time, entity.transaction_time);
        // A minus sign comes before the amount and a fixed currency label after it, so an amount
        // of 30 shows as "-30" followed by the label.
        holder.setText(R.id.tv_pay_log_count, "-" + entity.amount + "朗币");
        if (entity.product != null) {
            // vip wins over every other kind, so a transaction that has both vip and book shows
            // only the vip title.
            if (entity.product.vip != null) {
                holder.setText(R.id.tv_recharge_title, entity.product.vip.title);
                holder.setText(R.id.tv_recharge_description, "");
            } else if (entity.product.book != null && entity.product.section == null) {
                holder.setText(R.id.tv_recharge_title, entity.product.book.title);
                holder.setText(R.id.tv_recharge_description, "");
            } else if (entity.product.section != null && entity.product.book != null) {
                holder.setText(R.id.tv_recharge_description, "");
                holder.setText(R.id.tv_recharge_description, entity.product.section.title);
                if (entity.product.book != null) {
                    holder.setText(R.id.tv_recharge_title, entity.product.book.title);
                }

            } else if (entity.product.books != null) {
                holder.setText(R.id.tv_recharge_title, entity.product.books.book.title);
                holder.setText(R.id.tv_recharge_description, "");
            } else if (entity.product.subscription != null) {
                holder.setText(R.id.tv_recharge_description, "");
                holder.setText(R.id.tv_recharge_title, entity.product.subscription.title);
            } else if (entity.product.booklist != null) {
                holder.setText(R.id.tv_recharge_description, "");
                holder.setText(R.id.tv_recharge_title, entity.product.booklist.title);
            } else {
                holder.setText(R.id.tv_recharge_description, "");
                holder.setText(R.id.tv_recharge_title, "");
            }
        }
    }
}
