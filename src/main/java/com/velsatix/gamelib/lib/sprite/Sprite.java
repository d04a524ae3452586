/*
 * Base for per-frame game objects, which register themselves with the sprite list when
 * constructed. updateInList first waits out delayCount frames. It then counts frames, calls init
 * on the first and update on every one, and sets the delete flag once the count check against
 * deleteCount holds.
 */
package com.velsatix.gamelib.lib.sprite;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.util.Counter;

/**
 * シーンを構成するオブジェクトの基本クラス。<br>
 * init:全ての処理の前に1度だけ実行<br>
 * update:毎フレーム実行<br>
 * delete:終了を判定した後に実行<br>
 */
public abstract class Sprite extends Counter {
    private boolean deleteFlag = false;
    /**
     * Count checked after each update to set the delete flag, in the same way isCount(1) selects
     * the first frame for init.
     */
    private int deleteCount = -1;
    private int delayCount;

    public Sprite() { addToList(); }

    /**
     * Package-private so that SpriteCamera can override it and stay out of the list.
     */
    void addToList() { GameLib.sprite.addToList(this); }

    public void updateInList() {
        // Delay frames do not advance count, so init and update are postponed; a delayCount of 10
        // makes init run on the 11th call.
        if(isDelayCountPositive()) {
            delayCount--;
        } else {
            count++;
            if(isCount(1)) {
                init();
            }
            update();
            if(isCountDelete()) {
                // Only the flag is set here; the delete call and removal are left to whatever
                // reads isDelete.
                setDelete(true);
            }
        }
    }

    public abstract void init();

    public abstract void update();

    public abstract void delete();

    public final boolean isDelete() { return deleteFlag; }

    public final Sprite setDelete(boolean _deleteFlag) {
        deleteFlag = _deleteFlag;
        return this;
    }

    public final Sprite setDelete() { return setDelete(true); }

    public final int getDeleteCount() { return deleteCount; }

    public final Sprite setDeleteCount(int _deleteCount) {
        deleteCount = _deleteCount;
        return this;
    }

    public final int getDelayCount() { return delayCount; }

    public final Sprite setDelayCount(int _delayCount) {
        delayCount = _delayCount;
        return this;
    }

    public final boolean isDelayCountPositive() { return delayCount > 0; }

    public final boolean isCountDelete() {
        return isCount(deleteCount);
    }

}
