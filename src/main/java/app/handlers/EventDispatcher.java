/*
 * Lets one IEventSubscriber class forward events to four different handlers, chosen by an integer
 * fixed at construction and applied to the stored target.
 */
package app.handlers;

import bo.app.n_2;
import bo.app.u5_2;
import bo.app.y4_2;
import bo.app.z5_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class EventDispatcher implements IEventSubscriber {
	public final int type;
	public final Object target;

	public EventDispatcher(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	// The type selects which subscriber the event is forwarded to.
	@Override
	public final void trigger(Object event) {
		switch (type) {
			case 0:
				n_2.a((n_2) target, (y4_2) event);
				break;
			case 1:
				z5_2.d((z5_2) target, (u5_2) event);
				break;
			case 2:
				ContentCardsFragment.handleSdkDataWipe((ContentCardsFragment) target, (SdkDataWipeEvent) event);
				break;
			default:
				// Every type other than 0, 1 or 2 lands here and adds the event's in-app message
				// to the manager. In any branch, a target or event of the wrong class throws
				// ClassCastException.
				BrazeInAppMessageManager handler = (BrazeInAppMessageManager) target;
				InAppMessageEvent inAppMessageEvent = (InAppMessageEvent) event;
				handler.addInAppMessage(inAppMessageEvent.getInAppMessage());
				break;
		}
	}
}
