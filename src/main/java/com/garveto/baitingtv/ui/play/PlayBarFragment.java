/*
 * Drives a focus-driven player bar: buttons for previous, back five, play or pause, forward five
 * and next, a button that opens the full player, and labels for title, section, cover and times,
 * with a seek bar. initView registers with the PlayManager singleton and fills the bar from a book
 * detail JSON, section position and offset saved under FLOAT_* keys, and bindEvent then attaches
 * the focus, click and seek listeners. Each action checks whether PlayManager has a service: if it
 * does, the command is forwarded; if not, the saved book section is started through playSection.
 * PlayManager calls back into onProgress, onStateChanged, onToast and onBuy, which move the seek
 * bar, swap the play icon, close the shared loading dialog and offer a section purchase.
 */
package com.garveto.baitingtv.ui.play;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.garveto.baitingsdk.entity.PayNowEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingsdk.play.PlayService;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingsdk.util.SPUtils;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.MyApplication;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.help.ViewHelp;
import com.garveto.baitingtv.utils.AnimationHelper;
import com.garveto.baitingtv.utils.AppUtil;
import com.garveto.baitingtv.utils.DateHelp;
import com.garveto.baitingtv.utils.GlideLoadImageUtil;
import com.garveto.baitingtv.utils.LogUtil;

public class PlayBarFragment extends BaseFragment implements View.OnFocusChangeListener, PlayManager.Callback {
    @Bind(R.id.playbar_iv_next5s)
    ImageView playbar_iv_next5s;
    @Bind(R.id.playbar_iv_pre5s)
    ImageView playbar_iv_pre5s;
    @Bind(R.id.playbar_riv_play_cover)
    ImageView playbar_riv_play_cover;
    @Bind(R.id.playbar_iv_pre)
    ImageView playbar_iv_pre;
    @Bind(R.id.playbar_iv_play)
    ImageView playbar_iv_play;
    @Bind(R.id.playbar_iv_next)
    ImageView playbar_iv_next;
    @Bind(R.id.playbar_tv_play_title)
    TextView playbar_tv_play_title;
    @Bind(R.id.playbar_tv_play_section_title)
    TextView playbar_tv_play_section_title;
    @Bind(R.id.playbar_tv_play_time)
    TextView playbar_tv_play_time;
    @Bind(R.id.playbar_tv_total_time)
    TextView playbar_tv_total_time;
    @Bind(R.id.playbar_sb_quick_player_bar)
    SeekBar playbar_sb_quick_player_bar;
    /**
     * Book detail JSON read from saved state in initView, or set to the empty string when nothing
     * was saved. Every use below tests for empty before parsing it, and the empty case turns play,
     * next and previous into a tip.
     */
    private String mBookstr;
    /**
     * Index of the shown section in the parsed book's sections. go_pre and go_next move it one
     * step and clamp it to the ends of that list, and the play button starts the section at this
     * index.
     */
    private int mPosition;
    /**
     * Single loading dialog shared by the play, next and previous paths. It is closed by onToast,
     * by onStateChanged on start or pause, by the purchase cancel and no-login paths, and by
     * onDestroy.
     */
    private ProgressDialog mDialogLoading;
    private String tag = PlayBarFragment.class.getSimpleName();
    /**
     * Saved playback offset, in seek bar units: the bar's max is section length times 1000, so the
     * offset goes to setProgress unchanged and is divided by 1000 for the time label.
     */
    private int mOffset;
    @Bind(R.id.play_bar_tv_go_play)
    TextView play_bar_tv_go_play;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration here is what routes onProgress, onStateChanged, onToast and onBuy to this
        // fragment; onDestroy unregisters it, so the two calls must stay paired.
        PlayManager.getInstance().registerCallback(this);
        SPUtils spUtils = SPUtils.getInstance(getActivity());
        // The dialog is built once, and a touch outside does not close it, so only the code paths
        // listed at its field close it.
        mDialogLoading = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        mDialogLoading.setCanceledOnTouchOutside(false);
        mDialogLoading.setMessage(getString(R.string.loading_wait));
        // When the saved flag is set, the bar is filled from saved state before any service
        // exists; the else branch leaves mBookstr empty.
        if (spUtils.getValues("FLOAT_IS_PLAY", false)) {
            mBookstr = SPUtils.getInstance(getActivity()).getString("FLOAT_PLAY_DETIAL", "");
            mPosition = SPUtils.getInstance(getActivity()).getInt("FLOAT_PLAY_POSITION", 0);
            mOffset=SPUtils.getInstance(getActivity()).getInt("FLOAT_PLAY_offset", 0);
            if (!"".equals(mBookstr)) {
                BookDetailTo bookDetailTo = new Gson().fromJson(mBookstr, BookDetailTo.class);
                String bookTitle = bookDetailTo.book.title;
                String sectionTitle = bookDetailTo.sections.get(mPosition).section.title;
                // Section length sets the scale of the seek bar: a length of 125 gives a total
                // label for 125 and a bar max of 125000.
                int length = bookDetailTo.sections.get(mPosition).section.length;
                playbar_tv_play_title.setText(bookTitle);
                playbar_tv_play_section_title.setText(sectionTitle);
                playbar_tv_total_time.setText(DateHelp.musicTime(length));
                playbar_sb_quick_player_bar.setMax(length * 1000);
                GlideLoadImageUtil.display(getActivity(), playbar_riv_play_cover,
                        bookDetailTo.book.cover);
            }
            // These two lines run even when the saved JSON is empty, using only the offset: an
            // offset of 65500 shows musicTime(65), because integer division drops the remainder,
            // and puts the bar at 65500.
            playbar_tv_play_time.setText(DateHelp.musicTime(mOffset/1000));
            playbar_sb_quick_player_bar.setProgress(mOffset);
        } else {
            mBookstr = "";
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.play_bar;
    }

