package com.garveto.baitingtv.presenter;

import android.content.Context;

/**
 * The player's section row shows the same card as the details screen.
 */
public class SectionPresenter extends BookDetailSectionPresenter {

    public SectionPresenter(Context context) {
        super(context);
    }
}
