/*
 * Lists the books of a VIP offer, each cell showing the title and a thumbnail, with the full cover
 * used when no thumbnail exists. A click opens the book detail screen with the bundle flag and the
 * book id narrowed to int. Focus scales the container's first child and recolours the title strip.
 * The private dipToPx converts density-independent pixels from the display metrics directly.
 * onBindViewHolder binds only BookViewHolder instances, which is the only holder type
 * onCreateViewHolder creates.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.utils.AnimationHelper;
import com.garveto.baitingtv.utils.GlideLoadImageUtil;
import com.zhy.android.percent.support.PercentFrameLayout;

import java.util.List;

public class VipBooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BookDetailTo> mDatas;
    private Context mContext;

    public VipBooksAdapter(List<BookDetailTo> mDatas, Context context) {
        this.mDatas = mDatas;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, so the XML layout
        // params are kept and RecyclerView attaches the view itself.
        return new BookViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_books, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookViewHolder) {
            final BookViewHolder bvh = (BookViewHolder) holder;
            // The title background is reset on every bind so a recycled cell does not keep the
            // highlight colour.
            bvh.tv_book_name.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
            final BookDetailTo bookDetailTo = mDatas.get(position);
            bvh.tv_book_name.setText(bookDetailTo.book.title);
            // The thumbnail is preferred; the cover is used only when thumbnail is null, so an
            // empty thumbnail string would still be passed to the loader.
            if (bookDetailTo.book.thumbnail != null) {
                GlideLoadImageUtil.display(mContext, bvh.iv_book_cover, bookDetailTo.book.thumbnail);
            } else {
                GlideLoadImageUtil.display(mContext, bvh.iv_book_cover, bookDetailTo.book.cover);
            }

            // The click listener captures bookDetailTo, the entry bound to this cell, so a click
            // opens that book.
            bvh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRequest.goBookDetailActivity(mContext, bookDetailTo.book.is_bundle, (int) bookDetailTo.book.id);
                }
            });

            bvh.content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    AnimationHelper animationHelper = new AnimationHelper();
                    // Ratio = (container size − 10dp) / child size, as in the other adapters, so the
                    // focused book grows. E.g. container 220px, 10dp = 20px at density 2, child
                    // 180px gives 200/180 ≈ 1.11.
                    animationHelper.setRatioX((v.getWidth() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getWidth());
                    // The vertical ratio follows the same rule as the horizontal one, using
                    // heights instead of widths.
                    animationHelper.setRatioY((v.getHeight() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getHeight());
                    // The title is found inside the focused container, so tv_book_name has to be a
                    // descendant of pfl_container.
                    TextView textView = (TextView) v.findViewById(R.id.tv_book_name);
                    textView.setSelected(hasFocus);
                    // When focus is gained, the title strip is highlighted and the child grows;
                    // when focus is lost, the default colour returns and the child shrinks.
                    if (hasFocus) {
                        textView.setBackgroundColor(mContext.getResources().getColor(R.color._ff7f58));
                        animationHelper.starLargeAnimation(((ViewGroup) v).getChildAt(0));
                    } else {
                        textView.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
                        animationHelper.starSmallAnimation(((ViewGroup) v).getChildAt(0));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * This caches the cover, the title and the focusable container, looked up once per inflated
     * cell.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_book_cover;
        TextView tv_book_name;
        PercentFrameLayout content;

        public BookViewHolder(View itemView) {
            super(itemView);
            iv_book_cover = (ImageView) itemView.findViewById(R.id.iv_book_cover);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            content = (PercentFrameLayout) itemView.findViewById(R.id.pfl_container);
        }
    }

    /**
     * COMPLEX_UNIT_DIP multiplies the value by the metrics density, so 10dp at density 1.5 gives
     * 15px and at density 2 gives 20px.
     */
    private float dipToPx(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }
}
