/*
 * Switches the engine among the menu, game and game-over scenes. Each scene receives the activity,
 * engine, camera and this manager, so a scene can ask for the next one. A scene always loads its
 * resources, then creates its entities, and only then becomes the engine's scene.
 */
package evridex.m4c.mathchild;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;

import evridex.m4c.scene.GameOverScene;
import evridex.m4c.scene.MainScene;
import evridex.m4c.scene.StartScene;

public class SceneManager {

	public enum AllScenes {
		MENU, GAME, GAMEOVER
	}

	private GameActivity activity;
	private Engine mEngine;
	private Camera mCamera;

	// The menu is built once; a game and its results are built anew each time.
	private MainScene mMainScene;

	public SceneManager(GameActivity act, Engine eng, Camera cam) {
		this.activity = act;
		this.mEngine = eng;
		this.mCamera = cam;
	}

	public void setCurrentScene(AllScenes pScene) {
		switch (pScene) {
		case MENU:
			// Only the first request builds the menu; later requests reuse the same instance and
			// skip loading.
			if (mMainScene == null) {
				mMainScene = new MainScene(activity, mEngine, mCamera, this);
				mMainScene.loadGameResources();
				mMainScene.createGameResources();
			}
			mEngine.setScene(mMainScene);
			break;
		case GAME:
			// A new StartScene is built on every request, so a new game never sees an old game's
			// entities or timers.
			StartScene startScene = new StartScene(activity, mEngine, mCamera, this);
			startScene.loadGameResources();
			startScene.createGameResources();
			mEngine.setScene(startScene);
			break;
		case GAMEOVER:
			GameOverScene gameOverScene = new GameOverScene(activity, mEngine, mCamera, this);
			gameOverScene.loadGameResources();
			gameOverScene.createGameResources();
			mEngine.setScene(gameOverScene);
			break;
		// The enum has only the three cases above, so this branch is not reached; a null pScene
		// throws a NullPointerException at the switch instead.
		default:
			break;
		}
	}
}
