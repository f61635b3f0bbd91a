/*
 * Fills one recharge-history row directly from the transaction entity: title, description, time,
 * and the amount with a plus sign and the R.string.lang_bi label. No field is chosen by case here,
 * unlike the purchase log.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;

import com.garveto.baitingsdk.entity.AccountTransactionRechargeEntity;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.baseadapter.rv.CommonAdapter;
import com.garveto.baitingtv.adapter.baseadapter.rv.ViewHolder;

import java.util.List;

public class MyRechargedLogAdapter extends CommonAdapter<AccountTransactionRechargeEntity> {
    public MyRechargedLogAdapter(Context context, int layoutId, List<AccountTransactionRechargeEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AccountTransactionRechargeEntity entity, int position) {
        holder.setText(R.id.tv_recharge_description, entity.description);
        holder.setText(R.id.tv_recharge_title, entity.title);
        // An amount of 50 shows as "+50" followed by the localized label.
        holder.setText(R.id.tv_pay_log_count, "+" + entity.amount + mContext.getString(R.string.lang_bi));
        holder.setText(R.id.tv_pay_log_time, entity.transaction_time);
    }
}
