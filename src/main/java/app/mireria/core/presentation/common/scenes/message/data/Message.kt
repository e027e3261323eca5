/*
 * Describes the content of a dialog as a Parcelable value: its kind, title, body text, three
 * button labels and an optional list of items with how that list is shown. The secondary
 * constructor reads fields back in exactly the order writeToParcel writes them, and CREATOR hands
 * that constructor to the platform when the object is rebuilt from a Parcel.
 */
package app.mireria.core.presentation.common.scenes.message.data

import android.os.Parcel
import android.os.Parcelable

data class Message(
    var messageType: MessageType = MessageType.ALERT_DIALOG,
    var title: String? = null,
    var message: String? = null,
    var positiveButton: String? = null,
    var negativeButton: String? = null,
    var neutralButton: String? = null,
    var itemsList: ArrayList<String>? = null,
    var itemListType: ItemListType? = ItemListType.NONE
) : Parcelable {

    enum class MessageType {
        ALERT_DIALOG,
        TEXT_INPUT_DIALOG,
        LIST_OPTIONS_DIALOG
    }

    enum class ItemListType {
        NONE,
        SINGLE_CHOICE,
        LIST
    }

    /**
     * Enums travel as ordinals, so reordering or inserting constants changes how existing
     * parcelled data decodes: TEXT_INPUT_DIALOG is written as 1 and read back as whatever sits at
     * index 1.
     */
    constructor(parcel: Parcel) : this() {
        this.messageType = MessageType.values()[parcel.readInt()]
        this.title = parcel.readString()
        this.message = parcel.readString()
        this.positiveButton = parcel.readString()
        this.negativeButton = parcel.readString()
        this.neutralButton = parcel.readString()

        // The list is created here and filled by readStringList, and the fields after it are read
        // only once the list has been consumed.
        ArrayList<String>().run {
            parcel.readStringList(this)
            this@Message.itemsList = this
        }

        this.itemListType = ItemListType.values()[parcel.readInt()]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageType.ordinal)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(positiveButton)
        parcel.writeString(negativeButton)
        parcel.writeString(neutralButton)
        parcel.writeStringList(itemsList)
        // itemListType must be non-null whenever the message is parcelled, since the !! throws
        // before the ordinal is written.
        parcel.writeInt(itemListType!!.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract requires the creator to be reachable under the name CREATOR, which
     * is why the companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
