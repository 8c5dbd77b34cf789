package onboarding;

/**
 * The social-login answer. success == true: no account has this identity yet, so the app signs
 * the person up with the email and name given here; otherwise the answer carries the tokens.
 */
public class LoginResponse {
    private Boolean success;
    private String email;
    private String name;
    private String token;
    private String refresh;
    private String userName;
    private String phone;
    private String userEmail;
    private String firstName;
    private String lastName;

    public Boolean isSuccess() { return success; }
    public String email() { return email; }
    public String name() { return name; }
    public String token() { return token; }
    public String refresh() { return refresh; }
    public String userName() { return userName; }
    public String phone() { return phone; }
    public String userEmail() { return userEmail; }
    public String firstName() { return firstName; }
    public String lastName() { return lastName; }
}
