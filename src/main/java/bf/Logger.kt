package bf

/**
 * The RAT tracker logs through the SDK's logger.
 */
typealias Logger = af.Logger
