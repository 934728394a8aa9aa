package app.share

/**
 * What runs once the Play review prompt is done (the reward request in [playPraiseCoroutine]).
 */
typealias PlayPraiseCallback = () -> Unit
