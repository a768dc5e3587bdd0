package com.daldetra;

import android.util.Log;
import android.view.MotionEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

/** Multi-touch bridge. Every pointer is forwarded to the game's native touch
 *  methods (looked up by name) together with its pointer id, and each id's
 *  last position is kept so a release reports where that pointer was.
 *  Touch logging is on when the a6_touchlog file exists. */
public final class Touch {
    private static Method sPress, sMove, sRelease;
    // pointerId -> { lastX, lastY }: down-state, so a move for an unknown
    // pointer turns into a press.
    private static final HashMap<Integer, int[]> sDown = new HashMap<>();
    /**
     * Checked once when the class loads; creating the file later needs a restart.
     */
    private static boolean sLog = new File("/sdcard/Android/data/com.solsatra.android.HEP.GloftA6HP/files/a6_touchlog").exists();

    /**
     * Methods are resolved once from the first object's class and reused for every later object.
     */
    private static void init(Object o) throws Exception {
        if (sPress != null) return;
        Class<?> c = o.getClass();
        sPress = c.getMethod("nativeTouchPressed", int.class, int.class, int.class);
        sMove = c.getMethod("nativeTouchMoved", int.class, int.class, int.class);
        sRelease = c.getMethod("nativeTouchReleased", int.class, int.class, int.class);
    }

    private static void press(Object o, int x, int y, int id) throws Exception {
        sDown.put(id, new int[]{x, y});
        sPress.invoke(o, x, y, id);
        if (sLog) Log.i("A6touch", "press " + id + " " + x + "," + y);
    }

    private static void move(Object o, int x, int y, int id) throws Exception {
        int[] s = sDown.get(id);
        // A move for a pointer never pressed is sent as a press, so the game always sees a press
        // before moves.
        if (s == null) { press(o, x, y, id); return; }
        s[0] = x; s[1] = y;
        sMove.invoke(o, x, y, id);
    }

    private static void release(Object o, int id) throws Exception {
        int[] s = sDown.remove(id);
        // Releasing an unknown id is ignored, so the game never gets a release without a press.
        if (s == null) return;
        // The release reports the pointer's last known position, not the up event's coordinates.
        sRelease.invoke(o, s[0], s[1], id);
        if (sLog) Log.i("A6touch", "release " + id);
    }

    private static void releaseAll(Object o) throws Exception {
        // Keys are copied first because release() removes entries while the loop runs.
        for (Integer id : sDown.keySet().toArray(new Integer[0]))
            release(o, id);
    }

    /**
     * Synchronized because the pointer map and method handles are shared static state.
     */
    public static synchronized void handle(Object o, MotionEvent e) {
        try {
            init(o);
            int action = e.getActionMasked();
            int idx = e.getActionIndex();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // drop pointers left over from a missed UP before the new press
                    releaseAll(o);
                    press(o, (int)e.getX(0), (int)e.getY(0), e.getPointerId(0));
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    press(o, (int)e.getX(idx), (int)e.getY(idx), e.getPointerId(idx));
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int n = e.getPointerCount();
                    // ACTION_MOVE carries every active pointer, not just the action index.
                    for (int i = 0; i < n; i++)
                        move(o, (int)e.getX(i), (int)e.getY(i), e.getPointerId(i));
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                    release(o, e.getPointerId(idx));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    releaseAll(o);
                    break;
            }
        } catch (Throwable t) {
            // Errors are logged and swallowed, so one bad event does not break later input.
            Log.e("A6touch", "touch", t);
        }
    }
}
