/*
 * Kinds of list item; Model parcels the chosen value with writeSerializable.
 */
package reed.flyingreed.model

enum class ItemType {
    ITEM_VIDEO
}
