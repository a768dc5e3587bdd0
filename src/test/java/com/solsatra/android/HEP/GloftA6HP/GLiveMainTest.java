/*
 * Checks that the inbox's new-message button highlights on press and drops the highlight when the
 * finger slides off. It must open the compose layout only when released over itself. The
 * activity's views and sizes are static fields, read directly once setup and 100 ms of idling have
 * built the screen.
 */
package com.solsatra.android.HEP.GloftA6HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GLiveMainTest
{
    /**
     * Sends one single-pointer touch event straight to the view.
     */
    private static void touch(View view, int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Resource id of the drawable the view's background was created from.
     */
    private static int background(View view)
    {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theNewMessageButtonHighlightsAndOpensTheComposeLayoutOnRelease()
    {
        GLiveMain inbox = Robolectric.buildActivity(GLiveMain.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View button = GLiveMain.inboxButtonsView.getChildAt(0);

        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(R.drawable.inbox_new_msg_on, background(button));
        // Moving to x -20, left of the button, clears the highlight, and releasing there opens
        // nothing.
        touch(button, MotionEvent.ACTION_MOVE, -20, 5);
        assertEquals(R.drawable.inbox_new_msg, background(button));
        touch(button, MotionEvent.ACTION_UP, -20, 5);
        assertNull(GLiveMain.composeLayout.getParent());

        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(R.drawable.inbox_new_msg, background(button));
        // Compose takes the button row's place in the main layout and focuses the input box.
        assertSame(GLiveMain.mainLayout, GLiveMain.composeLayout.getParent());
        assertNull(GLiveMain.inboxButtonsView.getParent());
        assertTrue(GLiveMain.messageInput.isFocused());
        assertEquals(40, GLiveMain.composeTop);
        AbsoluteLayout.LayoutParams corner = (AbsoluteLayout.LayoutParams) GLiveMain.cornerButton.getLayoutParams();
        // The corner button is 45 scaled pixels wide and sits 50 scaled pixels from the right
        // edge: with scaleX 1 and screenWidth 800 it is 45 wide at x 750, leaving 5 pixels to the
        // edge.
        assertEquals((int) (45F * GLiveMain.scaleX), corner.width);
        assertEquals(GLiveMain.screenWidth - (int) (50F * GLiveMain.scaleX), corner.x);
        // Clicking the corner button closes the inbox.
        GLiveMain.cornerButton.performClick();
        assertTrue(inbox.isFinishing());
    }
}