    @Override
    public void bindEvent() {
        // Every button gets both a focus and a click listener; the seek bar gets only a change
        // listener, which fires for user drags and for progress set in code alike.
        playbar_iv_pre.setOnFocusChangeListener(this);
        playbar_iv_play.setOnFocusChangeListener(this);
        playbar_iv_next.setOnFocusChangeListener(this);
        play_bar_tv_go_play.setOnFocusChangeListener(this);
        playbar_iv_pre5s.setOnFocusChangeListener(this);
        playbar_iv_next5s.setOnFocusChangeListener(this);
        playbar_iv_pre.setOnClickListener(this);
        playbar_iv_pre5s.setOnClickListener(this);
        playbar_iv_play.setOnClickListener(this);
        playbar_iv_next.setOnClickListener(this);
        playbar_iv_next5s.setOnClickListener(this);
        play_bar_tv_go_play.setOnClickListener(this);

        playbar_sb_quick_player_bar.
                setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
    }

    @Override
    public void onClick(View view) {
        LogUtil.e(tag, "view.getID() == " + view.getId());
        switch (view.getId()) {
            case R.id.playbar_iv_pre5s:
                // The five-second skips need a running service. Without one they only show a tip
                // and never start the saved section, unlike the play, previous and next buttons.
                if (!PlayManager.getInstance().isServiceNull()) {
                    PlayManager.getInstance().pre5s(5);
                } else {
                    ViewHelp.showTips(getActivity(), getString(R.string.please_play));
                }
                break;
            case R.id.playbar_iv_pre:

                go_pre();
                break;
            case R.id.playbar_iv_play:
                if (!PlayManager.getInstance().isServiceNull()) {
                    // The icon is set before the command is sent, and the orange variants are the
                    // ones onFocusChange uses while the button has focus.
                    if (PlayManager.getInstance().isPlaying()) {
                        playbar_iv_play.setImageResource(R.drawable.play_orange);
                        PlayManager.getInstance().pause(true);
                    } else {
                        playbar_iv_play.setImageResource(R.drawable.pause_orange);
                        PlayManager.getInstance().rePlay();
                    }
                } else {
                    // With no service, playback starts the saved section at the saved offset. The
                    // loading dialog stays up until onToast, STATE_STARTED or STATE_PAUSED, or
                    // onDestroy dismisses it.
                    if (!"".equals(mBookstr)) {
                        if (mDialogLoading != null) {
                            mDialogLoading.show();
                        }
                        BookDetailTo bookDetailTo = new Gson().fromJson(mBookstr, BookDetailTo.class);
                        PlayManager.getInstance().playSection(bookDetailTo.book.id,
                                bookDetailTo.sections.get(mPosition).section.id,
                                mOffset);
                    }else{
                        ViewHelp.showTips(getActivity(), getString(R.string.try_lisen));
                    }
                }
                break;
            case R.id.playbar_iv_next:
                go_next();
                break;
            case R.id.playbar_iv_next5s:
                if (!PlayManager.getInstance().isServiceNull()) {
                    PlayManager.getInstance().next5s(5);
                } else {
                    ViewHelp.showTips(getActivity(), getString(R.string.please_play));
                }
                break;
            case R.id.play_bar_tv_go_play:
                go_play();
                break;
        }
    }

