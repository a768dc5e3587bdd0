/*
 * Draws nothing. When the GL surface is created, it copies the renderer, vendor, version and
 * extension strings into static fields, which stay empty until then.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GPUInstallerRenderer implements GLSurfaceView.Renderer {

	public static String renderer = "";
	public static String vendor = "";
	public static String version = "";
	public static String extensions = "";
	
    @Override
    public void onDrawFrame(GL10 gl) {
    }    

    @Override    
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    } 

    @Override    
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	// Runs on the GL thread, while other threads may read these fields through the view's
    	// getters without synchronization.
    	renderer = gl.glGetString(GL10.GL_RENDERER);
    	vendor = gl.glGetString(GL10.GL_VENDOR);
    	version = gl.glGetString(GL10.GL_VERSION);
    	extensions = gl.glGetString(GL10.GL_EXTENSIONS);
    }	
}
