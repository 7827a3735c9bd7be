/*
 * A ViewGroup base whose onLayout is empty, so it places no children unless a subclass overrides
 * it; it also holds shared LayoutParams for the four match/wrap combinations.
 */
package com.belleria.framework.ui;

import android.view.ViewGroup;

public class UIContainer extends ViewGroup {
	/**
	 * Each constant is a single shared instance, so changing its fields changes it for every view
	 * that uses it.
	 */
	public static final LayoutParams matchParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	public static final LayoutParams matchWidthWrapHeight = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	public static final LayoutParams wrapWidthMatchHeight = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	public static final LayoutParams wrapParams = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	/**
	 * Only subclasses can construct it, and they get no Context.
	 */
	protected UIContainer() {
		super(null);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
	}
}
