package com.garveto.baitingtv.widget.keyboard;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * On-screen keyboard for the remote: a grid of SoftKeys read from an XML resource
 * (setSkbLayout), drawn in equal rows. The screen forwards its keys through onSoftKeyDown and
 * onSoftKeyUp: the D-pad moves the selected key, ENTER or the D-pad centre commits it to the
 * SoftKeyBoardListener.
 * <p>
 * Layout format: {@code <keyboard><row><key label="1"/>...<key label="删除" keyCode="67"/></row>...</keyboard>};
 * keyCode is optional and 0 for a plain text key.
 * <p>
 * The selected key is remembered even while no key is selected (setKeySelected(null)), so
 * getSelectKey() still returns it and it can be selected again later.
 */
public class SkbContainer extends View {

    private static final int KEY_WIDTH_DP = 80;
    private static final int KEY_HEIGHT_DP = 56;
    private static final int KEY_GAP_DP = 4;
    private static final int COLOR_KEY = 0x26ffffff;
    private static final int COLOR_LABEL = 0xffffffff;
    private static final int COLOR_HIGHLIGHT = 0xffff865f;

    private final List<List<SoftKey>> mRows = new ArrayList<>();
    private final Paint mKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mDrawRect = new RectF();
    private final float mDensity;

    private SoftKeyBoardListener mListener;
    private SoftKey mSelectKey;
    private int mSelectRow;
    private int mSelectIndex;
    /** Whether the remembered key is selected now, i.e. the keyboard takes the D-pad. */
    private boolean mSelected;
    /** ENTER or the D-pad centre went down on a selected key and its release will commit it. */
    private boolean mEnterDown;

