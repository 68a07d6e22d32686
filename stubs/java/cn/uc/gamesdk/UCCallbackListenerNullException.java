/* Stand-in for UC's game SDK (not rebuilt here): the exception that UCPlatform catches. */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
