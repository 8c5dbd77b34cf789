package models;

/** The signed-in user as the server sends it (the screens read its id; the JSON is saved whole). */
public class UserModel {
    private String id;

    public String getId() { return id; }
}
