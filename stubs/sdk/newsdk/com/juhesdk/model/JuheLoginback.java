// Stand-in for the juhe aggregated game SDK (another maker's, served by no registry): the signed-in account.
package sdk.newsdk.com.juhesdk.model;

public class JuheLoginback {
    private final String uname;
    private final String uid;
    private final String token;

    public JuheLoginback(String uname, String uid, String token) {
        this.uname = uname;
        this.uid = uid;
        this.token = token;
    }

    public String getUname() { return uname; }
    public String getUid() { return uid; }
    public String getToken() { return token; }
}
