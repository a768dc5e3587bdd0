/*
 * Builds the whole screen in code, scaling every size in dp by the display density. A main layer
 * holds the title, the message text and the new-message button. An overlay layer above it holds a
 * Close button near the top-right corner. Each onCreate replaces the static views with those of
 * the new instance.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldetra.Fullscreen;

/**
 * The GLive inbox. Its views are static so MainTouchListener can swap the inbox for the compose
 * layout when the new-message button is released.
 */
public class GLiveMain extends Activity
{
    /**
     * Shared with MainTouchListener, which receives this activity when it is created.
     */
    static AbsoluteLayout mainLayout;
    static AbsoluteLayout overlayLayout;
    static TextView inboxTitleView;
    static TextView inboxListView;
    static LinearLayout inboxButtonsView;
    static LinearLayout composeLayout;
    static EditText messageInput;
    static Button cornerButton;
    static int screenWidth;
    static int screenHeight;
    static float scaleX;
    static float scaleY;
    static int currentScreen = 0;
    static int layoutMode = 0;
    static int composeTop;
    static int composePadding;
    static int scrollPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        // The real size includes the system bars, so the corner button's x is measured from the
        // physical right edge.
        screenWidth = Fullscreen.dw(display);
        screenHeight = Fullscreen.dh(display);
        // The same density is used on both axes; for example, 320 dpi gives 2.0, so 20 dp becomes
        // 40 px.
        scaleX = scaleY = getResources().getDisplayMetrics().density;

        mainLayout = new AbsoluteLayout(this);
        mainLayout.setBackgroundColor(Color.rgb(16, 24, 40));
        overlayLayout = new AbsoluteLayout(this);

        inboxTitleView = new TextView(this);
        inboxTitleView.setText("Inbox");
        inboxTitleView.setTextColor(Color.WHITE);
        inboxTitleView.setTextSize(22);
        // -2 is WRAP_CONTENT, and the last two arguments are absolute x and y in pixels.
        mainLayout.addView(inboxTitleView, new AbsoluteLayout.LayoutParams(-2, -2, (int) (20 * scaleX), (int) (20 * scaleY)));

        inboxListView = new TextView(this);
        inboxListView.setText("No messages");
        inboxListView.setTextColor(Color.LTGRAY);
        mainLayout.addView(inboxListView, new AbsoluteLayout.LayoutParams(-2, -2, (int) (20 * scaleX), (int) (70 * scaleY)));

        inboxButtonsView = new LinearLayout(this);
        ImageButton newMessage = new ImageButton(this);
        newMessage.setBackgroundResource(R.drawable.inbox_new_msg);
        newMessage.setOnTouchListener(new MainTouchListener(this));
        // The new-message button is a fixed 60 by 60 dp square.
        inboxButtonsView.addView(newMessage, new LinearLayout.LayoutParams((int) (60 * scaleX), (int) (60 * scaleY)));
        mainLayout.addView(inboxButtonsView, new AbsoluteLayout.LayoutParams(-2, -2, (int) (20 * scaleX), (int) (120 * scaleY)));

        // This layout is built here but not added to root in this method.
        composeLayout = new LinearLayout(this);
        composeLayout.setOrientation(LinearLayout.VERTICAL);
        composeLayout.setBackgroundColor(Color.rgb(32, 44, 66));
        messageInput = new EditText(this);
        messageInput.setHint("Message");
        messageInput.setTextColor(Color.BLACK);
        messageInput.setHintTextColor(Color.DKGRAY);
        // -1 is MATCH_PARENT, so the input spans the compose layout's width.
        composeLayout.addView(messageInput, new LinearLayout.LayoutParams(-1, -2));

        cornerButton = new Button(this);
        cornerButton.setText("Close");
        cornerButton.setTextSize(10);
        cornerButton.setPadding(0, 0, 0, 0);
        cornerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Close ends the activity.
                finish();
            }
        });
        // An x of screenWidth minus 80 dp with a 70 dp width leaves a 10 dp right margin. For
        // example, width 1080 at density 2 gives x 920, width 140 and a right edge at 1060.
        overlayLayout.addView(cornerButton, new AbsoluteLayout.LayoutParams((int) (70 * scaleX), (int) (40 * scaleY),
                screenWidth - (int) (80 * scaleX), (int) (10 * scaleY)));

        FrameLayout root = new FrameLayout(this);
        root.addView(mainLayout, new FrameLayout.LayoutParams(-1, -1));
        // Added after mainLayout, so the overlay draws on top and gets touches first where it has
        // views.
        root.addView(overlayLayout, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);
    }
}