    /**
     * The loading dialog is shown only when something will play, not when only a tip is shown.
     */
    private void go_next() {
        if (mDialogLoading != null && (!PlayManager.getInstance().isServiceNull() || !"".equals(mBookstr))) {
            mDialogLoading.show();
        }
        if (!PlayManager.getInstance().isServiceNull()) {
            PlayManager.getInstance().next();
        } else {
            if (!"".equals(mBookstr)) {
                BookDetailTo bookDetailTo = new Gson().fromJson(mBookstr, BookDetailTo.class);
                // Without a service the index steps forward and stops at the last section: with
                // three sections and mPosition 2, it becomes 3, fails the bound and is set back to
                // 2, so the last section is started again. Unlike the play button, no offset is
                // passed, so no saved offset is used.
                if (++mPosition >= bookDetailTo.sections.size()) {
                    mPosition = bookDetailTo.sections.size() - 1;
                }
                PlayManager.getInstance().playSection(bookDetailTo.book.id,
                        bookDetailTo.sections.get(mPosition).section.id);
            }else{
                ViewHelp.showTips(getActivity(), getString(R.string.try_lisen));
            }
        }
    }

    private void go_play() {
        // Opens the full player with different arguments per case: without a service, the saved
        // book id, section id and offset; with one, PlayManager's current ids, offset 0 and the
        // extra argument "second".
        if (PlayManager.getInstance().isServiceNull()) {
            SPUtils spUtils = SPUtils.getInstance(getActivity());
            if (spUtils.getValues("FLOAT_IS_PLAY", false)) {
                // These are read from saved state afresh instead of from mBookstr and mPosition,
                // so the stored position is used even after go_next or go_pre moved the field.
                String bookstr = SPUtils.getInstance(getActivity()).getString("FLOAT_PLAY_DETIAL", "");
                int position = SPUtils.getInstance(getActivity()).getInt("FLOAT_PLAY_POSITION", 0);
                int offset=SPUtils.getInstance(getActivity()).getInt("FLOAT_PLAY_offset", 0);
                // Both ids stay 0 when the saved flag is set but the JSON is empty, and the
                // activity is still opened with those zeros.
                long bookId = 0;
                long sectionId = 0;
                if (!"".equals(bookstr)) {
                    BookDetailTo bookDetailTo = new Gson().fromJson(bookstr, BookDetailTo.class);
                     bookId =bookDetailTo.book.id;
                     sectionId= bookDetailTo.sections.get(position).section.id;
                }
                ActivityRequest.goPlaybackActivityActivity(getActivity(),bookId, sectionId,offset,null);
            }else{
                ViewHelp.showTips(getActivity(), getActivity().getString(R.string.try_lisen));
            }
        } else {
            LogUtil.e(tag,"PlayManager.getInstance().getSectionId() == "+PlayManager.getInstance().getSectionId());
            ActivityRequest.goPlaybackActivityActivity(getActivity(),PlayManager.getInstance().getBookId(),
                    PlayManager.getInstance().getSectionId(),0,"second");
        }

    }

