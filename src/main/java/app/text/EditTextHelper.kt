package app.text

import android.widget.EditText

/** Helps an EditText it is built for; the adapter of kind 12 keeps it as its target. */
class EditTextHelper(val editText: EditText)
