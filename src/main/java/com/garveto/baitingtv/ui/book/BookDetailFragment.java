/*
 * Builds a TV details screen for one book whose id comes from the hosting activity's intent. When
 * there is no id, it opens the main activity and loads nothing. Otherwise SdkPresenter fetches the
 * book's details, and the callback fills an outer adapter with two rows: an overview row showing
 * the cover and play/buy actions, and a list row of the book's sections. Clicking play or a
 * section opens playback. Buying the whole book rebuilds the screen through getData. Buying a
 * section refreshes only the section row through getData2 and then reselects that section using
 * the shared field position.
 */
package com.garveto.baitingtv.ui.book;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.leanback.app.DetailsFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.DetailsOverviewRowPresenter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garveto.baitingsdk.entity.BookSectionEntity;
import com.garveto.baitingsdk.entity.PayNowEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.MainActivity;
import com.garveto.baitingtv.MyApplication;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.help.ViewHelp;
import com.garveto.baitingtv.presenter.BookDetailDecriptionPresenter;
import com.garveto.baitingtv.presenter.BookDetailSectionPresenter;
import com.garveto.baitingtv.utils.LogUtil;
import com.garveto.baitingtv.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * Leanback details screen of a book: its overview with play/buy actions plus a row of its sections.
 */
public class BookDetailFragment extends DetailsFragment {
    private final static String tag = BookDetailFragment.class.getSimpleName();
    /**
     * Action ids that onActionClicked compares to tell the play action from the buy action.
     */
    private static final int ACTION_PLAY = 3;
    private static final int ACTION_BUY = 4;

    /**
     * Thumbnail size in dp, converted to pixels before it is passed to Glide in
     * setupDetailsOverviewRow.
     */
    private static final int DETAIL_THUMB_WIDTH = 274;
    private static final int DETAIL_THUMB_HEIGHT = 274;

    private static final int NUM_COLS = 10;

    /**
     * Placeholder shown on the overview row until the cover loads, and the error drawable for both
     * Glide requests.
     */
    private Drawable mDefaultBackground;
    /**
     * Filled in prepareBackgroundManager; its width and height set the target size of the
     * background image.
     */
    private DisplayMetrics mMetrics;
    private View mDecorView;

    public static final String SHARED_ELEMENT_NAME = "hero";

    /**
     * Maps a row's class to its presenter. setupDetailsOverviewRowPresenter and
     * setupMovieListRowPresenter each register one.
     */
    private ClassPresenterSelector mPresenterSelector;
    /**
     * Holds the overview row at index 0 and the section list row at index 1. getData2 selects row
     * 1 on that basis.
     */
    private ArrayObjectAdapter mAdapter;
    /**
     * Section items of the list row; getData2 clears and refills it in place.
     */
    private ArrayObjectAdapter mListRowAdapter;

    /**
     * Null until the first details response arrives; onResume checks for that before using it.
     */
    private BookDetailTo mBookDetailTo;

    private SdkPresenter mSdkPresenter;

    private long bookID = -1;
    /**
     * Index into the sections list that getData2 reselects; buySection sets it before calling
     * getData2.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.e(tag, "onCreate DetailsFragment");
        super.onCreate(savedInstanceState);
        mSdkPresenter = new SdkPresenter();
        prepareBackgroundManager();
        // With the default of -1, a missing extra leads to the else branch.
        bookID = getActivity().getIntent().getLongExtra("bookID", -1);
        if (bookID != -1) {
            getData();
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Each response creates a new outer adapter and passes it to setAdapter, so a call after
     * buying the book replaces the whole screen rather than updating it.
     */
    private void getData() {
        mSdkPresenter.getBookDetails(bookID, new DataCallback<BookDetailTo>() {
            @Override
            public void onNext(BookDetailTo bookDetailTo) {
                mBookDetailTo = bookDetailTo;
                updateBackground(mBookDetailTo.book.cover);

                // The order matters: setupAdapter creates mAdapter and mPresenterSelector, which
                // the next four calls use. Adding the overview row before the list row puts them
                // at indices 0 and 1.
                setupAdapter();
                setupDetailsOverviewRow();
                setupDetailsOverviewRowPresenter();
                setupMovieListRow();
                setupMovieListRowPresenter();
                setOnItemViewClickedListener(new ItemViewClickedListener());
            }
        });
    }

