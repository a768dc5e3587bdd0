package com.solsatra.android.HEP.GloftA6HP;

import android.media.MediaPlayer;

/**
 * A pool's player. A stopped MediaPlayer must be prepared again before it can start.
 */
final class PooledPlayer
{
    final MediaPlayer player;
    private boolean stopped;

    PooledPlayer(MediaPlayer player)
    {
        this.player = player;
    }

    void markStopped()
    {
        stopped = true;
    }

    void prepareIfStopped()
    {
        if (!stopped)
            return;
        try
        {
            player.prepare();
            stopped = false;
        }
        catch (Exception e)
        {
        }
    }
}
