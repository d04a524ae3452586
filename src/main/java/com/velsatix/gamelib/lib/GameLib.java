/*
 * Static holder for the game's shared services and the activity. onCreate must run first: it
 * stores the activity, builds the touch, renderer, savedata, sprite and scene objects, locks
 * portrait, removes the title bar, and installs a GameView that fills a vertical layout. The image
 * and sound fields are not built here; the GameLibImage and GameLibSound constructors fill them
 * through setImage and setSound. onResume and onPause forward to sound, scene and savedata in that
 * order, so a sound object must be set before they run, or the call on the null field throws
 * NullPointerException.
 */
package com.velsatix.gamelib.lib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Window;
import android.widget.LinearLayout;

import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.android.Renderer;
import com.velsatix.gamelib.lib.android.Savedata;
import com.velsatix.gamelib.lib.android.Touch;
import com.velsatix.gamelib.lib.scene.SceneManager;
import com.velsatix.gamelib.lib.sprite.SpriteManager;

public final class GameLib {
	public static Touch touch;
	public static Renderer renderer;
	public static SceneManager scene;
	public static Savedata savedata;
	public static SpriteManager sprite;
	public static GameLibImage image;
	public static GameLibSound sound;

	private static Activity activity;
	private static GameView view;
    
    private static final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private static final int MP = LinearLayout.LayoutParams.MATCH_PARENT;
    
    public static void onCreate(Activity a) {
    	activity = a;
    	
    	touch = new Touch();
    	renderer = new Renderer();
    	savedata = new Savedata();
    	sprite = new SpriteManager();
    	scene = new SceneManager();
    	
		//スクリーンをタテに固定
    	a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//タイトルバーをなくす
    	a.requestWindowFeature(Window.FEATURE_NO_TITLE);

    	LinearLayout linearLayout = new LinearLayout(activity);
    	linearLayout.setOrientation(LinearLayout.VERTICAL);

    	// The content is set after requestWindowFeature because Android only accepts window
    	// feature requests before content is added.
    	a.setContentView(linearLayout);
    	
		// The game view is the layout's only child, with MATCH_PARENT on both axes.
		view = new GameView(a);
		view.setLayoutParams(
				new LinearLayout.LayoutParams(MP, MP));//MATCH_PARENT
		linearLayout.addView(view);
	}
    
    public static void onResume() {
		sound.onResume();
		scene.onResume();
		savedata.onResume();
    }
    
    public static void onPause() {
		sound.onPause();
		scene.onPause();
		savedata.onPause();
    }
    
    /**
     * Returns null until onCreate has run, and the loaders and TitleScene call it.
     */
    public static Activity ofActivity() {
    	return activity;
    }
    
    /**
     * Called from the GameLibImage constructor, so the most recently built instance replaces any
     * earlier one.
     */
    public static void setImage(GameLibImage image) {
     	GameLib.image = image;
    }

    public static void setSound(GameLibSound sound) {
     	GameLib.sound = sound;
    }
}
