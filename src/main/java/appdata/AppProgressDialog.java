package appdata;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog that More shows while the apps load.
 */
public class AppProgressDialog {

	static ProgressDialog dialog;

	public static void Show(Context c) {
		dialog = ProgressDialog.show(c, null, "Loading...");
	}

	public static void dismiss() {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}
}
