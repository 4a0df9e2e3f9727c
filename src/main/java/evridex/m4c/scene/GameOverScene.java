/*
 * Builds and animates the end-of-round screen: it loads a texture pack, two fonts and seven
 * background colors, places the score panel, mode badges, score texts and three buttons above the
 * visible area, then slides them down and counts the score up. Calls are expected in this order:
 * the constructor, then loadGameResources, then createGameResources, because the last one reads
 * every region, font and color the loader fills in. GameOver reads the round's score from the
 * activity and then clears it there. It compares the score with a per-mode record kept in
 * preferences, stores a beaten record and hands a leaderboard id to the activity. The fields
 * cScore, mScore and highScore are shared between GameOver, the panel's path-finished listener and
 * the counting timer.
 */
package evridex.m4c.scene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

import evridex.m4c.mathchild.GameActivity;
import evridex.m4c.mathchild.GameActivity.GameMode;
import evridex.m4c.mathchild.R;
import evridex.m4c.mathchild.SceneManager;
import evridex.m4c.texture.GameTexture;
import evridex.m4c.utils.PreferenceUtils;

public class GameOverScene extends Scene implements IOnSceneTouchListener {
	private ITextureRegion mBGRegion;
	private Sprite mBGSprite;

	private ITextureRegion mGameOverScoreRegion;
	private Sprite mGameOverScoreSprite;

	private ITextureRegion mNewScoreRegion;
	private Sprite mNewScoreSprite;


	private ITextureRegion mEasyModeRegion;
	private Sprite mEasyModeSprite;

	private ITextureRegion mNormalModeRegion;
	private Sprite mNormalModeSprite;

	private ITextureRegion mHardModeRegion;
	private Sprite mHardModeSprite;

	private Font mFontNumber;
	private Font mFontScore;

	Text txtBoard;
	Text txtResult;

	private ITextureRegion mPlayAgainRegion;
	private ButtonSprite mPlayAgainSprite;

	private ITextureRegion mLeaderBoardRegion;
	private ButtonSprite mLeaderBoardSprite;

	private ITextureRegion mRateRegion;
	private ButtonSprite mRateSprite;

	/**
	 * Candidate scene background colors, filled by loadGameResources and read by
	 * getColorBackground.
	 */
	List<Background> mBackground=new ArrayList<Background>();


	private TexturePack texturePack;
	private TexturePackTextureRegionLibrary texturePackLibrary;
	VertexBufferObjectManager vertexBufferObjectManager;
	private GameActivity activity;
	private Engine mEngine;
	private Camera mCamera;
	/**
	 * cScore is the value currently shown while counting up, mScore is the round's final score and
	 * highScore is the stored record for the current mode; GameOver sets all three.
	 */
	int cScore=0;
	int mScore=0;
	int highScore=0;
	private SceneManager mSceneManager;
	/**
	 * Only keeps references here; nothing is loaded or built until loadGameResources and
	 * createGameResources run.
	 */
	public GameOverScene(GameActivity act,Engine eng,Camera cam,SceneManager sceneManager)
	{
		activity=act;
		mEngine=eng;
		mCamera=cam;
		mSceneManager=sceneManager;
		vertexBufferObjectManager=activity.getVertexBufferObjectManager();
	}
	Text txtBoardScore;
	Text txtBoardHighScore;
	/**
	 * Sets the asset folders for bitmaps, sounds and fonts, loads the pack described by
	 * GameTexture.xml and looks up each region by its GameTexture id; the two fonts each get a
	 * 512x512 texture, at sizes 200 and 50.
	 */
	public void loadGameResources(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("font/");

		try {
			texturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/").loadFromAsset(activity.getAssets(), "GameTexture.xml");
			texturePack.loadTexture();
			texturePackLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}
		mBGRegion=texturePackLibrary.get(GameTexture.GAMEOVER_BG_ID);
		mGameOverScoreRegion=texturePackLibrary.get(GameTexture.SCORE_ID);

		mFontNumber = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA, activity.getAssets(), "orange.ttf", 200, true, Color.WHITE_ARGB_PACKED_INT);
		mFontNumber.load();

