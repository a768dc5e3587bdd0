/*
 * Tests the launch chain from the splash screen to the data install screen to the game, then the
 * game's renderer, touch, keyboard and frame counter. setUp creates the external obb folder and
 * deletes both the expansion archive and the unpacked sound table. Each test therefore starts with
 * no archive and no unpacked data unless it writes them itself. Engine calls are observed as
 * messages under the A6Engine log tag. The renderer is reached through the GLSurfaceView's private
 * field, so tests call its callbacks by hand on the test thread.
 */
package com.solsatra.android.HEP.GloftA6HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.daldetra.DataInstallActivity;
import com.solsatra.glf.config_Android;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Unpacked data folder taken from the game's config; the sound table is written and checked
     * there.
     */
    private final File data = new File(config_Android.externalFilesPath);
    private File obb;

    @Before
    public void setUp()
    {
        // Creates this package's folder under Android/obb in external storage before the archive
        // path is taken.
        new File(Environment.getExternalStorageDirectory(), "Android/obb/" + app.getPackageName()).mkdirs();
        // The archive the installer looks for, in the app's obb directory.
        obb = new File(app.getObbDir(), "main.2282." + app.getPackageName() + ".obb");
        obb.delete();
        new File(data, "soundinfo.bin").delete();
    }

    /**
     * A6Engine messages that start with the prefix, in the order they were logged; tests count or
     * compare these lists.
     */
    static List<String> engineCalls(String prefix)
    {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("A6Engine"))
            if (item.msg.startsWith(prefix))
                calls.add(item.msg);
        return calls;
    }

    /**
     * The game's content view is its GLSurfaceView, and its private mRenderer field gives the
     * renderer, so tests can call onSurfaceCreated, onSurfaceChanged and onDrawFrame themselves.
     */
    static GLSurfaceView.Renderer renderer(GLGame game)
    {
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        return ReflectionHelpers.getField(view, "mRenderer");
    }

    @Test
    public void splashWaitsThenStartsTheDataInstallAndFinishes() throws Exception
    {
        LogoScreen logo = Robolectric.buildActivity(LogoScreen.class).setup().get();
        assertNull(shadowOf(logo).getNextStartedActivity());
        // The splash starts nothing at once; it must finish by itself within 5000 ms and set
        // splashDone.
        Screens.waitFor(() -> logo.isFinishing(), 5000);
        assertTrue(LogoScreen.splashDone);
        assertEquals(DataInstallActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyStartsNothingAndComingBackWaitsAgain() throws Exception
    {
        ActivityController<LogoScreen> splash = Robolectric.buildActivity(LogoScreen.class).setup();
        // Pausing and stopping before the splash time ends: Thread.sleep waits real time past
        // SPLASH_MS plus 300 ms and the looper is idled, yet nothing may start and the splash
        // stays open.
        splash.pause().stop();
        Thread.sleep(LoadTask.SPLASH_MS + 300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(splash.get().isFinishing());

        // Coming back starts the wait again, which then ends in a start.
        splash.restart().start().resume();
        Screens.waitFor(() -> splash.get().isFinishing(), 5000);
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());

        // covered for a moment without being stopped
        ActivityController<LogoScreen> covered = Robolectric.buildActivity(LogoScreen.class).setup();
        // A pause without a stop must not cancel the wait.
        covered.pause().resume();
        Screens.waitFor(() -> covered.get().isFinishing(), 5000);
        assertNotNull(shadowOf(covered.get()).getNextStartedActivity());
    }

    @Test
    public void installUnpacksTheArchiveWithProgressThenStartsTheGameOnce() throws Exception
    {
        // Copies the test archive from the project's stubs folder to the obb path.
        Files.copy(new File("stubs/main.obb").toPath(), obb.toPath(), StandardCopyOption.REPLACE_EXISTING);
        DataInstallActivity install = Robolectric.buildActivity(DataInstallActivity.class).setup().get();
        View screen = ((ViewGroup) install.findViewById(android.R.id.content)).getChildAt(0);
        Screens.waitFor(() -> install.isFinishing(), 5000);
        assertEquals(GLGame.class.getName(), shadowOf(install).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(data, "soundinfo.bin").isFile());
        // total and done are the install screen's progress counters; equal and positive means the
        // progress reached its total.
        long total = ReflectionHelpers.getField(screen, "total");
        assertTrue(total > 0);
        assertEquals(total, (long) ReflectionHelpers.getField(screen, "done"));

        // the next launch finds the data unpacked and goes straight to the game
        obb.delete();
        // With the archive gone but the data in place, setup alone finishes the screen and starts
        // the game, with no wait.
        DataInstallActivity again = Robolectric.buildActivity(DataInstallActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(GLGame.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMissingOrBrokenArchiveShowsTheErrorAndStartsNoGame() throws Exception
    {
        // Runs twice: first with no archive, since setUp deleted it, then with a file that is not
        // a zip. Both runs must set the screen's failure field and must neither finish nor start
        // the game.
        for (boolean broken : new boolean[] {false, true})
        {
            if (broken)
                Files.write(obb.toPath(), "not a zip".getBytes());
            DataInstallActivity install = Robolectric.buildActivity(DataInstallActivity.class).setup().get();
            View screen = ((ViewGroup) install.findViewById(android.R.id.content)).getChildAt(0);
            Screens.waitFor(() -> ReflectionHelpers.getField(screen, "failure") != null, 5000);
            assertNotNull(ReflectionHelpers.getField(screen, "failure"));
            assertFalse(install.isFinishing());
            assertNull(shadowOf(install).getNextStartedActivity());
        }
    }

    @Test
    public void theRendererRunsTheEngineAndLoadsTheSoundTable() throws Exception
    {
        data.mkdirs();
        // Writes a sound table made of a leading int 1 and one record: start id 40, end id 59 and
        // the name engine, in the order int, int, int, UTF string.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(data, "soundinfo.bin"))))
        {
            out.writeInt(1);
            out.writeInt(40);
            out.writeInt(59);
            out.writeUTF("engine");
        }
        GLGame game = Robolectric.buildActivity(GLGame.class).setup().get();
        GLSurfaceView.Renderer renderer = renderer(game);
        // Calls the renderer on this thread with null GL objects: one surface creation, one resize
        // to 800 by 480 and two frames.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 800, 480);
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);

        // The engine record reads back with start 40 and end 59; a name absent from the table
        // gives null.
        assertEquals(40, SoundBinFile.getData("engine").idStart);
        assertEquals(59, SoundBinFile.getData("engine").idEnd);
        assertNull(SoundBinFile.getData("voice"));
        assertEquals(1, engineCalls("GLGame.nativeInit()").size());
        assertEquals("[nativeResize(800, 480)]", engineCalls("nativeResize").toString());
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // nativeInit receives the display's width and height in pixels, not the 800 by 480 surface
        // size.
        assertEquals("[nativeInit(" + width + ", " + height + ", 33)]", engineCalls("nativeInit(").toString());
        assertEquals(1, engineCalls("nativeRender").size());
    }

    /**
     * Pointer i gets ids[i] and xy[i]; precision is 1, and the meta, button, device, edge, source
     * and flags fields are zero.
     */
    private static MotionEvent event(int action, int[] ids, float[][] xy)
    {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, ids.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchesReachTheEngineWithTheirPointerIds()
    {
        GLGame game = Robolectric.buildActivity(GLGame.class).setup().get();
        game.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {0}, new float[][] {{110, 120}}));
        // Pointer index 1, shifted into the action bits, marks the second pointer, id 1, as the
        // one going down.
        game.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[] {0, 1}, new float[][] {{110, 120}, {300, 200}}));
        game.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new int[] {0, 1}, new float[][] {{115, 125}, {310, 210}}));
        // Pointer 1 lifts with coordinates 999, 999, but its release is expected at 310, 210, its
        // last moved position. Likewise, the final up at 500, 400 reports pointer 0 at 115, 125.
        game.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[] {0, 1}, new float[][] {{115, 125}, {999, 999}}));
        game.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new int[] {0}, new float[][] {{500, 400}}));

        assertEquals("[nativeTouchPressed(110, 120, 0), nativeTouchPressed(300, 200, 1), nativeTouchMoved(115, 125, 0), "
                + "nativeTouchMoved(310, 210, 1), nativeTouchReleased(310, 210, 1), nativeTouchReleased(115, 125, 0)]",
                engineCalls("nativeTouch").toString());
    }

    @Test
    public void theKeyboardEditsTheEngineTextAndEnterFinishes()
    {
        GLGame game = Robolectric.buildActivity(GLGame.class).setup().windowFocusChanged(true).get();
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the engine keyboard with the starting text Name.
        GameRenderer.setKeyboard(1, "Name", 2);
        assertEquals(1, GameRenderer.isKeyboardVisible());
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // x and 1 are appended, while z is typed and then removed by DEL, leaving Namex1.
        for (int key : new int[] {KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_DEL})
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        assertEquals("Namex1", new String(GameRenderer.getKeyboardText()));
        // Text from an input method goes through the view's input connection: both the committed
        // Go and the finished composing ab are appended.
        InputConnection input = view.onCreateInputConnection(new EditorInfo());
        input.commitText("Go", 1);
        input.setComposingText("ab", 1);
        input.finishComposingText();
        ShadowLooper.idleMainLooper();
        assertEquals("Namex1Goab", new String(GameRenderer.getKeyboardText()));

        // Enter hides the soft keyboard and tells the engine once that input is done.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(0, GameRenderer.isKeyboardVisible());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals(1, engineCalls("onKeyboardFinish").size());
    }

    /**
     * The frame counter is the content view's TextView child; this returns null once it has been
     * removed.
     */
    private static TextView counter(GLGame game)
    {
        ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof TextView)
                return (TextView) content.getChildAt(i);
        return null;
    }

    @Test
    public void theFpsCounterShowsRenderedFramesAndHidesOnTapWhileTheToastShowsOnce()
    {
        ActivityController<GLGame> controller = Robolectric.buildActivity(GLGame.class).setup().windowFocusChanged(true);
        GLGame game = controller.get();
        GLSurfaceView.Renderer renderer = renderer(game);
        GameRenderer.surfaceReady = false;
        // Thirty frames, each followed by 33 ms of looper time, come to about 990 ms, so about 30
        // FPS is expected; 29 to 31 allows for rounding.
        for (int frame = 0; frame < 30; frame++)
        {
            renderer.onDrawFrame(null);
            ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
        }
        TextView counter = counter(game);
        assertTrue(counter.getText().toString(), counter.getText().toString().matches("(29|30|31) FPS"));
        // The toast has been shown once since start, and an update check has logged under
        // UpdateCheck.
        assertEquals("SAMPLEPORT.EXAMPLE", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowLog.getLogsForTag("UpdateCheck").isEmpty());

        // A tap removes the counter, and it must stay removed across a pause and resume with two
        // seconds of idling, while the toast is not shown again.
        counter.performClick();
        assertNull(counter(game));
        controller.pause().resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(counter(game));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
