/*
 * Stand-in for the game's native library "game" (the Cocos2d-x engine and game logic in C++,
 * not rebuilt here). It exports UCPlatform's five native callbacks, and each only reports what
 * it received through android.util.Log (tag "game").
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static const char *chars(JNIEnv *env, jstring s)
{
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

JNIEXPORT void JNICALL Java_com_brivovia_ucgamesdk_UCPlatform_OnUCSDKInitCallBack(JNIEnv *env, jclass c, jint status)
{
	char text[64];
	snprintf(text, sizeof text, "OnUCSDKInitCallBack(%d)", status);
	report(env, text);
}

JNIEXPORT void JNICALL Java_com_brivovia_ucgamesdk_UCPlatform_OnUCLoginCallBack(JNIEnv *env, jclass c, jint status, jstring nick, jstring sid)
{
	char text[512];
	snprintf(text, sizeof text, "OnUCLoginCallBack(%d, %s, %s)", status, chars(env, nick), chars(env, sid));
	report(env, text);
}

JNIEXPORT void JNICALL Java_com_brivovia_ucgamesdk_UCPlatform_OnUCPayCallBack(JNIEnv *env, jclass c, jstring orderid, jfloat amount)
{
	char text[256];
	snprintf(text, sizeof text, "OnUCPayCallBack(%s, %.2f)", chars(env, orderid), amount);
	report(env, text);
}

JNIEXPORT void JNICALL Java_com_brivovia_ucgamesdk_UCPlatform_OnUCExitGame(JNIEnv *env, jclass c)
{
	report(env, "OnUCExitGame()");
}

JNIEXPORT void JNICALL Java_com_brivovia_ucgamesdk_UCPlatform_OnUCContinueGame(JNIEnv *env, jclass c)
{
	report(env, "OnUCContinueGame()");
}