    /**
     * Refetches the details but changes only the section row's items; the overview row and its
     * actions stay as they were.
     */
    private void getData2() {
        mSdkPresenter.getBookDetails(bookID, new DataCallback<BookDetailTo>() {
            @Override
            public void onNext(BookDetailTo bookDetailTo) {
                mBookDetailTo = bookDetailTo;
                List<BookSectionEntity> sections = mBookDetailTo.sections;
                mListRowAdapter.clear();
                mListRowAdapter.addAll(0, sections);
                // Notifying over the whole outer adapter makes both rows rebind to the new section
                // items.
                mAdapter.notifyArrayItemRangeChanged(0, mAdapter.size());
                // Refilling the row selects its first section; the one just bought is selected again.
                getRowsFragment().setSelectedPosition(1, false, new ListRowPresenter.SelectItemViewHolderTask(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the tinted cover back as the window background when the screen returns to the
        // foreground. It is skipped before the first response, because onNext sets the background
        // then.
        if (mBookDetailTo != null) {
            updateBackground(mBookDetailTo.book.cover);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter so its pending requests end along with the fragment.
        if(mSdkPresenter != null){
            mSdkPresenter.unsubscribe();
        }
    }

    private void prepareBackgroundManager() {
        mDecorView = getActivity().getWindow().getDecorView();
        mDefaultBackground = getResources().getDrawable(R.drawable.ic_bitmap_loading);
        mMetrics = new DisplayMetrics();
        // Fills mMetrics with the default display's size, used as the background image's target
        // size.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    /**
     * Loads the image at uri, tints it with the default_background_a color, and sizes it to the
     * screen's pixel width and height. When the load succeeds, the result replaces the background
     * of the window's decor view.
     */
    protected void updateBackground(String uri) {
        Glide.with(getActivity())
                .load(uri)
                .bitmapTransform(
                        new ColorFilterTransformation(getActivity(), getResources().getColor(R.color.default_background_a)))
                .error(mDefaultBackground)
                .into(new SimpleTarget<GlideDrawable>(mMetrics.widthPixels, mMetrics.heightPixels) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mDecorView.setBackground(resource);
                    }
                });
    }

    private void setupAdapter() {
        mPresenterSelector = new ClassPresenterSelector();
        mAdapter = new ArrayObjectAdapter(mPresenterSelector);
        setAdapter(mAdapter);
    }


    private void setupDetailsOverviewRow() {
        // The row wraps the whole details object, which BookDetailDecriptionPresenter receives to
        // render the description.
        final DetailsOverviewRow row = new DetailsOverviewRow(mBookDetailTo);
        row.setImageDrawable(mDefaultBackground);
        int width = Utils.convertDpToPixel(getActivity().getApplicationContext(), DETAIL_THUMB_WIDTH);
        int height = Utils.convertDpToPixel(getActivity().getApplicationContext(), DETAIL_THUMB_HEIGHT);
        Glide.with(getActivity())
                .load(mBookDetailTo.book.cover)
                .centerCrop()
                .error(mDefaultBackground)
                .into(new SimpleTarget<GlideDrawable>(width, height) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The cover arrives after the row was already added, so the adapter is
                        // notified to redraw the row with the new image.
                        row.setImageDrawable(resource);
                        LogUtil.e(tag, "mAdapter.size() == " + mAdapter.size());
                        mAdapter.notifyArrayItemRangeChanged(0, mAdapter.size());
                    }
                });


        // Add action buttons to the details view
        if (PlayManager.getInstance().getBookId() == mBookDetailTo.book.id) {
            row.addAction(new Action(ACTION_PLAY, "继续播放"));
        } else {
            row.addAction(new Action(ACTION_PLAY, "播放"));
        }
        // The buy action appears only when the book is neither purchased nor free. The price is
        // cast to int for the label, so 9.9 shows as 9.
        if (!mBookDetailTo.account.has_purchased && !mBookDetailTo.pricing.is_free)
            row.addAction(new Action(ACTION_BUY, "购买本书 " + String.format(getString(R.string.total_book_price), (int) mBookDetailTo.pricing.price)));

        // Added before the section row, so it sits at index 0.
        mAdapter.add(row);
    }

    private void setupDetailsOverviewRowPresenter() {
        // Set detail background and style.
        DetailsOverviewRowPresenter detailsPresenter =
                new DetailsOverviewRowPresenter(new BookDetailDecriptionPresenter());
        detailsPresenter.setBackgroundColor(getResources().getColor(R.color.selected_background));
        detailsPresenter.setStyleLarge(true);

        detailsPresenter.setOnActionClickedListener(new OnActionClickedListener() {
            @Override
            public void onActionClicked(Action action) {
                if (action.getId() == ACTION_PLAY) {
                    // Resuming uses the player's current section; otherwise playback starts at the
                    // first section, and a book without sections has nothing to play.
                    if (PlayManager.getInstance().getBookId() == mBookDetailTo.book.id) {
                        // The player's section id is cast from long to int and passed with the
                        // "second" argument; a fresh start passes null there instead.
                        ActivityRequest.goPlaybackActivityActivity(getActivity(), mBookDetailTo.book.id, (int) PlayManager.getInstance().getSectionId(), 0, "second");
                    } else if (!mBookDetailTo.sections.isEmpty()) {
                        ActivityRequest.goPlaybackActivityActivity(getActivity(), mBookDetailTo.book.id, mBookDetailTo.sections.get(0).section.id, 0, null);
                    }
                } else if (action.getId() == ACTION_BUY) {
                    buy_book();
                }
            }
        });
        mPresenterSelector.addClassPresenter(DetailsOverviewRow.class, detailsPresenter);
    }

    private void buy_book() {
        // A book whose status equals the serialize string cannot be bought as a whole; only a tip
        // is shown.
        if (mBookDetailTo.book.status.equals(getResources().getString(R.string.serialize))) {
            ViewHelp.showTips(getActivity(), getResources().getString(R.string.can_not_buy));
        } else {
            // checkLogin returning false leads to the login tip instead of the confirmation
            // dialog.
            if (MyApplication.getInstance().checkLogin(getActivity())) {
                ViewHelp.showAlertDialog(getActivity(),
                        String.format(getActivity().getString(R.string.you_will_buy), (int) mBookDetailTo.pricing.price, mBookDetailTo.book.title),
                        getActivity().getResources().getString(R.string.confirm),
                        getActivity().getResources().getString(R.string.cancel),
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs only after the user confirms the dialog; the cancel button
                                // gets null, so cancelling does nothing further.
                                mSdkPresenter.buyBook("book", mBookDetailTo.book.id, null, new DataCallback<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        ViewHelp.showTips(getActivity(), getResources().getString(R.string.success_to_buy));
                                        // The player's data is refreshed only when it currently
                                        // holds this book.
                                        if (mBookDetailTo.book.id == PlayManager.getInstance().getBookId()) {
                                            PlayManager.getInstance().refreshData(false);
                                        }
                                        // Rebuilds the whole screen so the new purchase state,
                                        // such as has_purchased, decides again whether the buy
                                        // action is shown.
                                        getData();
                                    }
                                });
                            }
                        },
                        null);
            } else {
                ViewHelp.showTips(getActivity(), getString(R.string.login_listen));
            }
        }
    }

    private void setupMovieListRow() {
        String[] subcategories = {
                "章节: "
        };
        List<BookSectionEntity> sections = mBookDetailTo.sections;

        mListRowAdapter = new ArrayObjectAdapter(new BookDetailSectionPresenter(getActivity()));
        mListRowAdapter.addAll(0, sections);
        HeaderItem header = new HeaderItem(0, subcategories[0]);
        // Added after the overview row, giving it index 1, the row that getData2 selects.
        mAdapter.add(new ListRow(header, mListRowAdapter));
    }

    private void setupMovieListRowPresenter() {
        mPresenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
    }

    /**
     * Asks for confirmation with the price as a double, so a price of 5 appears as 5.0. After a
     * successful payment it refreshes the player if it holds this book, records the section's
     * index, and refreshes only the section row.
     */
    private void buySection(final int sectionID, final double price) {
        if (MyApplication.getInstance().checkLogin(getActivity())) {
            ViewHelp.showAlertDialog(getActivity(),
                    getActivity().getResources().getString(R.string.tips_confim) + "花" + price + getActivity().getResources().getString(R.string.lang_bi) + getActivity().getResources().getString(R.string.buy),
                    getActivity().getResources().getString(R.string.confirm),
                    getActivity().getResources().getString(R.string.cancel),
                    new Runnable() {
                        @Override
                        public void run() {
                            mSdkPresenter.paySection("section", sectionID, new DataCallback<PayNowEntity>() {
                                @Override
                                public void onNext(PayNowEntity payNowEntity) {
                                    if (PlayManager.getInstance().getBookId() == mBookDetailTo.book.id) {
                                        PlayManager.getInstance().refreshData(false);
                                    }
                                    // The index comes from the section list loaded before the
                                    // refetch, so it matches the new list only if the section
                                    // order stays the same.
                                    position = setSectionposition(sectionID);
                                    getData2();
                                }
                            });
                        }
                    },
                    null);
        } else {
            ViewHelp.showTips(getActivity(), getString(R.string.login_listen));
        }
    }

    /**
     * 设置选中状态
     */
    private int setSectionposition(long sectionId) {
        // Scans every section and keeps the index of the last one whose id matches. It returns 0
        // when nothing matches, when sectionId is -1 or when no details are loaded. For example,
        // ids [11, 12, 13] with sectionId 13 give 2.
        int position = 0;
        if (sectionId != -1 && mBookDetailTo != null) {
            int num = 0;
            for (BookSectionEntity bookSectionTo : mBookDetailTo.sections) {
                if (sectionId == bookSectionTo.section.id) {
                    position = num;
                }
                num++;
            }
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Only clicks on BookSectionEntity items are handled. A paid section that has not been
     * purchased starts buySection, and any other section opens playback at that section.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof BookSectionEntity) {
                BookSectionEntity bookSectionEntity = (BookSectionEntity)item;
                if (!bookSectionEntity.pricing.is_free && !bookSectionEntity.account.has_purchased){
                    buySection(bookSectionEntity.section.id,bookSectionEntity.pricing.price);
                } else {
                    ActivityRequest.goPlaybackActivityActivity(getActivity(),
                            mBookDetailTo.book.id,bookSectionEntity.section.id,0,null);
                }
            }
        }
    }
}
