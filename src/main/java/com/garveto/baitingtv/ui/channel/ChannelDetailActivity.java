/*
 * Hosts a ChannelDetailFragment for one channel. The channel id is read from the "channelId"
 * intent extra and passed to the fragment, which is placed in the rl_content container without a
 * back stack entry.
 */
package com.garveto.baitingtv.ui.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;

public class ChannelDetailActivity extends BaseActivity {


	@Bind(R.id.rl_content)
	RelativeLayout rlContent;

	private int channelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_detail);
	}

	@Override
	public String setVbText() {
		return null;
	}

	@Override
	public void initView() {
		// -1 is the value used when the extra is absent, and it goes to the fragment unchanged.
		channelId = getIntent().getIntExtra("channelId", -1);
		addFragmentToActivityNOStack(ChannelDetailFragment.newInstance(channelId), R.id.rl_content);
	}

	@Override
	public void bindEvent() {
	}

	@Override
	public void onClick(View v) {
	}
}
