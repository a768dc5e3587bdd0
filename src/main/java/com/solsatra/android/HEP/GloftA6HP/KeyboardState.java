package com.solsatra.android.HEP.GloftA6HP;

import android.content.Context;

/**
 * The engine's soft keyboard: whether it shows, its text and its input mode.
 */
final class KeyboardState
{
    boolean visible;
    String text = "";
    int mode;
    final Context context;
    final GameGLSurfaceView view;

    KeyboardState(Context context, GameGLSurfaceView view)
    {
        this.context = context;
        this.view = view;
    }
}
