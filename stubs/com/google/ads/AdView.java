/*
 * Stand-in for the ad service's banner view (com.google.ads.AdView). The ad service is not
 * rebuilt here: this plain view only lets the question layout inflate and keeps the banner's
 * place on screen. It loads and shows no ads.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}
}
