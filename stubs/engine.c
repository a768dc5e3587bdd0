/*
 * Stand-in for the game engine (the native libraries libgame and libDirectIGP): it computes
 * nothing of the game. Every native method the Java side declares is here; each call is
 * reported through android.util.Log (tag A6Engine) with its arguments. buyItem answers unpaid.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *fmt, ...)
{
    char msg[512];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL)
        return;
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "A6Engine");
    jstring text = (*env)->NewStringUTF(env, msg);
    (*env)->CallStaticIntMethod(env, log, info, tag, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

static void report_string(JNIEnv *env, const char *name, jstring value)
{
    const char *s = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    report(env, "%s(\"%s\")", name, s ? s : "");
    if (s)
        (*env)->ReleaseStringUTFChars(env, value, s);
}

/* GameRenderer */
#define RENDERER(name) Java_com_solsatra_android_HEP_GloftA6HP_GameRenderer_##name

JNIEXPORT void JNICALL RENDERER(nativeGetJNIEnv)(JNIEnv *env, jobject self) { report(env, "nativeGetJNIEnv()"); }
JNIEXPORT void JNICALL RENDERER(nativeInit)(JNIEnv *env, jclass c, jint w, jint h, jint mode) { report(env, "nativeInit(%d, %d, %d)", w, h, mode); }
JNIEXPORT void JNICALL RENDERER(nativeResize)(JNIEnv *env, jclass c, jint w, jint h) { report(env, "nativeResize(%d, %d)", w, h); }
JNIEXPORT void JNICALL RENDERER(nativeRender)(JNIEnv *env, jclass c) { report(env, "nativeRender()"); }
JNIEXPORT void JNICALL RENDERER(nativeDestroy)(JNIEnv *env, jobject self) { report(env, "nativeDestroy()"); }
JNIEXPORT void JNICALL RENDERER(onKeyboardFinish)(JNIEnv *env, jclass c) { report(env, "onKeyboardFinish()"); }

/* GLGame */
#define GAME(name) Java_com_solsatra_android_HEP_GloftA6HP_GLGame_##name

JNIEXPORT void JNICALL GAME(nativeInit)(JNIEnv *env, jclass c) { report(env, "GLGame.nativeInit()"); }
JNIEXPORT void JNICALL GAME(nativeTouchPressed)(JNIEnv *env, jobject self, jint x, jint y, jint id) { report(env, "nativeTouchPressed(%d, %d, %d)", x, y, id); }
JNIEXPORT void JNICALL GAME(nativeTouchMoved)(JNIEnv *env, jobject self, jint x, jint y, jint id) { report(env, "nativeTouchMoved(%d, %d, %d)", x, y, id); }
JNIEXPORT void JNICALL GAME(nativeTouchReleased)(JNIEnv *env, jobject self, jint x, jint y, jint id) { report(env, "nativeTouchReleased(%d, %d, %d)", x, y, id); }

/* MusicPlayer */
JNIEXPORT void JNICALL Java_com_daldetra_MusicPlayer_nativeInit(JNIEnv *env, jclass c) { report(env, "MusicPlayer.nativeInit()"); }
JNIEXPORT void JNICALL Java_com_daldetra_MusicPlayer_nativeState(JNIEnv *env, jclass c, jint playing) { report(env, "nativeState(%d)", playing); }

/* DirectIGPActivity */
#define IGP(name) Java_com_solsatra_android_HEP_GloftA6HP_DirectIGP_DirectIGPActivity_##name

JNIEXPORT void JNICALL IGP(init)(JNIEnv *env, jclass c, jobject context) { report(env, "init(context)"); }
JNIEXPORT void JNICALL IGP(getItemList)(JNIEnv *env, jclass c, jstring data) { report_string(env, "getItemList", data); }

/* No store here: every purchase answers unpaid (result 1). */
JNIEXPORT void JNICALL IGP(buyItem)(JNIEnv *env, jclass c, jstring data)
{
    report_string(env, "buyItem", data);
    jmethodID result = (*env)->GetStaticMethodID(env, c, "showBuyResult", "(I)V");
    if (result != NULL)
        (*env)->CallStaticVoidMethod(env, c, result, 1);
}
