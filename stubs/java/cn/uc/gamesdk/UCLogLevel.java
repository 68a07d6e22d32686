/* Stand-in for UC's game SDK (not rebuilt here): the one value that UCPlatform uses. */
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
