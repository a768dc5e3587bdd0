/*
 * Builds GLiveMain under Robolectric and taps the first inbox button in two halves, so the pressed
 * state can be saved between them. It then prints whether the compose layout was attached and the
 * message field focused. Last it clicks the corner button and prints whether the inbox is
 * finishing.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens the GLive inbox and presses its new-message button as a player would. Not a test: run it
 * with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartGLiveMain
{
    /**
     * Sends one single-pointer event with no meta state, its down time and event time both set to
     * now.
     */
    private static void touch(View view, int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void start() throws Exception
    {
        Screens.printLog();
        GLiveMain inbox = Robolectric.buildActivity(GLiveMain.class).setup().get();
        Screens.save(inbox, "glive-1-inbox");
        View button = GLiveMain.inboxButtonsView.getChildAt(0);
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // Saved between DOWN and UP, so the PNG shows the button held down.
        Screens.save(inbox, "glive-2-pressed");
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        System.out.println("compose layout shown: " + (GLiveMain.composeLayout.getParent() == GLiveMain.mainLayout)
                + ", message field focused: " + GLiveMain.messageInput.isFocused());
        Screens.save(inbox, "glive-3-compose");
        GLiveMain.cornerButton.performClick();
        System.out.println("Close pressed; inbox finishing: " + inbox.isFinishing());
    }
}