		mFontScore = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA, activity.getAssets(), "vtksnoise.ttf", 50, true, Color.WHITE_ARGB_PACKED_INT);
		mFontScore.load();

		mPlayAgainRegion=texturePackLibrary.get(GameTexture.PLAY_AGAIN_BUTTON_ID);
		mLeaderBoardRegion=texturePackLibrary.get(GameTexture.LEADERBOARD_ID);
		mRateRegion=texturePackLibrary.get(GameTexture.RATE_ID);

		mNewScoreRegion=texturePackLibrary.get(GameTexture.NEW_SCORE_ID);

		mEasyModeRegion=texturePackLibrary.get(GameTexture.EASY_MODE_ID);
		mNormalModeRegion=texturePackLibrary.get(GameTexture.NORMAL_MODE_ID);
		mHardModeRegion=texturePackLibrary.get(GameTexture.HARD_MODE_ID);

		mBackground.add(new Background(new Color(141/255f,96/255f,96/255f)));
		mBackground.add(new Background(new Color(105/255f,131/255f,52/255f)));
		mBackground.add(new Background(new Color(55/255f,106/255f,102/255f)));
		mBackground.add(new Background(new Color(131/255f,17/255f,17/255f)));
		mBackground.add(new Background(new Color(82/255f,74/255f,74/255f)));
		mBackground.add(new Background(new Color(63/255f,5/255f,47/255f)));
		mBackground.add(new Background(new Color(167/255f,161/255f,68/255f)));

	}
	public  void createGameResources(){
		// A color is drawn at random each time this runs, so the backdrop can differ between
		// game-over screens.
		this.setBackground(getColorBackground());
		mBGSprite=new Sprite(0,0, mBGRegion, vertexBufferObjectManager);
		attachChild(mBGSprite);


		// Starts at y equal to minus its own height, so it sits just above the screen until
		// GameOver slides it down to y 159.
		mGameOverScoreSprite=new Sprite(18, -mGameOverScoreRegion.getHeight(), mGameOverScoreRegion, vertexBufferObjectManager);
		attachChild(mGameOverScoreSprite);

		mNewScoreSprite=new Sprite(14, 153, mNewScoreRegion, vertexBufferObjectManager);
		attachChild(mNewScoreSprite);
		// The new-record badge stays transparent until the panel's slide has ended and the score
		// check passes.
		mNewScoreSprite.setAlpha(0);

		// All three mode badges share one spot and start transparent; onPathFinished makes only
		// the badge for the current mode visible.
		mEasyModeSprite=new Sprite(358, 153, mEasyModeRegion, vertexBufferObjectManager);
		attachChild(mEasyModeSprite);
		mEasyModeSprite.setAlpha(0);

		mNormalModeSprite=new Sprite(358, 153, mNormalModeRegion, vertexBufferObjectManager);
		attachChild(mNormalModeSprite);
		mNormalModeSprite.setAlpha(0);

		mHardModeSprite=new Sprite(358, 153, mHardModeRegion, vertexBufferObjectManager);
		attachChild(mHardModeSprite);
		mHardModeSprite.setAlpha(0);


		// A Text sizes its glyph buffer from the length of its initial string, so the padding
		// leaves room for longer numbers set later; the position set just after this hides the
		// text above the screen.
		txtBoardScore = new Text(300, 185, mFontScore, "0"+"                                                                                      ", vertexBufferObjectManager);
		txtBoardScore.setColor(Color.WHITE);
		attachChild(txtBoardScore);
		txtBoardScore.setPosition(300,-txtBoardScore.getHeight());

		txtBoardHighScore = new Text(300, 245, mFontScore, "0"+"                                                                                      ", vertexBufferObjectManager);
		txtBoardHighScore.setColor(Color.WHITE);
		attachChild(txtBoardHighScore);
		txtBoardHighScore.setPosition(300,-txtBoardHighScore.getHeight());

		// (480 - width) / 2 centers the button in a 480-wide span, e.g. a 200-wide button lands at
		// x 140; the y given here is replaced at once by the off-screen position.
		mPlayAgainSprite=new ButtonSprite((480-mPlayAgainRegion.getWidth())/2,450, mPlayAgainRegion, vertexBufferObjectManager);
		attachChild(mPlayAgainSprite);
		mPlayAgainSprite.setPosition((480-mPlayAgainRegion.getWidth())/2,-mPlayAgainRegion.getHeight());

		mPlayAgainSprite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				mSceneManager.setCurrentScene(SceneManager.AllScenes.GAME);
			}
		});


		mLeaderBoardSprite=new ButtonSprite(55,00, mLeaderBoardRegion, vertexBufferObjectManager);
		attachChild(mLeaderBoardSprite);
		mLeaderBoardSprite.setPosition(55,-mLeaderBoardRegion.getHeight());

		mLeaderBoardSprite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Picks the leaderboard the same way GameOver does: the hard-score id is the
				// default and EASY or NORMAL replace it, so HARD and any other mode keep it.
				GameMode gameMode=activity.getmGameMode();
				String sLeaderBoard=activity.getResources().getString(R.string.leaderboard_hard_score);
				switch (gameMode) {
				case EASY:
					sLeaderBoard=activity.getResources().getString(R.string.leaderboard_easy_score);
					break;
				case NORMAL:
					sLeaderBoard=activity.getResources().getString(R.string.leaderboard_normal_score);
					break;
				case HARD:
					break;
				default:
					break;
				}
				activity.showLeaderBoard(sLeaderBoard);
			}
		});


		mRateSprite=new ButtonSprite(253,00, mRateRegion, vertexBufferObjectManager);
		attachChild(mRateSprite);
		mRateSprite.setPosition(253,-mRateRegion.getHeight());
		mRateSprite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				activity.launchMarket();
			}
		});

		GameOver();

		// The buttons only react once they are registered as touch areas.
		registerTouchArea(mPlayAgainSprite);
		registerTouchArea(mLeaderBoardSprite);
		registerTouchArea(mRateSprite);
		setOnSceneTouchListener(this);
	}

	/**
	 * Returning false leaves every scene touch unconsumed; clicks reach the registered buttons
	 * instead.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

		return false;
	}
	TimerHandler timerScore;

	/**
	 * Runs once from createGameResources, after all sprites and texts exist, because it animates
	 * and updates them.
	 */
	private void GameOver(){
		final GameMode gameMode=activity.getmGameMode();
		// Preference key and leaderboard id for each mode; HARD and any unlisted mode use
		// high_score and the hard leaderboard.
		String sHighScore="high_score";
		String sLeaderBoard=activity.getResources().getString(R.string.leaderboard_hard_score);
		switch (gameMode) {
		case EASY:
			sHighScore="easy_score";
			sLeaderBoard=activity.getResources().getString(R.string.leaderboard_easy_score);
			break;
		case NORMAL:
			sHighScore="normal_score";
			sLeaderBoard=activity.getResources().getString(R.string.leaderboard_normal_score);
			break;
		case HARD:
			break;
		default:
			break;
		}
		cScore=0;
		// The record is read here, before this round's score may replace it further down.
		highScore=PreferenceUtils.getInt(activity, sHighScore, 0);
		mScore=activity.getScoreGame();
		mGameOverScoreSprite.setAlpha(1);
		// Earlier modifiers are removed so that a new slide does not run alongside an old one.
		mGameOverScoreSprite.clearEntityModifiers();
		// Each slide is a two-point path lasting one second, from above the screen down to the
		// element's resting spot.
		mGameOverScoreSprite.registerEntityModifier(new PathModifier(1, new Path(2).to(18, -mGameOverScoreRegion.getHeight()).to(18, 159),null,new IPathModifierListener() {

			@Override
			public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

			}

			@Override
			public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

			}

			@Override
			public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
				// This runs about a second after the slide starts, and by then highScore has
				// already been raised to mScore if it was beaten, so >= shows the badge for a new
				// or tied record; mScore > 0 keeps it hidden when both values are 0.
				if(mScore>=highScore&&mScore>0)
					mNewScoreSprite.setAlpha(1);
				switch (gameMode) {
				case EASY:
					mEasyModeSprite.setAlpha(1);
					break;
				case NORMAL:
					mNormalModeSprite.setAlpha(1);
					break;
				case HARD:
					mHardModeSprite.setAlpha(1);
					break;
				default:
					break;
				}
			}
		}));

		txtBoardScore.setAlpha(1);
		txtBoardScore.clearEntityModifiers();
		txtBoardScore.setText("0");
		// Both score texts restart at "0" and slide in over one second, to y 216 and y 266.
		txtBoardScore.registerEntityModifier(new PathModifier(1, new Path(2).to(300, -mGameOverScoreRegion.getHeight()).to(300, 216)));

		txtBoardHighScore.setAlpha(1);
		txtBoardHighScore.clearEntityModifiers();
		txtBoardHighScore.setText("0");
		txtBoardHighScore.registerEntityModifier(new PathModifier(1, new Path(2).to(300, -mGameOverScoreRegion.getHeight()).to(300, 266)));

		mPlayAgainSprite.setAlpha(1);
		mPlayAgainSprite.clearEntityModifiers();
		// Slides the centered play-again button from just above the screen down to y 479.
		mPlayAgainSprite.registerEntityModifier(new PathModifier(1, new Path(2).to((480-mPlayAgainRegion.getWidth())/2,-mPlayAgainRegion.getHeight()).to((480-mPlayAgainRegion.getWidth())/2,479)));

		mLeaderBoardSprite.clearEntityModifiers();
		mLeaderBoardSprite.registerEntityModifier(new PathModifier(1, new Path(2).to(55, -mLeaderBoardRegion.getHeight()).to(55,335)));

		mRateSprite.setAlpha(1);
		mRateSprite.clearEntityModifiers();
		mRateSprite.registerEntityModifier(new PathModifier(1, new Path(2).to(253, -mRateRegion.getHeight()).to(253,335)));

		// The activity's score is cleared only after it has been copied into mScore.
		activity.setScoreGame(0);
		// The test is strictly greater, so a tie leaves the stored record alone; e.g. with
		// highScore 12 and mScore 15, 15 is saved and shown as the high score.
		if(mScore>highScore){
			PreferenceUtils.saveInt(activity, sHighScore, mScore);
			highScore=mScore;
		}
		// Only positive scores are counted up, because a score of 0 would give a period of 1/0. In
		// that case the text is set straight to cScore, which is 0 here.
		if(mScore>0){
			// count the displayed score up to the final score within about one second
			float period=(float) 1/mScore;
			// With mScore 20 the period is 0.05 s, so twenty ticks of one each reach 20 after
			// about a second; with mScore 1 a single tick after one second shows 1.
			this.registerUpdateHandler(timerScore = new TimerHandler(period,new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					if(cScore<mScore){
						cScore=cScore+1;
						txtBoardScore.setText(Integer.toString(cScore));
						// TimerHandler fires once per reset. Re-arming it here keeps the count
						// going. Once cScore reaches mScore it is no longer re-armed, so the count
						// stops, although the handler stays registered on the scene.
						timerScore.reset();
					}
				}
			}));
		}
		else{
			txtBoardScore.setText(Integer.toString(cScore));
		}
		// Set after any record update above, so a new best shows at once while the score text is
		// still counting.
		txtBoardHighScore.setText(highScore+"");

		// Passes the chosen leaderboard id together with the preference key name, not the score
		// value itself.
		activity.submitScore(sLeaderBoard, sHighScore);

	}
	/**
	 * Picks any of the entries in mBackground, which loadGameResources provides.
	 */
	private Background getColorBackground() {
		Random r = new Random();
		// nextInt(size) returns 0 to size - 1, so with the seven colors from loadGameResources any
		// index from 0 to 6 can come up; if the list were empty, nextInt would throw.
		int val=r.nextInt(mBackground.size());
		return mBackground.get(val);
	}

}
