/*
 * Keeps wrapped MediaPlayers in a list and hands them out round-robin, re-preparing a stopped one
 * before returning it.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.media.MediaPlayer;

import java.util.ArrayList;

/**
 * Hands out its wrapped players in turn.
 */
final class PlayerManager
{
    private final ArrayList<PooledPlayer> players = new ArrayList<PooledPlayer>();
    private int next;

    PooledPlayer wrap(MediaPlayer player)
    {
        PooledPlayer pooled = new PooledPlayer(player);
        players.add(pooled);
        return pooled;
    }

    PooledPlayer nextPlayer()
    {
        PooledPlayer pooled = players.get(next);
        // With three players, the index cycles 0, 1, 2, 0. At least one player must be wrapped
        // first, or get and the modulo fail.
        next = (next + 1) % players.size();
        pooled.prepareIfStopped();
        return pooled;
    }

    void release()
    {
        for (PooledPlayer pooled : players)
            pooled.player.release();
        // After each player is released, the list is emptied and the index reset, so the pool can
        // be filled again.
        players.clear();
        next = 0;
    }
}
