/*
 * Hosts the game in a fixed portrait 480x800 camera and keeps the state that the scenes share
 * through the activity: the chosen mode, the easy sub-mode and the running score. AndEngine calls
 * onCreateEngineOptions, then onCreateResources, then onCreateScene. That order matters: the
 * camera must exist before SceneManager receives it, and the manager must exist before the menu is
 * shown. The remaining methods give the scenes one place to submit and show leaderboards, open the
 * market page and hide the banner.
 */
package evridex.m4c.mathchild;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.LeaderboardsClient;

import evridex.m4c.mathchild.SceneManager.AllScenes;
import evridex.m4c.utils.PreferenceUtils;

public class GameActivity extends SimpleBaseGameActivity {

	public enum GameMode {
		EASY, NORMAL, HARD
	}

	/**
	 * The operation chosen for an easy game; both easy buttons leave the mode itself at EASY and
	 * differ only in this value.
	 */
	public enum GameModeEasy {
		PLUS, MINUS
	}

	// The scenes lay themselves out on a 480x800 portrait screen.
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;
	/**
	 * Converted to pixels in onCreate by the display density, truncated by the int cast: density
	 * 1.5 gives 75 px, density 2 gives 100 px.
	 */
	private static final int AD_HEIGHT_DP = 50;

	private Camera mCamera;
	private SceneManager mSceneManager;
	private LeaderboardsClient mLeaderboardsClient;
	private AdView mAdView;

	/**
	 * These fields live on the activity rather than in a scene, so they outlive the game and
	 * result scenes that SceneManager builds anew each time.
	 */
	private GameMode mGameMode = GameMode.NORMAL;
	private GameModeEasy mGameModeEasy = GameModeEasy.PLUS;
	private int mScoreGame = 0;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mLeaderboardsClient = new LeaderboardsClient(this);
		// The banner lies over the top edge of the game surface, where no scene has a button.
		mAdView = new AdView(this);
		// addContentView adds the banner after the engine's own view, so the engine's view stays
		// the content root's first child and the banner is drawn above it.
		addContentView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (AD_HEIGHT_DP * getResources().getDisplayMetrics().density), Gravity.TOP));
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera starts at the origin and spans the whole layout size, so the scene
		// coordinates are the 480x800 units that the scenes and touch handling use.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for fullscreen; RatioResolutionPolicy keeps the 480:800 aspect
		// ratio on screens of another shape.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}

	@Override
	protected void onCreateResources() {
		// This is built here rather than in onCreateEngineOptions because it needs both mEngine
		// and the camera that onCreateEngineOptions has already set.
		mSceneManager = new SceneManager(this, mEngine, mCamera);
	}

	@Override
	protected Scene onCreateScene() {
		mSceneManager.setCurrentScene(AllScenes.MENU);
		// setCurrentScene has just handed the menu to mEngine.setScene, so this returns that same
		// menu to AndEngine as the first scene.
		return mEngine.getScene();
	}

	public GameMode getmGameMode() {
		return mGameMode;
	}

	public void setmGameMode(GameMode pGameMode) {
		mGameMode = pGameMode;
	}

	public GameModeEasy getmGameModeEasy() {
		return mGameModeEasy;
	}

	public void setmGameModeEasy(GameModeEasy pGameModeEasy) {
		mGameModeEasy = pGameModeEasy;
	}

	public int getScoreGame() {
		return mScoreGame;
	}

	public void setScoreGame(int pScoreGame) {
		mScoreGame = pScoreGame;
	}

	/**
	 * This adds one with no cap; setScoreGame is the only way the score is lowered or cleared.
	 */
	public void ScoreUp() {
		mScoreGame++;
	}

	public void showLeaderBoard(String pLeaderboardId) {
		mLeaderboardsClient.showLeaderboard(pLeaderboardId);
	}

	/**
	 * Submits the best score stored under pPrefKey, not the last game's score.
	 */
	public void submitScore(String pLeaderboardId, String pPrefKey) {
		// If the key holds no best yet, the default of 0 is what gets submitted.
		mLeaderboardsClient.submitScore(pLeaderboardId, PreferenceUtils.getInt(this, pPrefKey, 0));
	}

	public void launchMarket() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (ActivityNotFoundException e) {
			// With no app able to open a market URI, the error is only logged and the tap has no
			// visible effect.
			Debug.e(e);
		}
	}

	public void hideAdView() {
		// Views may only be changed on the UI thread, and this can be called from outside it, so
		// the change is posted with runOnUiThread instead of applied directly.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdView.setVisibility(View.GONE);
			}
		});
	}
}
