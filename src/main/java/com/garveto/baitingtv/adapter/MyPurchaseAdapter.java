/*
 * Binds purchased-book entries into focusable list cells through the CommonAdapter base, filling
 * author, title and cover from each entry's product. Each cell's pfl_container gets a focus
 * listener and a click listener. On focus, the container's first child scales and the ll_book row
 * changes colour. On click, the book detail screen opens with the book's bundle flag and id.
 * Entries whose product is null skip every step, so their cell is left as the view already was.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garveto.baitingsdk.entity.BookPurchaseEntity;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.baseadapter.rv.CommonAdapter;
import com.garveto.baitingtv.adapter.baseadapter.rv.ViewHolder;
import com.garveto.baitingtv.help.DensityHelper;
import com.garveto.baitingtv.utils.AnimationHelper;

import java.util.List;

public class MyPurchaseAdapter extends CommonAdapter<BookPurchaseEntity> {
    public MyPurchaseAdapter(Context context, int layoutId, List<BookPurchaseEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, BookPurchaseEntity entity, int position) {
        // Only product is checked; product.book and book.author are dereferenced directly, so both
        // must be non-null whenever product is set.
        if (entity.product != null) {
            // The background is reset on every bind so a recycled cell does not keep the highlight
            // colour from a previous item.
            holder.getView(R.id.ll_book).setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
        // The label is the localized author string, a full-width colon, then the name.
        holder.setText(R.id.tv_book_auther, mContext.getResources().getString(R.string.author) + "：" + entity.product.book.author.name);
        holder.setText(R.id.tv_book_name, entity.product.book.title);
        holder.setImageUrl(R.id.iv_book, entity.product.book.cover);
        holder.setOnFocusChangeListener(R.id.pfl_container, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A new helper is built on each focus change, so the ratios come from the sizes
                // laid out at that moment.
                AnimationHelper animationHelper = new AnimationHelper();
                // Scale target is the container size less 10dp over the first child's size, as a
                // float. E.g. container 440px, 10dp = 20px at density 2, child 400px gives 1.05.
                animationHelper.setRatioX((v.getWidth() - DensityHelper.dp2px(mContext, 10.0F))
                        / (float) ((ViewGroup) v).getChildAt(0).getWidth());
                animationHelper.setRatioY((v.getHeight() - DensityHelper.dp2px(mContext, 10.0F))
                        / (float) ((ViewGroup) v).getChildAt(0).getHeight());
                LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_book);
                ll.setSelected(hasFocus);
                // When focus is gained, the row is highlighted and the child grows; when focus is
                // lost, the default colour returns and the child shrinks back.
                if (hasFocus) {
                    ll.setBackgroundColor(mContext.getResources().getColor(R.color._ff7f58));
                    animationHelper.starLargeAnimation(((ViewGroup) v).getChildAt(0));
                } else {
                    ll.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
                    animationHelper.starSmallAnimation(((ViewGroup) v).getChildAt(0));
                }
            }
        });
        holder.setOnClickListener(R.id.pfl_container, new View.OnClickListener() {
            // The id is read once, when the listener is created at bind time, so a click opens the
            // book bound to this cell at that moment.
            long id=entity.product.book.id;
            @Override
            public void onClick(View v) {
                ActivityRequest.goBookDetailActivity(mContext,entity.product.book.is_bundle,id);
            }
        });
        }
    }
}
