/*
 * A post to edit travels to EditPostActivity and back as a Parcelable PostInfo, with its Topic
 * parcelled inside it. Each type writes its fields in declaration order and reads them back in
 * that same order through its Parcel constructor. The CREATOR companions are what Android uses to
 * rebuild them from an Intent extra.
 */
package my.tone.model

import android.os.Parcel
import android.os.Parcelable

/** The post the page asks to edit, passed to EditPostActivity as the "postInfo" extra. */
data class PostInfo(
    var id: String? = null,
    var text: String? = null,
    var audioUrl: String? = null,
    var targetPhotoUrl: String? = null,
    var topic: Topic? = null
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Topic::class.java.classLoader)
    )

    /**
     * A new field has to be added here and in the Parcel constructor at the same position;
     * otherwise every later field is read out of place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(audioUrl)
        parcel.writeString(targetPhotoUrl)
        // writeParcelable also records the Topic's class, so a null topic is written and read back
        // as null.
        parcel.writeParcelable(topic, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostInfo> {
        override fun createFromParcel(parcel: Parcel): PostInfo {
            return PostInfo(parcel)
        }

        override fun newArray(size: Int): Array<PostInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Topic keeps the same rule: id and then title are written and read back in that order.
     */
    data class Topic(
        var id: String? = null,
        var title: String? = null
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Topic> {
            override fun createFromParcel(parcel: Parcel): Topic {
                return Topic(parcel)
            }

            override fun newArray(size: Int): Array<Topic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
