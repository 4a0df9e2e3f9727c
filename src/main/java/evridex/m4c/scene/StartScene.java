/*
 * Runs one round-based arithmetic quiz screen, where each round shows a sum and a proposed answer
 * and the player taps the right or wrong button to judge it. loadGameResources must run before
 * createGameResources, because the second builds texts and sprites from the fonts and regions the
 * first loads. CreateGame starts each round through RandomGame, and the button listeners call
 * CheckGame, which scores the answer and either starts the next round or calls GameOver. After
 * each correct answer, the line sprite slides off over 1.5 s, and the round ends the game if no
 * new correct answer arrives first. flagGameOver is shared by the button listeners, the path
 * listener and the touch handler, so none of them act twice once the game ends.
 */
package evridex.m4c.scene;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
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
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

import evridex.m4c.mathchild.GameActivity;
import evridex.m4c.mathchild.SceneManager;
import evridex.m4c.texture.GameTexture;

public class StartScene extends Scene implements IOnSceneTouchListener {

	private GameActivity activity;
	private Engine mEngine;
	private Camera mCamera;

	/**
	 * Filled from GameTexture.xml under gfx/ and used only while loading to look up the button and
	 * line regions by their GameTexture ids.
	 */
	private TexturePack texturePack;
	private TexturePackTextureRegionLibrary texturePackLibrary;
	

	/**
	 * mLineSprite works as the visible time bar for a round, and it is hidden at once when a wrong
	 * answer is given.
	 */
	private Sprite mLineSprite;
	private ButtonSprite mRightSprite, mWrongSprite;
	private ITextureRegion mLineRegion, mRightRegion, mWrongRegion;
	private Font mFont,mFontNumber,mFontScore;
	Text txtScore, txtBoard, txtResult;
	private Sound mSoundUpScore, mSoundDead;
	TimerHandler timerScore;
	/**
	 * Filled with seven solid colours in loadGameResources, and one is picked at random for each
	 * new round.
	 */
	List<Background> mBackground = new ArrayList<Background>();


	TimerHandler timerOverPlay = null;
	/**
	 * Set only by GameOver and cleared only by a scene touch, so it blocks button input and
	 * repeated game-over calls in between.
	 */
	private boolean flagGameOver = false;	

	private SceneManager mSceneManager;
	
	/**
	 * mMethod codes the operator as 0 for plus, 1 for minus and 2 for times; mResultNum is the
	 * true answer, mResultRd the false candidate and mResultShow whichever of the two is shown.
	 */
	private int mFirstNum = 0, mLastNum = 0, mResultNum = 0, mResultRd = 0, mMethod = 0, mResultShow = 0;
	/**
	 * True only when the latest judgment was correct, and reset to false by CreateGame so the
	 * pending line animation can tell whether the player answered in time.
	 */
	private boolean mClick = false;

	int cScore = 0, mScore = 0;

	VertexBufferObjectManager vertexBufferObjectManager;

	public StartScene(GameActivity act, Engine eng, Camera cam, SceneManager sceneManager) {
		activity = act;
		mEngine = eng;
		mCamera = cam;
		mSceneManager = sceneManager;
		vertexBufferObjectManager = activity.getVertexBufferObjectManager();
	}

	/**
	 * Sets the asset base paths first, because the later factory calls resolve their file names
	 * against them.
	 */
	public void loadGameResources() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		
		FontFactory.setAssetBasePath("font/");
		
		
		
		try {
			this.texturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/").loadFromAsset(activity.getAssets(), "GameTexture.xml");
			this.texturePack.loadTexture();
			this.texturePackLibrary = this.texturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}
		
		try {
			mSoundUpScore = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Pickup.ogg");
			mSoundDead = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Blip.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		// mFont is the 50-size font used for the score, and mFontNumber is the 200-size version of
		// the same face used for the board and the shown result.
		mFont = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA, activity.getAssets(), "orange.ttf", 50, true, Color.WHITE_ARGB_PACKED_INT);
		mFont.load();
		
