/*
 * Stand-in for the Cocos2d-x engine's Java activity. The engine and its renderer are not rebuilt
 * here: this is a plain Activity, nothing more.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Creates no GL view and loads no native engine, unlike Cocos2d-x's class.
 */
public class Cocos2dxActivity extends Activity {
}
