package reed.flyingreed.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A video of the device; path is the file the video view plays.
 */
data class Video(val title: String?, val path: String?, val uri: Uri?, val id: Int, val artist: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = writeMedia(dest, flags, title, path, uri, id, artist)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = mediaCreator(::Video)
    }
}

/** Music and Video share one shape, so they share one parcel layout. */
internal fun writeMedia(dest: Parcel, flags: Int, title: String?, path: String?, uri: Uri?, id: Int, artist: String?) {
    dest.writeString(title)
    dest.writeString(path)
    dest.writeParcelable(uri, flags)
    dest.writeInt(id)
    dest.writeString(artist)
}

internal inline fun <reified T> mediaCreator(crossinline create: (String?, String?, Uri?, Int, String?) -> T) =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel) = create(source.readString(), source.readString(),
            source.readParcelable(Uri::class.java.classLoader), source.readInt(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<T>(size)
    }
