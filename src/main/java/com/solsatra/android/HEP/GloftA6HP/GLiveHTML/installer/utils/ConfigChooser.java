/*
 * Chooses an EGL config in two stages. eglChooseConfig first narrows the display's configs with
 * the static configSpec. findConfig then returns the first config whose depth and stencil meet
 * depthSize and stencilSize and whose red, green, blue and alpha sizes equal the size fields
 * exactly.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ConfigChooser implements GLSurfaceView.EGLConfigChooser{
	
    // The requested sizes are not applied; the default field values below are used.
    public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
    }

    /* This EGL config specification requests OpenGL ES 2.0 renderable configs.
     * 0x3040 is EGL_RENDERABLE_TYPE, 4 is EGL_OPENGL_ES2_BIT (neither is defined in EGL10). */
    private static int renderableType = 4;
    /**
     * renderableType must stay declared above this array: static initializers run in text order,
     * so the array would otherwise read it as 0.
     */
    private static int[] configSpec = new int[]{
    	EGL10.EGL_RED_SIZE,5,
		EGL10.EGL_GREEN_SIZE,4,
		EGL10.EGL_BLUE_SIZE,5,
		0x3040, renderableType,
		EGL10.EGL_NONE
    };

    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

        /* Get the number of minimally matching EGL configurations
         */
        int[] num_config = new int[1];
        // This first call passes no array and only fills num_config with the match count, which
        // sizes the array for the second call.
        egl.eglChooseConfig(display, configSpec, null, 0, num_config);

        int numConfigs = num_config[0];

        if (numConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[numConfigs];
        egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
        return findConfig(egl, display, configs);
    }
        
    private EGLConfig findConfig(EGL10 egl, EGLDisplay display,
            EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            int d = getConfigAttrib(egl, display, config,
                    EGL10.EGL_DEPTH_SIZE, 0);
            int s = getConfigAttrib(egl, display, config,
                    EGL10.EGL_STENCIL_SIZE, 0);
            // Depth and stencil are minimums, while colour sizes must match exactly. The spec's
            // green minimum of 4 admits 6-bit green configs, but an 8/8/8/8 config is skipped here
            // because its red is 8, not 5.
            if ((d >= depthSize) && (s >= stencilSize)) {
                int r = getConfigAttrib(egl, display, config,
                        EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config,
                        EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config,
                        EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config,
                        EGL10.EGL_ALPHA_SIZE, 0);
                if ((r == redSize) && (g == greenSize)
                    && (b == blueSize) && (a == alphaSize)) {
                    return config;
                }
            }
        }
        return null;
    }

    private int getConfigAttrib(EGL10 egl, EGLDisplay display,
            EGLConfig config, int attribute, int defaultValue) {

        // Reuses the one-element attribValue array. A failed query yields defaultValue, which
        // every caller passes as 0.
        if (egl.eglGetConfigAttrib(display, config, attribute, attribValue)) {
            return attribValue[0];
        }
        return defaultValue;
    }

    private int[] attribValue = new int[1];

    // Subclasses can adjust these values:
    protected int redSize = 5;
    protected int greenSize = 6;
    protected int blueSize = 5;
    protected int alphaSize = 0;
    protected int depthSize = 0;
    protected int stencilSize = 0;
}
