package reed.flyingreed.model

import java.io.Serializable

/**
 * The screen that plays an item.
 */
data class Motivation(val target: Class<*>) : Serializable
