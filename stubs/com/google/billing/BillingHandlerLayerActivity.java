// Stand-in for the billing service (not rebuilt): the app stays unpaid, every purchase is refused;
// only a test's own call to confirmPurchaseForTest() makes it pro.
package com.google.billing;

import android.view.MenuItem;
import android.widget.Toast;

import com.google.analyticscode.MyTrackerActivity;
import com.shakti.fenvotra.R;

public abstract class BillingHandlerLayerActivity extends MyTrackerActivity {

	private boolean pro = false;

	public boolean isPro() {
		return pro;
	}

	protected abstract void onUpgradedToPro();

	/** For tests only: confirms a purchase */
	public void confirmPurchaseForTest() {
		pro = true;
		supportInvalidateOptionsMenu();
		onUpgradedToPro();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_premium) {
			Toast.makeText(this, R.string.billing_refused, Toast.LENGTH_LONG).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
