/*
 * Builds four MediaPlayer instances from one resource id, passing each through a PlayerManager's
 * wrap and keeping the results in a list. play starts whichever player the manager's nextPlayer
 * returns, at the given volume. stopAll stops and marks every listed player, and release stops
 * them, calls the manager's release, then clears and drops the list.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;

final class AudioPool
{
	private ArrayList players;
	private final PlayerManager helper;
	private static final int NUM_PLAYERS = 4;
	
    public AudioPool(Context context, int id, int maxStreams)
	{
		this.players = new ArrayList();

		helper = new PlayerManager();
		for(int i = 0; i < NUM_PLAYERS; i++)
		{
		    MediaPlayer player = MediaPlayer.create(context, id);
			players.add(helper.wrap(player));
		}
    }
    
    public final void stopAll()
	{
		if(players != null)
		{
			int len = players.size();
			for(int i = 0; i < len; i++)
			{
				((PooledPlayer) players.get(i)).player.stop();
				((PooledPlayer) players.get(i)).markStopped();
			}
		}
    }

    public final void play(float volume)
	{
		if(players != null)
		{
			MediaPlayer mp = helper.nextPlayer().player;
			mp.setVolume(volume, volume);
			
			mp.start();
		}
    }
   
    public final void release()
	{
		if(players != null)
		{
			stopAll();
			helper.release();
			players.clear();
	        // A null list makes stopAll, play and any later release return at once.
	        players = null;
	        System.gc();
		}
    }
}
