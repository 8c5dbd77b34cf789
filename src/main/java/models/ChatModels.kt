/*
 * Defines the chat's data classes, which Gson fills from the REST API and socket messages. Models
 * that cross intents or fragment arguments extend JsonParcelable, which writes the whole object as
 * one JSON string. Each of these models exposes a JsonCreator as CREATOR, which parses that string
 * back into the same class, so a parcel round trip keeps exactly what Gson serialises. Several
 * classes add read-only aliases, such as sender, path or siteTitle, that return another field, so
 * either name yields the same value.
 */
package models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import events.SocketEvent

/**
 * The chat's models. They travel as JSON
 * (Gson) from the REST API and the socket, and as Parcelables in intents and arguments: a model
 * is parcelled as its JSON.
 */
abstract class JsonParcelable : Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Gson serialises the runtime class of this object, so a subclass such as ReactionEvent
        // keeps its extra fields in the parcel.
        dest.writeString(Gson().toJson(this))
    }
}

/**
 * type is the concrete class to parse into, and newArray builds the typed array that
 * Parcelable.Creator requires. Each model passes its own class and arrayOfNulls.
 */
class JsonCreator<T>(private val type: Class<T>, private val newArray: (Int) -> Array<T?>) : Parcelable.Creator<T> {
    /**
     * Mirrors writeToParcel: it reads the one string written there and parses it with a new Gson
     * into type.
     */
    override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), type)
    override fun newArray(size: Int): Array<T?> = newArray.invoke(size)
}

data class MessageModel(
    var id: String? = null,
    var text: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var parentUuid: String? = null,
    var createdBy: Mention? = null,
    var mention: Mention? = null,
    var channel: ChannelModel? = null,
    var uuid: String? = null,
    var meta: MessageMeta? = null,
    var replyCount: Int? = null,
    var reactions: ArrayList<ReactionsModel>? = null,
    var isPlaceholder: Boolean = false,
    var isLoadingItem: Boolean = false,
    var mentions: HashMap<String, Mention>? = null,
    var reactors: ArrayList<Mention>? = null,
    var preview: ReactionsModel? = null,
    var showAllReactions: Boolean = false,
    var reactionsLimited: Boolean = false,
    var isProcessed: Boolean = false,
    var isActivityStatus: Boolean = false,
) : JsonParcelable() {
    /** The author: the server sends it as createdBy; older screens name it sender / user. */
    val sender: Mention? get() = createdBy
    val user: Mention? get() = createdBy
    /**
     * timestamp returns the server's createdAt string unparsed.
     */
    val timestamp: String? get() = createdAt
    val isLoading: Boolean get() = isLoadingItem
    /** The files of the message (its preview's assets). */
    val attachments: ReactionsModel? get() = preview

    companion object {
        /**
         * Parcel reads of a MessageModel go through this creator, which rebuilds nested parts such
         * as channel, mentions and reactions from the same JSON.
         */
        @JvmField val CREATOR = JsonCreator(MessageModel::class.java) { arrayOfNulls(it) }
    }
}

/**
 * Nested under MessageModel.meta. canSend is nullable, so a missing key stays null rather than
 * false.
 */
data class MessageMeta(var permissions: Permissions? = null)

data class Permissions(var canSend: Boolean? = null)

/**
 * Carries both id and uuid. MemberPicker sends both when it fetches the channel's members.
 */
data class ChannelModel(
    var id: String? = null,
    var uuid: String? = null,
    var channelId: String? = null,
    var inviteId: String? = null,
    var canSend: Boolean? = null,
    var name: String? = null,
    var title: String? = null,
    var content: String? = null,
    var createdAt: String? = null,
) : JsonParcelable() {
    companion object {
        @JvmField val CREATOR = JsonCreator(ChannelModel::class.java) { arrayOfNulls(it) }
    }
}

data class CourseDetailModel(var id: String? = null, var name: String? = null, var content: String? = null) : JsonParcelable() {
    companion object {
        @JvmField val CREATOR = JsonCreator(CourseDetailModel::class.java) { arrayOfNulls(it) }
    }
}

/** A community member (author, mentioned user, mention suggestion). */
data class Mention(
    var id: String? = null,
    var userId: String? = null,
    var userUuid: String? = null,
    var handle: String? = null,
    var fullName: String? = null,
    var name: String? = null,
    var displayName: String? = null,
    var username: String? = null,
    var role: Int? = null,
    var type: Int? = null,
    var avatar: String? = null,
    var avatarUrl: String? = null,
    var imageUrl: String? = null,
    var profileImage: String? = null,
    var avatarColor: String? = null,
    var color: String? = null,
    var colorCode: String? = null,
) : JsonParcelable() {
    companion object {
        @JvmField val CREATOR = JsonCreator(Mention::class.java) { arrayOfNulls(it) }
    }
}

