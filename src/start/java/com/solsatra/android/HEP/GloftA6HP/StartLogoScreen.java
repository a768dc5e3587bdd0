/*
 * Walks the launch chain under Robolectric: LogoScreen must finish and start the next activity,
 * which is built from that intent as DataInstallActivity, whose own next intent then builds
 * GLGame. Each step waits up to 5000 ms and saves a PNG. For the game, the renderer is pulled from
 * the GLSurfaceView and its callbacks are called on this thread.
 */
package com.solsatra.android.HEP.GloftA6HP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.view.View;

import com.daldetra.DataInstallActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app from its launcher as a player would: splash, data install (the stand-in archive
 * stubs/main.obb put where the store puts it), then the game screen, doing the GL thread's part
 * for a few frames. Not a test: run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartLogoScreen
{
    @Test
    public void start() throws Exception
    {
        Screens.printLog();
        Application app = RuntimeEnvironment.getApplication();
        // the store's OBB folder on the external storage
        new File(Environment.getExternalStorageDirectory(), "Android/obb/" + app.getPackageName()).mkdirs();
        // The OBB name is built from the package name; REPLACE_EXISTING lets a rerun overwrite the
        // copy left by a previous run.
        File obb = new File(app.getObbDir(), "main.2282." + app.getPackageName() + ".obb");
        Files.copy(new File("stubs/main.obb").toPath(), obb.toPath(), StandardCopyOption.REPLACE_EXISTING);

        LogoScreen logo = Robolectric.buildActivity(LogoScreen.class).setup().get();
        System.out.println("LogoScreen shown");
        Screens.save(logo, "1-logo-screen");
        Screens.waitFor(() -> logo.isFinishing(), 5000);
        // This is null if LogoScreen started nothing, and the next line would then throw a
        // NullPointerException.
        Intent next = shadowOf(logo).getNextStartedActivity();
        System.out.println("LogoScreen finished: " + logo.isFinishing() + ", started " + next.getComponent().getClassName());

        DataInstallActivity install = Robolectric.buildActivity(DataInstallActivity.class, next).setup().get();
        Screens.waitFor(() -> install.isFinishing(), 5000);
        Screens.save(install, "2-data-install");
        Intent game = shadowOf(install).getNextStartedActivity();
        System.out.println("DataInstallActivity finished: " + install.isFinishing() + ", started " + game.getComponent().getClassName());

        // setup alone gives no window focus, so windowFocusChanged(true) delivers it after setup,
        // as a real launch would.
        GLGame activity = Robolectric.buildActivity(GLGame.class, game).setup().windowFocusChanged(true).get();
        View content = activity.findViewById(android.R.id.content);
        GLSurfaceView view = (GLSurfaceView) ((android.view.ViewGroup) content).getChildAt(0);
        // GLSurfaceView has no getter for its renderer, so the private mRenderer field is read by
        // reflection.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        // the GL thread's part
        renderer.onSurfaceCreated(null, null);
        // The surface size is the view's laid-out size, which is known only after setup.
        renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
        System.out.println("sound table channel 'engine': ids " + SoundBinFile.getData("engine").idStart + ".." + SoundBinFile.getData("engine").idEnd);
        // Two rounds of 30 frames, each frame followed by 33 ms of main-looper time: 60 frames
        // over about 1980 ms, near 30 frames a second.
        for (int second = 0; second < 2; second++)
        {
            for (int frame = 0; frame < 30; frame++)
            {
                renderer.onDrawFrame(null);
                ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
            }
        }
        Screens.save(activity, "3-game-screen");
    }
}
