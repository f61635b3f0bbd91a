/*
 * Runs a leanback playback screen for one book's audio sections, driving the shared PlayManager
 * player and mirroring its state. onCreate reads the book, section, offset and action from the
 * launching intent, registers for player callbacks and requests the book details. Only when those
 * details arrive are the background, the current section index and the two rows built: the
 * controls row at index 0 and the section list at index 1. Clicks on buttons and list items become
 * PlayManager calls. PlayManager answers through onProgress, onStateChanged, onToast and onBuy,
 * which move the progress bar, flip the play/pause icon, close the loading dialog and switch the
 * shown section. A paid section goes through a confirmation and a payment request before the
 * player or the list is refreshed.
 */
package com.garveto.baitingtv.ui.play;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ControlButtonPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackControlsRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garveto.baitingsdk.entity.BookSectionEntity;
import com.garveto.baitingsdk.entity.PayNowEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingsdk.play.PlayService;
import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingtv.MyApplication;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.help.ViewHelp;
import com.garveto.baitingtv.presenter.SectionPresenter;
import com.garveto.baitingtv.utils.LogUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class PlayedbackFragment extends PlaybackFragment implements PlayManager.Callback {
    private static final int DEFAULT_UPDATE_PERIOD = 1000;
    private static final int SIMULATED_BUFFERED_TIME = 10000;
    private static final int UPDATE_PERIOD = 16;


    /**
     * Window decor view whose background upBG replaces with the tinted book cover; initbg sets it,
     * so initbg must run before upBG.
     */
    private View mDecorView;
    private DisplayMetrics mMetrics;
    private Drawable mDefaultBackground;
    /**
     * Loading dialog shown while a section loads. It is closed by onStateChanged on start or
     * pause, by onToast, and in buySection on cancel or when no user is logged in.
     */
    private ProgressDialog mDialogLoading;

    private String tag = PlayedbackFragment.class.getSimpleName();

    private long mBookID;
    /**
     * mSectionId starts as the intent's section and follows the player once it starts another
     * section of this book, so it names the section the controls row shows.
     */
    private long mSectionId;
    /**
     * Start offset from the intent, passed to playSection and put on the bar as current time, so
     * it is in milliseconds; it is reset to 0 when the section changes.
     */
    private int mOffset;
    /**
     * Only the value "second" is checked: setupRows then matches the play/pause state to the
     * player, and updatePlaybackRow takes the player's seek position once.
     */
    private String mAction;
    private SdkPresenter mSdkPresenter;

    private PlaybackControlsRow mPlaybackControlsRow;
    /**
     * Holds the three control actions, and notifyChanged looks actions up here. The null checks on
     * mPlayPauseAction also cover this adapter, because addPlaybackControlsRow sets both, the
     * adapter first.
     */
    private ArrayObjectAdapter mPrimaryActionsAdapter;
    private PlaybackControlsRow.PlayPauseAction mPlayPauseAction;
    private PlaybackControlsRow.SkipNextAction mSkipNextAction;
    private PlaybackControlsRow.SkipPreviousAction mSkipPreviousAction;
    private static final int PROGRESS = 1;
    /**
     * Index into mBookDetailTo.sections of the section the controls row shows; set by
     * setSectionposition and, on player start, by the player's own position.
     */
    private int currentposition = 0;
    private boolean isFirst = true;//第一次进播放器设置播放进度
    private boolean isUsePlay = false;
    private BookDetailTo mBookDetailTo;
    /**
     * Items of the section list row; getData2 refills it after a purchase.
     */
    private ArrayObjectAdapter mSectionAdapter;
    /**
     * Row order is fixed by setupRows: index 0 is the controls row and index 1 the section list,
     * so range updates at position 0 with count 1 redraw only the controls.
     */
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment, so progress from PlayManager
     * is applied to the row there, in the order it was posted.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS) {
                // arg2 carries the duration; the total is written only when it differs, so a
                // matching value, e.g. 95000 already set from the section length, is left as is.
                if (mPlaybackControlsRow.getTotalTime() != msg.arg2) {
                    mPlaybackControlsRow.setTotalTime(msg.arg2);
                }
                mPlaybackControlsRow.setCurrentTime(msg.arg1);
                // The buffered bar is simulated as 10 s ahead of playback. For example, progress
                // 30000 ms shows 40000 ms buffered.
                mPlaybackControlsRow.setBufferedProgress(msg.arg1+SIMULATED_BUFFERED_TIME);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Built before registering with PlayManager, whose callbacks may dismiss it.
        mDialogLoading = new ProgressDialog(getActivity(), AlertDialog
                .THEME_DEVICE_DEFAULT_LIGHT);
        mDialogLoading.setCanceledOnTouchOutside(false);
        mDialogLoading.setMessage(getString(R.string.loading_wait));

        // After this, onStateChanged ignores calls until mBookDetailTo is loaded, and onProgress
        // ignores them until the controls row exists.
        PlayManager.getInstance().registerCallback(this);
        mBookID = getActivity().getIntent().getLongExtra("book_id", 6);
        // -1 means no section; setSectionposition then starts at index 0.
        mSectionId = getActivity().getIntent().getLongExtra("section_id", -1);
        mOffset = getActivity().getIntent().getIntExtra("offset", 0);
        mAction = getActivity().getIntent().getStringExtra("action");
        mSdkPresenter = new SdkPresenter();

        setBackgroundType(PlaybackFragment.BG_NONE);
        //控制播放控件自动隐藏
        setFadingEnabled(false);
        // Must exist before addPlaybackControlsRow, which sets its title and wraps it in the
        // controls row.
        mDesSectionEntity = new DesSectionEntity();
        setlistener();

        // Fills the decor view, default drawable and screen metrics that upBG reads when the
        // details callback runs.
        initbg();
        getData();
    }

    /**
     * Requests the book details. The callback stores them first, because upBG, setSectionposition
     * and setupRows all read them, and it builds the rows only after the section index is known,
     * since the controls row shows that section.
     */
    private void getData() {
        mSdkPresenter.getBookDetails(mBookID, new DataCallback<BookDetailTo>() {
            @Override
            public void onNext(final BookDetailTo bookDetailTo) {
                mBookDetailTo = bookDetailTo;
                upBG();
                setSectionposition(mSectionId);
                setupRows();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads the cover at full screen size, tints it with a color filter and sets it as the window
     * background, with the default drawable given as the error image.
     */
    private void upBG() {
        final int width = mMetrics.widthPixels;
        final int height = mMetrics.heightPixels;

        Glide.with(getActivity())
                .load(mBookDetailTo.book.cover).bitmapTransform(new ColorFilterTransformation(getActivity(),
                getResources().getColor(R.color.default_background_a)))
                .error(mDefaultBackground).into(new SimpleTarget<GlideDrawable>(width, height) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mDecorView.setBackground(resource);
            }
        });


    }

    /**
     * Caches the window's decor view, the default background and the display size that upBG needs.
     */
    private void initbg() {

        mDecorView = getActivity().getWindow().getDecorView();
        mDefaultBackground = getResources().getDrawable(R.drawable.default_background);
        mMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    /**
     * Maps a section id to its index by a full scan. Example: with section ids 11, 12, 13 and
     * sectionId 13, currentposition becomes 2. If several sections share the id the last one wins,
     * and if none matches currentposition keeps its old value. An id of -1 or unloaded details
     * reset it to 0.
     */
    private void setSectionposition(long sectionId) {
        if (sectionId != -1 && mBookDetailTo != null) {
            int i = 0;
            for (BookSectionEntity section : mBookDetailTo.sections) {
                if (sectionId == section.section.id) {
                    currentposition = i;
                }
                i++;
            }

        } else {
            currentposition = 0;
        }
    }

    /**
     * The class presenter selector picks the controls presenter for PlaybackControlsRow and a
     * ListRowPresenter for ListRow. The controls row is added first, so it sits at index 0.
     */
    private void setupRows() {

        ClassPresenterSelector ps = new ClassPresenterSelector();

        PlaybackControlsRowPresenter playbackControlsRowPresenter =
                new PlaybackControlsRowPresenter(new DescriptionPresenter());
        playbackControlsRowPresenter.setBackgroundColor(getResources().getColor(R.color._fc704d));

        playbackControlsRowPresenter.setOnActionClickedListener(new OnActionClickedListener() {
            @Override public void onActionClicked(Action action) {
                // Read before the index advances: an action showing PLAY asks to start playback,
                // and one showing PAUSE asks to pause.
                boolean play = mPlayPauseAction.getIndex() == PlaybackControlsRow.PlayPauseAction.PLAY;
                // The index advances before the player is asked, so a state the player reports at
                // once (a pause) sets the index last, as every later state change does.
                if (action instanceof PlaybackControlsRow.MultiAction) {
                    ((PlaybackControlsRow.MultiAction) action).nextIndex();
                    notifyChanged(action);
                }
                if (action.getId() == mPlayPauseAction.getId()) {
                    Log.e(tag, "mPlayPauseAction.getIndex() == PlaybackControlsRow.PlayPauseAction.PLAY == " + play);
                    togglePlayback(play);
                } else if (action.getId() == mSkipNextAction.getId()) {
                    next();
                } else if (action.getId() == mSkipPreviousAction.getId()) {
                    prev();
                }
            }
        });
        playbackControlsRowPresenter.setSecondaryActionsHidden(false);
        ps.addClassPresenter(PlaybackControlsRow.class, playbackControlsRowPresenter);
        ps.addClassPresenter(ListRow.class, new ListRowPresenter());
        mRowsAdapter = new ArrayObjectAdapter(ps);

        addPlaybackControlsRow();
        addSectionRow();

        // With "second" the screen matches the player. If it plays, togglePlayback(true) resumes
        // or reloads and the icon steps once to show pause; if it does not, the player is paused.
        if ("second".equals(mAction)) {
            togglePlayback(PlayManager.getInstance().isPlaying());
            if (PlayManager.getInstance().isPlaying()) {
                mPlayPauseAction.nextIndex();
                notifyChanged(mPlayPauseAction);
            }
        }

        setAdapter(mRowsAdapter);

    }

    /**
     * Callers pass the section id of a BookSectionEntity, unboxed to int.
     */
    private void playSection(final int sectionId) {
        // Shows the dialog and, when nothing plays, the pause icon before the request. mSectionId
        // is left alone here; onStateChanged updates it when the player starts the new section.
        if (mDialogLoading != null) {
            mDialogLoading.show();
        }
        if (!PlayManager.getInstance().isPlaying())
            set_play_action();
        // The int widens to long for the lookup, so currentposition gets the clicked section's
        // index.
        setSectionposition(sectionId);
        PlayManager.getInstance().playSection(mBookID, sectionId);

    }

    /**
     * Shows the dialog and the pause icon, then lets the player step if its service exists. The
     * row catches up through onStateChanged when the next section starts.
     */
    private void next() {
        if (mDialogLoading != null) {
            mDialogLoading.show();
        }
        // The icon changes before the player confirms; a later pause state or onToast sets it back
        // to PLAY.
        set_play_action();
        if (!PlayManager.getInstance().isServiceNull())
            PlayManager.getInstance().next();
        else {
            setSectionposition(mSectionId);
            // This branch runs only when the player service does not exist. The position is
            // rebuilt from mSectionId and then stepped by one, clamped at the last section.
            currentposition = Math.min(currentposition + 1, mBookDetailTo.sections.size() - 1);
            PlayManager.getInstance().playSection(mBookDetailTo.book.id, mBookDetailTo.sections.get(currentposition).section.id);
        }
    }

    /**
     * This sets the index to PAUSE, which shows the pause icon, so the next click is read as a
     * pause.
     */
    private void set_play_action() {
        mPlayPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PAUSE);
        notifyChanged(mPlayPauseAction);
    }

    /**
     * Mirror of next() that uses the player's pre() call.
     */
    private void prev() {
        if (mDialogLoading != null) {
            mDialogLoading.show();
        }
        set_play_action();
        if (!PlayManager.getInstance().isServiceNull())
            PlayManager.getInstance().pre();
        else {
            setSectionposition(mSectionId);
            // Same as next(), clamped at the first section.
            currentposition = Math.max(currentposition - 1, 0);
            PlayManager.getInstance().playSection(mBookDetailTo.book.id, mBookDetailTo.sections.get(currentposition).section.id);
        }
    }

    /**
     * Refreshes the controls row for the section at index, which must be a valid index into
     * mBookDetailTo.sections. It updates the subtitle through the row item, the cover image, the
     * total time and the current time.
     */
    private void updatePlaybackRow(int index) {
        if (mPlaybackControlsRow.getItem() != null) {
            // The row item is the DesSectionEntity that DescriptionPresenter reads for the
            // subtitle, so setting its studio and redrawing row 0 changes the shown title.
            DesSectionEntity item = (DesSectionEntity) mPlaybackControlsRow.getItem();
            item.setStudio(mBookDetailTo.sections.get(index).section.title);
        }

        // The image arrives later; updateVideoImage redraws row 0 again when it does.
        updateVideoImage(mBookDetailTo.book.cover);
        LogUtil.e(tag, "mRowsAdapter.size == " + mRowsAdapter.size());
        mRowsAdapter.notifyArrayItemRangeChanged(0, 1);
        // Section length is in seconds and the bar takes milliseconds, so 95 becomes 95000.
        mPlaybackControlsRow.setTotalTime(mBookDetailTo.sections.get(index).section.length * 1000);
        Log.e(tag, "mSectionId === " + mSectionId);
        Log.e(tag, "PlayManager.getInstance().getSectionId() === " + PlayManager.getInstance().getSectionId());
        // The service's seek position is used only once, on first entry with "second" and when the
        // service holds this same section. Every other refresh sets the bar to mOffset: the intent
        // offset for the intent's section, 0 once the section changed.
        if (mSectionId == PlayManager.getInstance().getSectionId()
                && isFirst
                && "second".equals(mAction)) {

            isFirst = false;
            mPlaybackControlsRow.setCurrentTime(PlayManager.getInstance().getSeekPosition());
        } else {
            mPlaybackControlsRow.setCurrentTime(mOffset);
        }
        // The buffered bar starts empty until the first progress message puts it 10 s ahead of
        // playback.
        mPlaybackControlsRow.setBufferedProgress(0);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the background on return; this is skipped until the details have arrived.
        if (mBookDetailTo != null)
            upBG();
    }

    /**
     * Loads a 240 by 240 center-cropped image into the controls row. Row 0 is redrawn in the
     * target callback because the image is set only when the load completes.
     */
    protected void updateVideoImage(final String uri) {
        Glide.with(getActivity())
                .load(uri)
                .centerCrop()
                .error(R.drawable.ic_bitmap_loading)
                .into(new SimpleTarget<GlideDrawable>(240, 240) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mPlaybackControlsRow.setImageDrawable(resource);
                        LogUtil.e(tag, "mRowsAdapter.size() == " + mRowsAdapter.size());
                        mRowsAdapter.notifyArrayItemRangeChanged(0, 1);
                    }
                });


    }


    /**
     * true starts or resumes, false pauses. rePlay is used only when the service exists and holds
     * this book and section. Otherwise the section loads from mOffset with the dialog showing, and
     * a start, pause or toast callback closes the dialog later.
     */
    public void togglePlayback(boolean playPause) {
        if (playPause) {
            if (!PlayManager.getInstance().isServiceNull() &&
                    mBookID == PlayManager.getInstance().getBookId() &&
                    mSectionId == PlayManager.getInstance().getSectionId()) {
                PlayManager.getInstance().rePlay();
            } else {
                if (mDialogLoading != null) {
                    mDialogLoading.show();
                }
                PlayManager.getInstance().playSection(mBookID, mSectionId, mOffset);
            }
        } else {
            PlayManager.getInstance().pause(true);
        }
    }

    /**
     * Redraws one action button; an action not in the primary adapter is ignored. It needs
     * mPrimaryActionsAdapter, so it can run only after addPlaybackControlsRow.
     */
    private void notifyChanged(Action action) {
        ArrayObjectAdapter adapter = mPrimaryActionsAdapter;
        if (adapter.indexOf(action) >= 0) {
            adapter.notifyArrayItemRangeChanged(adapter.indexOf(action), 1);
        }
    }

    /**
     * Builds the controls row around mDesSectionEntity, titled with the current section, adds it
     * as the first row and fills it, then creates the play/pause and skip actions.
     */
    private void addPlaybackControlsRow() {

        mDesSectionEntity.setStudio(mBookDetailTo.sections.get(currentposition).section.title);
        mPlaybackControlsRow = new PlaybackControlsRow(mDesSectionEntity);
        mRowsAdapter.add(mPlaybackControlsRow);

        // Runs before the actions exist, which works because updatePlaybackRow touches only the
        // row item, the image and the times.
        updatePlaybackRow(currentposition);

        ControlButtonPresenterSelector presenterSelector = new ControlButtonPresenterSelector();
        mPrimaryActionsAdapter = new ArrayObjectAdapter(presenterSelector);
        mPlaybackControlsRow.setPrimaryActionsAdapter(mPrimaryActionsAdapter);


        mPlayPauseAction = new PlaybackControlsRow.PlayPauseAction(getActivity());
        mSkipNextAction = new PlaybackControlsRow.SkipNextAction(getActivity());
        mSkipPreviousAction = new PlaybackControlsRow.SkipPreviousAction(getActivity());

        // Add main controls to primary adapter.
        mPrimaryActionsAdapter.add(mSkipPreviousAction);
        mPrimaryActionsAdapter.add(mPlayPauseAction);
        mPrimaryActionsAdapter.add(mSkipNextAction);
    }

    private DesSectionEntity mDesSectionEntity;

    private void setlistener() {


        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {

                Log.e(tag, "onItemClicked item == " + item);
                if (item instanceof BookSectionEntity) {
                    BookSectionEntity section = (BookSectionEntity) item;
                    // A section that is neither free nor bought goes to the purchase dialog
                    // instead of the player; every other section plays at once.
                    if (!section.pricing.is_free && !section.account.has_purchased)
                        buySection2(section.section.id, section.pricing.price);
                    else {
                        playSection(section.section.id);
                    }
                }
            }
        });
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                LogUtil.e(tag, "onItemSelected == ");

            }
        });
    }

    /**
     * Forwards progress only for this book and section, and only once the row exists. Progress
     * goes in arg1 and duration in arg2, e.g. 30000 and 95000, and the handler applies them.
     */
    @Override
    public void onProgress(int progress, int duration) {
        if (mBookID == PlayManager.getInstance().getBookId() &&
                mSectionId == PlayManager.getInstance().getSectionId() &&
                mPlaybackControlsRow != null) {
            Message message = new Message();
            message.what = PROGRESS;
            message.arg1 = progress;
            message.arg2 = duration;
            mHandler.sendMessage(message);
        }

    }

    @Override
    public void onToast(String text, int duration) {
        // A player message ends any pending load: the dialog closes, the button returns to PLAY
        // and the text is shown as a tip.
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
        if (mPlayPauseAction != null) {
            mPlayPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PLAY);
            notifyChanged(mPlayPauseAction);
        }
        ViewHelp.showTips(getActivity(), text);
    }

    @Override
    public void onStateChanged(int state) {
        // States are ignored until the details load, and for any book other than this one.
        if (mBookDetailTo != null && mBookID == PlayManager.getInstance().getBookId()) {
            switch (state) {
                case PlayService.STATE_ERROR://错误状态
                    LogUtil.e(tag, "错误状态");
                    break;
                case PlayService.STATE_RELEASED://释放状态
                    LogUtil.e(tag, "释放状态");
                    break;
                case PlayService.STATE_PAUSED://暂停状态
                    LogUtil.e(tag, "暂停状态");
                    if (mDialogLoading != null && mDialogLoading.isShowing()) {
                        mDialogLoading.dismiss();
                    }
                    // With PLAY shown again, the next button press is read as a play request.
                    mPlayPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PLAY);
                    notifyChanged(mPlayPauseAction);
                    break;
                case PlayService.STATE_COMPLETED://播放完一首状态
                    LogUtil.e(tag, "播放完一首状态");
                    break;
                case PlayService.STATE_STOPPED://停止状态
                    LogUtil.e(tag, "停止状态");
                    break;
                case PlayService.STATE_STARTED://启动状态
                    LogUtil.e(tag, "启动状态");
                    if (mDialogLoading != null && mDialogLoading.isShowing()) {
                        mDialogLoading.dismiss();
                    }
                    // The started player gets the pause icon, and currentposition follows the
                    // player's own index.
                    mPlayPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PAUSE);
                    notifyChanged(mPlayPauseAction);
                    currentposition = PlayManager.getInstance().getPosition();

                    // When the player started another section, e.g. after next() or a list click,
                    // the row switches to it.
                    if (mSectionId != PlayManager.getInstance().getSectionId()) {
                        mSectionId = PlayManager.getInstance().getSectionId(); //更新有声介质控制栏
                        mOffset = 0; // the intent's offset belongs to the intent's section
                        updatePlaybackRow(currentposition);
                    }
                    // Selects row 0, the controls row.
                    setSelectedPosition(0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onBuy() {
        // The price is the one of the section the player holds, which may be of another book.
        buySection((int) PlayManager.getInstance().getSectionId(), PlayManager.getInstance().getSectionPrice());
    }

    /**
     * Purchase flow reached through onBuy. Without a login, or when the user cancels, the dialog
     * closes, the player's pending purchase is dropped and the button shows PLAY again. On
     * confirm, a successful payment makes the player refresh its data, but only when it holds this
     * book.
     */
    private void buySection(final int sectionID, double price) {
        if (MyApplication.getInstance().checkLogin(getActivity())) {
            // The dialog message is assembled from resource strings placed around the price.
            ViewHelp.showAlertDialog(getActivity(),
                    getActivity().getResources().getString(R.string
                            .tips_confim) + "花" + price + getActivity().getResources().getString
                            (R.string.
                                    lang_bi) + getActivity().getResources().getString(R
                            .string.buy), getActivity().getResources().getString(R.string
                            .confirm),
                    getActivity().getResources().getString(R.string.cancel),
                    new Runnable() {
                        @Override
                        public void run() {
                            mSdkPresenter.paySection("section", sectionID, new DataCallback<PayNowEntity>() {
                                @Override
                                public void onNext(PayNowEntity payNowEntity) {
                                    if (PlayManager.getInstance().getBookId() == mBookDetailTo.book.id) {
                                        PlayManager.getInstance().refreshData(true);
                                    }
                                }
                            });
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (mDialogLoading != null && mDialogLoading.isShowing()) {
                                mDialogLoading.dismiss();
                            }
                            PlayManager.getInstance().cancleBuySection();
                            if (mPlayPauseAction != null) {
                                mPlayPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PLAY);
                                notifyChanged(mPlayPauseAction);
                            }
                        }
                    });
        } else {
            if (mDialogLoading != null && mDialogLoading.isShowing()) {
                mDialogLoading.dismiss();
            }
            ViewHelp.showTips(getActivity(), getString(R.string.login_listen));
            PlayManager.getInstance().cancleBuySection();
            if (mPlayPauseAction != null) {
                mPlayPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PLAY);
                notifyChanged(mPlayPauseAction);
            }
        }
    }

    /**
     * Purchase flow for a list click. Cancel has no action, and a missing login only shows a tip.
     * After a successful payment the player refreshes with false when it holds this book, and
     * getData2 then rebuilds the list from fresh details.
     */
    private void buySection2(final int sectionID, double price) {

        if (MyApplication.getInstance().checkLogin(getActivity())) {
            ViewHelp.showAlertDialog(getActivity(),
                    getActivity().getResources().getString(R.string
                            .tips_confim) + "花" + price + getActivity().getResources().getString
                            (R.string.
                                    lang_bi) +
                            getActivity().getResources().getString(R.string.buy),
                    getActivity().getResources().getString(R.string.confirm),
                    getActivity().getResources().getString(R.string.cancel), new Runnable() {
                        @Override
                        public void run() {
                            mSdkPresenter.paySection("section", sectionID, new DataCallback<PayNowEntity>() {
                                @Override
                                public void onNext(PayNowEntity payNowEntity) {
                                    if (PlayManager.getInstance().getBookId() == mBookDetailTo.book.id) {
                                        PlayManager.getInstance().refreshData(false);
                                    }
                                    getData2();
                                }
                            });
                        }
                    }, null);
        } else {
            ViewHelp.showTips(getActivity(), getString(R.string.login_listen));
        }
    }

    /**
     * Replaces mBookDetailTo and the section list contents, then redraws every row. It needs
     * mSectionAdapter, so it works only after setupRows.
     */
    private void getData2() {
        mSdkPresenter.getBookDetails(mBookID, new DataCallback<BookDetailTo>() {
            @Override
            public void onNext(final BookDetailTo bookDetailTo) {
                mBookDetailTo = bookDetailTo;
                List<BookSectionEntity> sectionlist = mBookDetailTo.sections;
                mSectionAdapter.clear();
                mSectionAdapter.addAll(0, sectionlist);
                mRowsAdapter.notifyArrayItemRangeChanged(0, mRowsAdapter.size());
            }
        });
    }

    @Override
    public void onShutdown() {

    }

    @Override
    public void onShowAlarm(int alarmTime) {

    }

    @Override
    public void onHideAlarm() {

    }

    /**
     * Adds the section list as the second row, with one SectionPresenter item per
     * BookSectionEntity; clicks on these items reach the listener set in setlistener.
     */
    private void addSectionRow() {
        String headerName = getResources().getString(R.string.section_list);
        mSectionAdapter = new ArrayObjectAdapter(new SectionPresenter(getActivity()));
        List<BookSectionEntity> sectionlist = mBookDetailTo.sections;
        mSectionAdapter.clear();
        mSectionAdapter.addAll(0, sectionlist);
        HeaderItem header = new HeaderItem(0, headerName);
        mRowsAdapter.add(new ListRow(header, mSectionAdapter));
    }

    /**
     * Drops queued progress messages so none touch the row after destroy, ends the presenter's
     * subscriptions and stops player callbacks to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mSdkPresenter != null) {
            mSdkPresenter.unsubscribe();
        }
        PlayManager.getInstance().unregisterCallback(this);
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }

    }

    private Runnable mRunnable;

    /**
     * Shows the book title and, as subtitle, the section title stored in the DesSectionEntity row
     * item. It reads mBookDetailTo, which is set before the rows exist.
     */
    private class DescriptionPresenter extends AbstractDetailsDescriptionPresenter {
        @Override
        protected void onBindDescription(ViewHolder viewHolder, Object item) {
            viewHolder.getTitle().setText(mBookDetailTo.book.title);
            viewHolder.getSubtitle().setText(((DesSectionEntity) item).getStudio());
        }
    }


}
