/*
 * Base for game scenes. Constructing one registers it with the scene manager. The manager raises
 * its count each frame, calls init on the first counted frame and update on every frame, and calls
 * delete after another scene has replaced it.
 */
package com.velsatix.gamelib.lib.scene;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.util.Counter;

/**
 * シーンクラス
 * <p>
 * Sceneクラスのメソッド<br>
 * 1. new Scene()で、SceneManagerに追加。<br>
 * 2. Sceneが選択され、addCount()・update()が実行される。<br>
 * 3. この時initも実行され、count=1の時は初期化。<br>
 * 4. 別のSceneをnewすると切り替え。次のupdateで新しいSceneが開始。<br>
 */
public abstract class Scene extends Counter {

    public Scene() {
        // If a scene is already current, this one is only queued, and it becomes current at the
        // end of the manager's next update.
        GameLib.scene.setScene(this);
    }

    public void addCount() {
        count++;
    }

    abstract public void init();

    abstract public void update();

    abstract public void delete();

    public void onResume() {}

    public void onPause() {}
}
