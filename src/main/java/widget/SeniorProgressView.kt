package widget

import android.content.Context
import com.kaopiz.kprogresshud.KProgressHUD

/** The app's loading indicator: the progress HUD, shown and dismissed by the screens. */
open class SeniorProgressView(context: Context) : KProgressHUD(context)
