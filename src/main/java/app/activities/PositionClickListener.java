/*
 * Click listener bound to one adapter position; a click reports the position captured at
 * construction to the adapter listener's onPreviousItem.
 */
package app.activities;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
	public final int position;
	public final MoneySavedAdapter owner;

	public PositionClickListener(MoneySavedAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		MoneySavedAdapter owner = this.owner;
		int i = this.position;
		owner.getListener().onPreviousItem(i);
	}
}
