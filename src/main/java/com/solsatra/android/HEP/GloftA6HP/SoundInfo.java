package com.solsatra.android.HEP.GloftA6HP;

/**
 * One channel of the sound table and the range of sound ids it holds.
 */
final class SoundInfo
{
    final String channel;
    final int idStart;
    final int idEnd;

    SoundInfo(String channel, int idStart, int idEnd)
    {
        this.channel = channel;
        this.idStart = idStart;
        this.idEnd = idEnd;
    }
}
