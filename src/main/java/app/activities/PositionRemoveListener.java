/*
 * Click listener bound to one adapter position; a click passes the position captured at
 * construction to the adapter listener's onNextItem.
 */
package app.activities;

import android.view.View;

public final class PositionRemoveListener implements View.OnClickListener {
	public final int position;
	public final MoneySavedAdapter owner;

	public PositionRemoveListener(MoneySavedAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		MoneySavedAdapter owner = this.owner;
		int i = this.position;
		owner.getListener().onNextItem(i);
	}
}
