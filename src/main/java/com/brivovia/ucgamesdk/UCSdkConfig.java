package com.brivovia.ucgamesdk;

/**
 * Only gameId and debugMode are read, both by initSDK.
 */
public class UCSdkConfig
{
/**
                     * UC提供的CP码
*/
public static int cpId = 22703;
/**
* UC提供的游戏码
*/
public static int gameId = 555733;
/**
* 用于区分各个游戏服
*/
public static int serverId=0;
/**
 * false: 线上环境
 * true:开发联调环境
 *
 */
public static boolean debugMode = false;
}
