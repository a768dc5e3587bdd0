/*
 * Unpacks the main OBB archive into the game's data folder on a background thread, then opens the
 * game activity. Later launches go straight to the game once a preference flag records a finished
 * unpack. Progress and failures reach InstallScreen only through runOnUiThread. The flag is
 * written only after every entry has been copied, so an interrupted unpack starts over from the
 * beginning on the next launch.
 */
package com.daldetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.HEP.GloftA6HP.GLGame;
import com.solsatra.glf.config_Android;

import org.lorvolin.asphalt6.InstallScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unpacks the game data archive (the store's main OBB) into the game's data
 *  folder once, showing InstallScreen, then starts the game. A failure stays
 *  on the screen's error panel. */
public final class DataInstallActivity extends Activity {
    /**
     * PREFS names the preferences file and UNPACKED the boolean key that marks a completed unpack.
     */
    static final String PREFS = "a6_install", UNPACKED = "unpacked";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InstallScreen.attach(this);
        if (getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(UNPACKED, false)) {
            startGame();
            return;
        }
        // The copy runs off the main thread, and every report it makes is posted back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override public void run() { unpack(); }
        }, "A6install").start();
    }

    private File archive() throws Exception {
        // Follows the store's expansion-file naming in the app's OBB folder; for example,
        // versionCode 12 gives main.12.<package>.obb. getPackageInfo can throw, which is why the
        // method declares Exception.
        int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        return new File(getObbDir(), "main." + version + "." + getPackageName() + ".obb");
    }

    private void unpack() {
        try {
            File dest = new File(config_Android.externalFilesPath);
            try (ZipFile zip = new ZipFile(archive())) {
                // The first pass adds up the uncompressed sizes for the progress total; an entry
                // of unknown size reports -1 and counts as 0 through Math.max.
                long total = 0, done = 0;
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
                    total += Math.max(0, e.nextElement().getSize());
                byte[] buf = new byte[64 * 1024];
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    File out = new File(dest, entry.getName());
                    // A directory entry only creates its folder. A file entry creates its parent
                    // folders first, since the archive need not list a directory before its files.
                    if (entry.isDirectory()) { out.mkdirs(); continue; }
                    out.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            os.write(buf, 0, n);
                            done += n;
                            // One progress runnable is posted per chunk read; when some sizes were
                            // unknown, done can pass total.
                            progress(done, total);
                        }
                    }
                }
            }
            // commit writes synchronously on this worker thread, so the flag is stored before the
            // game starts.
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(UNPACKED, true).commit();
            runOnUiThread(new Runnable() {
                @Override public void run() { startGame(); }
            });
        } catch (final Exception failure) {
            runOnUiThread(new Runnable() {
                @Override public void run() { InstallScreen.error(DataInstallActivity.this, failure); }
            });
        }
    }

    private void progress(final long done, final long total) {
        runOnUiThread(new Runnable() {
            @Override public void run() { InstallScreen.progress(DataInstallActivity.this, done, total); }
        });
    }

    private void startGame() {
        startActivity(new Intent(this, GLGame.class));
        // Finishing removes the installer, so Back from the game does not return here.
        finish();
    }
}
