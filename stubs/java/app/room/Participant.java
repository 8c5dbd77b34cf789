// Stand-in for the audio-room service's participant (served by no registry here): who is in a room and their state.
package app.room;

/**
 * Stand-in for the audio-room service's participant (the service's client library is served by no
 * registry here): who is in a room, the metadata the service keeps for them (JSON: {"userInfo": the
 * member}), and whether they are speaking or have left, as Room reports it.
 */
public final class Participant {
    private String id;
    private String metadata;
    boolean speaking;
    boolean left;

    public String getId() {
        return id;
    }

    public String getMetadata() {
        return metadata;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean isLeft() {
        return left;
    }
}
