/*
 * Supplies the surface view's EGL contexts. Each new context asks for OpenGL ES client version 2
 * and shares objects with no other context, and destroyContext hands the context back to EGL.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class ContextFactoryInstaller implements GLSurfaceView.EGLContextFactory {
    private static int CONTEXT_CLIENT_VERSION = 0x3098;
    
	@Override
	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        // The key/value list must end with EGL_NONE.
        int[] attrib_list = {CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
        
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list);
	}

	@Override
	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
	}
}
