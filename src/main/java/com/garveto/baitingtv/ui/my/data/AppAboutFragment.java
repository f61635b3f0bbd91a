/*
 * Fills the about panel with the app's name and a version line. The version line is the
 * about_version label followed by the versionName that PackageManager reports for this package.
 * The panel installs no listeners and handles no clicks.
 */
package com.garveto.baitingtv.ui.my.data;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;

/**
 * "关于本APP" panel: the app's name and its version name.
 */
public class AppAboutFragment extends BaseFragment {

    public static AppAboutFragment newInstance() {
        AppAboutFragment fragment = new AppAboutFragment();
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_about_name)).setText(R.string.app_name);
        // Stays empty when the package lookup fails, so the line then shows only the label.
        String versionName = "";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is always installed; the version stays empty otherwise.
        }
        ((TextView) view.findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version) + versionName);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_app_about;
    }

    /**
     * BaseFragment calls this before initView; it installs nothing, in line with the empty
     * onClick.
     */
    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}
