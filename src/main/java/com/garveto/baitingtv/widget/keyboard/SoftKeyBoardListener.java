package com.garveto.baitingtv.widget.keyboard;

/**
 * Receives the keys of an SkbContainer.
 */
public interface SoftKeyBoardListener {

    /**
     * A key of the grid was pressed with ENTER or the D-pad centre. Every grid key arrives here,
     * including the delete key (keyCode KeyEvent.KEYCODE_DEL) and the clear key (keyCode 1260),
     * so the receiver tells them apart by getKeyCode().
     */
    void onCommitText(SoftKey key);

    /**
     * The remote's own delete key was pressed while a grid key was selected; key is that
     * selected key.
     */
    void onDelete(SoftKey key);

    /**
     * The remote's back key reached the keyboard while a grid key was selected; key is that
     * selected key. The keyboard does not consume back, so the screen still handles it.
     */
    void onBack(SoftKey key);
}
