/*
 * Activity with no code of its own, so it runs with the Activity defaults.
 */
package com.velsavan.updatediit;

import android.app.Activity;

public class MainActivity extends Activity{

}
