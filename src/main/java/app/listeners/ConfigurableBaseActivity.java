/*
 * Base activity type that adds both cashout listener interfaces and leaves their methods to
 * subclasses.
 */
package app.listeners;

import app.cashout.listener.CashoutListener;
import app.listeners2.CashoutOptionListener;

public abstract class ConfigurableBaseActivity extends BaseActivity implements CashoutOptionListener, CashoutListener {
}
