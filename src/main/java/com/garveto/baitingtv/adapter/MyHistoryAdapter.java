/*
 * Binds reading history rows, showing the book title and the last listening point, and opens
 * playback at that point when a row is clicked.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;
import android.view.View;

import com.garveto.baitingsdk.entity.BookHistoryEntity;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.baseadapter.rv.CommonAdapter;
import com.garveto.baitingtv.adapter.baseadapter.rv.ViewHolder;
import com.garveto.baitingtv.utils.DateHelp;

import java.util.List;

public class MyHistoryAdapter extends CommonAdapter<BookHistoryEntity> {

    public MyHistoryAdapter(Context context, int layoutId, List<BookHistoryEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final BookHistoryEntity bookHistoryEntity, int position) {
        // Each text is set only when its source is present; missing values leave whatever the view
        // already holds.
        if (bookHistoryEntity.book != null)
            if (bookHistoryEntity.book.title != null)
                holder.setText(R.id.tv_book_name, bookHistoryEntity.book.title);
        // The position line is the localized label, the section title, a space and the saved
        // position formatted by DateHelp.musicTime.
        if (bookHistoryEntity.section != null)
            if (bookHistoryEntity.section.title != null)
            holder.setText(R.id.tv_book_position, mContext.getString(R.string.listen_position) + bookHistoryEntity.section.title + " " + DateHelp.musicTime(bookHistoryEntity.position));


        //设置点击事件
        holder.setOnClickListener(R.id.pfl_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved position is multiplied by 1000 before it is handed to playback, e.g.
                // 95 becomes 95000. A row without its section plays the book from its first
                // section (-1) at the start.
                ActivityRequest.goPlaybackActivityActivity(mContext, bookHistoryEntity.book.id,
                        bookHistoryEntity.section == null ? -1 : bookHistoryEntity.section.id,
                        bookHistoryEntity.section == null ? 0 : bookHistoryEntity.position * 1000, null);
            }
        });

    }


}
