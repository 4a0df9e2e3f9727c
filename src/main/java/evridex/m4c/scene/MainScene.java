/*
 * A main menu scene that loads a font and a packed texture atlas, then shows a background and
 * three difficulty buttons that slide in from the left of a 480x800 layout. The calls must run in
 * order: the constructor stores references, loadGameResources fills the texture regions, and
 * createGameResources builds sprites from those regions. The normal and hard buttons write a game
 * mode into the activity and switch the SceneManager to the GAME scene. The easy button swaps
 * menus instead: showMainEasy slides the main buttons off to the left and slides minus, plus and
 * back buttons in from the right, and the back button reverses this through hideMainEasy.
 */
package evridex.m4c.scene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

import evridex.m4c.mathchild.GameActivity;
import evridex.m4c.mathchild.GameActivity.GameMode;
import evridex.m4c.mathchild.GameActivity.GameModeEasy;
import evridex.m4c.mathchild.SceneManager;
import evridex.m4c.mathchild.SceneManager.AllScenes;
import evridex.m4c.texture.GameTexture;

@SuppressWarnings("unused")
public class MainScene extends Scene {

	// Passed parameter
	private GameActivity activity;
	private Engine mEngine;
	private Camera mCamera;
	private SceneManager mSceneManager;

	// Font
	private Font mFont;

	// Resources
	private TexturePack texturePack;
	/**
	 * Stays null if the XML fails to parse, because that exception is only logged.
	 */
	private TexturePackTextureRegionLibrary texturePackLibrary;

	// Texture regions
	private ITextureRegion mBackgroundRegion; // this is parallax background
	/**
	 * All regions are null until loadGameResources runs, and createGameResources reads every one
	 * of them.
	 */
	private ITextureRegion mEasyRegion;
	private ITextureRegion mNormalRegion;
	private ITextureRegion mHardRegion;
	private ITextureRegion mEasyMinusRegion;
	private ITextureRegion mEasyPlusRegion;
	private ITextureRegion mEasyBackRegion;

	// Button Sprites
	private ButtonSprite mEasySprite;
	private ButtonSprite mNormalSprite;
	private ButtonSprite mHardSprite;
	private ButtonSprite mEasyMinusSprite;// easy minus
	private ButtonSprite mEasyPlusSprite;// easy plus
	private ButtonSprite mEasyBackSprite;// easy back

	

	/**
	 * Loads nothing and builds nothing; call loadGameResources and then createGameResources before
	 * the scene is shown.
	 */
	public MainScene(GameActivity act, Engine eng, Camera cam, SceneManager sceneManager) {
		this.activity = act;
		this.mEngine = eng;
		this.mCamera = cam;
		this.mSceneManager = sceneManager;
		// Fetched once and passed to every sprite this scene creates.
		this.vertexBufferObjectManager = activity.getVertexBufferObjectManager();
	}

	VertexBufferObjectManager vertexBufferObjectManager;

	
	public void loadGameResources()
	{
		
		// This base path is static state of the factory, so it stays set after this method
		// returns.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/");
		
		// load Font
		FontFactory.setAssetBasePath("font/");
		// A 256x256 atlas receives the glyphs of the font rendered at size 48, with bilinear
		// filtering.
		final ITexture fontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(activity.getFontManager(), fontTexture, activity.getAssets(), "vtksnoise.ttf", 48, true, -1);
		mFont.load();

		// load Texture
		TexturePackLoader packLoader = new TexturePackLoader(
				activity.getTextureManager(), "gfx/");
		try {
			// Reads GameTexture.xml from the gfx/ assets; loadTexture then loads the atlas image
			// that the XML describes.
			texturePack = packLoader.loadFromAsset(activity.getAssets(),
					"GameTexture.xml");
			texturePack.loadTexture();
			texturePackLibrary = texturePack
					.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// Parsing errors are only logged, so texturePackLibrary is still null and the region
			// lookups below throw a NullPointerException.
			Debug.e(e);
		}

		// texture regions (sprites, backgrounds, ...)
		mBackgroundRegion = texturePackLibrary.get(GameTexture.INTRO_ID);
		mEasyRegion = texturePackLibrary.get(GameTexture.EASY_BUTTON_ID);
		mNormalRegion = texturePackLibrary.get(GameTexture.NORMAL_BUTTON_ID);
		mHardRegion = texturePackLibrary.get(GameTexture.HARD_BUTTON_ID);
		mEasyMinusRegion = texturePackLibrary.get(GameTexture.MINUS_BUTTON_ID);
		mEasyPlusRegion = texturePackLibrary.get(GameTexture.PLUS_BUTTON_ID);
		mEasyBackRegion = texturePackLibrary.get(GameTexture.BACK_BUTTON_ID);

	}
	
