package com.valderio.utils;

import android.app.Activity;

/**
 * Base class of every screen of the game.
 */
public class BaseGameActivity extends Activity {
}
