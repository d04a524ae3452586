/*
 * ArrayList of sprites that updates every member and then drops those flagged for deletion,
 * calling delete() on each dropped one.
 */
package com.velsatix.gamelib.lib.sprite;

import java.util.ArrayList;

public class SpriteList<T extends Sprite> extends ArrayList<T> {

	public final void deleteAll() {
		setDeleteFlagAll();
		deleteFlagged();
	}

	public final void trimList() {
		if(hasDeleteFlagged()) {
			deleteFlagged();
		}
	}

	public final boolean hasDeleteFlagged() {
		for (T a : this) {
			if(a.isDelete())
				return true;
		}
		return false;
	}

	public final void setDeleteFlagAll() {
		for (T a : this) {
			a.setDelete();
		}
	}

	public final void updateAll() {
		// size() is read on every pass, so sprites appended to this list during an update are also
		// updated in that pass.
		for (int i = 0; i < this.size(); i++) {
			get(i).updateInList();
		}
		trimList();
	}

	private void deleteFlagged() {
		// Compacts in place: survivors are copied down to idx, then the tail is cut from the end;
		// e.g. [A, B*, C] deletes B, moves C to index 1 and trims the list to size 2.
		int idx = 0;
		for (int i = 0; i < this.size(); i++) {
			if(get(i).isDelete()) {
				get(i).delete();
				continue;
			}
			if(idx == i) {
				idx++;
				continue;
			}
			set(idx++, get(i));
		}
		for (; idx < this.size(); this.remove(this.size() - 1))
		;
	}
}
