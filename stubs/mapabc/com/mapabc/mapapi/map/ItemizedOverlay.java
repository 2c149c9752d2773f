/*
 * Stand-in for the map SDK's ItemizedOverlay (com.mapabc.mapapi, served by no registry): a layer of
 * marked items that a subclass supplies through createItem and size.
 */
package com.mapabc.mapapi.map;

import android.graphics.drawable.Drawable;

import com.mapabc.mapapi.core.OverlayItem;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private Item focus;

	public ItemizedOverlay(Drawable defaultMarker) {
	}

	protected abstract Item createItem(int index);

	public abstract int size();

	protected final void populate() {
	}

	public void setFocus(Item item) {
		focus = item;
	}

	protected boolean onTap(int index) {
		return false;
	}
}
