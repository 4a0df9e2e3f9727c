package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for an ad banner (an ad service, not rebuilt here): a plain grey strip that loads nothing. */
public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
		this.setBackgroundColor(Color.DKGRAY);
	}
}