	public void createGameResources()
	{ 
		// Parallax Background
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 180);
		// The background sprite's y is 800 minus the region height, which puts its bottom edge on
		// the bottom of an 800-high screen. Its parallax factor of 0 cancels the auto-scroll speed
		// of 180, so this layer does not scroll.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxEntity(
						0, new Sprite(
								0,
								800
										- mBackgroundRegion.getHeight(),
								mBackgroundRegion, this.vertexBufferObjectManager)));
		setBackground(autoParallaxBackground);

		// Placing buttons (sprites) on a 480x800 screen
		final float xCenterGridShiftedOffset = (480 - mNormalRegion.getWidth()) / 2;
		final float yCenterGridShiftedOffset = (800 -mNormalRegion.getHeight()) / 2;

		
		// Starts at x = -width, fully off the left edge; the path modifiers below slide it in.
		mNormalSprite = new ButtonSprite(-mNormalRegion.getWidth(),
				yCenterGridShiftedOffset, mNormalRegion, this.vertexBufferObjectManager);
		attachChild(mNormalSprite);
		// The mode is set before the scene switch, so the GAME scene can read it when it becomes
		// current.
		mNormalSprite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				activity.setmGameMode(GameMode.NORMAL);
				mSceneManager.setCurrentScene(AllScenes.GAME);
					
				
			}
		});
		// The easy button sits 100 pixels above the normal button, and the hard button 100 below.
		mEasySprite = new ButtonSprite(-mEasyRegion.getWidth(),
				yCenterGridShiftedOffset - 100, mEasyRegion, this.vertexBufferObjectManager);
		attachChild(mEasySprite);
		mEasySprite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Does not start a game; it swaps in the easy submenu.
				showMainEasy();
				
			}
		});
		
		mHardSprite= new ButtonSprite(-mHardRegion.getWidth(),
				yCenterGridShiftedOffset + 100 , mHardRegion, this.vertexBufferObjectManager);
		attachChild(mHardSprite);
		mHardSprite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				activity.setmGameMode(GameMode.HARD);
				mSceneManager.setCurrentScene(AllScenes.GAME);
				
			}
		});
		
		// Touch areas must be registered for the click listeners to receive touches; they remain
		// registered while the sprites are off screen.
		registerTouchArea(mEasySprite);
		registerTouchArea(mNormalSprite);
		registerTouchArea(mHardSprite);

		// Each main button slides for 1 second from off the left edge to the centred column at its
		// own row.
		mEasySprite
				.registerEntityModifier(new PathModifier(
						1.0f,
						new Path(2)
								.to(-mEasyRegion.getWidth(),
										yCenterGridShiftedOffset - 100)
								.to(xCenterGridShiftedOffset,
										yCenterGridShiftedOffset - 100)));
		mNormalSprite
				.registerEntityModifier(new PathModifier(
						1.0f,
						new Path(2)
								.to(-mEasyRegion.getWidth(),
										yCenterGridShiftedOffset)
								.to(xCenterGridShiftedOffset,
										yCenterGridShiftedOffset)));
		mHardSprite
				.registerEntityModifier(new PathModifier(
						1.0f,
						new Path(2)
								.to(-mHardRegion.getWidth(),
										yCenterGridShiftedOffset + 100)
								.to(xCenterGridShiftedOffset,
										yCenterGridShiftedOffset + 100)));

		// Placing additional buttons for EASY mode
		final float xMainMenuShiftedOffset = 480 + mEasyMinusRegion.getWidth();
		mEasyMinusSprite = new ButtonSprite(xMainMenuShiftedOffset,
				yCenterGridShiftedOffset - 100, mEasyMinusRegion, this.vertexBufferObjectManager);
		attachChild(mEasyMinusSprite);
		mEasyMinusSprite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				// Both the mode and the easy sub-mode are set before the scene switch.
				activity.setmGameMode(GameMode.EASY);
				activity.setmGameModeEasy(GameModeEasy.MINUS);
				mSceneManager.setCurrentScene(AllScenes.GAME);
			}
		});

		mEasyPlusSprite = new ButtonSprite(xMainMenuShiftedOffset,
				yCenterGridShiftedOffset, mEasyPlusRegion, this.vertexBufferObjectManager);
		attachChild(mEasyPlusSprite);
		mEasyPlusSprite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				activity.setmGameMode(GameMode.EASY);
				activity.setmGameModeEasy(GameModeEasy.PLUS);
				mSceneManager.setCurrentScene(AllScenes.GAME);

		
			}
		});

		mEasyBackSprite = new ButtonSprite(xMainMenuShiftedOffset,
				yCenterGridShiftedOffset + 100, mEasyBackRegion, this.vertexBufferObjectManager);
		attachChild(mEasyBackSprite);
		// Only reverses the menu animation; the game mode is left unchanged.
		mEasyBackSprite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				hideMainEasy();
			}
		});

		// Registered at once even though they start off screen, so they respond wherever they are
		// placed.
		registerTouchArea(mEasyMinusSprite);
		registerTouchArea(mEasyPlusSprite);
		registerTouchArea(mEasyBackSprite);
		
	}

	/**
	 * Recomputes the same column and row offsets as createGameResources. Each sprite's current
	 * modifiers are cleared first so an unfinished slide cannot keep moving it, and every
	 * 0.5-second path starts from a fixed point, not the sprite's current position, so an
	 * interrupted sprite jumps to that start.
	 */
	private void showMainEasy() {
		final float xCenterGridShiftedOffset = (480 - mNormalRegion.getWidth()) / 2;
		final float yCenterGridShiftedOffset = (800 -mNormalRegion.getHeight()) / 2;

		// The normal, hard and easy buttons move from the centred column back to just past the
		// left edge.
		mNormalSprite.clearEntityModifiers();
		mNormalSprite.registerEntityModifier(new PathModifier(0.5f, new Path(2)
				.to(xCenterGridShiftedOffset, yCenterGridShiftedOffset).to(
						-mEasyRegion.getWidth(), yCenterGridShiftedOffset)));

		mHardSprite.clearEntityModifiers();
		mHardSprite.registerEntityModifier(new PathModifier(0.5f, new Path(2)
				.to(xCenterGridShiftedOffset, yCenterGridShiftedOffset + 100)
				.to(-mHardRegion.getWidth(), yCenterGridShiftedOffset + 100)));

		mEasySprite.clearEntityModifiers();
		mEasySprite.registerEntityModifier(new PathModifier(0.5f, new Path(2)
				.to(xCenterGridShiftedOffset, yCenterGridShiftedOffset - 100)
				.to(-mEasyRegion.getWidth(), yCenterGridShiftedOffset - 100)));

		// Show additional buttons for EASY mode
		final float xMainMenuShiftedOffset = 480 + mEasyMinusRegion.getWidth();

		// The three easy buttons move from past the right edge into the centred column, at the
		// same three rows the main buttons used.
		mEasyMinusSprite.clearEntityModifiers();
		mEasyMinusSprite.registerEntityModifier(new PathModifier(0.5f, new Path(
				2).to(xMainMenuShiftedOffset, yCenterGridShiftedOffset - 100)
				.to(xCenterGridShiftedOffset,
						yCenterGridShiftedOffset - 100)));

		mEasyPlusSprite.clearEntityModifiers();
		mEasyPlusSprite.registerEntityModifier(new PathModifier(0.5f, new Path(2)
				.to(xMainMenuShiftedOffset, yCenterGridShiftedOffset).to(
						xCenterGridShiftedOffset, yCenterGridShiftedOffset)));

		mEasyBackSprite.clearEntityModifiers();
		mEasyBackSprite.registerEntityModifier(new PathModifier(0.5f, new Path(
				2).to(xMainMenuShiftedOffset, yCenterGridShiftedOffset + 100)
				.to(xCenterGridShiftedOffset,
						yCenterGridShiftedOffset + 100)));
	}

	/**
	 * The mirror image of showMainEasy with the same 0.5-second timing: the main buttons return
	 * from the left and the easy buttons leave to the right.
	 */
	private void hideMainEasy() {
		final float xCenterGridShiftedOffset = (480 - mNormalRegion.getWidth()) / 2;
		final float yCenterGridShiftedOffset = (800 -mNormalRegion.getHeight()) / 2;

		mNormalSprite.clearEntityModifiers();
		mNormalSprite.registerEntityModifier(new PathModifier(0.5f, new Path(2)
				.to(-mEasyRegion.getWidth(), yCenterGridShiftedOffset).to(
						xCenterGridShiftedOffset, yCenterGridShiftedOffset)));

		mHardSprite.clearEntityModifiers();
		mHardSprite.registerEntityModifier(new PathModifier(0.5f, new Path(2)
				.to(-mHardRegion.getWidth(), yCenterGridShiftedOffset + 100)
				.to(xCenterGridShiftedOffset, yCenterGridShiftedOffset + 100)));

		mEasySprite.clearEntityModifiers();
		mEasySprite.registerEntityModifier(new PathModifier(0.5f, new Path(2)
				.to(-mEasyRegion.getWidth(), yCenterGridShiftedOffset - 100)
				.to(xCenterGridShiftedOffset, yCenterGridShiftedOffset - 100)));

		final float xMainMenuShiftedOffset = 480 + mEasyMinusRegion.getWidth();

		// Each easy button returns to the x = 480 + minus width start it had in
		// createGameResources.
		mEasyMinusSprite.clearEntityModifiers();
		mEasyMinusSprite.registerEntityModifier(new PathModifier(0.5f, new Path(
				2).to(xCenterGridShiftedOffset, yCenterGridShiftedOffset - 100)
				.to(xMainMenuShiftedOffset, yCenterGridShiftedOffset - 100)));

		mEasyPlusSprite.clearEntityModifiers();
		mEasyPlusSprite.registerEntityModifier(new PathModifier(0.5f, new Path(2)
				.to(xCenterGridShiftedOffset, yCenterGridShiftedOffset).to(
						xMainMenuShiftedOffset, yCenterGridShiftedOffset)));

		mEasyBackSprite.clearEntityModifiers();
		mEasyBackSprite.registerEntityModifier(new PathModifier(0.5f, new Path(
				2).to(xCenterGridShiftedOffset, yCenterGridShiftedOffset + 100)
				.to(xMainMenuShiftedOffset, yCenterGridShiftedOffset + 100)));
	}
}
