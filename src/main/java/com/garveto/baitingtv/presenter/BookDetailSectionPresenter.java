package com.garveto.baitingtv.presenter;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garveto.baitingsdk.entity.BookSectionEntity;
import com.garveto.baitingtv.R;

/**
 * Card for one BookSectionEntity in a section row: the section's title and whether it is bought,
 * free, or its price in 朗币. The card is focusable, so the row's item click listener gets D-pad
 * clicks.
 */
public class BookDetailSectionPresenter extends Presenter {
    private Context mContext;

    public BookDetailSectionPresenter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_section, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        BookSectionEntity entity = (BookSectionEntity) item;
        TextView title = (TextView) viewHolder.view.findViewById(R.id.tv_section_title);
        TextView state = (TextView) viewHolder.view.findViewById(R.id.tv_section_state);
        title.setText(entity.section.title);
        // Bought is checked first, so a bought paid section shows as bought, not by its price.
        if (entity.account.has_purchased) {
            state.setText(R.string.section_bought);
        } else if (entity.pricing.is_free) {
            state.setText(R.string.section_free);
        } else {
            state.setText(entity.pricing.price + mContext.getString(R.string.lang_bi));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
