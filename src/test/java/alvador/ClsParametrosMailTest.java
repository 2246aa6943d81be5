/*
 * Checks that ClsParametrosMail's password setter decodes a stored cipher text into the plain SMTP
 * password, which only works once the matching row token is set.
 */
package alvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ClsParametrosMailTest {

    /** "ClaveSmtp1" encrypted with the shipped KEY, then with the token "TokenFila1". */
    static final String PASS_CIFRADO = "Zm5rOTNRHUnQYRQb9VUp6p+vkALb/jaTmxfw9mYjBSc=";

    @Test
    public void setPassDecodesWithTokenThenKey() throws Exception {
        ClsParametrosMail parametros = new ClsParametrosMail();
        parametros.setTOKEN("TokenFila1");
        parametros.setPASS(PASS_CIFRADO);
        assertEquals("ClaveSmtp1", parametros.getPASS());
    }

    @Test
    public void setPassThrowsOnWrongOrMissingToken() {
        ClsParametrosMail parametros = new ClsParametrosMail();
        // With no token set yet the setter throws NullPointerException, while a wrong token makes
        // it throw IllegalArgumentException instead.
        assertThrows(NullPointerException.class, () -> parametros.setPASS(PASS_CIFRADO));
        parametros.setTOKEN("OtroToken");
        assertThrows(IllegalArgumentException.class, () -> parametros.setPASS(PASS_CIFRADO));
    }

}
