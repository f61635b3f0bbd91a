/*
 * Wires the play bar's twelve views into a PlayBarFragment and later releases them. bind looks up
 * each view by its layout id in the given source, casts it to the type of the field and stores it
 * on the target. unbind clears the same twelve fields. bind must run after the layout exists and
 * before any code reads these fields, and unbind is its counterpart once those views are gone.
 */
package com.garveto.baitingtv.ui.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

// Generated code from Butter Knife. Do not modify!
public class PlayBarFragment$$ViewBinder<T extends PlayBarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here with a
   * message naming the field, instead of leaving a null field to fail later; the quoted string is
   * only that description. castView then gives the view the field's declared type: ImageView,
   * TextView or SeekBar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.playbar_iv_next5s, "field 'playbar_iv_next5s'");
    target.playbar_iv_next5s = finder.castView(view, R.id.playbar_iv_next5s, "field 'playbar_iv_next5s'");
    view = finder.findRequiredView(source, R.id.playbar_iv_pre5s, "field 'playbar_iv_pre5s'");
    target.playbar_iv_pre5s = finder.castView(view, R.id.playbar_iv_pre5s, "field 'playbar_iv_pre5s'");
    view = finder.findRequiredView(source, R.id.playbar_riv_play_cover, "field 'playbar_riv_play_cover'");
    target.playbar_riv_play_cover = finder.castView(view, R.id.playbar_riv_play_cover, "field 'playbar_riv_play_cover'");
    view = finder.findRequiredView(source, R.id.playbar_iv_pre, "field 'playbar_iv_pre'");
    target.playbar_iv_pre = finder.castView(view, R.id.playbar_iv_pre, "field 'playbar_iv_pre'");
    view = finder.findRequiredView(source, R.id.playbar_iv_play, "field 'playbar_iv_play'");
    target.playbar_iv_play = finder.castView(view, R.id.playbar_iv_play, "field 'playbar_iv_play'");
    view = finder.findRequiredView(source, R.id.playbar_iv_next, "field 'playbar_iv_next'");
    target.playbar_iv_next = finder.castView(view, R.id.playbar_iv_next, "field 'playbar_iv_next'");
    view = finder.findRequiredView(source, R.id.playbar_tv_play_title, "field 'playbar_tv_play_title'");
    target.playbar_tv_play_title = finder.castView(view, R.id.playbar_tv_play_title, "field 'playbar_tv_play_title'");
    view = finder.findRequiredView(source, R.id.playbar_tv_play_section_title, "field 'playbar_tv_play_section_title'");
    target.playbar_tv_play_section_title = finder.castView(view, R.id.playbar_tv_play_section_title, "field 'playbar_tv_play_section_title'");
    view = finder.findRequiredView(source, R.id.playbar_tv_play_time, "field 'playbar_tv_play_time'");
    target.playbar_tv_play_time = finder.castView(view, R.id.playbar_tv_play_time, "field 'playbar_tv_play_time'");
    view = finder.findRequiredView(source, R.id.playbar_tv_total_time, "field 'playbar_tv_total_time'");
    target.playbar_tv_total_time = finder.castView(view, R.id.playbar_tv_total_time, "field 'playbar_tv_total_time'");
    view = finder.findRequiredView(source, R.id.playbar_sb_quick_player_bar, "field 'playbar_sb_quick_player_bar'");
    target.playbar_sb_quick_player_bar = finder.castView(view, R.id.playbar_sb_quick_player_bar, "field 'playbar_sb_quick_player_bar'");
    view = finder.findRequiredView(source, R.id.play_bar_tv_go_play, "field 'play_bar_tv_go_play'");
    target.play_bar_tv_go_play = finder.castView(view, R.id.play_bar_tv_go_play, "field 'play_bar_tv_go_play'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment holds no reference to
   * views of a layout that has been torn down; any later access to them sees null.
   */
  @Override public void unbind(T target) {
    target.playbar_iv_next5s = null;
    target.playbar_iv_pre5s = null;
    target.playbar_riv_play_cover = null;
    target.playbar_iv_pre = null;
    target.playbar_iv_play = null;
    target.playbar_iv_next = null;
    target.playbar_tv_play_title = null;
    target.playbar_tv_play_section_title = null;
    target.playbar_tv_play_time = null;
    target.playbar_tv_total_time = null;
    target.playbar_sb_quick_player_bar = null;
    target.play_bar_tv_go_play = null;
  }
}
