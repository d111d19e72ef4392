package session

/** The session's default flags; the privacy action screen keeps a reference and reads none yet. */
object DefaultFlags
