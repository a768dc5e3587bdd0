/*
 * Builds a music library from two folder roots on a background thread and plays it through one
 * MediaPlayer for native code that polls it. Native callers list the library by tab (0 tracks, 1
 * artists, 2 albums, 3 playlists) with count and name, pick an entry with select, and send play,
 * pause, stop, next or previous through cmd. Both update the queue and state under lock, then post
 * the MediaPlayer work to the main thread. startCurrent opens the entry at qpos, and completion or
 * error listeners move on through step. setState tells native code whenever playback crosses
 * between stopped and not stopped, and polling state or count asks for permission and rescans when
 * the last scan is old.
 */
package com.daldetra;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * In-game music player: scans the music folders, plays files through
 * android.media.MediaPlayer, keeps the track queue and shuffle, holds audio
 * focus and reports playing/stopped changes to native code.
 *
 * Library sources, in order:
 *   1. getExternalFilesDir(null)/Music — app-private.
 *   2. /sdcard/Music/Asphalt6/ — subfolders become playlists, up to 3 levels deep.
 * Reading shared storage needs the audio read permission; it is asked for once.
 */
public final class MusicPlayer {
    private static final String TAG = "A6Music";
    /**
     * Compared with the end of the lowercased file name, so extensions in any letter case match.
     */
    private static final String[] EXT = {".mp3", ".m4a", ".aac", ".ogg", ".oga",
            ".opus", ".wav", ".flac", ".mka", ".mp4"};
    /**
     * state holds one of these; native code is only told about the stopped versus not-stopped
     * split.
     */
    private static final int ST_PLAYING = 0, ST_STOPPED = 1, ST_PAUSED = 2;

    /**
     * Set only by init. Permission checks, roots and posting all dereference these, so init must
     * run before any other entry point.
     */
    private static Activity act;
    private static AudioManager am;
    private static Handler ui;

    // library — rebuilt off-thread by rescan()
    private static final Object lock = new Object();
    /**
     * These four lists are only replaced whole, under lock, by the scan thread and never changed
     * in place, so a reader holding lock sees one consistent snapshot.
     */
    private static volatile List<Track> all = new ArrayList<>();
    private static volatile List<String> artists = new ArrayList<>();
    private static volatile List<String> albums = new ArrayList<>();
    /**
     * Index 0 is always the localized all-tracks label; select treats playlist 0 as the whole
     * library.
     */
    private static volatile List<String> playlists = new ArrayList<>(); // "All tracks" + folders
    /**
     * Used only by walk. An entry is reused while the file's lastModified is unchanged, so rescans
     * skip metadata extraction for untouched files.
     */
    private static final Map<String, Track> cache = new HashMap<>();    // path -> metadata
    /**
     * Zero until a scan succeeds, so the first ensureFresh starts a rescan.
     */
    private static volatile long lastScan = 0;
    /**
     * scanning keeps a second scan thread from starting; askedPerm limits the permission request
     * to once per process, even if it is denied.
     */
    private static volatile boolean scanning = false, askedPerm = false;

    // playback
    private static MediaPlayer mp;
    /**
     * True only from onPrepared until the next release; position, duration and start only touch
     * the player while it is set.
     */
    private static boolean prepared = false;
    private static List<Track> queue = new ArrayList<>();
    /**
     * Index into queue, -1 before anything has been queued.
     */
    private static int qpos = -1;
    /**
     * Reset by a successful prepare and by doStop; startCurrent compares it with the queue size.
     */
    private static int fails = 0;   // tracks in a row that could not be opened
    /**
     * Volatile because state() reads it without taking lock.
     */
    private static volatile int state = ST_STOPPED;
    /**
     * autoPaused marks only a pause caused by leaving the activity, so returning does not restart
     * music the user paused.
     */
    private static boolean shuffle = false, autoPaused = false;
    private static final Random rnd = new Random();
    /**
     * Limits the freshness check in state() to once per 1500 ms.
     */
    private static volatile long lastPoll = 0;
    /**
     * Track reported by current() and duration(); null after a stop.
     */
    private static Track now;

    /**
     * folder is set only on the copies walk puts in the library. It is relative to its root with
     * '/' separators and empty for files directly in a root; cache entries leave it null.
     */
    static final class Track {
        String path, title, artist, album, folder;
        int durMs;
        long mtime;
    }

