// Stand-in for the ad service's banner view: there is no ad service here, so this view
// takes the request and draws nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Ignores the request; the library's view fetches and shows an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}
}
