package com.solsatra.android.HEP.GloftA6HP;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * GLES 2 surface of the game. It is also the keyboard's view: while the engine's keyboard is
 * visible, typed keys edit its text, and a word that the soft keyboard commits at once is appended.
 */
class GameGLSurfaceView extends GLSurfaceView
{
    GameGLSurfaceView(Context context)
    {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(new GameRenderer(context, this));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onCheckIsTextEditor()
    {
        return true;
    }

    /**
     * A plain connection, so the soft keyboard's text arrives as key events: one per character,
     * or a whole word as one multi-character event.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        outAttrs.inputType = EditorInfo.TYPE_CLASS_TEXT;
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        KeyboardState keyboard = GameRenderer.getKeyboard();
        if (!keyboard.visible)
            return super.onKeyDown(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_DEL)
        {
            if (keyboard.text.length() > 0)
                keyboard.text = keyboard.text.substring(0, keyboard.text.length() - 1);
        }
        else if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            GameRenderer.setKeyboard(0, keyboard.text, keyboard.mode);
            GameRenderer.onKeyboardFinish();
        }
        else
        {
            int c = event.getUnicodeChar();
            if (c == 0)
                return super.onKeyDown(keyCode, event);
            keyboard.text += (char) c;
        }
        return true;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
    {
        KeyboardState keyboard = GameRenderer.getKeyboard();
        if (!keyboard.visible || keyCode != KeyEvent.KEYCODE_UNKNOWN || event.getCharacters() == null)
            return super.onKeyMultiple(keyCode, repeatCount, event);
        keyboard.text += event.getCharacters();
        return true;
    }
}