    public SkbContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mKeyPaint.setColor(COLOR_KEY);
        mSelectPaint.setColor(COLOR_HIGHLIGHT);
        mSelectPaint.setStyle(Paint.Style.STROKE);
        mSelectPaint.setStrokeWidth(2 * mDensity);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Reads the key grid from an XML resource (see the class comment) and clears the selection.
     */
    public void setSkbLayout(int xmlRes) {
        mRows.clear();
        mSelectKey = null;
        mSelected = false;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            List<SoftKey> row = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("row".equals(parser.getName())) {
                        row = new ArrayList<>();
                        mRows.add(row);
                    } else if ("key".equals(parser.getName()) && row != null) {
                        String label = parser.getAttributeValue(null, "label");
                        String keyCode = parser.getAttributeValue(null, "keyCode");
                        row.add(new SoftKey(label, keyCode == null ? 0 : Integer.parseInt(keyCode.trim())));
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad keyboard layout resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        layoutKeys();
        requestLayout();
        invalidate();
    }

    public void setOnSoftKeyBoardListener(SoftKeyBoardListener listener) {
        mListener = listener;
    }

    /**
     * The selected key, or the last one selected while none is; null before any key was selected.
     */
    public SoftKey getSelectKey() {
        return mSelectKey;
    }

    /**
     * Selects key, which must be a key of this keyboard. null leaves no key selected: the D-pad is
     * no longer taken, while getSelectKey() keeps returning the last key.
     */
    public void setKeySelected(SoftKey key) {
        if (key == null) {
            mSelected = false;
            mEnterDown = false;
        } else {
            for (int r = 0; r < mRows.size(); r++) {
                int index = mRows.get(r).indexOf(key);
                if (index >= 0) {
                    mSelectKey = key;
                    mSelectRow = r;
                    mSelectIndex = index;
                    mSelected = true;
                    break;
                }
            }
        }
        invalidate();
    }

    /**
     * Selects and highlights the key at index in row (both from 0); out-of-range positions are
     * ignored.
     */
    public void setDefualtSelectKey(int row, int index) {
        if (row >= 0 && row < mRows.size() && index >= 0 && index < mRows.get(row).size()) {
            if (mSelectKey != null) {
                mSelectKey.setIshighlight(false);
            }
            mSelectKey = mRows.get(row).get(index);
            mSelectKey.setIshighlight(true);
            mSelectRow = row;
            mSelectIndex = index;
            mSelected = true;
            invalidate();
        }
    }

    /**
     * Handles a key pressed on the screen while a key is selected: the D-pad moves the selection
     * (false at the edge of the grid, so focus can leave the keyboard), ENTER and the D-pad centre
     * are taken and commit on release, the remote's delete key goes to onDelete and back to onBack
     * (back is not consumed). Returns whether the key was handled.
     */
    public boolean onSoftKeyDown(int keyCode, KeyEvent event) {
        if (!mSelected || mSelectKey == null) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return moveTo(mSelectRow, mSelectIndex - 1);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return moveTo(mSelectRow, mSelectIndex + 1);
            case KeyEvent.KEYCODE_DPAD_UP:
                return moveTo(mSelectRow - 1, mSelectIndex);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return moveTo(mSelectRow + 1, mSelectIndex);
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                mEnterDown = true;
                return true;
            case KeyEvent.KEYCODE_DEL:
                if (mListener != null) {
                    mListener.onDelete(mSelectKey);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (mListener != null) {
                    mListener.onBack(mSelectKey);
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Releasing ENTER or the D-pad centre commits the selected key through onCommitText. Returns
     * true for that and for D-pad releases while a key is selected.
     */
    public boolean onSoftKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (mEnterDown) {
                    mEnterDown = false;
                    if (mSelected && mSelectKey != null && mListener != null) {
                        mListener.onCommitText(mSelectKey);
                    }
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return mSelected;
            default:
                return false;
        }
    }

    /**
     * Moves the selection to row/index, clamping index to the target row. The look of the
     * selection (its select drawable) moves with it.
     */
    private boolean moveTo(int row, int index) {
        if (row < 0 || row >= mRows.size() || index < 0) {
            return false;
        }
        List<SoftKey> keys = mRows.get(row);
        if (keys.isEmpty()) {
            return false;
        }
        if (row == mSelectRow && index >= keys.size()) {
            return false;
        }
        index = Math.min(index, keys.size() - 1);
        SoftKey key = keys.get(index);
        Drawable selectDrawable = mSelectKey.getKeySelectDrawable();
        mSelectKey.setIshighlight(false);
        key.setIshighlight(true);
        key.setKeySelectDrawable(selectDrawable);
        mSelectKey = key;
        mSelectRow = row;
        mSelectIndex = index;
        invalidate();
        return true;
    }

    /**
     * The first time the keyboard gains focus without a selected key, the top-left key is
     * selected, so the D-pad works at once.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && mSelectKey == null) {
            setDefualtSelectKey(0, 0);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int columns = 0;
        for (List<SoftKey> row : mRows) {
            columns = Math.max(columns, row.size());
        }
        int width = Math.round(columns * KEY_WIDTH_DP * mDensity) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(mRows.size() * KEY_HEIGHT_DP * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutKeys();
    }

    /**
     * Splits the content area into equal rows, and each row into equal keys.
     */
    private void layoutKeys() {
        if (mRows.isEmpty()) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float rowHeight = contentHeight / (float) mRows.size();
        for (int r = 0; r < mRows.size(); r++) {
            List<SoftKey> row = mRows.get(r);
            float keyWidth = row.isEmpty() ? 0 : contentWidth / (float) row.size();
            int top = getPaddingTop() + Math.round(r * rowHeight);
            int bottom = getPaddingTop() + Math.round((r + 1) * rowHeight);
            for (int i = 0; i < row.size(); i++) {
                int left = getPaddingLeft() + Math.round(i * keyWidth);
                int right = getPaddingLeft() + Math.round((i + 1) * keyWidth);
                row.get(i).getRect().set(left, top, right, bottom);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = KEY_GAP_DP * mDensity / 2;
        float corner = 4 * mDensity;
        for (List<SoftKey> row : mRows) {
            for (SoftKey key : row) {
                Rect rect = key.getRect();
                mDrawRect.set(rect.left + gap, rect.top + gap, rect.right - gap, rect.bottom - gap);
                canvas.drawRoundRect(mDrawRect, corner, corner, mKeyPaint);
                if (key == mSelectKey) {
                    Drawable selectDrawable = key.getKeySelectDrawable();
                    if (selectDrawable != null) {
                        selectDrawable.setBounds(Math.round(mDrawRect.left), Math.round(mDrawRect.top),
                                Math.round(mDrawRect.right), Math.round(mDrawRect.bottom));
                        selectDrawable.draw(canvas);
                    } else if (mSelected) {
                        canvas.drawRoundRect(mDrawRect, corner, corner, mSelectPaint);
                    }
                }
                if (key.getKeyLabel() != null) {
                    // Over a select drawable (the screen's filled one) the label stays white to be read.
                    mLabelPaint.setColor(key.isHighlight() && key.getKeySelectDrawable() == null ? COLOR_HIGHLIGHT : COLOR_LABEL);
                    mLabelPaint.setTextSize(mDrawRect.height() * 0.4f);
                    float baseline = mDrawRect.centerY() - (mLabelPaint.ascent() + mLabelPaint.descent()) / 2;
                    canvas.drawText(key.getKeyLabel(), mDrawRect.centerX(), baseline, mLabelPaint);
                }
            }
        }
    }
}
