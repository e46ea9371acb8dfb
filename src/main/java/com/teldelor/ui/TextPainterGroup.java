/*
 * Keeps painters in registration order and passes each new value to all of them; register skips a
 * painter equal, by ValueTextPainter.equals, to one already held.
 */
package com.teldelor.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The TextViews that show the latest heart rate. Used on the main thread only.
 */
public class TextPainterGroup {
	private final List<ValueTextPainter> painters = new ArrayList<ValueTextPainter>();

	public void register(ValueTextPainter painter) {
		if (!painters.contains(painter))
			painters.add(painter);
	}

	public void unregister(ValueTextPainter painter) {
		painters.remove(painter);
	}

	public void updatePainters(String value) {
		for (ValueTextPainter painter : painters)
			painter.paint(value);
	}
}
