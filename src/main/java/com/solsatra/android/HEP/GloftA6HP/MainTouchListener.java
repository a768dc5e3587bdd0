/*
 * Touch handler for the new-message button: it highlights the button while the finger is on it,
 * and a release inside its bounds replaces the inbox views with a full-screen compose layout. All
 * layout state lives in static fields of GLiveMain, which this listener reads and updates. The
 * mainActivity reference is stored, but onTouch uses only the statics.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;

final class MainTouchListener implements View.OnTouchListener {

    final GLiveMain mainActivity;

    MainTouchListener(GLiveMain gliveMain)
    {
        this.mainActivity = gliveMain;
    }

    /** Handles presses on the new-message button and opens the compose layout on release. */
    @Override
    public final boolean onTouch( View v, MotionEvent event )
    {
        boolean flag = true;
        // Event coordinates are relative to the view, so the bounds checks compare them with 0 and
        // with the view's own width and height.
        float x = event.getX();
        float y = event.getY();

        switch ( event.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
                ((ImageButton) v).setBackgroundResource(R.drawable.inbox_new_msg_on);
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging outside the button turns the highlight off, and dragging back in turns
                // it on again.
                if ( x >= 0.0F && x <= (float) v.getWidth() && y >= 0.0F && y <= (float) v.getHeight() )
                    ((ImageButton) v).setBackgroundResource(R.drawable.inbox_new_msg_on);
                else
                    ((ImageButton) v).setBackgroundResource(R.drawable.inbox_new_msg);
                break;

            case MotionEvent.ACTION_UP:
                // A release outside the bounds is still consumed (flag stays true) but changes
                // nothing, so the background stays as the last move set it.
                if ( x < 0.0F || x > (float) v.getWidth() || y < 0.0F || y > (float) v.getHeight() )
                    break;
                ((ImageButton) v).setBackgroundResource(R.drawable.inbox_new_msg);
                GLiveMain.mainLayout.removeView( GLiveMain.inboxListView );
                GLiveMain.mainLayout.removeView( GLiveMain.inboxTitleView );
                GLiveMain.mainLayout.removeView( GLiveMain.inboxButtonsView );
                GLiveMain.mainLayout.removeView( GLiveMain.messageInput );
                // AbsoluteLayout.LayoutParams takes width, height, x and y, so the compose layout
                // covers the whole screen from the top-left corner.
                android.widget.AbsoluteLayout.LayoutParams layoutparams = new android.widget.AbsoluteLayout.LayoutParams(
                        GLiveMain.screenWidth, GLiveMain.screenHeight, 0, 0);
                // Focus is cleared and then requested again after the layout is added, so the
                // message input ends up focused.
                GLiveMain.composeLayout.clearFocus();
                GLiveMain.mainLayout.addView( GLiveMain.composeLayout, layoutparams );
                GLiveMain.composeLayout.requestFocus();
                GLiveMain.messageInput.requestFocus();
                // Screens 4 and 7 get a compose top offset of 55 and every other screen gets 40;
                // padding and scroll position are reset each time the compose layout opens.
                if ( GLiveMain.currentScreen == 4 || GLiveMain.currentScreen == 7 )
                    GLiveMain.composeTop = 55;
                else
                    GLiveMain.composeTop = 40;
                GLiveMain.composePadding = 8;
                GLiveMain.scrollPosition = 0;
                if ( GLiveMain.layoutMode < 4 )
                {
                    // Moves cornerButton to a scaled 45x46 box placed 50 units in from the right
                    // edge and 25 down; with scale 1 on an 800-wide screen it sits at x=750, y=25.
                    android.widget.AbsoluteLayout.LayoutParams layoutparams1 = new android.widget.AbsoluteLayout.LayoutParams(
                            (int) (45F * GLiveMain.scaleX), (int) (46F * GLiveMain.scaleY),
                            GLiveMain.screenWidth - (int) (50F * GLiveMain.scaleX), (int) (25F * GLiveMain.scaleY));
                    GLiveMain.overlayLayout.updateViewLayout( GLiveMain.cornerButton, layoutparams1 );
                    break;
                }
                break;

            default:
                // Other actions, such as ACTION_CANCEL, are reported as not handled.
                flag = false;
                break;
        }
        return flag;
    }
}
