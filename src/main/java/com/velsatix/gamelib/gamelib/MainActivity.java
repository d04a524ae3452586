/*
 * Starts the game and passes Android lifecycle calls to GameLib. In onCreate the order matters:
 * GameLib.onCreate stores the activity that the loaders and TitleScene read through
 * GameLib.ofActivity. SoundLoader's constructor only registers itself; its sounds are loaded
 * later, when onResume reaches GameLibSound.onResume. The back key opens a confirmation dialog,
 * and only YES finishes the activity.
 */
package com.velsatix.gamelib.gamelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velsatix.gamelib.game.scene.TitleScene;
import com.velsatix.gamelib.lib.GameLib;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GameLib.onCreate(this);

		new ImageLoader();
		new SoundLoader();

		new TitleScene();
	}

	@Override
	protected void onResume() {
		super.onResume();

		GameLib.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		GameLib.onPause();
	}
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 終了確認ダイアログを表示
			new AlertDialog.Builder(MainActivity.this)
				.setTitle("The back button was pressed.")
				.setMessage("Do you want to close this application?")
				.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						MainActivity.this.finish();
					}
				})
				.setNegativeButton("NO", null)
				.show();
			// The superclass is not called for the back key, so closing is left to the dialog's
			// YES button.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
