/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: a View that layouts can
 * hold and that shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * Only View's own attributes are used; the library's AdView also reads its ad size and unit id
	 * from them.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
