package com.solsatra.android.HEP.GloftA6HP;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** What the start runners share: the app's log on stdout, PNGs of the screens under target/. */
public final class Screens
{
    public static void printLog()
    {
        ShadowLog.stream = System.out;
    }

    public static void save(View view, String name) throws Exception
    {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/" + name + ".png");
    }

    public static void save(Activity activity, String name) throws Exception
    {
        ShadowLooper.idleMainLooper();
        save(activity.getWindow().getDecorView(), name);
    }

    /** Lets the main looper run until the condition holds, at most the given time. */
    public static void waitFor(java.util.function.BooleanSupplier condition, long ms) throws InterruptedException
    {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