		mFontNumber = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA, activity.getAssets(), "orange.ttf",200 , true, Color.WHITE_ARGB_PACKED_INT);
		mFontNumber.load();
		
		mFontScore = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA, activity.getAssets(), "vtksnoise.ttf", 50, true, Color.WHITE_ARGB_PACKED_INT);
		mFontScore.load();
		
		// These lookups need texturePackLibrary, which is only set if the texture pack parsed
		// without error.
		mRightRegion = texturePackLibrary.get(GameTexture.RIGHT_BUTTON_ID);
		
		mWrongRegion = texturePackLibrary.get(GameTexture.WRONG_BUTTON_ID);
		
		mLineRegion = texturePackLibrary.get(GameTexture.LINE_ID);
		
		// Background
		mBackground.add(new Background(new Color(0.5529412f, 0.3764706f, 0.3764706f)));
		mBackground.add(new Background(new Color(0.4117647f, 0.5137255f, 0.20392157f)));
		mBackground.add(new Background(new Color(0.21568628f, 0.41568628f, 0.4f)));
		mBackground.add(new Background(new Color(0.5137255f, 0.06666667f, 0.06666667f)));
		mBackground.add(new Background(new Color(0.32156864f, 0.2901961f, 0.2901961f)));
		mBackground.add(new Background(new Color(0.24705882f, 0.019607844f, 0.18431373f)));
		mBackground.add(new Background(new Color(0.654902f, 0.6313726f, 0.26666668f)));


		
	}


	/**
	 * Each Text starts with a long blank string because an AndEngine Text only reserves room for
	 * as many characters as its first string, and later setText calls need that room.
	 */
	public void createGameResources() {


		
		// Create texts and sprites
		txtScore = new Text(17, 34, mFont, "0                                                                                      ", new TextOptions(HorizontalAlign.CENTER), vertexBufferObjectManager);
		txtScore.setColor(Color.WHITE);
		this.attachChild(txtScore);
		
		txtBoard = new Text(20, 100, mFontNumber, "                                                                                       ", vertexBufferObjectManager); 
		txtBoard.setColor(Color.WHITE);
		// Centres the text across 480 units, so a 200-wide text lands at x = 140.
		txtBoard.setPosition((480 - txtBoard.getWidth())/2, 100);
		this.attachChild(txtBoard);
		
		txtResult = new Text(255, 340, mFontNumber, "                                                                                       ", vertexBufferObjectManager); 
		txtResult.setColor(Color.WHITE);
		txtResult.setPosition((480 - txtResult.getWidth())/2 + 20, 352);
		this.attachChild(txtResult);		
		
		mLineSprite = new Sprite(0, 579, mLineRegion,vertexBufferObjectManager);
		
		this.attachChild(mLineSprite);
		
		// Both buttons are created off screen and moved in by the path modifiers below, so they
		// slide in over one second, the right button from the left edge to x = 13 and the wrong
		// button from x = 480 to x = 245.
		mRightSprite = new ButtonSprite(-mRightRegion.getWidth(), 632, mRightRegion,vertexBufferObjectManager);
		this.attachChild(mRightSprite);
		mRightSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				Log.i("Click", "Right Click");
				// Taps are ignored after game over, so the end state cannot be judged again.
				if(flagGameOver == false)
					CheckGame(true);
			}
		});
		

		mWrongSprite = new ButtonSprite(-mWrongRegion.getWidth(), 632, mWrongRegion,vertexBufferObjectManager);
		this.attachChild(mWrongSprite);
		mWrongSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				Log.i("Click", "Wrong Click");
				if(flagGameOver == false)
					CheckGame(false);
			}
		});
		
		
		// Modifier
		mRightSprite.registerEntityModifier(new PathModifier(1, new PathModifier.Path(2).to(-mRightSprite.getWidth(), 632).to(13, 632)));
		mWrongSprite.registerEntityModifier(new PathModifier(1, new PathModifier.Path(2).to(480, 632).to(245, 632)));
		
		
		
		// The first round is set up before the touch areas are registered, so the buttons never
		// act on an empty board.
		CreateGame();
		
		this.registerTouchArea(mRightSprite);
		this.registerTouchArea(mWrongSprite);
		this.setOnSceneTouchListener(this);

	}

	// Touch
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,TouchEvent pSceneTouchEvent) {
		// Any touch on the game-over state starts a new game: it clears the flag and the score
		// text, then builds a fresh round, and returning false leaves the event to other handlers.
		if(flagGameOver)
		{
			activity.hideAdView();
			flagGameOver = false;
			txtScore.setText("0");
			CreateGame();
		}		
		return false;
	}


	/**
	 * Resets the line to full opacity at its start position without clearing its modifiers, so a
	 * slide started by CheckGame keeps running and acts as the countdown for this new round.
	 */
	private void CreateGame()
	{
		setBackground(getColorBackground());
		
		RandomGame();
		
		mLineSprite.setAlpha(1);
		mLineSprite.setPosition(0, 579);
		txtBoard.clearEntityModifiers();
		// Slides the board and result in from the left over 0.1 s to their centred x positions.
		txtBoard.registerEntityModifier(new PathModifier(0.1f, new PathModifier.Path(2).to(-txtBoard.getWidth(), 100).to((480 - txtBoard.getWidth())/2, 100)));
		txtResult.clearEntityModifiers();
		txtResult.registerEntityModifier(new PathModifier(0.1f, new PathModifier.Path(2).to(-txtResult.getWidth(), 340).to((480 - txtResult.getWidth())/2, 340)));
		
		mClick = false;
	}
	
	/**
	 * Recomputes the true value from the operands and the operator code rather than reading
	 * mResultNum, then judges the tap against the shown value.
	 */
	private void CheckGame(boolean isRight)
	{		
		int tResult = 0; 
		switch (mMethod) {
		case 0:
			tResult = mFirstNum + mLastNum;
			break;
		case 1:
			tResult = mFirstNum - mLastNum;
			break;
		case 2:
			tResult = mFirstNum * mLastNum;
			break;
		default:
			break;
		}
		
		// The answer is correct when the button matches the truth of the shown value; for 7 + 5
		// shown as 12, Right is correct, and shown as 13, Wrong is correct.
		mClick=(mResultShow == tResult) ? isRight : !isRight;
		
		Log.i("Click Result", Boolean.toString(mClick));
				
		if(!mClick)
		{
			mLineSprite.setAlpha(0);
		}
		else
		{
			// The sound is stopped before it plays, so a quick second correct answer restarts it
			// from the beginning.
			mSoundUpScore.stop();
			mSoundUpScore.play();
		}
		
		// The 0.1 s delay lets the hidden line or the correct-answer sound take effect before the
		// round is resolved.
		timerOverPlay = new TimerHandler(0.1f, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				// Unregisters itself on the first call, so the callback runs only once per tap.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				mLineSprite.clearEntityModifiers();
				// Restarts the line's slide off to the left over 1.5 s; because CreateGame later
				// sets mClick to false, the slide ends the game unless another correct answer
				// replaces this modifier first.
				mLineSprite.registerEntityModifier(new PathModifier(1.5f, new PathModifier.Path(2).to(0, 579).to(-mLineSprite.getWidth(), 579), null,
							new PathModifier.IPathModifierListener() {
								
								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier,
										IEntity pEntity, int pWaypointIndex) {
									
								}
								
								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier,
										IEntity pEntity, int pWaypointIndex) {
									
								}
								
								@Override
								public void onPathStarted(PathModifier pPathModifier,
										IEntity pEntity) {
									
								}
								
								@Override
								public void onPathFinished(PathModifier pPathModifier,
										IEntity pEntity) {
									if(!mClick && !flagGameOver)
										GameOver();
								}
							}) );
				Log.i("mClick", Boolean.toString(mClick));
				// A wrong answer ends the game at once, while a correct one adds to the score kept
				// by the activity, shows the new total and starts the next round.
				if(!mClick)
				{				
					if(!flagGameOver)
						GameOver();		
				}
				else
				{
					activity.ScoreUp();			
					txtScore.setText(Integer.toString(activity.getScoreGame()));
					CreateGame();
				}
			}
		});		
		mEngine.registerUpdateHandler(timerOverPlay);		
	}
	
	private void GameOver()
	{
		// The flag is set before the scene switch, so later path callbacks and taps see the game
		// as over.
		flagGameOver = true;
		mSoundDead.stop();
		mSoundDead.play();
		mSceneManager.setCurrentScene(SceneManager.AllScenes.GAMEOVER);
	}

	
	private void RandomGame()
	{
		Random rd = new Random();
		
		
		// Operands fall in 0 to 18, so a minus round can give a negative answer.
		mFirstNum = rd.nextInt(19);
		mLastNum = rd.nextInt(19);
		
		String board = "";
		String method = "-";
		GameActivity.GameMode gameMode = activity.getmGameMode();
		switch (gameMode) {
		case EASY:
			// Set Mode Easy
			GameActivity.GameModeEasy easyMode = activity.getmGameModeEasy();
			switch (easyMode) {
			case PLUS:
				mMethod = 0;
				method = "+";
				mResultNum = mFirstNum + mLastNum;
				break;
			case MINUS:
				mMethod = 1;
				method = "-";
				mResultNum = mFirstNum - mLastNum;
				break;
			default:
				break;
			}
			break;
		case NORMAL:
			mMethod = rd.nextInt(2);		
			switch (mMethod) {
			case 0:
				method = "+";
				mResultNum = mFirstNum + mLastNum;
				break;
			case 1:
				method = "-";
				mResultNum = mFirstNum - mLastNum;
				break;
			default:
				break;
			}
			break;
		case HARD:
			mMethod = rd.nextInt(3);
			switch (mMethod) {
			case 0:
				method = "+";
				mResultNum = mFirstNum + mLastNum;
				break;
			case 1:
				method = "-";
				mResultNum = mFirstNum - mLastNum;
				break;
			case 2:
				// Times rounds replace the operands with values from 1 to 9, which keeps the
				// products at 81 or below.
				mFirstNum = rd.nextInt(9)+1;
				mLastNum = rd.nextInt(9)+1;
				method = "x";
				mResultNum = mFirstNum * mLastNum;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		
		// Builds the false candidate as the negated answer, the answer plus range or the answer
		// minus range, with range being 0 or 1.
		int rdRangeResult = rd.nextInt(3);
		
		int range = rd.nextInt(2);
		
		switch(rdRangeResult)
		{
		case 0:
			mResultRd = 0 - mResultNum;
			break;
		case 1:
			mResultRd = mResultNum + range;
			break;
		case 2:
			mResultRd = mResultNum - range;
			break;
		default:
			mResultRd = (mFirstNum <= 10 && mLastNum <= 10) ? rd.nextInt(10) : rd.nextInt(20);
			break;
		}
		
		// Any candidate that equals the true answer is moved by one; for example, 7 + 5 with range
		// 0 gives 12, which becomes 11 or 13, and an answer of 0 negated becomes -1 or 1.
		if(mResultRd == mResultNum)
		{
			range = rd.nextInt(2);
			if(range == 0)
				mResultRd--;
			else
				mResultRd++;
		}
		
		// Random Result
		int loto = rd.nextInt(2);
		Log.i("LOTO", Integer.toString(loto));
		// Shows the true answer or the false candidate with even odds, so Right and Wrong are each
		// correct about half the time.
		mResultShow = (loto == 1) ? mResultNum : mResultRd;
		
		board = Integer.toString(mFirstNum) +" "+method +" "+ Integer.toString(mLastNum);
		
		Log.i("Result", Integer.toString(mResultShow));
		
		txtBoard.setText(board);
		txtBoard.setPosition((480 - txtBoard.getWidth())/2, 100);
		
		txtResult.setText("= " + Integer.toString(mResultShow));
		txtResult.setPosition((480 - txtResult.getWidth())/2 + 20, 352);
	}
	
	/**
	 * Picks one of the loaded backgrounds uniformly, so repeats between rounds are possible.
	 */
	private Background getColorBackground()
	{
		Random rd = new Random();
		int val = rd.nextInt(mBackground.size());
		Log.i("Color", Integer.toString(val));
		return mBackground.get(val);
	}
	
}
