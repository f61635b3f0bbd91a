/*
 * Binds new-book entries to grid cells showing a cover image and title, and makes each cell open
 * the book's detail screen when clicked. On focus a cell enlarges its first child, highlights the
 * title and posts the book's cover over EventBus so the hosting screen can redraw its background.
 * Losing focus reverses the animation and colour. The adapter reads straight from the list it was
 * given, so the owner must notify it after changing that list.
 */
package com.garveto.baitingtv.ui.my.vip;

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
import com.garveto.baitingtv.event.VipNewBooksSelectEvent;
import com.garveto.baitingtv.utils.AnimationHelper;
import com.garveto.baitingtv.utils.GlideLoadImageUtil;
import com.zhy.android.percent.support.PercentFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VipNewBooksAdapter extends RecyclerView.Adapter<VipNewBooksAdapter.BookViewHolder> {
    private List<BookDetailTo> mDatas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public VipNewBooksAdapter(List<BookDetailTo> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each cell uses the shared channel item layout, which holds the cover, title and
        // container ids looked up by the holder.
        return new BookViewHolder(mLayoutInflater.inflate(R.layout.item_channel_fragment, null));
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {

        final BookDetailTo product = mDatas.get(position);

        if (holder instanceof BookViewHolder) {

            BookViewHolder bvh = holder;

            //未选中时使用默认背景色
            holder.tv_book_name.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
            holder.tv_book_name.setText(product.book.title);
            //有缩略图时优先加载缩略图
            if (null != product.book.thumbnail) {
                // The thumbnail is preferred when present; the full cover is the fallback.
                GlideLoadImageUtil.display(mContext, bvh.iv_book_cover, product.book.thumbnail);
            } else {
                GlideLoadImageUtil.display(mContext, bvh.iv_book_cover, product.book.cover);
            }


            bvh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is narrowed to int for the detail screen; is_bundle is passed along
                    // unchanged.
                    ActivityRequest.goBookDetailActivity(mContext, product.book.is_bundle, (int) product.book.id);
                }
            });
            bvh.content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    AnimationHelper animationHelper = new AnimationHelper();
                    // Scale factor so the enlarged child fills the container less a 10 dp margin;
                    // e.g. a 200 px container at density 2 gives 200 minus 20 = 180, over a 150 px
                    // child, a ratio of 1.2.
                    animationHelper.setRatioX((v.getWidth() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getWidth());
                    animationHelper.setRatioY((v.getHeight() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getHeight());
                    TextView textView = (TextView) v.findViewById(R.id.tv_book_name);
                    textView.setSelected(hasFocus);
                    if (hasFocus) {
                        // Posts the full cover, not the thumbnail, so the hosting screen's
                        // background uses the larger image.
                        EventBus.getDefault().post(new VipNewBooksSelectEvent(product.book.cover));
                        // Focused title colour; the else branch restores the default.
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

    /**
     * Converts dp to pixels with the display density, e.g. 10 dp at density 2 gives 20 px.
     */
    private float dipToPx(Context context, float dip) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

    @Override
    public int getItemCount() {
        // Same as the list size; an empty list gives 0.
        return mDatas.size() > 0 ? mDatas.size() : 0;
    }

    class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_book_cover;
        TextView tv_book_name;
        /**
         * The focusable container that receives click and focus listeners; its first child is the
         * view that is scaled.
         */
        PercentFrameLayout content;

        public BookViewHolder(View itemView) {
            super(itemView);
            this.iv_book_cover = (ImageView) itemView.findViewById(R.id.iv_book);
            this.tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            this.content = ((PercentFrameLayout) itemView.findViewById(R.id.pfl_container));

        }
    }
}
