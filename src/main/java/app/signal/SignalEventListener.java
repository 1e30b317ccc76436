package app.signal;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.ExtensionEventListener;
import com.adobe.marketing.mobile.signal.internal.SignalExtension;

/**
 * Event listener that passes events to one of two {@link SignalExtension} handlers chosen by {@code kind}.
 */
public final class SignalEventListener implements ExtensionEventListener {

	public final SignalExtension extension;
	public final int kind;

	public SignalEventListener(final SignalExtension extension, final int kind) {
		this.kind = kind;
		this.extension = extension;
	}

	@Override
	public final void hear(final Event event) {
		// Only 0 routes to f; any other value, including negatives, routes to g.
		switch (kind) {
			case 0:
				SignalExtension.f(extension, event);
				break;

			default:
				SignalExtension.g(extension, event);
				break;
		}
	}
}
