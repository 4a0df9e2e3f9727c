/*
 * Groups the texture identifiers as constants in an interface, so every field is implicitly
 * public, static and final.
 */
package evridex.m4c.texture;

/**
 * IDs of all game textures.
 */
public interface GameTexture {
	
	/**
	 * Values run from 0 to 19 without gaps or duplicates, so each one can index a 20-slot array
	 * directly.
	 */
	static final int BACK_BUTTON_ID = 0,
			EASY_BUTTON_ID = 1,
			EASY_MODE_ID = 2,
			GAMEOVER_BG_ID = 3,
			HARD_BUTTON_ID = 4,
			HARD_MODE_ID = 5,
			INTRO_ID = 6,
			LEADERBOARD_ID = 7,
			LINE_ID = 8,
			LOGO_ID = 9,
			MINUS_BUTTON_ID = 10,
			NEW_SCORE_ID = 11,
			NORMAL_BUTTON_ID = 12,
			NORMAL_MODE_ID = 13,
			PLAY_AGAIN_BUTTON_ID = 14,
			PLUS_BUTTON_ID = 15,
			RATE_ID = 16,
			RIGHT_BUTTON_ID = 17,
			SCORE_ID = 18,
			WRONG_BUTTON_ID = 19;
			

	
}
