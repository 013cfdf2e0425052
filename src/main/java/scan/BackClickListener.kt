package scan

/** The junk scan toolbar's back button: kind 0 of the junk screen's click listener (the quit dialog). */
typealias BackClickListener = app.junk.ZenbeBexClickListener
