package reed.flyingreed.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A track of the device's music; path is the file the player reads.
 */
data class Music(val title: String?, val path: String?, val uri: Uri?, val id: Int, val artist: String?) : Parcelable {

    fun getDataSource() = path

    override fun writeToParcel(dest: Parcel, flags: Int) = writeMedia(dest, flags, title, path, uri, id, artist)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = mediaCreator(::Music)
    }
}
