package com.daldetra;

import android.graphics.Point;
import android.view.Display;

/** The display's full size in pixels, system bars included. */
public final class Fullscreen {
    private static Point size(Display d) {
        Point p = new Point();
        d.getRealSize(p);
        return p;
    }

    public static int dw(Display d) { return size(d).x; }

    public static int dh(Display d) { return size(d).y; }
}
