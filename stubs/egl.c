/*
 * Stand-in for the device's EGL, for the JVM that Robolectric runs the app in: there the framework's
 * com.google.android.gles_jni.EGLImpl has no native side, and as a javax.microedition class's
 * helper it is loaded outside Robolectric's sandbox, where no shadow reaches it. When the library
 * loads, this binds EGLImpl's natives (and GLImpl's class init) as a device with no real screen
 * would have them: one current display and surface, and a swap that presents nothing. Where the
 * classes are not found, it does nothing.
 */
#include <jni.h>

static void classInit(JNIEnv *env, jclass c) {}
static jlong currentDisplay(JNIEnv *env, jobject self) { return 1; }
static jlong currentSurface(JNIEnv *env, jobject self, jint readdraw) { return 1; }
static jboolean swapBuffers(JNIEnv *env, jobject self, jobject display, jobject surface) { return JNI_TRUE; }

static const JNINativeMethod glMethods[] = {
    { "_nativeClassInit", "()V", (void *) classInit },
};

static const JNINativeMethod eglMethods[] = {
    { "_nativeClassInit", "()V", (void *) classInit },
    { "_eglGetCurrentDisplay", "()J", (void *) currentDisplay },
    { "_eglGetCurrentSurface", "(I)J", (void *) currentSurface },
    { "eglSwapBuffers", "(Ljavax/microedition/khronos/egl/EGLDisplay;Ljavax/microedition/khronos/egl/EGLSurface;)Z", (void *) swapBuffers },
};

static void bind(JNIEnv *env, const char *className, const JNINativeMethod *methods, jint count)
{
    jclass loaderClass = (*env)->FindClass(env, "java/lang/ClassLoader");
    jmethodID system = (*env)->GetStaticMethodID(env, loaderClass, "getSystemClassLoader", "()Ljava/lang/ClassLoader;");
    jmethodID load = (*env)->GetMethodID(env, loaderClass, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
    jobject loader = (*env)->CallStaticObjectMethod(env, loaderClass, system);
    jstring name = (*env)->NewStringUTF(env, className);
    jclass c = (jclass) (*env)->CallObjectMethod(env, loader, load, name);
    if ((*env)->ExceptionCheck(env) || c == NULL || (*env)->RegisterNatives(env, c, methods, count) != 0)
        (*env)->ExceptionClear(env);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) == JNI_OK) {
        bind(env, "com.google.android.gles_jni.GLImpl", glMethods, 1);
        bind(env, "com.google.android.gles_jni.EGLImpl", eglMethods, sizeof eglMethods / sizeof eglMethods[0]);
    }
    return JNI_VERSION_1_6;
}