    private void go_pre() {
        if (mDialogLoading != null && (!PlayManager.getInstance().isServiceNull() || !"".equals(mBookstr))) {
            mDialogLoading.show();
        }
        if (!PlayManager.getInstance().isServiceNull()) {
            PlayManager.getInstance().pre();
        } else {
            if (!"".equals(mBookstr)) {
                // Steps back and stops at the first section: mPosition 0 becomes -1 and is reset
                // to 0, so the first section is started again.
                if (--mPosition < 0) {
                    mPosition = 0;
                }
                BookDetailTo bookDetailTo = new Gson().fromJson(mBookstr, BookDetailTo.class);
                PlayManager.getInstance().playSection(bookDetailTo.book.id,
                        bookDetailTo.sections.get(mPosition).section.id);
            }else{
                ViewHelp.showTips(getActivity(), getString(R.string.try_lisen));
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        LogUtil.e(tag, "view.getId()== " + view.getId());
        AnimationHelper animationHelper = new AnimationHelper();
        // The isAdded check keeps the resource lookups below, such as getResources, from running
        // while the fragment is not attached; on an unattached fragment that call throws.
        if (isAdded()) {
            switch (view.getId()) {
                case R.id.playbar_iv_pre5s:
                    if (isFocus) {
                        playbar_iv_pre5s.setImageResource(R.drawable.pre_5s_orange);
                        animationHelper.starLargeAnimation(view);
                    } else {
                        playbar_iv_pre5s.setImageResource(R.drawable.pre_5s);
                        animationHelper.starSmallAnimation(view);
                    }
                    break;
                case R.id.playbar_iv_pre:
                    if (isFocus) {
                        playbar_iv_pre.setImageResource(R.drawable.player_last_orange);
                        animationHelper.starLargeAnimation(view);
                    } else {
                        playbar_iv_pre.setImageResource(R.drawable.player_last);
                        animationHelper.starSmallAnimation(view);
                    }
                    break;
                case R.id.playbar_iv_play:
                    if (isFocus) {
                        // The play button's icon depends on focus and on PlayManager.isPlaying:
                        // orange pause or play while focused, plain pause or play otherwise.
                        // onStateChanged makes the same four-way choice from hasFocus.
                        if (PlayManager.getInstance().isPlaying()) {
                            playbar_iv_play.setImageResource(R.drawable.pause_orange);
                        } else {
                            playbar_iv_play.setImageResource(R.drawable.play_orange);
                        }
                        animationHelper.starLargeAnimation(view);
                    } else {
                        if (PlayManager.getInstance().isPlaying()) {
                            playbar_iv_play.setImageResource(R.drawable.pause);
                        } else {
                            playbar_iv_play.setImageResource(R.drawable.play);
                        }
                        animationHelper.starSmallAnimation(view);
                    }
                    break;
                case R.id.playbar_iv_next:
                    if (isFocus) {
                        playbar_iv_next.setImageResource(R.drawable.player_next_orange);
                        animationHelper.starLargeAnimation(view);
                    } else {
                        playbar_iv_next.setImageResource(R.drawable.player_next);
                        animationHelper.starSmallAnimation(view);
                    }
                    break;
                case R.id.playbar_iv_next5s:
                    if (isFocus) {
                        playbar_iv_next5s.setImageResource(R.drawable.next_5s_orange);
                        animationHelper.starLargeAnimation(view);
                    } else {
                        playbar_iv_next5s.setImageResource(R.drawable.next_5s);
                        animationHelper.starSmallAnimation(view);
                    }
                    break;
                case R.id.play_bar_tv_go_play:
                    // This is a text button, so focus changes its text colour and background
                    // drawable instead of an image.
                    if (isFocus) {
                        play_bar_tv_go_play.setTextColor(getResources().getColor(R.color._ff865f));
                        play_bar_tv_go_play.setBackgroundResource(R.drawable.bg_box_corners_ff865f_2);
                        animationHelper.starLargeAnimation(view);
                    } else {
                        play_bar_tv_go_play.setTextColor(getResources().getColor(R.color.background_gradient_end));
                        play_bar_tv_go_play.setBackgroundResource(R.drawable.bg_box_corners_fff_2);
                        animationHelper.starSmallAnimation(view);
                    }

                    break;
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels with this context's display metrics, by
     * multiplying by the screen density: 10 dp at a density of 2.0 gives 20.0.
     */
    private float dipToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                metrics);
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy, so PlayManager no longer holds this fragment
        // as a callback while it is torn down. A dialog still showing is then dismissed so it does
        // not outlive the fragment.
        PlayManager.getInstance().unregisterCallback(this);
        super.onDestroy();
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onProgress(int progress, int duration) {
        // Max is reset only when the duration differs, so a duration of 300000 resets it once and
        // later ticks only move progress. When progress changes, the seek listener runs with
        // fromUser false, which refreshes both time labels without seeking.
        if (playbar_sb_quick_player_bar.getMax() != duration) {
            playbar_sb_quick_player_bar.setMax(duration);
        }
        playbar_sb_quick_player_bar.setProgress(progress);
    }

    @Override
    public void onToast(String text, int duration) {
        // Any message from the service closes the loading dialog first, so a request that ends in
        // a message does not leave the dialog up.
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
        ViewHelp.showTips(getActivity(), text);
    }

    @Override
    public void onBuy() {
        // The purchase prompt is raised here only when AppUtil reports PlaybackActivity as not in
        // the foreground; otherwise this callback does nothing. The section id is narrowed from
        // PlayManager's value to int.
        if (!AppUtil.isForeground(getActivity(), PlaybackActivity.class.getName())) {
            buySection((int) PlayManager.getInstance().getSectionId(), PlayManager.getInstance().getSectionPrice());
        }
    }

    /**
     * With a login, asks for confirmation with a message built from resource strings and the
     * price. Confirming pays for the section, and cancelling closes the loading dialog and calls
     * cancleBuySection. Without a login it shows a tip and does the same two cancel steps in the
     * other order.
     */
    private void buySection(final int sectionID, final double price) {//购买章节
        if (MyApplication.getInstance().checkLogin(getActivity())) {
            ViewHelp.showAlertDialog(getActivity(), getActivity()
                            .getResources().getString(R.string.tips_confim) + "花" + price + getActivity().getResources().getString(R.string.lang_bi)
                            + getActivity().getResources().getString(R.string.buy),
                    getActivity().getResources().getString(R.string.confirm),
                    getActivity().getResources().getString(R.string.cancel),
                    new Runnable() {
                        /**
                         * 确定
                         */
                        @Override
                        public void run() {
                            // Only success is handled here: onNext asks PlayManager to refresh its
                            // data with true.
                            mSdkPresenter.paySection("section", sectionID, new DataCallback<PayNowEntity>() {
                                @Override
                                public void onNext(PayNowEntity payNowEntity) {
                                    PlayManager.getInstance().refreshData(true);
                                }
                            });
                        }
                    }, new Runnable() {
                        /**
                         * 取消
                         */
                        @Override
                        public void run() {
                            if (mDialogLoading != null && mDialogLoading.isShowing()) {
                                mDialogLoading.dismiss();
                            }
                            PlayManager.getInstance().cancleBuySection();
                        }
                    });
        } else {
            ViewHelp.showTips(getActivity(), getString(R.string.login_listen));
            PlayManager.getInstance().cancleBuySection();
            if (mDialogLoading != null && mDialogLoading.isShowing()) {
                mDialogLoading.dismiss();
            }
        }
    }

    /**
     * Only STATE_STARTED and STATE_PAUSED change the UI. They both dismiss the loading dialog and
     * set the play icon. All other states are only logged.
     */
    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case PlayService.STATE_ERROR:
                LogUtil.e(tag, "错误状态");
                break;
            case PlayService.STATE_RELEASED:
                LogUtil.e(tag, "释放状态");
                break;
            case PlayService.STATE_STARTED:
                LogUtil.e(tag, "启动状态");
                if (mDialogLoading != null && mDialogLoading.isShowing()) {
                    mDialogLoading.dismiss();
                }
                // The same focus-dependent choice as in onFocusChange: orange pause when the
                // button has focus, plain pause when it does not.
                if (playbar_iv_play.hasFocus()) {
                    playbar_iv_play.setImageResource(R.drawable.pause_orange);
                } else {
                    playbar_iv_play.setImageResource(R.drawable.pause);
                }
                //更新状态
                SPUtils spUtils = SPUtils.getInstance(getActivity());
                // On start, the title, section title and cover are refreshed from the saved JSON.
                // The section index comes from PlayManager.getPosition() rather than mPosition, so
                // it follows the position PlayManager reports.
                if (spUtils.getValues("FLOAT_IS_PLAY", false)) {
                    String bookstr = SPUtils.getInstance(getActivity()).getString("FLOAT_PLAY_DETIAL", "");
                    if (!"".equals(bookstr)) {
                        BookDetailTo bookDetailTo = new Gson().fromJson(bookstr, BookDetailTo.class);
                        playbar_tv_play_title.setText(bookDetailTo.book.title);
                        playbar_tv_play_section_title.setText(bookDetailTo.sections.get(PlayManager.getInstance().getPosition()).section.title);
                        GlideLoadImageUtil.display(getActivity(), playbar_riv_play_cover,
                                bookDetailTo.book.cover);
                    }
                }
                break;
            case PlayService.STATE_PAUSED:
                LogUtil.e(tag, "暂停状态");
                if (mDialogLoading != null && mDialogLoading.isShowing()) {
                    mDialogLoading.dismiss();
                }
                if (playbar_iv_play.hasFocus()) {
                    playbar_iv_play.setImageResource(R.drawable.play_orange);
                } else {
                    playbar_iv_play.setImageResource(R.drawable.play);
                }

                break;
            case PlayService.STATE_STOPPED:
                LogUtil.e(tag, "停止状态");
                break;
            case PlayService.STATE_COMPLETED:
                LogUtil.e(tag, "播放完一首状态");
                break;
        }
    }

    class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Progress and max are both divided by 1000 before formatting: progress 90500 gives 90
            // for the played label, and a max of 300000 gives 300 for the total label.
            int length = progress / 1000;
            // Only user drags seek. Changes made by onProgress or initView only refresh the
            // labels, so progress coming from playback is never sent back to PlayManager as a
            // seek.
            if (fromUser) {
                PlayManager.getInstance().seekTo(progress);
            }
            playbar_tv_play_time.setText(DateHelp.musicTime(length));
            playbar_tv_total_time.setText(DateHelp.musicTime(seekBar.getMax() / 1000));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * The shutdown and alarm callbacks of PlayManager.Callback are accepted but change nothing in
     * this bar.
     */
    @Override
    public void onShutdown() {

    }

    @Override
    public void onShowAlarm(int time) {

    }

    @Override
    public void onHideAlarm() {

    }

}
