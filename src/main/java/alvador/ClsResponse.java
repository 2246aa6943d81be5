package alvador;

/**
 * Result of a send: a code ("00" sent, "99" failed) and its message.
 */
public class ClsResponse {

    private String codResponse;
    private String msjResponse;

    public String getCodResponse() {
        return codResponse;
    }

    public void setCodResponse(String codResponse) {
        this.codResponse = codResponse;
    }

    public String getMsjResponse() {
        return msjResponse;
    }

    public void setMsjResponse(String msjResponse) {
        this.msjResponse = msjResponse;
    }

}
