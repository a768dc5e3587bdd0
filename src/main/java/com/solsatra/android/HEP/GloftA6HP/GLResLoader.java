package com.solsatra.android.HEP.GloftA6HP;

import com.solsatra.glf.config_Android;

import java.io.File;

final class GLResLoader
{
    /**
     * Makes sure the data folder the engine reads exists before native init.
     */
    static void init()
    {
        new File(config_Android.externalFilesPath).mkdirs();
    }
}
