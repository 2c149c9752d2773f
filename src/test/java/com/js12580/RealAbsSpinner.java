package com.js12580;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Robolectric's own AbsSpinner shadow tells the listener of a selection at once, before the
 * spinner has laid out the selected view; a phone tells it after the layout. This shadow (set in
 * robolectric.properties) leaves AbsSpinner's real code in place.
 */
@Implements(AbsSpinner.class)
public class RealAbsSpinner extends ShadowAdapterView {
}
