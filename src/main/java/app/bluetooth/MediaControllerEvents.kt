/*
 * Actions that the media session callback forwards: play, pause, next and previous.
 */
package app.bluetooth

interface MediaControllerEvents {
        fun play()
        fun pause()
        fun next()
        fun previous()
    }
