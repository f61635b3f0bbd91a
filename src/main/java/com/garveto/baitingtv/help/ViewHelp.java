/*
 * Static helpers for Android views: resizing through layout params, centred custom toasts,
 * two-button dialogs with optional text input, inflation, fragment transactions, soft keyboard
 * control and ListView header and footer setup. None of them keep state; each works only on its
 * arguments. The dialog helpers share one flow: create and show the dialog, set the content
 * layout, find the tips, ok and cancel views by id, then send both button clicks through one
 * listener that dismisses first and runs the matching callback. Every toast helper ends in the
 * three-argument showTipsView.
 */
package com.garveto.baitingtv.help;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garveto.baitingsdk.util.StringUtils;
import com.garveto.baitingtv.R;

public class ViewHelp {
    /**
     * Writes straight into the view's existing layout params and then requests a layout so the new
     * size is applied; the view must already have layout params, otherwise getLayoutParams returns
     * null and the assignment throws.
     */
    public static void setViewWidthHeigth(View v, int width, int heigth) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        p.height = heigth;
        p.width = width;
        v.requestLayout();
    }

    /**
     * Changes only the height and leaves the width as it was; the same layout params precondition
     * applies.
     */
    public static void setViewHeigth(View v, int heigth) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        p.height = heigth;
        v.requestLayout();
    }

    /**
     * Changes only the width and leaves the height as it was; the same layout params precondition
     * applies.
     */
    public static void setViewWidth(View v, int width) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        p.width = width;
        v.requestLayout();
    }

    /**
     * Sets the bounds to the drawable's intrinsic size, which setCompoundDrawables expects before
     * it can draw; a 24 by 24 pixel drawable gets bounds from 0,0 to 24,24.
     */
    public static Drawable getDrawableBounds(Context context, int src) {
        Drawable d = context.getResources().getDrawable(src);
        if (d != null)
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }


    public static Toast showTipsView(Context context, String tips) {
        return showTipsView(context, tips, Toast.LENGTH_SHORT);
    }

    public static Toast showTipsViewLong(Context context, String tips) {
        return showTipsView(context, tips, Toast.LENGTH_LONG);
    }

    /**
     * Returns null without showing anything when tips is empty by StringUtils.isEmpty. Otherwise
     * it returns the toast after it has already been shown.
     */
    public static Toast showTipsView(Context context, String tips, int mTime) {
        Toast toast = null;
        if (StringUtils.isEmpty(tips)) {
            return null;
        }
        try {
            toast = Toast.makeText(context, tips, mTime);
            // Centres the toast on the screen with no offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Replaces the stock toast view with a TextView built here: white 17sp centred text,
            // the bg_corners_9000_12 background, equal padding from dp20px on all four sides and a
            // minimum width from dp260px.
            TextView tv = new TextView(context);
            tv.setText(tips);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.bg_corners_9000_12);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.dp20px);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setMinWidth(context.getResources().getDimensionPixelSize(R.dimen.dp260px));
            toast.setView(tv);
            toast.show();
        } catch (Exception ex) {
            toast = null;
        }
        return toast;
    }

    public static Dialog showAlertDialog(Context context,
                                  int layoutContentID,
                                  String tips,
                                  String leftBtnTips, String rightBtnTips,
                                  final Runnable OK,
                                  final Runnable cancle
    ) {
        // Touching outside cancels the dialog without running either callback, because no cancel
        // listener is set.
        final AlertDialog ad = new AlertDialog.Builder(context, R.style.dialog).create();
        ad.setCanceledOnTouchOutside(true);
        // show comes before setContentView so the custom layout replaces the content AlertDialog
        // installs when it is first shown.
        ad.show();
        Window window = ad.getWindow();
        ad.setContentView(layoutContentID);
        // tv_tips is optional in the layout, but tv_ok and tv_cancle must exist because they are
        // used without a null check.
        TextView tv_tips = (TextView) window.findViewById(R.id.tv_tips);
        if (tv_tips != null)
            tv_tips.setText(tips);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        // A null label keeps the button text that the layout defines.
        if (leftBtnTips != null)
            tv_ok.setText(leftBtnTips);
        if (rightBtnTips != null)
            tv_cancle.setText(rightBtnTips);
        // One listener serves both buttons. It dismisses first, then runs OK for tv_ok and cancle
        // for any other view. Either Runnable may be null.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                if (v.getId() == R.id.tv_ok) {
                    if (OK != null)
                        OK.run();
                } else {
                    if (cancle != null)
                        cancle.run();
                }
            }
        };
        tv_ok.setOnClickListener(click);
        tv_cancle.setOnClickListener(click);
        return ad;
    }
    /**
     * Uses the shared view_common_alert layout.
     */
    public static Dialog showAlertDialog(Context context, String tips, String leftBtnTips, String rightBtnTips, final Runnable OK, final Runnable cancle) {
        return showAlertDialog(context, R.layout.view_common_alert, tips, leftBtnTips, rightBtnTips, OK, cancle);
    }

    /**
     * Uses the shared view_common_editview_alert layout and hands the typed text to OK.
     */
    public static Dialog showEditerTextViewAlertDialog(Context context, String tips, String leftBtnTips, String rightBtnTips, final EditDialogCallBack OK, final Runnable cancle) {
        return showEditerTextViewAlertDialog(context, R.layout.view_common_editview_alert, tips, leftBtnTips, rightBtnTips, OK, cancle);
    }

    public static Dialog showEditerTextViewAlertDialog(Context context,
                                                       int layoutContentID,
                                                       String tips,
                                                       String leftBtnTips, String rightBtnTips,
                                                       final EditDialogCallBack OK,
                                                       final Runnable cancle
    ) {
        // Follows the same show-then-setContentView order and button rules as showAlertDialog.
        final AlertDialog ad = new AlertDialog.Builder(context,R.style.dialog).create();
        ad.setCanceledOnTouchOutside(true);
        ad.show();
        Window window = ad.getWindow();
        ad.setContentView(layoutContentID);
        TextView tv_tips = (TextView) window.findViewById(R.id.tv_tips);
        // mEditText is read only when ok is pressed with a non-null OK, so a layout used with an
        // OK callback must contain it.
        final EditText mEditText=(EditText)window.findViewById(R.id.mEditText);
        if (tv_tips != null)
            tv_tips.setText(tips);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        if (leftBtnTips != null)
            tv_ok.setText(leftBtnTips);
        if (rightBtnTips != null)
            tv_cancle.setText(rightBtnTips);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                if (v.getId() == R.id.tv_ok) {

                    // Passes the text exactly as typed, untrimmed; an empty field gives an empty
                    // string.
                    if (OK != null)
                        OK.callback(mEditText.getText().toString());
                } else {
                    if (cancle != null)
                        cancle.run();
                }
            }
        };
        tv_ok.setOnClickListener(click);
        tv_cancle.setOnClickListener(click);
        return ad;
    }

    /**
     * Receives the edit field's text when the ok button is pressed.
     */
    public interface EditDialogCallBack{
        void callback(String str);
    }
    /**
     * Making the view focusable in touch mode and focusing it lets the error popup appear beside
     * it once setError runs.
     */
    public static void setError(TextView tv, String error) {
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
        tv.setError(error);
    }

    /**
     * Gives the view MATCH_PARENT in both directions, but only when no root is passed.
     */
    public static View inflate(Context context, @LayoutRes int resource, ViewGroup root) {
        return inflate(context, resource, root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * With a root, LayoutInflater attaches the layout to root and returns root itself. With a null
     * root, the inflated view has no layout params, so the given width and height are set on it.
     */
    public static View inflate(Context context, @LayoutRes int resource, ViewGroup root, int width, int height) {
        View view = LayoutInflater.from(context).inflate(resource, root);
        if (root == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
        return view;
    }

    /**
     * Swaps out every fragment in the container for this one. With toBackStack, an unnamed back
     * stack entry lets Back undo it. commit runs later and throws if called after the activity
     * state is saved.
     */
    public static void replace(FragmentManager fm, Fragment fragment, int containerViewId, boolean toBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(containerViewId, fragment);
        if (toBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Adds the fragment on top of any already in the container instead of replacing them.
     */
    public static void show(FragmentManager fm, Fragment fragment, int containerViewId, boolean toBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(containerViewId, fragment);
        if (toBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Alias for showTipsView with a short duration.
     */
    public static Toast showTips(Context context, String text) {
        return showTipsView(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Alias for showTipsView with a long duration.
     */
    public static Toast showTipsLong(Context context, String text) {
        return showTipsView(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Pre-checks the item at index mListSelectItem, and -1 checks none. The listener gets the
     * clicked index, and the dialog stays open after a click unless the listener dismisses it.
     */
    public static void showSingleChoiceList(Context mContext, String[] mItems, int mListSelectItem, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setSingleChoiceItems(mItems, mListSelectItem, listener);
        builder.create().show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable background) {
        // API 16 introduced setBackground; older releases fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * Detaches the view so it can be added to another parent, since adding a view that already has
     * one throws. The cast assumes the parent is a ViewGroup. Returns the same view.
     */
    public static View removeParentView(View child) {
        ViewParent parent = child.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(child);
        }
        return child;
    }

    public static void hideSoftInputFromWindow(Context context, EditText child) {
        // Uses the edit text's window token, so the view should be attached when this is called.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(child.getWindowToken(), 0);
    }

    public static void showSoftInputFromInputMethod(Context context, EditText child) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(child, 0);
    }

    /**
     * 一些高级用法
     */
    public static FrameLayout warpFrameLayout(Context mContext, View mView) {
        // The new FrameLayout fills the parent's width and wraps its height. The wrapped view must
        // have no parent yet, or addView throws.
        FrameLayout mFrameLayout = new FrameLayout(mContext);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFrameLayout.addView(mView);
        return mFrameLayout;

    }

    /**
     * Converts the view's layout params first, then adds it as a header with no data object that
     * cannot be selected.
     */
    public static void addHeaderView(ListView root, View view) {
        ViewNeedIsAbsListView(view);
        root.addHeaderView(view, null, false);
    }

    /**
     * Converts the view's layout params first, then adds it as a footer with no data object that
     * cannot be selected.
     */
    public static void addFooterView(ListView root, View view) {
        ViewNeedIsAbsListView(view);
        root.addFooterView(view, null, false);

    }

    /**
     * Makes sure the view carries AbsListView.LayoutParams, the type a ListView lays out its
     * children with. Params of another type are converted and keep their width and height. Missing
     * params become MATCH_PARENT wide and WRAP_CONTENT high. Params already of the right type are
     * set back unchanged.
     */
    public static void ViewNeedIsAbsListView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof AbsListView.LayoutParams)) {
            if (lp != null) {
                lp = new AbsListView.LayoutParams(lp);
            } else {
                lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        view.setLayoutParams(lp);
    }
}
