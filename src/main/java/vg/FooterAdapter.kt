package vg

import android.widget.TextView

/** The notes between the header and the event search results (the sort order). */
class FooterAdapter(binder: (TextView, String) -> Unit) : TextRowAdapter(binder)
