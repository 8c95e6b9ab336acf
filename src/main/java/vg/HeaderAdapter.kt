package vg

import android.widget.TextView

/** The header rows above the event search results. */
class HeaderAdapter(binder: (TextView, String) -> Unit) : TextRowAdapter(binder)
