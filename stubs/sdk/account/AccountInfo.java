package sdk.account;

/**
 * Stand-in for the sign-in SDK's account record. It holds the sign-in token (WST) that the
 * sign-in stand-in sets after a sign-in; it has no token of its own.
 */
public class AccountInfo {

    private String wst;

    public String getWST() {
        return wst;
    }

    public void setWST(String wst) {
        this.wst = wst;
    }
}
