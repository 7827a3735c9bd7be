package sdk.account;

/**
 * Stand-in for the sign-in SDK's account record. It holds the sign-in token (WST), the e-mail and
 * the Belleria id that the sign-in stand-in sets after a sign-in; it has no token of its own.
 */
public class AccountInfo {

    private String wst;

    private String email;

    private String belleriaId;

    public String getWST() {
        return wst;
    }

    public void setWST(String wst) {
        this.wst = wst;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBelleriaId() {
        return belleriaId;
    }

    public void setBelleriaId(String belleriaId) {
        this.belleriaId = belleriaId;
    }
}
