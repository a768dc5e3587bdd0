/*
 * Loads the native library, shows a GameGLSurfaceView as the whole content and passes touches to
 * Touch.handle.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.daldetra.MusicPlayer;
import com.daldetra.Touch;

/**
 * The game activity: the engine draws into a full-screen GameGLSurfaceView and gets every touch.
 */
public class GLGame extends Activity
{
    static int mode = GameRenderer.DEFAULT_MODE;

    private GameGLSurfaceView view;

    static
    {
        // Runs once when the class loads, before any native method can be called; the name "game"
        // maps to libgame.so.
        System.loadLibrary("game");
    }

    static native void nativeInit();

    public native void nativeTouchPressed(int x, int y, int id);
    public native void nativeTouchMoved(int x, int y, int id);
    public native void nativeTouchReleased(int x, int y, int id);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        view = new GameGLSurfaceView(this);
        setContentView(view);
        // Focus lets key events reach the view.
        view.requestFocus();
        MusicPlayer.init(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        Touch.handle(this, event);
        // Returning true consumes every touch.
        return true;
    }

    @Override
    protected void onPause()
    {
        // The GL view pauses before the activity, and resumes after it, so its render thread stops
        // and starts inside the activity's active period.
        view.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        view.onResume();
    }
}
