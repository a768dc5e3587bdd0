/*
 * Adds an on-screen frames-per-second counter to the game activity and shows a one-time toast when
 * the game or installer activity resumes, and calls s.g on each such resume. The class registers
 * itself for activity lifecycle callbacks, so resume, pause and destroy events drive everything.
 * Frames are counted through the static frame() while counting is on. run() samples the count once
 * a second on the main-thread handler. The counter is removed when its activity pauses or is
 * destroyed, or when it is tapped.
 */
package org.lorvolin.asphalt6;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.avm.r7.s;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class Entry extends Application
        implements Application.ActivityLifecycleCallbacks, Runnable, View.OnClickListener {
    private static final String GAME = "com.solsatra.android.HEP.GloftA6HP.GLGame";
    private static final String INSTALLER = "com.daldetra.DataInstallActivity";
    /**
     * Static, atomic and volatile, so frame() needs no instance and a caller on any thread sees
     * the current flag and count.
     */
    private static final AtomicInteger frames = new AtomicInteger();
    private static volatile boolean counting;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView counter;
    private Activity currentGame;
    private long sampleStart;
    /**
     * Once set, hidden stays true for the life of this Application instance, and toastShown limits
     * the toast to one display per instance.
     */
    private boolean hidden, toastShown;
    private Runnable pendingToast;

    /**
     * Calls outside the window between attachCounter and detachCounter are dropped, so they never
     * inflate the next sample.
     */
    public static void frame() {
        if (counting) frames.incrementAndGet();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        String name = activity.getClass().getName();
        // Any other activity returns here, with no counter, call or toast.
        if (!GAME.equals(name) && !INSTALLER.equals(name)) return;
        if (GAME.equals(name)) attachCounter(activity);
        try {
            // A RuntimeException from this call is only logged, so the counter and toast still go
            // ahead.
            s.g(activity);
        } catch (RuntimeException ex) {
            Log.w("SAMPLEPORT", "Update check unavailable", ex);
        }
        // Skips scheduling if the toast was already shown or a try is still queued, so repeated
        // resumes never stack toasts.
        if (toastShown || pendingToast != null) return;
        // Wait for window focus before showing the toast, retrying a limited number of times.
        pendingToast = new Runnable() {
            private int attempts;
            @Override public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    pendingToast = null;
                    return;
                }
                if (!activity.hasWindowFocus()) {
                    // The first try runs 700 ms after resume, then up to 20 retries 250 ms apart,
                    // so it gives up at the 21st check, about 700 + 20 × 250 = 5700 ms after
                    // resume.
                    if (++attempts <= 20) {
                        handler.postDelayed(this, 250);
                    } else {
                        pendingToast = null;
                    }
                    return;
                }
                Toast.makeText(activity, "SAMPLEPORT.EXAMPLE", Toast.LENGTH_LONG).show();
                toastShown = true;
                pendingToast = null;
            }
        };
        handler.postDelayed(pendingToast, 700);
    }

    /**
     * Cancelling the queued toast leaves toastShown false, so the next resume schedules it again.
     */
    @Override public void onActivityPaused(Activity activity) {
        if (activity == currentGame) detachCounter();
        if (pendingToast != null) {
            handler.removeCallbacks(pendingToast);
            pendingToast = null;
        }
    }
    @Override public void onActivityDestroyed(Activity activity) { if (activity == currentGame) detachCounter(); }
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    /**
     * Converts dp to pixels for this display, e.g. 8 dp at density 2.0 gives 16 px.
     */
    private int dp(Activity activity, int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private void attachCounter(Activity activity) {
        // Does nothing if the counter is already on this activity, or if it was tapped away.
        if (hidden || (counter != null && currentGame == activity)) return;
        // Clears any counter and callbacks left on an earlier game activity before claiming this
        // one.
        detachCounter();
        currentGame = activity;

        counter = new TextView(activity);
        counter.setText("FPS …");
        counter.setTextColor(Color.rgb(150, 255, 183));
        counter.setTextSize(13);
        counter.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        counter.setGravity(Gravity.CENTER);
        counter.setPadding(dp(activity, 9), dp(activity, 5), dp(activity, 9), dp(activity, 5));
        counter.setMinWidth(dp(activity, 76));
        counter.setMinHeight(dp(activity, 36));
        counter.setElevation(dp(activity, 4));
        counter.setContentDescription("Frames per second. Tap to hide until the next app launch.");

        GradientDrawable panel = new GradientDrawable();
        panel.setColor(0xb8161d20);
        panel.setCornerRadius(dp(activity, 7));
        panel.setStroke(dp(activity, 1), 0x5577b995);
        counter.setBackground(panel);
        counter.setOnClickListener(this);

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
        layout.leftMargin = dp(activity, 8);
        layout.topMargin = dp(activity, 8);
        // addContentView lays the counter over the activity's existing content instead of
        // replacing it.
        activity.addContentView(counter, layout);

        // The count and start time are reset before counting is switched on, so the first sample
        // covers only frames since attachment.
        frames.set(0);
        sampleStart = SystemClock.elapsedRealtime();
        counting = true;
        handler.postDelayed(this, 1000);
    }

    /**
     * Divides the frames counted since the last sample by the elapsed time, e.g. 55 frames over
     * 1010 ms gives 54.46, shown as "54 FPS", then reschedules itself; it detaches instead when
     * the activity is finishing or gone.
     */
    @Override public void run() {
        if (counter == null || currentGame == null || currentGame.isFinishing() || currentGame.isDestroyed()) {
            detachCounter();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - sampleStart;
        int count = frames.getAndSet(0);
        // Guards the division when no time has passed.
        if (elapsed > 0) {
            counter.setText(String.format(Locale.US, "%.0f FPS", count * 1000d / elapsed));
        }
        // Each sample measures from the previous run, so a late handler callback still yields a
        // correct rate.
        sampleStart = now;
        handler.postDelayed(this, 1000);
    }

    @Override public void onClick(View view) {
        hidden = true;
        detachCounter();
    }

    /**
     * Works when nothing is attached, and it stops the sampling loop only, not a queued toast.
     */
    private void detachCounter() {
        counting = false;
        handler.removeCallbacks(this);
        if (counter != null && counter.getParent() instanceof ViewGroup) {
            ((ViewGroup) counter.getParent()).removeView(counter);
        }
        counter = null;
        currentGame = null;
        frames.set(0);
    }
}
