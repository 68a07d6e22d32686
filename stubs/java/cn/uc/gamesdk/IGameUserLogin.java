/* Stand-in for UC's game SDK (not rebuilt here): the game-account hook, which the stand-in never calls. */
package cn.uc.gamesdk;

public interface IGameUserLogin {
	GameUserLoginResult process(String userName, String passWord);
}
