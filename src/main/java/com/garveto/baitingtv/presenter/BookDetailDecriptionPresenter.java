package com.garveto.baitingtv.presenter;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingtv.R;

/**
 * Describes a book in the details overview row: its title, an author and recorder line, and its
 * description. The item is the BookDetailTo the row was built with.
 */
public class BookDetailDecriptionPresenter extends AbstractDetailsDescriptionPresenter {

    @Override
    protected void onBindDescription(ViewHolder viewHolder, Object item) {
        BookDetailTo.Book book = ((BookDetailTo) item).book;
        viewHolder.getTitle().setText(book.title);
        // A missing author or recorder leaves its part out of the line.
        String names = "";
        if (book.author != null) {
            names += viewHolder.view.getContext().getString(R.string.detail_author) + book.author.name + "    ";
        }
        if (book.recorder != null) {
            names += viewHolder.view.getContext().getString(R.string.detail_recorder) + book.recorder.name;
        }
        viewHolder.getSubtitle().setText(names.trim());
        viewHolder.getBody().setText(book.description);
    }
}