/** An uploaded file, as the upload answers it and as messages carry it. */
data class AssetModel(
    var url: String? = null,
    var type: String? = null,
    var fileType: String? = null,
    var thumbnailUrl: String? = null,
    var duration: Long? = null,
    var localPath: String? = null,
    var bucketKey: String? = null,
    var title: String? = null,
    var fileName: String? = null,
    var size: String? = null,
    var fileSize: String? = null,
    var thumbnail: String? = null,
) : JsonParcelable() {
    /**
     * path returns localPath, not url.
     */
    val path: String? get() = localPath

    companion object {
        @JvmField val CREATOR = JsonCreator(AssetModel::class.java) { arrayOfNulls(it) }
    }
}

enum class UploadStatus { STARTED, FINISHED, FAILED }

/** A file picked in the composer, with its upload state. */
data class Attachment(
    var filePath: String? = null,
    var thumbnailPath: String? = null,
    var contentUri: String? = null,
    var uploadStatus: UploadStatus = UploadStatus.STARTED,
    var progress: Int = 0,
    var isSelected: Boolean = false,
) {
    /**
     * path returns filePath. Attachment is not Parcelable, so it cannot go into a Bundle as is.
     */
    val path: String? get() = filePath
    fun setThumbnail(path: String?) { thumbnailPath = path }
}

/**
 * A reaction (uuid, unicode, emoji, user, messageUuid); a message's preview (assets, links,
 * loading) has the same shape.
 */
open class ReactionsModel(
    var unicode: String? = null,
    var emoji: String? = null,
    var key: String? = null,
) : JsonParcelable() {
    /**
     * These fields are declared outside the constructor, so one class serves both a reaction and a
     * preview. Which fields are filled depends on the JSON.
     */
    var uuid: String? = null
    var messageUuid: String? = null
    var channelUuid: String? = null
    var user: Mention? = null
    var assets: ArrayList<AssetModel>? = null
    var links: ArrayList<LinkPreview>? = null
    var loading: PreviewLoading? = null

    companion object {
        @JvmField val CREATOR = JsonCreator(ReactionsModel::class.java) { arrayOfNulls(it) }
    }
}

data class PreviewLoading(var isLoading: Boolean? = null)

/** REACTION_SENT / REACTION_DELETED from the socket: a reaction marked added or not. */
class ReactionEvent : ReactionsModel() {
    var added: Boolean = false
    var reactionUuid: String? = null
    var reaction: String? = null
    var userId: String? = null
    var names: String? = null
    var mention: Mention? = null
    /**
     * isAdd reads the same flag as added.
     */
    val isAdd: Boolean get() = added

    companion object {
        /**
         * ReactionEvent needs its own creator: with the parent's creator, Gson would parse into
         * ReactionsModel and drop the fields declared here.
         */
        @JvmField val CREATOR = JsonCreator(ReactionEvent::class.java) { arrayOfNulls(it) }
    }
}

/** A link preview (sent with a message, shown on it). */
data class LinkPreview(
    var success: Boolean? = null,
    var title: String? = null,
    var images: ArrayList<String>? = null,
    var icons: ArrayList<String>? = null,
    var siteName: String? = null,
    var description: String? = null,
    var visible: Boolean? = null,
    var url: String? = null,
) {
    /**
     * siteTitle, siteDescription and cover return title, description and images.
     */
    val siteTitle: String? get() = title
    val siteDescription: String? get() = description
    val cover: ArrayList<String>? get() = images
}

data class LinkPreviewRequest(var urls: List<String>? = null)

data class LinksPreviewUpdated(var messageUuid: String? = null, var links: ArrayList<LinkPreview>? = null)

data class MessageDeleted(var messageUuid: String? = null, var hardDelete: Boolean = false)

data class CylaRaEnded(var ended: Boolean = false)

data class EntityActivityStatus(var id: String? = null, var entityUuid: String? = null, var name: String? = null) : JsonParcelable() {
    companion object {
        @JvmField val CREATOR = JsonCreator(EntityActivityStatus::class.java) { arrayOfNulls(it) }
    }
}

/**
 * Gson maps eventType by enum constant name into SocketEvent.
 */
data class ChannelEvent(var uuid: String? = null, var eventType: SocketEvent? = null)

data class UploadResponse(var files: ArrayList<AssetModel>? = null)
