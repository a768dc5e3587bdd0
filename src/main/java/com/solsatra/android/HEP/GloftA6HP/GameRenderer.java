/*
 * Shows a textured splash quad while the native game engine starts, then hands every later frame
 * to native rendering. onSurfaceCreated initialises helper subsystems, builds the shader program,
 * vertex buffers and texture, and then sets surfaceReady. The next onDrawFrame draws the splash,
 * calls nativeInit between two buffer swaps and clears the flag; later frames call nativeRender
 * and Entry.frame. Static methods share one KeyboardState and appContext, both set by the
 * constructor, to show or hide the soft keyboard and report its text. The constructor must run
 * before any static keyboard method, and the context it gets must be an Activity.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import com.daldetra.Fullscreen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import org.lorvolin.asphalt6.Entry;

class GameRenderer implements GLSurfaceView.Renderer
{
    /**
     * A compile-time true constant gating GLMediaPlayer.init in onSurfaceCreated, so that init
     * always runs.
     */
    public static final boolean enabled = true;

    // Keyboard management
    static KeyboardState keyboard;

    public static final int FRAME_RATE = 30;
    public static final int DEFAULT_MODE = 33;

    /**
     * Set by the constructor and cleared by destroy(); onSurfaceCreated and onDrawFrame cast it to
     * Activity, so it must be one and must still be set while the surface exists.
     */
    public static Context appContext = null;
    /**
     * Set last in onSurfaceCreated and cleared by the next onDrawFrame, so the splash and
     * nativeInit run once per surface creation.
     */
    public static boolean surfaceReady = false;

    /**
     * GL names and locations filled in during surface setup and read by drawTexturedQuad; program
     * is 0 when the shaders fail to compile or link.
     */
    private int program;
    private int positionAttrib;
    private int texCoordAttrib;
    private int samplerUniform;
    private int textureId;
    private int reserved1;
    private int reserved2;

    /**
     * Direct, native-order copies of vertexData and indexData, because glVertexAttribPointer and
     * glDrawElements read client memory outside the Java heap.
     */
    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;

    // Interleaved quad: x, y, z position followed by u, v texture coordinate
    private final float[] vertexData =
            {
                    -1.0f, 1.0f, 0.0f,
                    0.0f, -0.35f,
                    -1.0f, -1.0f, 0.0f,
                    0.0f, 0.65f,
                    1.0f, -1.0f, 0.0f,
                    1.0f, 0.65f,
                    1.0f, 1.0f, 0.0f,
                    1.0f, -0.35f
            };

    /**
     * Two triangles over corners 0 top-left, 1 bottom-left, 2 bottom-right, 3 top-right; v runs
     * from -0.35 at the top to 0.65 at the bottom, so with GL_REPEAT the top 35% of the quad shows
     * texture rows 0.65 to 1.0 before wrapping to 0.0.
     */
    private final short[] indexData =
            {
                    0, 1, 2, 0, 2, 3
            };

    /**
     * Overwrites the static appContext and keyboard, so the renderer constructed last owns them
     * for every static keyboard call.
     */
    public GameRenderer(Context context, GameGLSurfaceView surface)
    {
        appContext = context;
        keyboard = new KeyboardState(appContext, surface);  // Init keyboard
    }

    /**
     * Implemented in native code; the library providing these must be loaded before the first call
     * or it fails with UnsatisfiedLinkError.
     */
    public static native void onKeyboardFinish();

    private native void nativeGetJNIEnv();

    private static native void nativeInit(int width, int height, int mode);
    private static native void nativeResize(int w, int h);
    private static native void nativeRender();
    private native void nativeDestroy();

    /**
     * Only drops the static context; it releases no GL objects and does not call nativeDestroy.
     */
    public static void destroy()
    {
        appContext = null;
    }

    // Functions for keyboard management
    public static int isKeyboardVisible()
    {
        // Reports visibility as 1 or 0 rather than a boolean; throws if no renderer has been
        // constructed, since keyboard is then null.
        return (keyboard.visible ? 1 : 0);
    }

    public static byte[] getKeyboardText()
    {
        // Strips leading and trailing whitespace, then encodes with the platform default charset.
        return keyboard.text.trim().getBytes();
    }

    public static KeyboardState getKeyboard()
    {
        return keyboard;
    }

    public static void setKeyboard(final int visible, final String text, final int mode)
    {
        // Acts only on a change of state: a show request while already visible keeps the existing
        // text and mode, and a hide request while hidden does nothing.
        if (visible != 0)
        {
            if (!keyboard.visible)
            {
                keyboard.visible = true;
                // A null text is stored as an empty string so getKeyboardText can always trim it.
                if (text == null)
                    keyboard.text = "";
                else
                    keyboard.text = text;
                keyboard.mode = mode;

                ((InputMethodManager) keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(keyboard.view, InputMethodManager.SHOW_IMPLICIT);
                ((InputMethodManager) keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(keyboard.view, 0);
            }
        }
        else
        {
            if (keyboard.visible)
            {
                // The flag is cleared before hiding, and the hide uses the window token of the
                // same view that the show requests target.
                keyboard.visible = false;

                ((InputMethodManager) keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(keyboard.view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns the compiled shader name, or 0 if creation or compilation fails; a shader that fails
     * to compile is deleted here, so callers only check for 0.
     */
    public static int loadShader(int shaderType, String source)
    {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0)
        {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0)
            {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * Returns a linked program or 0; if the fragment shader fails, the already compiled vertex
     * shader is deleted. After a successful link both shaders are flagged for deletion, which GL
     * defers while they stay attached to the program.
     */
    public static int loadProgram(String vertexSrc, String fragmentSrc)
    {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSrc);
        if (vertexShader == 0)
        {
            return 0;
        }

        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSrc);
        if (pixelShader == 0)
        {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program != 0)
        {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, pixelShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0)
            {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
            else
            {
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(pixelShader);
            }
        }
        return program;
    }

    /**
     * Creates a texture from R.drawable.solsatra and leaves it bound to GL_TEXTURE_2D. Needs
     * appContext and a current GL context.
     */
    private static int LoadTexture()
    {
        int[] textures = new int[1];

        // Texture image
        GLES20.glGenTextures(1, textures, 0);
        int tex = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);	            // Nearest filter scaling down
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);	                // Linear filter scaling up
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        // Load the image data
        Bitmap bitmap;
        // The stream is closed in the finally block even if decoding throws, and any failure to
        // close is ignored.
        InputStream stream = appContext.getResources().openRawResource(R.drawable.solsatra);
        try
        {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        finally
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
            }
        }

        // Set data of texture	(upload it)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // texImage2D copies the pixels into GL, so the bitmap's memory can be released right after
        // the upload.
        bitmap.recycle();

        return tex;
    }

    /**
     * Presents the back buffer from inside onDrawFrame, using the current display and read
     * surface; GLSurfaceView still does its own swap when onDrawFrame returns.
     */
    public static void swapEGLBuffers()
    {
        EGL10 gl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = gl.eglGetCurrentDisplay();
        EGLSurface surface = gl.eglGetCurrentSurface(EGL10.EGL_READ);
        gl.eglSwapBuffers(display, surface);
    }

    private void drawTexturedQuad(int screenWidth, int screenHeight)
    {
        // Enlarges the viewport from the bottom-left origin so the quad overflows the top and
        // right edges; on an 800x480 screen it becomes 840x840, and the part outside the surface
        // is clipped.
        GLES20.glViewport(0, 0, (int) (screenWidth * 1.05), (int) (screenHeight * 1.75));

        // Clear the color buffer
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Tell OpenGL to render using the program
        GLES20.glUseProgram(program);

        // Load the vertex position
        vertexBuffer.position(0);
        // The stride is 5 floats * 4 bytes = 20 bytes per vertex; buffer position 0 yields x, y,
        // z, and position 3 (12 bytes in) yields u, v.
        GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        // Load the texture coordinate
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);

        // Bind the texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // Set the sampler to texture unit 0
        GLES20.glUniform1i(samplerUniform, 0);

        // Draw
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // Restores the screen-sized viewport so later drawing on this context is not affected by
        // the enlarged one.
        GLES20.glViewport(0, 0, screenWidth, screenHeight);
    }

    /**
     * Builds the same buffers, program, locations, texture and clear color as onSurfaceCreated,
     * without the native and subsystem setup and without setting surfaceReady.
     */
    private void initGraphics()
    {
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexData).position(0);

        indexBuffer = ByteBuffer.allocateDirect(indexData.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(indexData).position(0);

        // Load shaders
        String vertexShaderSrc =
                "attribute vec4 a_position;   \n"
                + "attribute vec2 a_texCoord;   \n"
                + "varying vec2 v_texCoord;     \n"
                + "void main()                  \n"
                + "{                            \n"
                + "   gl_Position = a_position; \n"
                + "   v_texCoord = a_texCoord;  \n"
                + "}                            \n";

        String fragmentShaderSrc =
                "precision mediump float;                            \n"
                + "varying vec2 v_texCoord;                            \n"
                + "uniform sampler2D s_texture;                        \n"
                + "void main()                                         \n"
                + "{                                                   \n"
                + "  gl_FragColor = texture2D( s_texture, v_texCoord );\n"
                + "}                                                   \n";

        program = loadProgram(vertexShaderSrc, fragmentShaderSrc);

        positionAttrib = GLES20.glGetAttribLocation(program, "a_position");
        texCoordAttrib = GLES20.glGetAttribLocation(program, "a_texCoord");
        samplerUniform = GLES20.glGetUniformLocation(program, "s_texture");

        // Texture image
        textureId = LoadTexture();

        // initialize the background color to black
        GLES20.glClearColor(0, 0, 0, 0);
    }

    private void releaseNative()
    {
        nativeDestroy();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        // Fullscreen.dw and dh are called with the display and their results are discarded here;
        // onDrawFrame calls them again for the sizes it draws with.
        android.view.Display display = ((Activity) appContext).getWindowManager().getDefaultDisplay();
        Fullscreen.dw(display);
        Fullscreen.dh(display);

        // The native environment is fetched before the subsystem initialisers run, and again in
        // onSurfaceChanged.
        nativeGetJNIEnv();

        GLResLoader.init();

        if (enabled)
        {
            GLMediaPlayer.init();
        }
        GLGame.nativeInit();

        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexData).position(0);

        indexBuffer = ByteBuffer.allocateDirect(indexData.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(indexData).position(0);

        // Load shaders
        String vertexShaderSrc =
                "attribute vec4 a_position;   \n"
                + "attribute vec2 a_texCoord;   \n"
                + "varying vec2 v_texCoord;     \n"
                + "void main()                  \n"
                + "{                            \n"
                + "   gl_Position = a_position; \n"
                + "   v_texCoord = a_texCoord;  \n"
                + "}                            \n";

        String fragmentShaderSrc =
                "precision mediump float;                            \n"
                + "varying vec2 v_texCoord;                            \n"
                + "uniform sampler2D s_texture;                        \n"
                + "void main()                                         \n"
                + "{                                                   \n"
                + "  gl_FragColor = texture2D( s_texture, v_texCoord );\n"
                + "}                                                   \n";

        // If compiling or linking fails, program is 0 and the location queries below return -1.
        program = loadProgram(vertexShaderSrc, fragmentShaderSrc);

        positionAttrib = GLES20.glGetAttribLocation(program, "a_position");
        texCoordAttrib = GLES20.glGetAttribLocation(program, "a_texCoord");
        samplerUniform = GLES20.glGetUniformLocation(program, "s_texture");

        // Texture image
        textureId = LoadTexture();

        // initialize the background color to black
        GLES20.glClearColor(0, 0, 0, 0);

        // Set only after every splash resource exists, so the first onDrawFrame can draw it.
        surfaceReady = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        // The native side gets the new size on every change, including the first call that
        // GLSurfaceView makes right after onSurfaceCreated.
        nativeGetJNIEnv();
        nativeResize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        if (surfaceReady)
        {
            // First frame after surface creation: show the splash quad around native init
            surfaceReady = false;

            // The splash size comes from the default display, not from the width and height passed
            // to onSurfaceChanged.
            Display display = ((Activity) appContext).getWindowManager().getDefaultDisplay();
            int screenWidth = Fullscreen.dw(display);
            int screenHeight = Fullscreen.dh(display);

            // The splash is presented before nativeInit, so it is on screen while that call holds
            // this thread.
            drawTexturedQuad(screenWidth, screenHeight);

            swapEGLBuffers();

            // GLGame.mode is read at this point, so it must be set before the first frame after
            // surface creation.
            nativeInit(screenWidth, screenHeight, GLGame.mode);

            // Drawn and swapped again once nativeInit returns, so the next buffer also holds the
            // splash before native rendering starts on the following frame.
            drawTexturedQuad(screenWidth, screenHeight);

            swapEGLBuffers();
        }
        else
        {
            long lastClock = System.currentTimeMillis();
            // Render frame
            nativeRender();

            Entry.frame();

            // Sleeps only when the frame took under 1 ms: 0 ms elapsed gives a delay of 1 and a 1
            // ms sleep, while 1 ms or more gives no sleep.
            long delay = 1L - (System.currentTimeMillis() - lastClock);
            if (delay > 0)
            {
                try
                {
                    Thread.sleep(delay);
                }
                catch (Exception e)
                {
                }
            }
        }
    }
}
