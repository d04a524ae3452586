/*
 * Runs the current scene each frame and switches scenes in two steps across frames.
 */
package com.velsatix.gamelib.lib.scene;

import com.velsatix.gamelib.lib.GameLib;

/**
 * シーンを管理するクラス。<br>
 * Sceneクラスが、終了時にSpriteを全て削除する。<br>
 */
public final class SceneManager {
    private Scene currentScene;
    private Scene nextScene;
    private Scene prevScene;

    public void update() {
        if(currentScene == null) return;

        if(prevScene != null) {
            // The scene replaced on the previous frame is deleted and all sprites are cleared at
            // the start of this frame, before the new scene's init runs.
            prevScene.delete();
            GameLib.sprite.deleteAll();
            prevScene = null;
        }

        currentScene.addCount();
        if(currentScene.getCount() == 1) {
            currentScene.init();
        }
        currentScene.update();

        if(nextScene != null) {
            // A scene set during update takes over only now, so its init comes on the next frame.
            // If several are set in one frame, the last one wins.
            prevScene = currentScene;
            currentScene = nextScene;
            nextScene = null;
        }
    }

    public void setScene(Scene scene) {
        if(currentScene == null) {
            currentScene = scene;
        } else {
            nextScene = scene;
        }
    }

    public void onPause() {
        currentScene.onPause();
    }

    public void onResume() {
        currentScene.onResume();
    }
}
