/*
 * Binds a list of favourite books to a layout through CommonAdapter's convert callback, filling
 * author, title and cover and scaling the tile on focus. Favourites without a book are left
 * unbound, and no click handler is set here.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garveto.baitingsdk.entity.BookFavoriteEntity;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.baseadapter.rv.CommonAdapter;
import com.garveto.baitingtv.adapter.baseadapter.rv.ViewHolder;
import com.garveto.baitingtv.help.DensityHelper;
import com.garveto.baitingtv.utils.AnimationHelper;

import java.util.List;

public class MyCollectAdapter extends CommonAdapter<BookFavoriteEntity> {

    public MyCollectAdapter(Context context, int layoutId, List<BookFavoriteEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BookFavoriteEntity entity, int position) {
        if (entity.book != null) {
            // Resets the text block colour because a recycled row may still show the focus colour.
            holder.getView(R.id.ll_book).setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
            // The author line joins the localized label, a full-width colon and the name;
            // entity.book.author must not be null.
            holder.setText(R.id.tv_book_auther, mContext.getResources().getString(R.string.author) + "：" + entity.book.author.name);
            holder.setText(R.id.tv_book_name, entity.book.title);
            holder.setImageUrl(R.id.iv_book, entity.book.cover);
            // Focus on the container scales its first child and recolours ll_book while it has
            // focus.
            holder.setOnFocusChangeListener(R.id.pfl_container, new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    AnimationHelper animationHelper = new AnimationHelper();
                    // The float cast avoids integer division: a 220px frame, 20px for 10dp and a
                    // 180px child give about 1.11.
                    animationHelper.setRatioX((v.getWidth() - DensityHelper.dp2px(mContext, 10.0F)) / (float) ((ViewGroup) v).getChildAt(0).getWidth());
                    animationHelper.setRatioY((v.getHeight() - DensityHelper.dp2px(mContext, 10.0F)) / (float) ((ViewGroup) v).getChildAt(0).getHeight());
                    LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_book);
                    ll.setSelected(hasFocus);
                    if (hasFocus) {
                        ll.setBackgroundColor(mContext.getResources().getColor(R.color._ff7f58));
                        animationHelper.starLargeAnimation(((ViewGroup) v).getChildAt(0));
                    } else {
                        ll.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
                        animationHelper.starSmallAnimation(((ViewGroup) v).getChildAt(0));
                    }

                }
            });

        }
    }


}
