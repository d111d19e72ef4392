package dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog closed by its own close view: ViewClickListener's default kind cancels it on a click,
 * so its cancel listener runs as for a back press.
 */
public class CancelableDialog extends Dialog {
    public static final Companion COMPANION = new Companion();

    public CancelableDialog(Context context) {
        super(context);
    }

    /** The dialog's companion, as its Java callers name it. */
    public static final class Companion {
        private Companion() {
        }
    }
}
