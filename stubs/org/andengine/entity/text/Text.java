package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Text: holds its text, measured with its font's Paint; nothing is drawn. */
public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * Any length of text is taken here, whereas AndEngine's Text throws OutOfCharactersException
	 * past the character count fixed at construction.
	 */
	public void setText(final CharSequence pText) {
		this.mText = pText;
		this.mWidth = this.mFont.getPaint().measureText(pText.toString());
		this.mHeight = this.mFont.getPaint().getFontSpacing();
	}
}
