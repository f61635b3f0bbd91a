/*
 * Shows a list of mixed search-result objects in one shared cell layout. How each item is read
 * depends on its runtime class together with fragemnt_position: HistoryBookItemEntity at 0,
 * BookEntity at 1, and SimpleIdAndNameEntity at 2 or 3. An item whose class does not match the
 * current position leaves the cell's title and cover untouched. Every bind resets the ll_book
 * background and attaches a focus listener that scales the first child of pfl_container and
 * switches the row's colour.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveto.baitingsdk.entity.BookEntity;
import com.garveto.baitingsdk.entity.HistoryBookItemEntity;
import com.garveto.baitingsdk.entity.SimpleIdAndNameEntity;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.help.DensityHelper;
import com.garveto.baitingtv.utils.AnimationHelper;
import com.garveto.baitingtv.utils.GlideLoadImageUtil;
import com.zhy.android.percent.support.PercentFrameLayout;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
    private List<Object> list;
    /**
     * This selects the expected item class: 0 for history entries, 1 for books, and 2 or 3 for
     * id-and-name entries.
     */
    private int fragemnt_position;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SearchAdapter(List<Object> list, Context context, int fragemnt_position) {
        this.list = list;
        this.mContext = context;
        this.fragemnt_position = fragemnt_position;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_channel_detail_fragment_2, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Object o = list.get(position);
        // The checks are separate ifs, but each needs a different class and position pair, so at
        // most one of them binds a given item.
        if (o instanceof HistoryBookItemEntity && fragemnt_position == 0) {
            HistoryBookItemEntity h = (HistoryBookItemEntity) o;
            holder.title.setText(h.title);
            GlideLoadImageUtil.display(mContext, holder.cover, h.cover);
        }
        if (o instanceof BookEntity && fragemnt_position == 1) {
            BookEntity h = (BookEntity) o;
            holder.title.setText(h.title);
            GlideLoadImageUtil.display(mContext, holder.cover, h.cover);
        }
        // Positions 2 and 3 bind the same way: name becomes the title and head becomes the image.
        if (o instanceof SimpleIdAndNameEntity && fragemnt_position == 2) {
            SimpleIdAndNameEntity h = (SimpleIdAndNameEntity) o;
            holder.title.setText(h.name);
            GlideLoadImageUtil.display(mContext, holder.cover, h.head);
        }
        if (o instanceof SimpleIdAndNameEntity && fragemnt_position == 3) {
            SimpleIdAndNameEntity h = (SimpleIdAndNameEntity) o;
            holder.title.setText(h.name);
            GlideLoadImageUtil.display(mContext, holder.cover, h.head);
        }
        // The background is reset on every bind so a recycled cell does not keep the focus colour.
        holder.ll_book.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
        holder.pfl_container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AnimationHelper animationHelper = new AnimationHelper();
                animationHelper.setRatioX((v.getWidth() - DensityHelper.dp2px(mContext, 10.0F))
                        / ((ViewGroup) v).getChildAt(0).getWidth());
                animationHelper.setRatioY((v.getHeight() - DensityHelper.dp2px(mContext, 10.0F))
                        / ((ViewGroup) v).getChildAt(0).getHeight());
                // ll_book is looked up inside the focused container, so it has to be a descendant
                // of pfl_container.
                LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_book);
                ll.setSelected(hasFocus);
                // When focus is gained, the row is highlighted and the child grows; when focus is
                // lost, the default colour returns and the child shrinks.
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
    /**
     * This changes how items are read on later binds only, and it does not notify the adapter, so
     * cells already bound keep their content until they are rebound.
     */
    public void setFragemnt_position(int fragemnt_position) {
        this.fragemnt_position = fragemnt_position;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * The four views are looked up by id once per inflated cell, so binding avoids repeated
     * searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView cover;
        LinearLayout ll_book;
        PercentFrameLayout pfl_container;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_book_name);
            cover = (ImageView) itemView.findViewById(R.id.iv_book);
            ll_book = (LinearLayout) itemView.findViewById(R.id.ll_book);
            pfl_container = (PercentFrameLayout) itemView.findViewById(R.id.pfl_container);
        }
    }

    public enum ITEM_TYPE {
        BOOK(1), BOOKLIST(2), AUTHOR(3), RECORDER(4);
        int viewType;

        ITEM_TYPE(int viewType) {
            this.viewType = viewType;
        }
    }
}
