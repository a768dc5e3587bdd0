package com.solsatra.android.HEP.GloftA6HP;

final class GLMediaPlayer
{
    /**
     * Loads the sound table the engine's sound ids come from.
     */
    static void init()
    {
        SoundBinFile.load();
    }
}
