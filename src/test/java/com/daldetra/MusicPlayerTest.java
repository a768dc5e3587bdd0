/*
 * Exercises the game's music player under Robolectric against a fake library of four tracks and
 * one non-media file, checking its list tabs, its queueing, its controls and how it reacts when
 * the game activity leaves and returns. Before each test, setUp resets the player's static fields
 * by reflection, because the player keeps its state in statics. It then builds the game activity
 * and waits until the track tab counts four. Time moves only when the main looper is idled, and
 * the shadow media player advances playback by that clock. Calls meant for the engine are read
 * back from the A6Engine log tag.
 */
package com.daldetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import com.solsatra.android.HEP.GloftA6HP.GLGame;
import com.solsatra.android.HEP.GloftA6HP.Screens;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The music player as the game starts it: GLGame calls MusicPlayer.init, the engine the rest. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest
{
    /**
     * Integer codes compared with MusicPlayer.state(); they must equal the values the player
     * returns for each state.
     */
    private static final int PLAYING = 0, STOPPED = 1, PAUSED = 2;
    /**
     * Kept so tests can pause and resume the game activity and reach its system services.
     */
    private ActivityController<GLGame> game;
    /**
     * Library root, the Music folder under the app's external files directory; every track path is
     * relative to it.
     */
    private File music;

    /**
     * Creates the folders as needed, since nested paths such as Rock/a.mp3 need their parent, and
     * also the root itself for a root file. It registers title, artist and album with the shadow
     * metadata retriever, and a 180 000 ms duration with no preparation delay with the shadow
     * media player, so the file reads as a three-minute track.
     */
    private void track(String path, String title, String artist, String album) throws IOException
    {
        File file = new File(music, path);
        file.getParentFile().mkdirs();
        // A single byte is enough: only the file's existence matters, because metadata and
        // duration come from the shadows keyed by this exact path.
        Files.write(file.toPath(), new byte[] {1});
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    @Before
    public void setUp() throws Exception
    {
        // one player per process: forget the game of an earlier test
        ReflectionHelpers.setStaticField(MusicPlayer.class, "act", null);
        // An empty queue, position -1 and a stopped state give each test a player with nothing
        // queued.
        ReflectionHelpers.setStaticField(MusicPlayer.class, "queue", new ArrayList<>());
        ReflectionHelpers.setStaticField(MusicPlayer.class, "qpos", -1);
        ReflectionHelpers.setStaticField(MusicPlayer.class, "state", STOPPED);
        ReflectionHelpers.setStaticField(MusicPlayer.class, "now", null);
        ReflectionHelpers.setStaticField(MusicPlayer.class, "mp", null);
        ReflectionHelpers.setStaticField(MusicPlayer.class, "shuffle", false);
        music = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Music");
        track("Rock/a.mp3", "Alpha", "Band", "First");
        track("Rock/b.mp3", "Beta", "Band", "Second");
        track("Jazz/c.ogg", "Gamma", "Trio", "First");
        track("d.m4a", "Delta", "Solo", "Third");
        // A non-media file in the library; the expected count of four shows the scan must skip it.
        Files.write(new File(music, "notes.txt").toPath(), new byte[] {1});
        game = Robolectric.buildActivity(GLGame.class).setup();
        // Waits, with a 5000 limit, until the track tab lists the three folder tracks and the root
        // track.
        Screens.waitFor(() -> MusicPlayer.count(0) == 4, 5000);
    }

    /**
     * Asks count once for the tab and then name for each index; tabs 0 to 3 hold tracks, artists,
     * albums and folders, as the first test shows.
     */
    private static List<String> names(int tab)
    {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < MusicPlayer.count(tab); i++)
            names.add(MusicPlayer.name(tab, i));
        return names;
    }

    /**
     * Keeps only the A6Engine messages that start with nativeState, which record the player's
     * start and stop notices to the engine.
     */
    private static List<String> nativeStates()
    {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("A6Engine"))
            if (item.msg.startsWith("nativeState"))
                calls.add(item.msg);
        return calls;
    }

    @Test
    public void theLibraryListsTracksArtistsAlbumsAndFoldersAndFindsNewFiles() throws Exception
    {
        // The expected order equals the relative paths compared character by character:
        // Jazz/c.ogg, Rock/a.mp3, Rock/b.mp3, then d.m4a, since capitals sort before lower case.
        assertEquals("[Gamma, Alpha, Beta, Delta]", names(0).toString());
        // Band and First each belong to two tracks yet appear once, and both tabs are sorted by
        // name.
        assertEquals("[Band, Solo, Trio]", names(1).toString());
        assertEquals("[First, Second, Third]", names(2).toString());
        // The folder tab starts with the whole-library entry; the root file d.m4a adds no folder
        // of its own.
        assertEquals("[All tracks, Jazz, Rock]", names(3).toString());

        track("Rock/e.mp3", "Epsilon", "Band", "Second");
        // A rescan must pick up the new file without a restart; Rock/e.mp3 lands after Rock/b.mp3
        // and before d.m4a.
        MusicPlayer.rescan();
        Screens.waitFor(() -> MusicPlayer.count(0) == 5, 5000);
        assertEquals("[Gamma, Alpha, Beta, Epsilon, Delta]", names(0).toString());
    }

    @Test
    public void selectQueuesTheChosenGroupAndAnEndedTrackMovesOn()
    {
        // Index 2 of the folder tab [All tracks, Jazz, Rock] is Rock, so the queue holds Alpha and
        // then Beta.
        MusicPlayer.select(3, 2);   // the Rock folder
        ShadowLooper.idleMainLooper();
        assertEquals(PLAYING, MusicPlayer.state());
        assertEquals("Alpha", MusicPlayer.current(0));
        assertEquals("Band", MusicPlayer.current(1));
        assertEquals("First", MusicPlayer.current(2));
        // The 180 000 ms registered for each track comes back as 180 seconds.
        assertEquals(180f, MusicPlayer.duration(), 0.01f);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(60f, MusicPlayer.position(), 0.5f);

        // 60 plus 121 seconds passes the 180-second end of Alpha, so its completion moves the
        // queue on to Beta.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals("Beta", MusicPlayer.current(0));

        // Artists are [Band, Solo, Trio], so index 2 queues Trio's only track, Gamma.
        MusicPlayer.select(1, 2);   // the artist Trio
        ShadowLooper.idleMainLooper();
        assertEquals("Gamma", MusicPlayer.current(0));
        MusicPlayer.select(0, 3);   // the fourth of all tracks
        ShadowLooper.idleMainLooper();
        assertEquals("Delta", MusicPlayer.current(0));

        // the Rock folder's files can no longer be opened: playback stops once each has failed
        for (String gone : new String[] {"Rock/a.mp3", "Rock/b.mp3"})
            ShadowMediaPlayer.addException(DataSource.toDataSource(new File(music, gone).getPath()), new IOException("gone"));
        // Both Rock files now throw on open, and the player must end STOPPED once each has failed.
        MusicPlayer.select(3, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(STOPPED, MusicPlayer.state());
    }

    @Test
    public void controlsPlayPauseStopAndStepWhileTheEngineHearsOnlyStartsAndStops()
    {
        MusicPlayer.cmd(0);   // cold play: the whole library
        ShadowLooper.idleMainLooper();
        // With nothing queued, play starts at the first entry of tab 0.
        assertEquals(PLAYING, MusicPlayer.state());
        assertEquals("Gamma", MusicPlayer.current(0));
        // cmd(1) pauses, and the next cmd(0) resumes the same track.
        MusicPlayer.cmd(1);
        ShadowLooper.idleMainLooper();
        assertEquals(PAUSED, MusicPlayer.state());
        MusicPlayer.cmd(0);
        ShadowLooper.idleMainLooper();
        assertEquals(PLAYING, MusicPlayer.state());
        MusicPlayer.cmd(4);   // previous wraps to the last track
        ShadowLooper.idleMainLooper();
        assertEquals("Delta", MusicPlayer.current(0));
        // cmd(3) steps forward from the last track round to the first.
        MusicPlayer.cmd(3);
        ShadowLooper.idleMainLooper();
        assertEquals("Gamma", MusicPlayer.current(0));
        MusicPlayer.setShuffle(1);
        // cmd(2) stops: the state becomes STOPPED and the current title reads as empty.
        MusicPlayer.cmd(2);
        ShadowLooper.idleMainLooper();
        assertEquals(STOPPED, MusicPlayer.state());
        assertEquals("", MusicPlayer.current(0));
        // Of all these commands, only the first start and the final stop reach the engine; pause,
        // resume and track steps send nothing.
        assertEquals("[nativeState(1), nativeState(0)]", nativeStates().toString());
    }

    @Test
    public void leavingTheGamePausesAndComingBackResumesButNotAPlayerPause()
    {
        MusicPlayer.select(0, 0);
        ShadowLooper.idleMainLooper();
        // Pausing the activity pauses music that is playing, and resuming the activity restarts
        // it.
        game.pause();
        ShadowLooper.idleMainLooper();
        assertEquals(PAUSED, MusicPlayer.state());
        game.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(PLAYING, MusicPlayer.state());

        // A pause chosen in the player must survive a leave and return, even when all three calls
        // come before the looper is idled.
        MusicPlayer.cmd(1);
        game.pause();
        game.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(PAUSED, MusicPlayer.state());

        MusicPlayer.cmd(0);
        ShadowLooper.idleMainLooper();
        // The player must have asked for audio focus when it started. Its recorded listener is
        // handed a permanent loss, as when another app takes the audio, and playback must pause.
        AudioManager audio = (AudioManager) game.get().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        ShadowLooper.idleMainLooper();
        assertEquals(PAUSED, MusicPlayer.state());

        // leaving while the next track is still being prepared: it waits for the return
        MusicPlayer.select(0, 1);
        game.pause();
        // Ten seconds away while the next track is only requested leave it PAUSED at position 0.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(PAUSED, MusicPlayer.state());
        assertEquals(0f, MusicPlayer.position(), 0.01f);
        game.resume();
        // After the return, the same ten seconds now play, so the position reaches about 10.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(10f, MusicPlayer.position(), 0.5f);
    }
}
