/*
 * Lists the products of one label as book tiles in a RecyclerView, each tile showing a cover image
 * and a title. Binding fills the tile from the product's book and opens the book detail screen on
 * click. When a tile gains focus, its book's cover is posted on the EventBus, the title is
 * highlighted and the tile's first child is scaled up to fill its container less ten dip. Losing
 * focus restores the title colour and shrinks the child again.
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

import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.event.VipBooksSelectEvent;
import com.garveto.baitingtv.utils.AnimationHelper;
import com.garveto.baitingtv.utils.GlideLoadImageUtil;
import com.zhy.android.percent.support.PercentFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VipLableBookDetailAdapter extends RecyclerView.Adapter<VipLableBookDetailAdapter.BookViewHolder> {

    /**
     * Held by reference; whoever changes this list must notify the adapter afterwards.
     */
    private List<CategotyDetailTo.Product> list;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public VipLableBookDetailAdapter(List<CategotyDetailTo.Product> list, Context context) {
        this.list = list;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_ attributes are dropped and the
        // layout manager supplies default params.
        return new BookViewHolder(mLayoutInflater.inflate(R.layout.item_channel_fragment, null));
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        final CategotyDetailTo.Product product = list.get(position);
        if (holder instanceof BookViewHolder) {
            final BookViewHolder bvh = holder;
            // Each bind resets the title to the unfocused colour, because a recycled holder may
            // still carry the focused highlight.
            holder.tv_book_name.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
            holder.tv_book_name.setText(product.book.title);
            // Uses the thumbnail when there is one and falls back to the full cover when it is
            // null.
            if (product.book.thumbnail != null) {
                GlideLoadImageUtil.display(mContext, bvh.iv_book_cover, product.book.thumbnail);
            } else {
                GlideLoadImageUtil.display(mContext, bvh.iv_book_cover, product.book.cover);
            }
            // A new listener on each bind captures this position's product and replaces the one
            // left from the holder's previous item.
            bvh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The book id is narrowed to int for the request.
                    ActivityRequest.goBookDetailActivity(mContext, product.book.is_bundle, (int) product.book.id);
                }
            });
            bvh.content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The ratios are the container size less 10 dip, divided by the first child's
                    // size, computed in float. Example: a 210 px container at density 2 (10 dip =
                    // 20 px) with a 160 px child gives (210 − 20) / 160 ≈ 1.19. A child of size 0
                    // gives an infinite ratio.
                    AnimationHelper animationHelper = new AnimationHelper();
                    animationHelper.setRatioX((v.getWidth() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getWidth());
                    animationHelper.setRatioY((v.getHeight() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getHeight());
                    TextView textView = (TextView) v.findViewById(R.id.tv_book_name);
                    // The title is marked selected only while its tile has focus.
                    textView.setSelected(hasFocus);
                    if (hasFocus) {
                        // Any subscriber to VipBooksSelectEvent receives the cover of the book
                        // that just gained focus.
                        EventBus.getDefault().post(new VipBooksSelectEvent(product.book.cover));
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
     * Converts dip to pixels using the display density: 10 dip at density 2.0 gives 20 px.
     */
    private float dipToPx(Context context, float dipValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, dm);
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is zero for an empty list.
        return list.size() > 0 ? list.size() : 0;
    }

    /**
     * Looks up the cover, the title and the container once for each inflated item; the container
     * is the view that takes clicks and focus.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_book_cover;
        TextView tv_book_name;
        PercentFrameLayout content;

        public BookViewHolder(View itemView) {
            super(itemView);
            iv_book_cover = (ImageView) itemView.findViewById(R.id.iv_book);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            content = (PercentFrameLayout) itemView.findViewById(R.id.pfl_container);
        }

    }
}
