/*
 * A button that registers itself as its own focus listener. It scales up through AnimationHelper
 * when it gains focus and scales back down when it loses focus.
 */
package com.garveto.baitingtv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.garveto.baitingtv.utils.AnimationHelper;

public class FocusButton extends Button implements View.OnFocusChangeListener{

    AnimationHelper animationHelper;


    public FocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Every constructor calls this method. A listener set later by other code replaces this
        // one, and the focus animation then stops.
        setOnFocusChangeListener(this);
        animationHelper=new AnimationHelper();
    }

    public FocusButton(Context context) {
        super(context);
        initView();
    }

    public FocusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == getId()) {
            if (hasFocus) {
                animationHelper.starLargeAnimation(this);
            } else {
                animationHelper.starSmallAnimation(this);
            }
        }

    }
}