    // ---- lifecycle ----

    public static void init(Activity a) {
        // A second call is ignored, so the handler and lifecycle callbacks are registered only
        // once.
        if (act != null) return;
        act = a;
        ui = new Handler(Looper.getMainLooper());
        am = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        try { nativeInit(); } catch (Throwable t) { Log.w(TAG, "nativeInit: " + t); }
        // Creates the shared folder if it is missing; any error is ignored.
        try { new File("/sdcard/Music/Asphalt6").mkdirs(); } catch (Throwable t) {}
        // pause when the user leaves the game, resume when they come back
        a.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityPaused(Activity x) {
                // The callbacks fire for every activity of the application; only the one given to
                // init counts.
                if (x != act) return;
                ui.post(new Runnable() { public void run() {
                    // Only a pause taken here sets autoPaused, so onActivityResumed undoes this
                    // pause and no other.
                    if (mp != null && state == ST_PLAYING) { autoPaused = true; doPause(); }
                } });
            }
            public void onActivityResumed(Activity x) {
                if (x != act) return;
                ui.post(new Runnable() { public void run() {
                    // doPlay resumes a prepared player, keeps a preparing one marked playing, or
                    // restarts the current queue entry.
                    if (autoPaused) { autoPaused = false; doPlay(); }
                } });
            }
            public void onActivityCreated(Activity x, Bundle b) {}
            public void onActivityStarted(Activity x) {}
            public void onActivityStopped(Activity x) {}
            public void onActivityDestroyed(Activity x) {}
            public void onActivitySaveInstanceState(Activity x, Bundle b) {}
        });
        rescan();
    }

    // ---- library scan ----

    private static List<File> roots() {
        // Root order is library order: tracks from the app-private folder come before those in the
        // shared folder.
        List<File> r = new ArrayList<>();
        File priv = act.getExternalFilesDir(null);
        if (priv != null) r.add(new File(priv, "Music"));
        r.add(new File("/sdcard/Music/Asphalt6"));
        return r;
    }

    private static boolean hasAudioPermission() {
        // Before API 23, permissions are granted at install time.
        if (Build.VERSION.SDK_INT < 23) return true;
        String p = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_AUDIO"
                : "android.permission.READ_EXTERNAL_STORAGE";
        return act.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
    }

    private static void askPermission() {
        // Returns at once if permission is already held or was asked for once.
        if (askedPerm || hasAudioPermission()) return;
        askedPerm = true;
        final String p = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_AUDIO"
                : "android.permission.READ_EXTERNAL_STORAGE";
        act.runOnUiThread(new Runnable() {
            @Override public void run() {
                // A grant only shows up in the library at a later rescan, which ensureFresh starts
                // once the last scan is more than 8 seconds old.
                try { act.requestPermissions(new String[]{p}, 27242); }
                catch (Throwable t) { Log.w(TAG, "perm: " + t); }
            }
        });
    }

    /**
     * Directories are entered while depth < 3, counted from 0 at a root. root/a/b/c is listed with
     * folder "a/b/c", but a directory inside c reaches the extension test instead of being walked.
     */
    private static void walk(File dir, String folder, List<Track> into, int depth) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, so such a root adds nothing.
        if (files == null) return;
        // Files compare by path, so tracks and subfolders come in name order within each folder.
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory() && depth < 3) {
                walk(f, folder.isEmpty() ? f.getName() : folder + "/" + f.getName(), into, depth + 1);
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            boolean audio = false;
            for (String e : EXT) if (name.endsWith(e)) { audio = true; break; }
            if (!audio) continue;
            Track t = cache.get(f.getPath());
            // A cache miss or a changed modification time rereads the file's tags.
            if (t == null || t.mtime != f.lastModified()) {
                t = new Track();
                t.path = f.getPath();
                t.mtime = f.lastModified();
                String base = f.getName();
                int dot = base.lastIndexOf('.');
                // dot > 0 strips only a real extension: "Song.one.mp3" gives "Song.one", and a
                // name starting with a dot keeps that dot.
                if (dot > 0) base = base.substring(0, dot);
                t.title = base;
                t.artist = "";
                t.album = "";
                t.durMs = 0;
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                try {
                    r.setDataSource(f.getPath());
                    String v;
                    if ((v = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)) != null && !v.trim().isEmpty())
                        t.title = v.trim();
                    // The album artist is used only when there is no artist tag at all.
                    if ((v = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)) == null)
                        v = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
                    if (v != null) t.artist = v.trim();
                    if ((v = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)) != null)
                        t.album = v.trim();
                    // A non-numeric duration makes parseInt throw into the catch below, which
                    // keeps the fields already filled.
                    if ((v = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) != null)
                        t.durMs = Integer.parseInt(v);
                } catch (Throwable bad) {
                    // metadata unreadable: keep what was read so far
                } finally {
                    try { r.release(); } catch (Throwable ig) {}
                }
                // Cached even when tags could not be read, so a broken file is not retried until
                // its modification time changes.
                cache.put(t.path, t);
            }
            // A fresh copy per scan keeps the per-scan folder off the shared cache entry, and
            // library lists never hold cache objects.
            Track copy = new Track();
            copy.path = t.path;
            copy.title = t.title;
            copy.artist = t.artist;
            copy.album = t.album;
            copy.durMs = t.durMs;
            copy.mtime = t.mtime;
            copy.folder = folder;
            into.add(copy);
        }
    }

    /**
     * The scanning flag is set before the thread starts and cleared in finally, even when the scan
     * throws.
     */
    public static void rescan() {
        if (scanning) return;
        scanning = true;
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    List<Track> tracks = new ArrayList<>();
                    for (File r : roots()) walk(r, "", tracks, 0);
                    // Case-insensitive sets merge names such as "Rock" and "rock" into whichever
                    // came first in scan order; select then matches both with equalsIgnoreCase.
                    TreeSet<String> ar = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                    TreeSet<String> al = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                    TreeSet<String> ds = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                    for (Track t : tracks) {
                        if (!t.artist.isEmpty()) ar.add(t.artist);
                        if (!t.album.isEmpty()) al.add(t.album);
                        if (!t.folder.isEmpty()) ds.add(t.folder);
                    }
                    List<String> pl = new ArrayList<>();
                    // The first playlist label is localized for a Russian locale and English
                    // otherwise.
                    pl.add(Locale.getDefault().getLanguage().equals("ru") ? "Все треки" : "All tracks");
                    pl.addAll(ds);
                    // All four lists are swapped together, so count, name and select never see
                    // lists from different scans.
                    synchronized (lock) {
                        all = tracks;
                        artists = new ArrayList<>(ar);
                        albums = new ArrayList<>(al);
                        playlists = pl;
                    }
                    // Set only after a scan succeeds, so after a failure the next ensureFresh
                    // tries again.
                    lastScan = System.currentTimeMillis();
                    Log.i(TAG, "library: " + tracks.size() + " tracks, "
                            + ar.size() + " artists, " + ds.size() + " folders");
                } catch (Throwable t) {
                    Log.w(TAG, "scan: " + t);
                } finally {
                    scanning = false;
                }
            }
        }, "a6-music-scan").start();
    }

    private static void ensureFresh() {
        if (!hasAudioPermission()) askPermission();
        // Example: a poll 9000 ms after the last scan starts a new one; rescan ignores it if a
        // scan is still running.
        if (System.currentTimeMillis() - lastScan > 8000) rescan();
    }

    // ---- library queries ----

    public static int count(int tab) {
        ensureFresh();
        synchronized (lock) {
            // Any tab other than 0, 1 or 2 counts playlists.
            return (tab == 0 ? all : tab == 1 ? artists : tab == 2 ? albums : playlists).size();
        }
    }

    public static String name(int tab, int idx) {
        synchronized (lock) {
            // Tabs outside 0 to 3 and indexes out of range give an empty string.
            List<String> l = tab == 1 ? artists : tab == 2 ? albums : tab == 3 ? playlists : null;
            if (tab == 0) return idx >= 0 && idx < all.size() ? all.get(idx).title : "";
            return l != null && idx >= 0 && idx < l.size() ? l.get(idx) : "";
        }
    }

    /** Build a play queue from a library entry and start it. */
    public static void select(final int tab, int idx) {
        Log.i(TAG, "select kind=" + tab + " i=" + idx);
        final List<Track> q = new ArrayList<>();
        synchronized (lock) {
            if (tab == 0) {          // all tracks
                // An out-of-range index returns without touching the current playback.
                if (idx < 0 || idx >= all.size()) return;
                // The queue is its own list holding the same Track objects, so a later rescan that
                // replaces all does not change it.
                q.addAll(all);       // queue = library; start at idx
            } else if (tab == 1) {   // artist
                if (idx < 0 || idx >= artists.size()) return;
                String a = artists.get(idx);
                for (Track t : all) if (t.artist.equalsIgnoreCase(a)) q.add(t);
            } else if (tab == 2) {  // album
                if (idx < 0 || idx >= albums.size()) return;
                String a = albums.get(idx);
                for (Track t : all) if (t.album.equalsIgnoreCase(a)) q.add(t);
            } else if (tab == 3) {   // playlist: 0 = all, else by folder
                if (idx < 0 || idx >= playlists.size()) return;
                if (idx == 0) q.addAll(all);
                else {
                    String f = playlists.get(idx);
                    for (Track t : all) if (t.folder.equalsIgnoreCase(f)) q.add(t);
                }
            }
            // In the grouped tabs idx names a group, not a track. Artist 4 starts at that artist's
            // first track, not track 4.
            if (tab != 0) idx = 0;   // grouped lists start at their first track
        }
        if (q.isEmpty()) return;
        synchronized (lock) {
            queue = q;
            // Clamps idx into the queue, though the checks above already keep it in range.
            qpos = Math.max(0, Math.min(idx, q.size() - 1));
            now = queue.get(qpos);
            autoPaused = false;
        }
        // Marked playing before the player exists so polling sees it at once; the MediaPlayer work
        // then runs on the main thread.
        setState(ST_PLAYING);
        ui.post(new Runnable() { public void run() { startCurrent(); } });
    }

    public static void cmd(final int c) {
        Log.i(TAG, "cmd " + c);
        synchronized (lock) {
            if (c == 0) {            // play
                // Cold play: with nothing queued, the whole library is queued from its first
                // track.
                if (state == ST_STOPPED && queue.isEmpty() && !all.isEmpty()) {
                    queue = new ArrayList<>(all); qpos = 0; // cold play
                }
                if (state != ST_PLAYING && !queue.isEmpty() && qpos >= 0) {
                    now = queue.get(qpos); setState(ST_PLAYING);
                }
            } else if (c == 1) {     // pause
                if (state == ST_PLAYING) setState(ST_PAUSED);
            } else if (c == 2) {     // stop
                if (state != ST_STOPPED) { now = null; setState(ST_STOPPED); }
            } else if (!queue.isEmpty()) { // 3 next / otherwise previous
                // With shuffle on, both next and previous jump to a random queue position.
                if (shuffle && queue.size() > 1) qpos = rnd.nextInt(queue.size());
                else qpos = (qpos + (c == 3 ? 1 : -1) + queue.size()) % queue.size();
                now = queue.get(qpos); setState(ST_PLAYING);
            }
        }
        // Only the bookkeeping happens under lock; the posted player call runs on the main thread
        // afterwards.
        ui.post(new Runnable() { public void run() {
            if (c == 0) doPlay();
            else if (c == 1) doPause();
            else if (c == 2) doStop();
            else startCurrent();
        } });
    }

    public static void setShuffle(int on) { shuffle = on != 0; }

    // ---- status ----

    public static int state() {
        long t = System.currentTimeMillis();
        if (t - lastPoll > 1500) { lastPoll = t; ensureFresh(); }
        return state;
    }

    public static float position() {
        try {
            // MediaPlayer reports milliseconds; the game gets seconds.
            if (mp != null && prepared) return mp.getCurrentPosition() / 1000f;
        } catch (Throwable t) {}
        return 0f;
    }

    /**
     * Falls back from the player's duration to the tagged duration, then to 10 seconds, so callers
     * never get zero.
     */
    public static float duration() {
        Track t = now;
        try {
            if (mp != null && prepared) return mp.getDuration() / 1000f;
        } catch (Throwable ig) {}
        if (t != null && t.durMs > 0) return t.durMs / 1000f;
        return 10f;
    }

    public static String current(int k) {
        Track t = now;
        if (t == null) return "";
        // k 0 gives title, 1 artist, any other value album.
        return k == 0 ? t.title : k == 1 ? t.artist : t.album;
    }

    // ---- controls ----

    private static void setState(int s) {
        Log.i(TAG, "state " + state + " -> " + s + (now != null ? " (" + now.title + ")" : ""));
        boolean was = state != ST_STOPPED, is = s != ST_STOPPED;
        state = s;
        // Native code only hears of crossings: playing to paused makes no call, while paused to
        // stopped calls nativeState(0).
        if (was != is) {
            try { nativeState(is ? 1 : 0); } catch (Throwable t) {}
        }
    }

    private static void release() {
        // mp is cleared before reset, so callbacks from the old player fail their p != mp check
        // and are ignored.
        MediaPlayer m = mp;
        mp = null;
        prepared = false;
        if (m != null) {
            try { m.reset(); } catch (Throwable t) {}
            try { m.release(); } catch (Throwable t) {}
        }
    }

    private static final AudioManager.OnAudioFocusChangeListener focus =
            new AudioManager.OnAudioFocusChangeListener() {
        @Override public void onAudioFocusChange(int f) {
            // Losing focus pauses playback; regaining it does not resume here.
            if (f == AudioManager.AUDIOFOCUS_LOSS || f == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                ui.post(new Runnable() { public void run() { doPause(); } });
        }
    };

    private static void startCurrent() {
        // A queue position that is out of range stops playback instead of throwing.
        if (queue.isEmpty() || qpos < 0 || qpos >= queue.size()) { doStop(); return; }
        final Track t = queue.get(qpos);
        now = t;
        // The old player is released before the new one is created, so only one is ever open.
        release();
        try {
            if (am != null) am.requestAudioFocus(focus, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            mp = new MediaPlayer();
            final MediaPlayer m = mp;
            m.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            m.setDataSource(t.path);
            m.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override public void onPrepared(MediaPlayer p) {
                    // Ignores a prepare that finishes after this player has been replaced or
                    // released.
                    if (p != mp) return;
                    prepared = true;
                    fails = 0;
                    // A pause while preparing (the user's or leaving the game) keeps it paused.
                    if (state == ST_PLAYING) p.start();
                }
            });
            m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(MediaPlayer p) {
                    if (p == mp) step(1);
                }
            });
            m.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override public boolean onError(MediaPlayer p, int w, int e) {
                    Log.w(TAG, "error " + w + "/" + e + " " + t.path);
                    // A one-track queue stops on error instead of retrying the same file forever.
                    if (p == mp) { if (queue.size() > 1) step(1); else doStop(); }
                    return true;
                }
            });
            // Set before prepareAsync so onPrepared starts playback unless a pause comes in
            // between.
            setState(ST_PLAYING);
            m.prepareAsync();
        } catch (Throwable bad) {
            Log.w(TAG, "start " + t.path + ": " + bad);
            // Once every track of the queue has failed in a row, playback stops.
            if (queue.size() > 1 && ++fails < queue.size()) step(1); else doStop();
        }
    }

    private static void step(int d) {
        if (queue.isEmpty()) { doStop(); return; }
        if (shuffle && queue.size() > 1) {
            // Never repeats the current track; the loop ends because a queue of two or more always
            // has another position.
            int n; do { n = rnd.nextInt(queue.size()); } while (n == qpos);
            qpos = n;
        } else qpos = (qpos + d + queue.size()) % queue.size();
        startCurrent();
    }

    private static void doPlay() {
        // A prepared player resumes, a preparing one is only marked playing so onPrepared starts
        // it, and with no player the current entry is reopened.
        if (mp != null && prepared) {
            try { mp.start(); setState(ST_PLAYING); } catch (Throwable t) {}
        } else if (mp != null) setState(ST_PLAYING);   // mid-prepare
        else if (!queue.isEmpty()) startCurrent();
    }

    private static void doPause() {
        MediaPlayer m = mp;
        if (m != null) {
            try { if (prepared && m.isPlaying()) m.pause(); } catch (Throwable t) {}
            // State changes to paused only when a player exists; otherwise the call does nothing.
            setState(ST_PAUSED);
        }
    }

    private static void doStop() {
        // Clears the failure streak so the next queue starts counting from zero.
        fails = 0;
        release();
        now = null;
        if (am != null) try { am.abandonAudioFocus(focus); } catch (Throwable t) {}
        setState(ST_STOPPED);
    }

    private static native void nativeInit();
    private static native void nativeState(int playing);
}
