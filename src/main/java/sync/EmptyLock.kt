package sync

/** The state of a mutex that nobody waits for: [locked] tells whether it is held. */
class EmptyLock(@JvmField val locked: Any)
