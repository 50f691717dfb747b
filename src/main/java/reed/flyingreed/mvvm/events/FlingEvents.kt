/*
 * Event carrying a fling direction code and the class it is aimed at.
 */
package reed.flyingreed.mvvm.events

import kotlin.reflect.KClass

class FlingEvents(val direction: Int, val target: KClass<out Any>) {
    companion object {
        val DOWN: Int = 0
        val LEFT: Int = 1
        val RIGHT: Int = 2
        val UP: Int = 3
    }
}
